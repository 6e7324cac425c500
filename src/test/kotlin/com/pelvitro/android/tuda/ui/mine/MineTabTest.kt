/*
 * Drives Home's Mine tab under Robolectric against the local test backend, building on MineTest's
 * logged-in, Bluetooth-on setup. Each test opens the Mine page with openMine, clicks one row,
 * catches the started screen with followTo(home) and checks what it shows. Anything the header
 * should show, such as the stored name and finished workouts, has to be set up before openMine,
 * because it reaches the page only through the backend and TudaApp. Backend-fed texts are polled
 * with waitUntil, since they fill in after the screen appears.
 */
package com.pelvitro.android.tuda.ui.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.ui.mine.data.BodyDataFragment
import com.pelvitro.android.tuda.ui.mine.data.MyDataActivity
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.login.LoginVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Home tab 3: the header and the pages its rows open (My data, shop mall, about us, privacy). */
class MineTabTest : MineTest() {

    @Test
    fun headerShowsTheUserAndTheStarsTheBackendCounted() {
        // Flips only in onSuccess, so a failed request ends as a timeout of "the name stored"
        // rather than an assertion.
        var named = false
        LoginVM().updateUserInfoLogin("Mia", 1, object : RequestCallback<Any> {
            override fun onSuccess(data: Any?) { named = true }
            override fun onFail(msg: String) {}
        })
        waitUntil("the name stored") { named }
        // Patches the cached TudaApp user too; sex 1 is what the gender check at the end expects
        // to draw as ic_female.
        TudaApp.updateBasicInfo(TudaApp.getUserInfo()!!.apply { userName = "Mia"; sex = 1 }) // as LoginInfoActivity does
        // The backend awards duration/300 + calorie/50 stars with integer division: 900/300 = 3
        // and 190/50 = 3, so the header should show 6.
        finishWorkout(900, 190) // 3 + 3 stars
        val mine = openMine()
        waitUntil("the stars") { mine.text(R.id.tvStar) == "6" }
        assertEquals("Mia", mine.text(R.id.tvName))
        // createdFromResId names the resource the drawable was built from, so this checks that the
        // female icon was chosen for sex 1.
        assertEquals(R.mipmap.ic_female, shadowOf(mine.findViewById<ImageView>(R.id.ivGender).drawable).createdFromResId)
    }

    @Test
    fun myDataOpensWithItsExerciseAndBodyTabs() {
        openMine().findViewById<View>(R.id.sivMyData).performClick()
        val myData = followTo(home)
        assertEquals(MyDataActivity::class.java, myData.javaClass)
        val tabs = myData.findViewById<TabLayout>(R.id.mTab)
        // tabTitles takes the single text of each tab's custom view, so a tab without a custom
        // view fails here.
        assertEquals(listOf("Exercise Data", "Body Data"), tabTitles(tabs))
        tabs.getTabAt(1)!!.select()
        // Lets the tab selection reach the ViewPager before its current item is read.
        idle()
        assertEquals(1, myData.findViewById<ViewPager>(R.id.viewPager).currentItem)
        // isResumed shows the Body Data page became the active one, not only created.
        assertTrue(myData.page<BodyDataFragment>()!!.isResumed)
    }

    @Test
    fun shopMallListsTheGoodsAndAGoodOpensItsLink() {
        openMine().findViewById<View>(R.id.ivShopMall).performClick()
        val shop = followTo(home)
        // Row 1 is the second good; row waits until the RecyclerView has laid it out.
        val good = row(shop.findViewById(R.id.rvList), 1)
        assertEquals(listOf("Watch Strap", "$12.5"), listOf(good.text(R.id.tvName), good.text(R.id.tvPrice)))
        good.performClick()
        val browser = nextStarted(shop)
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The port is the one the local backend listens on; "#g2" ties the link to the second
        // good.
        assertEquals("http://127.0.0.1:${backend.port()}/files/shop.html#g2", browser.dataString)
    }

    @Test
    fun aboutUsAndPrivacyShowTheBackendsPages() {
        val mine = openMine()
        mine.findViewById<View>(R.id.sivAboutUs).performClick()
        val about = followTo(home)
        // The about text comes from the backend, so it is polled; the version is checked once it
        // has arrived.
        waitUntil("the about text") { about.text(R.id.tvAbout).contains("We make home fitness equipment") }
        assertEquals("1.0.1", about.text(R.id.tvVersion))
        // The Mine page held in mine is reused, so home is still the activity that starts the
        // privacy screen.
        mine.findViewById<View>(R.id.sivPrivacyCenter).performClick()
        val privacy = followTo(home)
        waitUntil("the privacy text") { privacy.text(R.id.tvPrivacy).contains("We keep your account") }
    }
}
