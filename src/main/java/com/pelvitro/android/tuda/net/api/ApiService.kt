/*
 * Declares the Retrofit contract for the app's backend. Each method maps to one HTTP endpoint
 * under a relative path starting with app/, so it resolves against the base URL of the Retrofit
 * instance that creates the service. Every suspend method sends a caller-supplied sign header,
 * most take a prebuilt RequestBody, and each returns a BaseResult wrapper typed to its expected
 * payload. Paged lists receive pageNum and pageSize as HTTP headers, not as query parameters. File
 * upload and download are the only calls that skip the sign header and return RxJava 2
 * Observables.
 */
package com.pelvitro.android.tuda.net.api

import com.pelvitro.android.tuda.model.result.AppVersionModel
import com.pelvitro.android.tuda.model.result.BodyDataDetailEntity
import com.pelvitro.android.tuda.model.result.BodyDataEntity
import com.pelvitro.android.tuda.model.result.ConsultDetailEntity
import com.pelvitro.android.tuda.model.result.ConsultEntity
import com.pelvitro.android.tuda.model.result.ContentTypeResponse
import com.pelvitro.android.tuda.model.result.CountryInfo
import com.pelvitro.android.tuda.model.result.CourseCategoryEntity
import com.pelvitro.android.tuda.model.result.CourseDetailEntity
import com.pelvitro.android.tuda.model.result.CourseEntity
import com.pelvitro.android.tuda.model.result.CoverUrlResponse
import com.pelvitro.android.tuda.model.result.EndSportEntity
import com.pelvitro.android.tuda.model.result.ExerciseRecordEntity
import com.pelvitro.android.tuda.model.result.FlagResponse
import com.pelvitro.android.tuda.model.result.IdResult
import com.pelvitro.android.tuda.model.result.LastTimestampEntity
import com.pelvitro.android.tuda.model.result.PublicPageResponse
import com.pelvitro.android.tuda.model.result.SendEmailResponse
import com.pelvitro.android.tuda.model.result.ServeListEntity
import com.pelvitro.android.tuda.model.result.SleepDataEntity
import com.pelvitro.android.tuda.model.result.SportDataStatisticEntity
import com.pelvitro.android.tuda.model.result.SportListEntity
import com.pelvitro.android.tuda.model.result.StepDataEntity
import com.pelvitro.android.tuda.model.result.TodaySportDataEntity
import com.pelvitro.android.tuda.model.result.TotalSportDataEntity
import com.pelvitro.android.tuda.model.result.UploadFileResponse
import com.pelvitro.android.tuda.model.result.UserGoalEntity
import com.pelvitro.android.tuda.model.result.UserInfo
import com.pelvitro.android.tuda.model.result.UserIntegralEntity
import com.pelvitro.android.tuda.model.result.UserIntegralRecordEntity
import com.pelvitro.android.tuda.model.result.UserSurveyEntity
import com.pelvitro.android.tuda.model.result.WatchGoodEntity
import com.pelvitro.android.tuda.model.result.WeekMonthSportDataEntity
import com.pelvitro.android.tuda.model.result.WeightBmiEntity
import com.pelvitro.android.tuda.model.result.WelfareDetailEntity
import com.pelvitro.android.tuda.model.result.WelfareEntity
import com.pelvitro.android.tuda.net.model.BaseResult

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit generates the implementation at runtime, so the methods have no bodies. A suspend
 * method must be called from a coroutine. It throws on a non-2xx status or a network failure
 * instead of returning a BaseResult, so callers need to handle both the exception path and the
 * wrapper's own result.
 */
interface ApiService {
    @POST("app/sys/user/login")
    suspend fun login(@Header("sign") sign: String, @Body request: RequestBody): BaseResult<UserInfo>

    /**
     * Returns the same UserInfo payload type as login and registerUser, so one handler can process
     * the result of any of the three sign-in routes.
     */
    @POST("app/sys/userThird/thridAppLogin")
    suspend fun thirdAppLogin(@Header("sign") sign: String, @Body request: RequestBody): BaseResult<UserInfo>

    @POST("app/sys/user/registerUser")
    suspend fun registerUser(@Header("sign") sign: String, @Body request: RequestBody): BaseResult<UserInfo>

    /**
     * The payload is typed Any?, so the response data is not mapped to a model. Callers can rely
     * only on the wrapper itself.
     */
    @POST("app/sys/user/retrievePassword")
    suspend fun retrievePassword(@Header("sign") sign: String, @Body request: RequestBody): BaseResult<Any?>

