/*
 * Checks the star screens reached from Mine. A finished workout earns stars, and their total and
 * record row appear on the first of the two tabs. The point mall on the second tab accepts a
 * donation only up to the balance and then shows the lowered balance. A second opening, made after
 * the backend is emptied, shows no rows. The title's right button opens the rules text served by
 * the backend.
 */
package com.pelvitro.android.tuda.ui.mine.star

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.dialog.DonateInputDialog
import com.pelvitro.android.tuda.dialog.DonateResultDialog
import com.pelvitro.android.tuda.ui.mine.MineTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Mine → Stars: the star record, the point mall with its donations, the star rules. */
class StarsTest : MineTest() {

    @Test
    fun starsFromMineShowTheTotalAndItsRecordsInTheFirstOfTwoTabs() {
        finishWorkout(900, 190)
        openMine().findViewById<View>(R.id.clStar).performClick()
        // The star screen is opened from Home's Mine page, so the test follows it from home
        // instead of launching it.
        val stars = followTo(home)
        assertEquals(listOf("Star Record", "Donate Stars"), tabTitles(stars.findViewById(R.id.mTab)))
        val records = stars.page<PointRecordFragment>()!!.requireView()
        // The total is read only after waiting, because it arrives from the backend. The workout
        // finished above gives 6, and the first record row shows the same workout as +6.
        waitUntil("the total") { records.text(R.id.tvTotal) == "6" }
        val earned = row(records.findViewById(R.id.rvList), 0)
        assertEquals(listOf("Treadmill workout", "+6"), listOf(earned.text(R.id.tvTitle), earned.text(R.id.tvDetail)))
    }

    @Test
    fun donationAboveTheBalanceIsRefusedAndOneWithinLowersIt() {
        finishWorkout(900, 190) // 6 stars
        val stars = launch(StarRecordActivity::class.java)
        // Selecting tab 1 brings up the point mall page. Its total is also awaited, because the
        // balance comes from the backend.
        stars.findViewById<TabLayout>(R.id.mTab).getTabAt(1)!!.select()
        val mall = stars.page<PointMallFragment>()!!.requireView()
        val open = row(mall.findViewById(R.id.mRvList), 0)
        assertEquals(listOf("Trees for the Park", "Donate my Star"), listOf(open.text(R.id.tvTitle), open.text(R.id.tvDonateStar)))
        waitUntil("the total") { mall.text(R.id.tvTotal) == "6" }
        open.performClick()
        val detail = followTo(stars)
        waitUntil("the activity") { detail.text(R.id.tvTitle) == "Trees for the Park" }
        assertEquals("Donate Now", detail.text(R.id.btnDonate))

        // Each call taps Donate Now again and returns the newest DonateInputDialog. Every donation
        // therefore starts from a freshly opened dialog showing the current balance.
        fun donateDialog(): DonateInputDialog {
            detail.findViewById<View>(R.id.btnDonate).performClick()
            return dialog(DonateInputDialog::class.java)
        }
        // Types the points as text and taps the donate row. The amount is not checked here; the
        // screen and the backend decide whether it is accepted.
        fun DonateInputDialog.give(points: String) {
            findViewById<EditText>(R.id.etInput).setText(points)
            findViewById<View>(R.id.llDonate).performClick()
        }
        val first = donateDialog()
        assertEquals("6 Points Available", first.findViewById<TextView>(R.id.tvPoints).text.toString())
        // 10 is more than the 6 available, so the refusal toast names the balance and nothing
        // reaches the donations store.
        first.give("10")
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "Not enough stars: you have 6" }
        assertEquals(0, backend.stored("donations").size())
        // 4 fits within the balance of 6. The result dialog appears and one donation of 4 is
        // stored. A dialog opened afterwards shows 6 - 4 = 2.
        donateDialog().give("4")
        dialog(DonateResultDialog::class.java)
        assertEquals(4, backend.stored("donations")[0].asJsonObject["donateQuantity"].asInt)
        assertEquals("2 Points Available", donateDialog().findViewById<TextView>(R.id.tvPoints).text.toString())
    }

    @Test
    fun starsOpenedAgainShowNoRowOfTheLastOpening() {
        finishWorkout(900, 190)
        val first = launch(StarRecordActivity::class.java)
        // Reading row 0 waits until the first opening has loaded its records, before the screen is
        // closed.
        row(first.page<PointRecordFragment>()!!.requireView().findViewById(R.id.rvList), 0)
        close(first)
        backend.reset() // the session has ended on the server: nothing this opening asks for arrives
        val second = launch(StarRecordActivity::class.java)
        // The item count is read right after launch, with the backend emptied. Any row present
        // here could only be left over from the earlier opening.
        assertEquals(0, second.page<PointRecordFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount)
    }

    @Test
    fun rulesOpenTheStarIntroWithTheBackendsText() {
        val stars = launch(StarRecordActivity::class.java)
        stars.getTitleRight().performClick()
        val intro = followTo(stars)
        // Only part of the rules text is matched; the full content comes from the backend.
        waitUntil("the rules") { intro.text(R.id.tvContent).contains("one star for every full 5 minutes") }
    }
}
