/*
 * Drives BaseViewModel.loadHttp with a request lambda that returns a chosen BaseResult or throws.
 * Every callback that fires is recorded in order, so each test checks which callback ran, what it
 * got and that end came last. Robolectric's ShadowToast shows whether a toast appeared and its
 * text.
 */
package com.pelvitro.android.tuda.viewmodel

import com.pelvitro.android.tuda.AppTest
import com.pelvitro.android.tuda.net.model.BaseResult
import java.io.IOException
import java.net.UnknownHostException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** loadHttp's branches: what reaches response / err, which answers show a toast, and that end() always runs. */
class BaseViewModelTest : AppTest() {

    /**
     * An empty subclass gives a concrete instance to call loadHttp on.
     */
    private class Vm : BaseViewModel()

    /**
     * Shared by every load call in one test, so a test with two loads sees both runs in sequence.
     */
    private val calls = mutableListOf<String>()

    /**
     * The four lambdas go to loadHttp as request, success, error and end, and each one appends a
     * tag and its argument.
     */
    private fun load(answer: () -> BaseResult<String?>) {
        Vm().loadHttp(
            { answer() },
            { calls += "ok:$it" },
            { calls += "err:$it" },
            { calls += "end" }
        )
        idle()
    }

    /**
     * The code is also passed as the third argument in text form. For example, result(401, "Please
     * log in") builds BaseResult(401, "Please log in", "401", null, null).
     */
    private fun result(code: Int, msg: String, data: String? = null) = BaseResult(code, msg, "$code", data, null)

    @Test
    fun code200GoesToResponseWithoutToast() {
        load { result(200, "", "payload") }

        assertEquals(listOf("ok:payload", "end"), calls)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun code401GoesToErrWithoutToast() {
        load { result(401, "Please log in") }

        assertEquals(listOf("err:Please log in", "end"), calls)
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun otherCodeShowsItsMessageAndGoesToErr() {
        load { result(400, "Not enough stars") }

        assertEquals(listOf("err:Not enough stars", "end"), calls)
        assertEquals("Not enough stars", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun exceptionsShowToastAndGoToErr() {
        // An unknown host shows the fixed "Network error." toast, while other IOExceptions show
        // their own message. In both cases err receives the exception's message.
        load { throw UnknownHostException("no such host 127.0.0.1") }
        assertEquals("Network error.", ShadowToast.getTextOfLatestToast())

        load { throw IOException("connection reset") }
        assertEquals("connection reset", ShadowToast.getTextOfLatestToast())

        assertEquals(listOf("err:no such host 127.0.0.1", "end", "err:connection reset", "end"), calls)
    }
}