    /**
     * This GET has no body or path parameter, so the only per-call input is the sign header.
     */
    @GET("app/sys/user/getUserInfo")
    suspend fun getUserInfo(@Header("sign") sign: String): BaseResult<UserInfo>

    @POST("app/sys/user/updatePassword")
    suspend fun updatePassword(@Header("sign") sign: String, @Body request: RequestBody): BaseResult<Any?>

    @POST("app/sys/user/updateUser")
    suspend fun updateUser(@Header("sign") sign: String, @Body request: RequestBody): BaseResult<Any?>

    @POST("app/sport/userIntegralRecord/getPage")
    suspend fun getUserIntegralRecords(
        @Header("pageNum") pageNum: Int,
        @Header("pageSize") pageSize: Int,
        @Header("sign") sign: String
    ): BaseResult<List<UserIntegralRecordEntity>>

    @GET("app/sport/userIntegral/getDetail")
    suspend fun getUserIntegral(@Header("sign") sign: String): BaseResult<UserIntegralEntity>

    @GET("app/sys/userSurvey/getDetail")
    suspend fun getSurveyDetail(@Header("sign") sign: String): BaseResult<UserSurveyEntity>

    @POST("app/sys/userSurvey/updateUserSurvey")
    suspend fun updateUserSurvey(@Header("sign") sign: String, @Body request: RequestBody): BaseResult<Any?>

    @POST("app/sys/userSurvey/updateUserSurveyState")
    suspend fun updateUserSurveyState(@Header("sign") sign: String): BaseResult<FlagResponse>

