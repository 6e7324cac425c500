// Stand-in for AndroidAutoSize's AutoSizeConfig (library not served): the one config object, keeping the
// settings the app sets. The stand-in does no screen adaptation; activities keep the platform density.
package me.jessyan.autosize

class AutoSizeConfig private constructor() {
    /** Whether fragments may declare their own adaptation (CustomAdapt). */
    var isCustomFragment = false

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance(): AutoSizeConfig = instance
    }
}
