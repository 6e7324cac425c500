// Stand-in for AndroidAutoSize's CustomAdapt (library not served): implemented by screens that give their own
// design size. The stand-in does no screen adaptation, so nothing reads it.
package me.jessyan.autosize.internal

interface CustomAdapt {
    /** True to adapt to the screen width, false to the height. */
    fun isBaseOnWidth(): Boolean

    /** The design size in dp along that side. */
    fun getSizeInDp(): Float
}
