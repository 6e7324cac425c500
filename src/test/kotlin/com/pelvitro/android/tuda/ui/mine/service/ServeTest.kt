package com.pelvitro.android.tuda.ui.mine.service

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.dialog.ServeTipDialog
import com.pelvitro.android.tuda.ui.mine.MineTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Mine → Online service: a purchase / feedback request sent to the backend. */
class ServeTest : MineTest() {

    /** [id] below this view, also inside a nested window root (which findViewById does not enter). */
    private fun View.find(id: Int): View? =
        if (this.id == id) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(id) } }

    /** The list of the choice popup on screen, if one is. */
    private fun popupList(): RecyclerView? {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        return roots.filterIsInstance<View>().firstNotNullOfOrNull { it.find(R.id.rvList) } as RecyclerView?
    }

    /** Taps [field], then the choice at [position] of the popup it opens; returns the text the field shows then. */
    private fun ServeActivity.choose(field: Int, position: Int): String {
        waitUntil("the choices") { findViewById<View>(field).performClick(); advance(600); popupList() != null }
        row(popupList()!!, position).performClick()
        waitUntil("the popup closed") { popupList() == null }
        return text(field)
    }

    @Test
    fun helpCenterSendsTheRequestAndTheBackendStoresIt() {
        val serve = launch(ServeActivity::class.java)
        assertEquals(listOf("Retail store", "App problem", "Watch"),
            listOf(serve.choose(R.id.tvPurchase, 1), serve.choose(R.id.tvFeedbackType, 1), serve.choose(R.id.tvProductType, 3)))
        serve.findViewById<EditText>(R.id.etProblem).setText("The watch does not sync")
        serve.findViewById<EditText>(R.id.etEmail).setText("runner@example.com")
        serve.findViewById<View>(R.id.btnSubmit).performClick()
        dialog(ServeTipDialog::class.java).findViewById<View>(R.id.btnConfirm).performClick()
        val sent = backend.stored("serve")[0].asJsonObject
        assertEquals(listOf(2, 2, 4, "The watch does not sync", "runner@example.com"),
            listOf(sent["purchaseMethod"].asInt, sent["feedbackType"].asInt, sent["feedbackProductType"].asInt,
                sent["problemDescription"].asString, sent["emailAddress"].asString))
        assertTrue(serve.isFinishing)
    }
}
