/*
 * Builds request signatures and JSON request bodies for the app's HTTP API. Each public endpoint
 * function hands a fixed path, and sometimes a JSON string, to getSign. getSign joins the "/api/"
 * prefix, the path, the JSON and the app-wide TudaApp.signKey into one string, then encodeMD5
 * turns it into a lowercase hex digest. requestBody separately wraps the same kind of JSON string
 * under a "data" key, so a request uses one function for its signature and requestBody for its
 * payload. Nothing is stored between calls; each result depends only on its arguments and signKey.
 */
package com.pelvitro.android.tuda.net

import android.text.TextUtils
import com.pelvitro.android.common.utils.LogUtils
import com.pelvitro.android.tuda.app.TudaApp
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Singleton holding one signing function per endpoint; the comment above each one names the server
 * action behind that path.
 */
object ApiHelper {
    //版本更新校验
    fun appVersion() = getSign("app/sys/appVersion/getAppVersionUpdate")

    //登录
    fun getLoginSign(json: String) = getSign("app/sys/user/login", json)

    //第三方登录
    fun getThirdLoginSign(json: String) = getSign("app/sys/userThird/thridAppLogin", json)

    /**
     * Registers a new user; as with login, the JSON payload is part of the signed string, so the
     * signature changes with every different body.
     */
    fun getRegisterUserSign(json: String) = getSign("app/sys/user/registerUser", json)

    //发送邮件
    fun getSendEmailSign(json: String) = getSign("app/sys/email/sendMail", json)

    //找回密码
    fun getRetrievePasswordSign(json: String) = getSign("app/sys/user/retrievePassword", json)

    //修改密码
    fun getUpdatePasswordSign(json: String) = getSign("app/sys/user/updatePassword", json)

    //修改用户信息
    fun getUpdateUserSign(json: String) = getSign("app/sys/user/updateUser", json)

    //退出登陆
    fun getLogoutSign() = getSign("app/sys/user/logout")

    //获取国家分页
    fun getCountries(json: String) = getSign("app/sys/countries/getPage", json)

    //获取用户信息
    fun getUserInfoSign() = getSign("app/sys/user/getUserInfo")

    //根据内容类型获取内容详情
    fun getContentDetail(json: String) = getSign("app/sys/content/getDetailByContentType", json)

    //根据封面类型获取设备封面信息
    fun getCoverUrl(json: String) =
        getSign("app/sport/equipmentCover/getDetailByCoverType", json)

    //获取资讯列表
    fun getConsultList(json: String) =
        getSign("app/sport/consult/getPage", json)

    //获取资讯详情
    fun getConsultDetail(id: String) =
        getSign("app/sport/consult/getDetail/$id")

    //获取通用参数信息
    fun getPublicPage(json: String) =
        getSign("app/sys/publicParam/getPageByPublicKey", json)

    //获取用户积分
    fun getUserIntegral() = getSign("app/sport/userIntegral/getDetail")

    //获取用户积分记录
    fun getUserIntegralRecords() =
        getSign("app/sport/userIntegralRecord/getPage")

    //获取公益活动
    fun getWelfareList() = getSign("app/sport/welfareActivity/getPage")

    //获取公益活动详情
    fun getWelfareDetail(id: String) =
        getSign("app/sport/welfareActivity/getDetail/$id")

    //公益活动捐赠
    fun donateWelfare(json: String) =
        getSign("app/sport/welfareActivityDonate/insert", json)

    //获取用户运动目标
    fun getUserGoal() = getSign("app/sport/userSportSet/getDetail")

    //配置用户运动目标
    fun updateUserGoal(json: String) =
        getSign("app/sport/userSportSet/updateUserGoal", json)

    //获取课程分类列表
    fun getCourseCategory(json: String) =
        getSign("app/sport/courseCategory/getPage", json)

    //获取课程列表
    fun getCourseList(json: String) =
        getSign("app/sport/course/getPage", json)

    //获取课程详情
    fun getCourseDetail(id: String) =
        getSign("app/sport/course/getDetail/$id")

