/*
 * Keeps one app-wide stack of activities behind a lazily created singleton. Screens register here,
 * and can then be finished one at a time or all at once. The app exits by finishing every tracked
 * activity and then ending the process.
 */
package com.pelvitro.android.common.utils

import android.app.ActivityManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import java.util.Stack
import kotlin.LazyThreadSafetyMode
import kotlin.system.exitProcess

class ActivityStackUtils private constructor(){

    private val activityStack = Stack<AppCompatActivity>()

    fun addActivity(activity: AppCompatActivity){
        activityStack.add(activity)
    }

    /**
     * Does nothing for an activity that was never added; otherwise it finishes the activity before
     * dropping it from the stack.
     */
    fun removeActivity(activity: AppCompatActivity) {
        if (activityStack.contains(activity)) {
            activity.finish()
            activityStack.remove(activity)
        }
    }


    /**
     * Returns the most recently added activity and throws if the stack is empty.
     */
    val topActivity: AppCompatActivity
        get() = activityStack.lastElement()

    fun clearActivity() {
        for (activity in activityStack) {
            activity.finish()
        }
        activityStack.clear()
    }

    /**
     * Finishes and clears the tracked activities first, then kills background processes for this
     * package and exits with status 0.
     */
    fun exitApp(context: Context) {
        clearActivity()
        //结束后台进程并退出
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.killBackgroundProcesses(context.packageName)
        exitProcess(0)
    }
    companion object{
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){ActivityStackUtils()}
    }
}
