/*
 * Drives the Setting screens of Mine against the test backend. One test picks a calorie goal and
 * checks the toast and the goal object stored with the user. The other saves questionnaire answers
 * through CourseVM before the screen opens, then reads them back row by row on the research
 * screen.
 */
package com.pelvitro.android.tuda.ui.mine.setting

import android.view.View
import android.widget.SeekBar
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.model.request.UserSurveyRequest
import com.pelvitro.android.tuda.ui.mine.MineTest
import com.pelvitro.android.tuda.viewmodel.course.CourseVM
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Mine → Setting: the goal and my questionnaire answers. */
class SettingScreensTest : MineTest() {

    @Test
    fun goalShowsTheSavedGoalAndSavesANewCalorieGoal() {
        val setting = launch(SettingActivity::class.java)
        setting.findViewById<View>(R.id.sivGoal).performClick()
        val goal = followTo(setting)
        // The goal screen fills in after it opens, so the test waits for the minute field before
        // it reads the hour field. A user with no saved goal shows 0 h 30 min.
        waitUntil("the default goal of 30 min") { goal.text(R.id.tvMin) == "30" }
        assertEquals("0", goal.text(R.id.tvHour))
        goal.findViewById<View>(R.id.rbCalorie).performClick()
        // With the calorie option chosen, seek progress 4 shows as 400, so each step of the bar is
        // worth 100 calories in this case.
        goal.findViewById<SeekBar>(R.id.sbSeek).progress = 4
        assertEquals("400", goal.text(R.id.tvCalorie))
        goal.findViewById<View>(R.id.btnSave).performClick()
        // Saving closes the goal screen. Waiting until it is finishing means the save has
        // completed before the toast and the backend are checked.
        waitUntil("the goal saved") { goal.isFinishing }
        assertEquals("Save success", ShadowToast.getTextOfLatestToast())
        val stored = backend.stored("users")[0].asJsonObject["goal"].asJsonObject
        // Choosing calories stores goalType 2, and the stored value is the 400 shown on screen,
        // not the bar's progress of 4.
        assertEquals(listOf(2, 400), listOf(stored["goalType"].asInt, stored["goalValue"].asInt))
    }

    @Test
    fun myQuestionnaireShowsTheStoredAnswers() {
        var saved = false
        CourseVM().updateUserSurvey(UserSurveyRequest(goalPosition = "Legs", goalWeight = 140f, mainGoal = "Lose weight",
            pastSport = "Running", sportGrade = "Beginner", step = "8", userHeight = 5.6f, userWeight = 150f, wantWhat = "Slim"),
            { saved = true })
        // The answers are stored before the screen opens, so the screen can only show them by
        // loading them back.
        waitUntil("the answers stored") { saved }
        val setting = launch(SettingActivity::class.java)
        setting.findViewById<View>(R.id.sivMyResearch).performClick()
        val answers = followTo(setting)
        val rows = listOf(R.id.rivHeight, R.id.rivWeight, R.id.rivPastSports, R.id.rivMainTarget, R.id.rivTargetSite,
            R.id.rivTargetWeight, R.id.rivWant, R.id.rivLevel)
        // Rows fill in after the load, so the test waits for the last row and then checks all
        // eight. Floats appear in their Kotlin text form: 150f reads "150.0" and 5.6f reads "5.6".
        // The step answer "8" has no row here.
        waitUntil("the answers") { answers.findViewById<View>(R.id.rivLevel).text(R.id.tvValue) == "Beginner" }
        assertEquals(listOf("5.6", "150.0", "Running", "Lose weight", "Legs", "140.0", "Slim", "Beginner"),
            rows.map { answers.findViewById<View>(it).text(R.id.tvValue) })
    }
}