    //获取用户运动问卷调查
    fun getSurveyDetail() = getSign("app/sys/userSurvey/getDetail")

    //获取用户最新的体重和BMI
    fun getUserWeightBmi() = getSign("app/sys/userSurvey/getDetailUserWeight")

    //获取用户体重及阶段体重走势
    fun getWeightAndBmiReport(json: String) =
        getSign("app/sys/userSurvey/weightAndBmiReport", json)

    //更新用户的运动问卷调查
    fun updateUserSurvey(json: String) =
        getSign("app/sys/userSurvey/updateUserSurvey", json)

    //更新用户运动调查问卷状态
    fun updateUserSurveyState() = getSign("app/sys/userSurvey/updateUserSurveyState")

    //椭圆机结束运动
    fun updateEllipticalsEndSport(json: String) =
        getSign("app/sport/ellipticals/updateEllipticalsEndSport", json)

    //跑步机结束运动
    fun updateTreadMillEndSport(json: String) =
        getSign("app/sport/treadMill/updateTreadMillEndSport", json)

    //动力车结束运动
    fun updatePowerPumpEndSport(json: String) =
        getSign("app/sport/powerPump/updatePowerPumpEndSport", json)

    //跑步机运动数据-分页列表接口
    fun getTreadMillSportList(json: String) =
        getSign("app/sport/treadMill/getTreadMillSportList", json)

    //动力车运动数据-分页列表接口
    fun getPowerPumpSportList(json: String) =
        getSign("app/sport/powerPump/getPowerPumpSportList", json)

    //我的，运动数据统计，当前运动数据统计
    fun getTotalSportData(json: String) =
        getSign("app/sport/dailyStatistics/mySportDataStatisticsTotal", json)

    //我的，运动数据统计，明细统计接口
    fun getSportDataStatistic(json: String) =
        getSign("app/sport/dailyStatistics/mySportDataStatistics", json)

    //运动记录-记录分页列表接口
    fun getExerciseRecordList(json: String) =
        getSign("app/sport/equipmentSportStatistics/getPage", json)

    //血氧 体温 心率详情接口
    fun getBodyDataDetail() = getSign("app/watch/bloodOxygen/myBodyDataDetail")

    //步数上传前获取最后一条上传的时间戳
    fun getLastWatchStepTimeStamp() = getSign("app/watch/step/getLastTimeByWatchId")

    //步数上传
    fun insertStepData(json: String) = getSign("app/watch/step/insert", json)

    //步数统计数据获取接口
    fun getStepData(json: String) = getSign("app/watch/step/stepStatistics", json)

    //睡眠上传
    fun insertSleepData(json: String) =
        getSign("app/watch/sleep/insert", json)

    //心率上传
    fun insertHeartRateData(json: String) =
        getSign("app/watch/heartRate/insert", json)

    //血氧上传
    fun insertBloodOxygenData(json: String) =
        getSign("app/watch/bloodOxygen/insert", json)

    //温度上传
    fun insertTemperatureData(json: String) =
        getSign("app/watch/temperature/insert", json)

    //睡眠上传前获取最后一条上传的时间戳
    fun getLastSleepTimeStamp() = getSign("app/watch/sleep/getLastTimeByWatchId")

    //心率上传前获取最后一条上传的时间戳
    fun getLastHeartRateTimeStamp() = getSign("app/watch/heartRate/getLastTimeByWatchId")

    //血氧上传前获取最后一条上传的时间戳
    fun getLastBloodOxygenTimeStamp() = getSign("app/watch/bloodOxygen/getLastTimeByWatchId")

    //温度上传前获取最后一条上传的时间戳
    fun getLastTemperatureTimeStamp() = getSign("app/watch/temperature/getLastTimeByWatchId")

    //心率数据获取接口
    fun getHeartRateData(json: String) =
        getSign("app/watch/heartRate/heartRateGetPage", json)

    //血氧数据获取接口
    fun getBloodOxygenData(json: String) =
        getSign("app/watch/bloodOxygen/bloodOxygenGetPage", json)

    //温度数据获取接口
    fun getTemperatureData(json: String) =
        getSign("app/watch/temperature/temperatureGetPage", json)

