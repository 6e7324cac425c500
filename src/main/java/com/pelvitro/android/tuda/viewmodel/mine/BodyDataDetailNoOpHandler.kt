package com.pelvitro.android.tuda.viewmodel.mine

// Default failure handler that ignores the message.
object BodyDataDetailNoOpHandler : (String) -> Unit {
    /**
     * Returns Unit for any message, so a failure routed here leaves no trace.
     */
    override fun invoke(message: String) = Unit
}
