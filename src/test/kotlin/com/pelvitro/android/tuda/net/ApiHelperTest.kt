/*
 * Pins the sign and body format of the API helper by recomputing each expected sign with MD5 in
 * the test. The hashed text is the request path, then any JSON body, then the logged-in user's
 * signKey when one is set.
 */
package com.pelvitro.android.tuda.net

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.pelvitro.android.tuda.AppTest
import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.model.result.UserInfo
import java.math.BigInteger
import java.security.MessageDigest
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/** The request sign and body every API call carries; the backend refuses a call whose sign is off. */
class ApiHelperTest : AppTest() {

    /**
     * BigInteger(1, ...) reads the digest as a positive number, and %032x pads it back to 32 hex
     * digits, so a digest whose first byte is 0x0a gives "0a…" rather than losing the leading
     * zero.
     */
    private fun md5(text: String) =
        String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())))

    private val json = """{"loginAccount":"runner@example.com","password":"secret1"}"""

    @Test
    fun signWithoutLoginIsMd5OfPathAndJson() {
        assertEquals(md5("/api/app/sys/user/login$json"), ApiHelper.getLoginSign(json))
        assertEquals(md5("/api/app/sys/appVersion/getAppVersionUpdate"), ApiHelper.appVersion())
    }

    @Test
    fun signOfLoggedInUserEndsWithItsSignKey() {
        // Once a user with a signKey is stored, every sign below has that key appended after the
        // path and body.
        TudaApp.updateBasicInfo(Gson().fromJson("""{"sid":"s-1","signKey":"k3y"}""", UserInfo::class.java))

        assertEquals(md5("/api/app/sys/user/getUserInfo" + "k3y"), ApiHelper.getUserInfoSign())
        assertEquals(md5("/api/app/sys/user/updateUser$json" + "k3y"), ApiHelper.getUpdateUserSign(json))
        assertEquals(md5("/api/app/sport/course/getDetail/c42" + "k3y"), ApiHelper.getCourseDetail("c42"))
    }

    @Test
    fun bodyWrapsTheJsonAsTheDataString() {
        val body = ApiHelper.requestBody(json)
        val sent = Buffer().also { body.writeTo(it) }.readUtf8()

        // substringBefore(';') drops any charset parameter from the media type.
        assertEquals("application/json", body.contentType().toString().substringBefore(';'))
        val root = JsonParser.parseString(sent).asJsonObject
        assertEquals(setOf("data"), root.keySet())
        assertEquals(json, root.get("data").asString)
    }
}
