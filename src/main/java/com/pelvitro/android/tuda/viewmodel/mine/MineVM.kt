/*
 * Wraps the account, goal, welfare and watch health-data server calls behind one view model. Each
 * public method optionally serializes a request model to JSON with a new Gson instance. It then
 * hands loadHttp from BaseViewModel three things: a block that performs the request, a success
 * handler and a failure handler, both built around the caller's callback. Callers use one of two
 * styles: a single RequestCallback object shared by both handlers, or separate success and fail
 * lambdas where fail defaults to a named handler. No state is kept between calls, so the methods
 * can be called in any order. Only updatePassword checks its input locally, and it can stop with a
 * toast before any request is made.
 */
package com.pelvitro.android.tuda.viewmodel.mine

import android.text.TextUtils
import com.google.gson.Gson
import com.pelvitro.android.common.utils.ToastUtils
import com.pelvitro.android.tuda.model.request.ContentTypeRequest
import com.pelvitro.android.tuda.model.request.CoverUrlRequest
import com.pelvitro.android.tuda.model.request.DonateWelfareRequest
import com.pelvitro.android.tuda.model.request.ModifyPswRequest
import com.pelvitro.android.tuda.model.request.PageRequest
import com.pelvitro.android.tuda.model.request.PublicPageRequest
import com.pelvitro.android.tuda.model.request.QueryTypeRequest
import com.pelvitro.android.tuda.model.request.ServeRequest
import com.pelvitro.android.tuda.model.request.UserWeightRequest
import com.pelvitro.android.tuda.model.request.WatchDataRequest
import com.pelvitro.android.tuda.model.result.BodyDataDetailEntity
import com.pelvitro.android.tuda.model.result.BodyDataEntity
import com.pelvitro.android.tuda.model.result.ContentTypeResponse
import com.pelvitro.android.tuda.model.result.CoverUrlResponse
import com.pelvitro.android.tuda.model.result.ExerciseRecordEntity
import com.pelvitro.android.tuda.model.result.FlagResponse
import com.pelvitro.android.tuda.model.result.IdResult
import com.pelvitro.android.tuda.model.result.LastTimestampEntity
import com.pelvitro.android.tuda.model.result.PublicPageResponse
import com.pelvitro.android.tuda.model.result.ServeListEntity
import com.pelvitro.android.tuda.model.result.SleepDataEntity
import com.pelvitro.android.tuda.model.result.SportDataStatisticEntity
import com.pelvitro.android.tuda.model.result.StepDataEntity
import com.pelvitro.android.tuda.model.result.TotalSportDataEntity
import com.pelvitro.android.tuda.model.result.UserGoalEntity
import com.pelvitro.android.tuda.model.result.UserInfo
import com.pelvitro.android.tuda.model.result.UserIntegralEntity
import com.pelvitro.android.tuda.model.result.UserIntegralRecordEntity
import com.pelvitro.android.tuda.model.result.UserSurveyEntity
import com.pelvitro.android.tuda.model.result.WatchGoodEntity
import com.pelvitro.android.tuda.model.result.WeightBmiEntity
import com.pelvitro.android.tuda.model.result.WelfareDetailEntity
import com.pelvitro.android.tuda.model.result.WelfareEntity
import com.pelvitro.android.tuda.utils.StringUtils
import com.pelvitro.android.tuda.viewmodel.BaseViewModel
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback

/**
 * Declares no fields, so every request is built only from the arguments of the call, and results
 * reach the screen only through the callbacks passed in.
 */
class MineVM : BaseViewModel() {