    /**
     * Combines the paging headers with a body. Page position goes in the headers and any other
     * criteria must be in the RequestBody.
     */
    @POST("app/sport/consult/getPage")
    suspend fun getConsultList(
        @Header("pageNum") pageNum: Int,
        @Header("pageSize") pageSize: Int,
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<List<ConsultEntity>>

    /**
     * Retrofit substitutes id into the {id} segment and URL-encodes it by default. An id
     * containing "/" is therefore sent as %2F and does not split into extra path segments. The
     * payload is nullable, so a missing record can arrive as null data.
     */
    @GET("app/sport/consult/getDetail/{id}")
    suspend fun getConsultDetail(
        @Path("id") id: String,
        @Header("sign") sign: String
    ): BaseResult<ConsultDetailEntity?>

    /**
     * Returns a list of statistic entries. The companion mySportDataStatisticsTotal call below
     * returns a single TotalSportDataEntity.
     */
    @POST("app/sport/dailyStatistics/mySportDataStatistics")
    suspend fun getSportDataStatistic(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<List<SportDataStatisticEntity>>

    @POST("app/sport/dailyStatistics/mySportDataStatisticsTotal")
    suspend fun getTotalSportData(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<TotalSportDataEntity>

    /**
     * The path ends in getPage, but no pageNum or pageSize headers are declared. Any paging fields
     * therefore have to be carried inside the RequestBody.
     */
    @POST("app/sport/equipmentSportStatistics/getPage")
    suspend fun getExerciseRecordList(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<List<ExerciseRecordEntity>>

    /**
     * A POST with no body, so the request carries only the sign header.
     */
    @POST("app/sport/equipmentSportStatistics/getTodaySportStatistics")
    suspend fun getTodaySportData(@Header("sign") sign: String): BaseResult<TodaySportDataEntity>

    /**
     * Step data has a read endpoint and an insert endpoint, both under app/watch/step. Heart rate,
     * blood oxygen, temperature and sleep below follow the same read/insert pattern.
     */
    @POST("app/watch/step/stepStatistics")
    suspend fun getStepData(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<StepDataEntity>

    @POST("app/watch/step/insert")
    suspend fun insertStepData(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<Any?>

    /**
     * Heart rate, blood oxygen and temperature all return BodyDataEntity, so a single parsing path
     * serves all three reads.
     */
    @POST("app/watch/heartRate/heartRateGetPage")
    suspend fun getHeartRateData(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<BodyDataEntity>

    @POST("app/watch/heartRate/insert")
    suspend fun insertHeartRateData(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<Any?>

    @POST("app/watch/bloodOxygen/bloodOxygenGetPage")
    suspend fun getBloodOxygenData(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<BodyDataEntity>

    @POST("app/watch/bloodOxygen/insert")
    suspend fun insertBloodOxygenData(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<Any?>

    @POST("app/watch/temperature/temperatureGetPage")
    suspend fun getTemperatureData(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<BodyDataEntity>

    @POST("app/watch/temperature/insert")
    suspend fun insertTemperatureData(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<Any?>

    /**
     * Sleep uses separate day and week/month endpoints, yet both return SleepDataEntity. The
     * caller picks the range by choosing the method, and the body carries the rest of the query.
     */
    @POST("app/watch/sleep/sleepDayDetail")
    suspend fun getSleepDayData(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<SleepDataEntity>

    @POST("app/watch/sleep/sleepWeekAndMonthDetail")
    suspend fun getSleepWeekMonthData(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<SleepDataEntity>

    @POST("app/watch/sleep/insert")
    suspend fun insertSleepData(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<Any?>

    @POST("app/sys/content/getDetailByContentType")
    suspend fun contentDetail(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<ContentTypeResponse?>

    /**
     * This is the first of five GETs, one each for step, heart rate, blood oxygen, temperature and
     * sleep. All five return LastTimestampEntity and send only the sign header.
     */
    @GET("app/watch/step/getLastTimeByWatchId")
    suspend fun getLastWatchStepTimeStamp(@Header("sign") sign: String): BaseResult<LastTimestampEntity>

    @GET("app/watch/heartRate/getLastTimeByWatchId")
    suspend fun getLastHeartRateTimeStamp(@Header("sign") sign: String): BaseResult<LastTimestampEntity>

    @GET("app/watch/bloodOxygen/getLastTimeByWatchId")
    suspend fun getLastBloodOxygenTimeStamp(@Header("sign") sign: String): BaseResult<LastTimestampEntity>

    @GET("app/watch/temperature/getLastTimeByWatchId")
    suspend fun getLastTemperatureTimeStamp(@Header("sign") sign: String): BaseResult<LastTimestampEntity>

    @GET("app/watch/sleep/getLastTimeByWatchId")
    suspend fun getLastSleepTimeStamp(@Header("sign") sign: String): BaseResult<LastTimestampEntity>

    /**
     * The power pump and treadmill sport lists share the SportListEntity element type.
     */
    @POST("app/sport/powerPump/getPowerPumpSportList")
    suspend fun getPowerPumpSportList(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<List<SportListEntity>>

    @POST("app/sport/treadMill/getTreadMillSportList")
    suspend fun getTreadMillSportList(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<List<SportListEntity>>

    /**
     * The power pump, treadmill and ellipticals end-sport calls all return EndSportEntity, so
     * their results can be handled identically.
     */
    @POST("app/sport/powerPump/updatePowerPumpEndSport")
    suspend fun updatePowerPumpEndSport(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<EndSportEntity>

    @POST("app/sport/treadMill/updateTreadMillEndSport")
    suspend fun updateTreadMillEndSport(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<EndSportEntity>

    @POST("app/sport/ellipticals/updateEllipticalsEndSport")
    suspend fun updateEllipticalsEndSport(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<EndSportEntity>

    /**
     * Uses the same header-based paging as the other list calls, plus a body for the remaining
     * criteria.
     */
    @POST("app/watch/goods/getPage")
    suspend fun getWatchShop(
        @Header("pageNum") pageNum: Int,
        @Header("pageSize") pageSize: Int,
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<List<WatchGoodEntity>>

    @POST("app/sys/userWeightRecord/updateUserWeight")
    suspend fun updateUserWeight(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<FlagResponse>

    /**
     * The payload is nullable, so callers must handle a result that carries no weight or BMI data.
     */
    @GET("app/sys/userSurvey/getDetailUserWeight")
    suspend fun getUserWeightBmi(@Header("sign") sign: String): BaseResult<WeightBmiEntity?>

    @GET("app/sys/appVersion/getAppVersionUpdate")
    suspend fun appVersion(@Header("sign") sign: String): BaseResult<AppVersionModel?>

    @POST("app/sys/countries/getPage")
    suspend fun getCountries(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<List<CountryInfo>>

    @GET("app/sport/userSportSet/getDetail")
    suspend fun getUserGoal(@Header("sign") sign: String): BaseResult<UserGoalEntity?>

    @POST("app/sport/userSportSet/updateUserGoal")
    suspend fun updateUserGoal(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<FlagResponse>

    @GET("app/watch/bloodOxygen/myBodyDataDetail")
    suspend fun getBodyDataDetail(@Header("sign") sign: String): BaseResult<BodyDataDetailEntity?>

    @POST("app/sys/userServe/queryPurchaseAndFeedBackList")
    suspend fun queryServeList(@Header("sign") sign: String): BaseResult<ServeListEntity?>

    @POST("app/sys/userServe/insert")
    suspend fun insertServe(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<IdResult>

    /**
     * A POST carrying only the sign header.
     */
    @POST("app/sys/user/logout")
    suspend fun logout(@Header("sign") sign: String): BaseResult<Any?>

    @POST("app/sport/equipmentCover/getDetailByCoverType")
    suspend fun getDetailByCoverType(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<CoverUrlResponse?>

    /**
     * Paged through headers only, with no body declared.
     */
    @POST("app/sport/welfareActivity/getPage")
    suspend fun getWelfareList(
        @Header("pageNum") pageNum: Int,
        @Header("pageSize") pageSize: Int,
        @Header("sign") sign: String
    ): BaseResult<List<WelfareEntity>>

    /**
     * As with the other detail lookups, id is URL-encoded into the path, and a null payload is
     * possible.
     */
    @GET("app/sport/welfareActivity/getDetail/{id}")
    suspend fun getWelfareDetail(
        @Path("id") id: String,
        @Header("sign") sign: String
    ): BaseResult<WelfareDetailEntity?>

    /**
     * Not a suspend function and has no sign header. The Observable is cold, so the request is
     * made on subscribe. The type is accepted only when an RxJava 2 call adapter is registered on
     * the Retrofit instance. A relative url resolves against the base URL, while an absolute one
     * replaces it. The businessType Int is turned into a part body by the installed converter. The
     * unnamed file part must be a MultipartBody.Part that carries its own form-data name.
     */
    @Multipart
    @POST
    fun uploadFile(
        @Url
        url: String,
        @Part("businessType")
        businessType: Int,
        @Part
        file: MultipartBody.Part
    ): Observable<BaseResult<UploadFileResponse?>>

    @POST("app/sport/welfareActivityDonate/insert")
    suspend fun donateWelfare(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<WelfareEntity?>

    /**
     * The payload is nullable, so a send can complete without any SendEmailResponse data.
     */
    @POST("app/sys/email/sendMail")
    suspend fun sendEmail(
        @Header("sign")
        sign: String,
        @Body
        request: RequestBody
    ): BaseResult<SendEmailResponse?>

    /**
     * A POST with no body that returns a list of WeekMonthSportDataEntity.
     */
    @POST("app/sport/equipmentSportStatistics/getWeekAndMonthSportStatistics")
    suspend fun getWeekAndMonthSportData(@Header("sign") sign: String): BaseResult<List<WeekMonthSportDataEntity>>

    /**
     * Returns a list of WeightBmiEntity. getUserWeightBmi above returns a single, nullable
     * WeightBmiEntity.
     */
    @POST("app/sys/userSurvey/weightAndBmiReport")
    suspend fun getWeightAndBmiReport(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<List<WeightBmiEntity>>

    /**
     * Both the payload list and its presence are nullable, so callers must handle a null list as
     * well as an empty one.
     */
    @POST("app/sport/courseCategory/getPage")
    suspend fun getCourseCategory(
        @Header("pageNum") pageNum: Int,
        @Header("pageSize") pageSize: Int,
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<List<CourseCategoryEntity>?>

    @POST("app/sport/course/getPage")
    suspend fun getCourseList(
        @Header("pageNum") pageNum: Int,
        @Header("pageSize") pageSize: Int,
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<List<CourseEntity>?>

    /**
     * The course id goes through the same URL-encoded {id} substitution as the other detail calls.
     */
    @GET("app/sport/course/getDetail/{id}")
    suspend fun getCourseDetail(
        @Path("id") id: String,
        @Header("sign") sign: String
    ): BaseResult<CourseDetailEntity?>

    /**
     * Despite the name, no paging headers are declared. Whatever selects the page has to be in the
     * body.
     */
    @POST("app/sys/publicParam/getPageByPublicKey")
    suspend fun getPublicPage(
        @Header("sign") sign: String,
        @Body request: RequestBody
    ): BaseResult<PublicPageResponse?>

    @Streaming
    @GET
    fun downloadFile(@Url url: String): Observable<ResponseBody>
}