    //睡眠时段详情 睡眠
    fun getSleepDayData(json: String) =
        getSign("app/watch/sleep/sleepDayDetail", json)

    //周月睡眠统计
    fun getSleepWeekMonthData(json: String) =
        getSign("app/watch/sleep/sleepWeekAndMonthDetail", json)

    //今日运动数据统计
    fun getTodaySportData() =
        getSign("app/sport/equipmentSportStatistics/getTodaySportStatistics")

    //周月运动数据统计
    fun getWeekAndMonthSportData() =
        getSign("app/sport/equipmentSportStatistics/getWeekAndMonthSportStatistics")

    //查询采购与反馈服务列表
    fun queryServeList() = getSign("app/sys/userServe/queryPurchaseAndFeedBackList")

    //新增一条采购或反馈记录
    fun insertServe(json: String) = getSign("app/sys/userServe/insert", json)

    //修改用户体重记录
    fun updateUserWeight(json: String) =
        getSign("app/sys/userWeightRecord/updateUserWeight", json)

    //查询商城信息
    fun getWatchShop(json: String) = getSign("app/watch/goods/getPage", json)

    //签名算法
    private fun getSign(url: String, json: String? = null): String {
        // The result is always a 32-character lowercase hex MD5, or "" only if MD5 is unavailable.
        val sign: String
        // TextUtils.isEmpty is true for both null and "", so an empty JSON string is signed
        // exactly like a call with no JSON at all.
        if (TextUtils.isEmpty(json)) {
            // The logged text leaves out signKey and shows only the path and JSON that go into the
            // hash.
            LogUtils.d("sign string: /api/" + url)
            // Example: getLogoutSign() hashes "/api/app/sys/user/logout" followed directly by
            // signKey, with no separator between the parts.
            sign = encodeMD5("/api/" + url + TudaApp.signKey)
        } else {
            LogUtils.d("sign string: /api/" + url + json)
            // The order is prefix, path, JSON, then key, with no delimiters; reordering these
            // parts or changing the prefix changes every signature produced here.
            sign = encodeMD5("/api/" + url + json + TudaApp.signKey)
        }
        return sign
    }

    /**
     * Wraps the caller's JSON text as a string value, not a nested object; for example, {"a":1}
     * becomes {"data":"{\"a\":1}"} with the inner quotes escaped.
     */
    fun requestBody(json: String): RequestBody {
        val jsonObj = JSONObject()
        jsonObj.put("data", json)
        // The body is sent with the application/json media type; the signature functions above
        // hash the raw JSON, not this wrapped form.
        return jsonObj.toString()
            .toRequestBody("application/json".toMediaType())
    }

    /**
     * MD5加密工具
     */
    private fun encodeMD5(input: String): String {
        // Input from getSign always starts with "/api/", so this empty-input branch is never
        // reached from inside this object.
        if (TextUtils.isEmpty(input))
            return ""
        return try {
            val md5 = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray() encodes as UTF-8 by default, so non-ASCII text in the JSON is
            // hashed through its UTF-8 bytes; the digest is always 16 bytes.
            val result = md5.digest(input.toByteArray())
            // StringBuffer collects two hex characters per digest byte, giving 32 characters in
            // total.
            val res = StringBuffer()
            for (b in result) {
                // Kotlin bytes are signed, so masking with 0xff maps them to 0..255; for example,
                // byte -1 becomes 255, which gives "ff" instead of a sign-extended "ffffffff".
                var hexStr = Integer.toHexString(b.toInt() and 0xff)
                // toHexString drops leading zeros; for example, byte 10 gives "a", and padding
                // turns it into "0a" so every byte keeps its two-character slot.
                if (hexStr.length < 2) {
                    hexStr = "0$hexStr"
                }
                res.append(hexStr)
            }
            res.toString()
        } catch (e: NoSuchAlgorithmException) {
            // On failure the trace is printed and "" is returned, so getSign then hands an empty
            // signature to its caller rather than throwing.
            e.printStackTrace()
            ""
        }

    }
}
