/*
 * Registers a StandInTreadmill and connects it as the treadmill the app remembers. It then opens
 * the scenery course list from the treadmill tab's more link. Choosing a course must open the
 * video player on that course's downloaded file and set the belt running.
 */
package com.pelvitro.android.tuda.ui.training

import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.ble.BleTreadmillManager
import com.pelvitro.android.tuda.ui.training.treadmill.TreadmillFragment
import com.pelvitro.android.tuda.ui.training.treadmill.VideoPlayActivity
import com.pelvitro.android.tuda.utils.FileUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.devices.Peripherals
import stubs.devices.StandInTreadmill

/** Course list by equipment and type, opened from the treadmill tab's "more". */
class CourseListTest : TrainingTest() {

    @Test
    fun listsTheTreadmillSceneryCoursesAndStartsOne() {
        val treadmill = StandInTreadmill()
        Peripherals.add(treadmill)
        BleTreadmillManager.connect(treadmill.mac, null) // the treadmill the app remembers
        // One second of the main looper's clock lets the connection finish before the tab opens.
        advance(1000)
        val tab = openTraining<TreadmillFragment>(1)
        click(tab.findViewById(R.id.tvSceneryMore))
        val courses = followTo(home)
        val list = courses.findViewById<RecyclerView>(R.id.rvList)
        // Rows arrive from the backend, so the test waits for both. The first text of each row is
        // its title.
        waitUntil("the courses") { list.childCount == 2 }
        assertEquals(listOf("Coastal Road", "Mountain Trail"), (0..1).map { texts(list.getChildAt(it)).first() })

        click(list.getChildAt(1))
        val player = followTo(courses)
        assertTrue(player is VideoPlayActivity)
        // The second row, Mountain Trail, plays course-t4-video.wav from the app's video
        // directory, and the belt is running once the player is open.
        assertEquals(File(FileUtils.getVideoDir(app), "course-t4-video.wav").path,
            shadowOf(player.findViewById<VideoView>(R.id.vbVideo)).videoPath)
        assertTrue(treadmill.running)
    }
}