    /**
     * 按类型获取内容
     */
    fun getContentByType(type: Int, callback: RequestCallback<ContentTypeResponse>) {
        // The JSON is built right away on the calling thread. The request call runs only when
        // loadHttp invokes the block it is given.
        val json = Gson().toJson(ContentTypeRequest(type))
        // The one RequestCallback object is passed to both the success and the failure handler, so
        // that single instance receives whichever outcome loadHttp reports.
        loadHttp({ contentTypeRequest(json) }, ContentTypeSuccessHandler(callback), ContentTypeFailHandler(callback))
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(callback: RequestCallback<UserInfo>) {
        // No body is serialized here, and the request block takes no arguments, unlike
        // getContentByType above.
        loadHttp({ mineVMGetUserInfoRequest() }, mineVMGetUserInfoSuccess(callback), mineVMGetUserInfoFail(callback))
    }

    /**
     * 获取用户积分余额
     */
    fun getUserIntegral(callback: RequestCallback<UserIntegralEntity>) {
        loadHttp({ mineVMGetUserIntegralRequest() }, mineVMGetUserIntegralSuccess(callback), mineVMGetUserIntegralFail(callback))
    }

    /**
     * 获取用户积分记录
     */
    fun getUserIntegralRecords(
        pageNum: Int,
        pageSize: Int,
        success: (List<UserIntegralRecordEntity>) -> Unit,
        fail: (String) -> Unit = mineVMGetUserIntegralRecordsIgnore()
    ) {
        // The call object is constructed with pageNum and pageSize and invoked at once, but only
        // inside the block, so nothing is built until loadHttp runs it. The default fail is a
        // function call, which Kotlin evaluates again on every call that omits fail.
        loadHttp(
            { MineVMGetUserIntegralRecordsCall(pageNum, pageSize)() },
            MineVMGetUserIntegralRecordsSuccess(success),
            MineVMGetUserIntegralRecordsFail(fail)
        )
    }

    /**
     * 获取公益列表
     */
    fun getWelfareList(
        pageNum: Int,
        pageSize: Int,
        success: (List<WelfareEntity>) -> Unit,
        fail: (String) -> Unit = MineVMGetWelfareListIgnore
    ) {
        // The page values go to the request function as plain Ints, while getExerciseRecordList
        // and getWatchShop serialize theirs into a PageRequest body.
        loadHttp({ mineVMGetWelfareListRequest(pageNum, pageSize) }, MineVMGetWelfareListSuccess(success), MineVMGetWelfareListFail(fail))
    }

    /**
     * 获取公益详情
     */
    fun getWelfareDetail(id: String, success: (WelfareDetailEntity?) -> Unit, fail: (String) -> Unit = MineVMGetWelfareDetailIgnore) {
        // The success lambda takes a nullable WelfareDetailEntity, so the code receiving it has to
        // handle a null detail.
        loadHttp({ MineVMGetWelfareDetailCall(id)() }, MineVMGetWelfareDetailSuccess(success), MineVMGetWelfareDetailFail(fail))
    }

    /**
     * 用户参与公益
     */
    fun donateWelfare(id: String, point: Int, success: (WelfareEntity?) -> Unit, fail: (String) -> Unit = DonateWelfareNoOpHandler) {
        // id and point are serialized together without any check here, so a zero or negative point
        // is sent unchanged.
        val json = Gson().toJson(DonateWelfareRequest(id, point))
        loadHttp({ donateWelfareRequest(json) }, DonateWelfareSuccessHandler(success), DonateWelfareFailHandler(fail))
    }

    /**
     * 获取封面图片
     */
    fun getCoverUrl(type: Int, callback: RequestCallback<CoverUrlResponse>) {
        val json = Gson().toJson(CoverUrlRequest(type))
        // The failure handler here wraps the same callback object as the success handler, just as
        // getContentByType does.
        loadHttp({ coverUrlRequest(json) }, CoverUrlSuccessHandler(callback), CoverUrlFailCallback(callback))
    }

    /**
     * 获取公共内容
     */
    fun getPublicPage(type: Int, showDialog: Boolean, callback: RequestCallback<PublicPageResponse>) {
        // Only type goes into the body; showDialog is a separate argument to loadHttp and never
        // reaches the JSON.
        val json = Gson().toJson(PublicPageRequest(type))
        // This is the only call here that passes isShowDialog. Every other request uses loadHttp's
        // default for it.
        loadHttp(
            request = { fetchPublicPage(json) },
            response = PublicPageSuccess(callback),
            err = PublicPageFail(callback),
            isShowDialog = showDialog
        )
    }

    /**
     * 修改密码
     */
    fun updatePassword(email: String, oldPsw: String, newPsw: String, confirmPsw: String, callback: RequestCallback<Any>) {
        // The checks run in this order, and the first one that fails shows a toast and returns. In
        // that case no request is made and callback receives neither success nor failure. For
        // example, a valid email with old "a", new "b" and confirm "c" passes the three emptiness
        // checks, then stops at the equality check with "Passwords are not same".
        if (!StringUtils.isEmailValid(email)) {
            ToastUtils.showToast("Invalid email")
            return
        }

        // TextUtils.isEmpty is true only for null or zero length, so a password made of spaces
        // passes this check and the next two.
        if (TextUtils.isEmpty(oldPsw)) {
            ToastUtils.showToast("Please enter old password")
            return
        }

        if (TextUtils.isEmpty(newPsw)) {
            ToastUtils.showToast("Please enter new password")
            return
        }

        if (TextUtils.isEmpty(confirmPsw)) {
            ToastUtils.showToast("Please enter confirm password")
            return
        }

        // This is structural string equality, so the match must be exact, including case and
        // trailing spaces. For example, "abc1" and "abc1 " stop here.
        if (newPsw != confirmPsw) {
            ToastUtils.showToast("Passwords are not same")
            return
        }

        // confirmPsw is still sent in the body, even though it has already been checked equal to
        // newPsw.
        val json = Gson().toJson(ModifyPswRequest(email, oldPsw, newPsw, confirmPsw))
        loadHttp({ updatePasswordRequest(json) }, UpdatePasswordSuccess(callback), UpdatePasswordFail(callback))
    }

    /**
     * 获取用户目标管理
     */
    fun getUserGoal(success: (UserGoalEntity?) -> Unit, fail: (String) -> Unit = mineVMGetUserGoalIgnore()) {
        // The default fail comes from a function call, so it is evaluated again each time fail is
        // omitted.
        loadHttp({ mineVMGetUserGoalRequest() }, mineVMGetUserGoalSuccess(success), mineVMGetUserGoalFail(fail))
    }

    /**
     * 更新用户的目标管理信息
     */
    fun updateUserGoal(type: Int, value: Int, success: (FlagResponse) -> Unit, fail: (String) -> Unit = UpdateUserGoalNoOp) {
        // UserGoalEntity, the same type getUserGoal hands back, is reused here as the request
        // body, with only goalType and goalValue set by name.
        val json = Gson().toJson(UserGoalEntity(goalType = type, goalValue = value))
        loadHttp({ updateUserGoalRequest(json) }, updateUserGoalSuccess(success), updateUserGoalFail(fail))
    }

    /**
     * 获取用户调查问卷详情
     */
    fun getSurveyDetail(success: (UserSurveyEntity) -> Unit, fail: (String) -> Unit = SurveyDetailNoOp) {
        // This success lambda takes a non-null UserSurveyEntity, unlike the nullable results of
        // getUserGoal or getBodyDataDetail.
        loadHttp({ fetchSurveyDetail() }, SurveyDetailSuccess(success), SurveyDetailFail(fail))
    }

    /**
     * 获取用户体重BMI指数
     */
    fun getUserWeightBmi(success: (WeightBmiEntity?) -> Unit, fail: (String) -> Unit = MineVMGetUserWeightBmiIgnore) {
        // The call object is created and invoked inside the block, so it exists only once loadHttp
        // runs the request.
        loadHttp({ MineVMGetUserWeightBmiCall()() }, MineVMGetUserWeightBmiSuccess(success), MineVMGetUserWeightBmiFail(fail))
    }

    /**
     * 获取体重数据bmi数据
     */
    fun getWeightAndBmiReport(type: Int, success: (List<WeightBmiEntity>) -> Unit, fail: (String) -> Unit = MineVMGetWeightAndBmiReportIgnore) {
        // QueryTypeRequest with only a type is shared with getTotalSportData,
        // getSportDataStatistic and getStepData. The heart rate, blood oxygen, temperature and
        // sleep queries also give it a date.
        val json = Gson().toJson(QueryTypeRequest(type))
        // The JSON string is built before the block and captured by it. It is passed to the call
        // object's constructor only when loadHttp executes the block.
        loadHttp({ MineVMGetWeightAndBmiReportCall(json)() }, MineVMGetWeightAndBmiReportSuccess(success), MineVMGetWeightAndBmiReportFail(fail))
    }

    /**
     * 获取总运动数据
     */
    fun getTotalSportData(type: Int, success: (TotalSportDataEntity?) -> Unit, fail: (String) -> Unit = mineVMGetTotalSportDataIgnore()) {
        val json = Gson().toJson(QueryTypeRequest(type))
        // The success lambda takes a nullable TotalSportDataEntity, while getSportDataStatistic
        // below delivers a non-null list.
        loadHttp({ mineVMGetTotalSportDataRequest(json) }, mineVMGetTotalSportDataSuccess(success), mineVMGetTotalSportDataFail(fail))
    }

    /**
     * 获取运动数据统计
     */
    fun getSportDataStatistic(type: Int, success: (List<SportDataStatisticEntity>) -> Unit, fail: (String) -> Unit = SportDataStatisticNoOp) {
        val json = Gson().toJson(QueryTypeRequest(type))
        loadHttp({ fetchSportDataStatistic(json) }, SportDataStatisticSuccess(success), SportDataStatisticFail(fail))
    }

    /**
     * 获取运动记录
     */
    fun getExerciseRecordList(
        pageNum: Int,
        pageSize: Int,
        success: (List<ExerciseRecordEntity>) -> Unit,
        fail: (String) -> Unit = ExerciseRecordListNoop
    ) {
        // pageNum and pageSize are serialized as given, without checks, so a page of 0 or a
        // negative size goes out unchanged.
        val json = Gson().toJson(PageRequest(pageNum, pageSize))
        loadHttp({ fetchExerciseRecordList(json) }, ExerciseRecordListSuccess(success), ExerciseRecordListFail(fail))
    }

    /**
     * 获取身体数据详情
     */
    fun getBodyDataDetail(success: (BodyDataDetailEntity?) -> Unit, fail: (String) -> Unit = BodyDataDetailNoOpHandler) {
        // No body is built; the success lambda may receive null.
        loadHttp({ bodyDataDetailRequest() }, BodyDataDetailSuccessHandler(success), BodyDataDetailFailHandler(fail))
    }

    /**
     * 获取手表步数时间戳
     */
    fun getLastWatchStepTimeStamp(success: (LastTimestampEntity) -> Unit, fail: (String) -> Unit = LastWatchStepTimeStampNoOp) {
        // getLastWatchStepTimeStamp and the four getLast...TimeStamp methods below have the same
        // shape: no body, and a success lambda that takes a non-null LastTimestampEntity.
        loadHttp({ fetchLastWatchStepTimeStamp() }, LastWatchStepTimeStampSuccess(success), LastWatchStepTimeStampFail(fail))
    }

    /**
     * 步数查看
     */
    fun getStepData(type: Int, success: (StepDataEntity) -> Unit, fail: (String) -> Unit = StepDataNoOp) {
        val json = Gson().toJson(QueryTypeRequest(type))
        // type alone selects the query; no date is sent, unlike the heart rate and sleep queries.
        loadHttp({ fetchStepData(json) }, StepDataSuccess(success), StepDataFail(fail))
    }

    /**
     * 插入步数数据
     */
    fun insertStepData(request: WatchDataRequest, success: (Any?) -> Unit, fail: (String) -> Unit = InsertStepDataNoOp) {
        // The caller's WatchDataRequest is serialized exactly as passed. This method adds and
        // checks nothing, and the insert methods for sleep, heart rate, blood oxygen and
        // temperature follow the same pattern with their own endpoints.
        val json = Gson().toJson(request)
        loadHttp({ insertStepDataRequest(json) }, InsertStepDataSuccess(success), InsertStepDataFail(fail))
    }

    /**
     * 插入睡眠数据
     */
    fun insertSleepData(request: WatchDataRequest, success: (Any?) -> Unit, fail: (String) -> Unit = MineVMInsertSleepDataIgnore) {
        val json = Gson().toJson(request)
        // Like insertStepData, it delivers an untyped Any? result to success.
        loadHttp({ insertSleepDataRequest(json) }, InsertSleepDataSuccess(success), InsertSleepDataFail(fail))
    }

    /**
     * 插入心率数据
     */
    fun insertHeartRateData(
        request: WatchDataRequest,
        success: (Any?) -> Unit,
        fail: (String) -> Unit = MineVMInsertHeartRateDataIgnore
    ) {
        val json = Gson().toJson(request)
        // The JSON is computed before loadHttp, so changes to request after this call do not
        // affect the body that is sent.
        loadHttp({ mineVMInsertHeartRateDataRequest(json) }, MineVMInsertHeartRateDataSuccess(success), MineVMInsertHeartRateDataFail(fail))
    }

    /**
     * 插入血氧数据
     */
    fun insertBloodOxygenData(
        request: WatchDataRequest,
        success: (Any?) -> Unit,
        fail: (String) -> Unit = MineVMInsertBloodOxygenDataIgnore
    ) {
        val json = Gson().toJson(request)
        // The body is serialized from the caller's WatchDataRequest; no blood-oxygen-specific
        // fields are added here.
        loadHttp({ mineVMInsertBloodOxygenDataRequest(json) }, MineVMInsertBloodOxygenDataSuccess(success), MineVMInsertBloodOxygenDataFail(fail))
    }

    /**
     * 插入体温数据
     */
    fun insertTemperatureData(
        request: WatchDataRequest,
        success: (Any?) -> Unit,
        fail: (String) -> Unit = InsertTemperatureDataNoOp
    ) {
        val json = Gson().toJson(request)
        // Matches the other insert methods: it serializes the request and hands an Any? result to
        // success.
        loadHttp({ insertTemperatureDataRequest(json) }, InsertTemperatureDataSuccess(success), InsertTemperatureDataFail(fail))
    }

    /**
     * 获取手表睡眠时间戳
     */
    fun getLastSleepTimeStamp(success: (LastTimestampEntity) -> Unit, fail: (String) -> Unit = LastSleepTimeStampNoop) {
        // No body is built; success receives a non-null LastTimestampEntity.
        loadHttp({ fetchLastSleepTimeStamp() }, LastSleepTimeStampSuccess(success), LastSleepTimeStampFail(fail))
    }

    /**
     * 获取手表心率时间戳
     */
    fun getLastHeartRateTimeStamp(
        success: (LastTimestampEntity) -> Unit,
        fail: (String) -> Unit = LastHeartRateTimeStampNoop
    ) {
        // No body is built; the result is a non-null LastTimestampEntity.
        loadHttp({ fetchLastHeartRateTimeStamp() }, LastHeartRateTimeStampSuccess(success), LastHeartRateTimeStampFail(fail))
    }

    /**
     * 获取手表血氧时间戳
     */
    fun getLastBloodOxygenTimeStamp(
        success: (LastTimestampEntity) -> Unit,
        fail: (String) -> Unit = LastBloodOxygenTimeStampNoop
    ) {
        loadHttp({ fetchLastBloodOxygenTimeStamp() }, LastBloodOxygenTimeStampSuccess(success), LastBloodOxygenTimeStampFail(fail))
    }

    /**
     * 获取手表体温时间戳
     */
    fun getLastTemperatureTimeStamp(
        success: (LastTimestampEntity) -> Unit,
        fail: (String) -> Unit = LastTemperatureTimeStampNoOp
    ) {
        loadHttp(
            { fetchLastTemperatureTimeStamp() },
            LastTemperatureTimeStampSuccess(success),
            LastTemperatureTimeStampFail(fail)
        )
    }

    /**
     * 心率查看
     */
    fun getHeartRateData(date: String?, type: Int, success: (BodyDataEntity) -> Unit, fail: (String) -> Unit = HeartRateDataNoop) {
        // Gson leaves null fields out of the JSON by default, so a null date that reaches the
        // request object produces no date key in the body.
        val json = Gson().toJson(QueryTypeRequest(type, date))
        loadHttp({ fetchHeartRateData(json) }, HeartRateDataSuccess(success), HeartRateDataFail(fail))
    }

    /**
     * 血氧查看
     */
    fun getBloodOxygenData(date: String?, type: Int, success: (BodyDataEntity?) -> Unit, fail: (String) -> Unit = BloodOxygenDataNoOpHandler) {
        val json = Gson().toJson(QueryTypeRequest(type, date))
        // This success lambda accepts a nullable BodyDataEntity, while getHeartRateData above
        // delivers a non-null one.
        loadHttp({ bloodOxygenDataRequest(json) }, BloodOxygenDataSuccessHandler(success), BloodOxygenDataFailHandler(fail))
    }

    /**
     * 体温查看
     */
    fun getTemperatureData(date: String?, type: Int, success: (BodyDataEntity?) -> Unit, fail: (String) -> Unit = TemperatureDataNoOp) {
        val json = Gson().toJson(QueryTypeRequest(type, date))
        // The body is the same QueryTypeRequest of type and date used by the heart rate and blood
        // oxygen queries; only the endpoint differs.
        loadHttp({ mineVMGetTemperatureDataRequest(json) }, mineVMGetTemperatureDataSuccess(success), mineVMGetTemperatureDataFail(fail))
    }

    /**
     * 获取当日睡眠数据详情
     */
    fun getSleepDayData(date: String?, type: Int, success: (SleepDataEntity) -> Unit, fail: (String) -> Unit = SleepDayDataNoOp) {
        val json = Gson().toJson(QueryTypeRequest(type, date))
        // Day and week/month sleep queries serialize the same QueryTypeRequest; only the request
        // function differs, and type is passed through unchanged.
        loadHttp({ fetchSleepDayData(json) }, SleepDayDataSuccess(success), SleepDayDataFail(fail))
    }

    /**
     * 获取一周或一月睡眠数据详情
     */
    fun getSleepWeekMonthData(
        date: String?,
        type: Int,
        success: (SleepDataEntity) -> Unit,
        fail: (String) -> Unit = SleepWeekMonthDataNoOp
    ) {
        val json = Gson().toJson(QueryTypeRequest(type, date))
        // Delivers a non-null SleepDataEntity, the same result type as getSleepDayData.
        loadHttp({ fetchSleepWeekMonthData(json) }, SleepWeekMonthDataSuccess(success), SleepWeekMonthDataFail(fail))
    }

    /**
     * 获取客服列表
     */
    fun queryServeList(success: (ServeListEntity?) -> Unit, fail: (String) -> Unit = QueryServeListNoOp) {
        // No body is built; the success lambda may receive a null ServeListEntity.
        loadHttp({ queryServeListRequest() }, QueryServeListSuccess(success), QueryServeListFail(fail))
    }

    /**
     * 新增客服
     */
    fun insertServe(serveRequest: ServeRequest, success: (IdResult?) -> Unit, fail: (String) -> Unit = MineVMInsertServeIgnore) {
        val json = Gson().toJson(serveRequest)
        // serveRequest is serialized as passed, and the result arrives as a nullable IdResult.
        loadHttp({ mineVMInsertServeRequest(json) }, MineVMInsertServeSuccess(success), MineVMInsertServeFail(fail))
    }

    /**
     * 更新用户体重
     */
    fun updateUserWeight(
        userWeightRequest: UserWeightRequest,
        success: (FlagResponse) -> Unit,
        fail: (String) -> Unit = updateUserWeightIgnore
    ) {
        val json = Gson().toJson(userWeightRequest)
        // userWeightRequest is serialized unchanged, and success receives a non-null FlagResponse,
        // like updateUserGoal.
        loadHttp({ updateUserWeightRequest(json) }, updateUserWeightSuccess(success), updateUserWeightFail(fail))
    }

    /**
     * 获取手表商城列表
     */
    fun getWatchShop(pageNum: Int, pageSize: Int, success: (List<WatchGoodEntity>) -> Unit, fail: (String) -> Unit = MineVMGetWatchShopIgnore) {
        val json = Gson().toJson(PageRequest(pageNum, pageSize))
        // Both the raw page values and the JSON built from them are passed to the call object's
        // constructor when loadHttp runs the block.
        loadHttp({ MineVMGetWatchShopCall(pageNum, pageSize, json)() }, MineVMGetWatchShopSuccess(success), MineVMGetWatchShopFail(fail))
    }

}
