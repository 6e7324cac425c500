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
 * Each request is passed to loadHttp, and results reach the caller only through the success and
 * fail lambdas or the RequestCallback, never as a return value. Where fail defaults to an empty
 * lambda, a caller that leaves it out gets no notice when a request fails.
 */
class MineVM : BaseViewModel() {

    /**
     * 按类型获取内容
     */
    fun getContentByType(type: Int, callback: RequestCallback<ContentTypeResponse>) {
        // The JSON is built right away on the calling thread. The apiService call runs only when
        // loadHttp invokes the block it is given.
        val json = Gson().toJson(ContentTypeRequest(type))
        loadHttp({ apiService.getContentByType(json) }, { callback.onSuccess(it) }, { callback.onFail(it) })
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(callback: RequestCallback<UserInfo>) {
        loadHttp({ apiService.getUserInfo() }, { callback.onSuccess(it) }, { callback.onFail(it) })
    }

    /**
     * 获取用户积分余额
     */
    fun getUserIntegral(callback: RequestCallback<UserIntegralEntity>) {
        loadHttp({ apiService.getUserIntegral() }, { callback.onSuccess(it) }, { callback.onFail(it) })
    }

    /**
     * 获取用户积分记录
     */
    fun getUserIntegralRecords(
        pageNum: Int,
        pageSize: Int,
        success: (List<UserIntegralRecordEntity>) -> Unit,
        fail: (String) -> Unit = {}
    ) {
        // Here the paging values are passed as plain arguments, whereas getExerciseRecordList
        // wraps them in a PageRequest JSON body. The two calls send the same kind of values in
        // different shapes.
        loadHttp(
            { apiService.getUserIntegralRecords(pageNum, pageSize) },
            { success(it) },
            { fail(it) }
        )
    }

    /**
     * 获取公益列表
     */
    fun getWelfareList(
        pageNum: Int,
        pageSize: Int,
        success: (List<WelfareEntity>) -> Unit,
        fail: (String) -> Unit = {}
    ) {
        loadHttp({ apiService.getWelfareList(pageNum, pageSize) }, { success(it) }, { fail(it) })
    }

    /**
     * 获取公益详情
     */
    fun getWelfareDetail(id: String, success: (WelfareDetailEntity) -> Unit, fail: (String) -> Unit = {}) {
        loadHttp({ apiService.getWelfareDetail(id) }, { success(it) }, { fail(it) })
    }

    /**
     * 用户参与公益
     */
    fun donateWelfare(id: String, point: Int, success: (WelfareEntity) -> Unit, fail: (String) -> Unit = {}) {
        val json = Gson().toJson(DonateWelfareRequest(id, point))
        loadHttp({ apiService.donateWelfare(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 获取封面图片
     */
    fun getCoverUrl(type: Int, callback: RequestCallback<CoverUrlResponse>) {
        val json = Gson().toJson(CoverUrlRequest(type))
        loadHttp({ apiService.getCoverUrl(json) }, { callback.onSuccess(it) }, { callback.onFail(it) })
    }

    /**
     * 获取公共内容
     */
    fun getPublicPage(type: Int, showDialog: Boolean, callback: RequestCallback<PublicPageResponse>) {
        val json = Gson().toJson(PublicPageRequest(type))
        // This is the only call here that passes inDialog. Every other request uses loadHttp's
        // default for it.
        loadHttp(
            block = { apiService.getPublicPage(json) },
            success = { callback.onSuccess(it) },
            fail = { callback.onFail(it) },
            inDialog = showDialog
        )
    }

    /**
     * 修改密码
     */
    fun updatePassword(email: String, oldPsw: String, newPsw: String, confirmPsw: String, callback: RequestCallback<Any>) {
        // The checks run in this order, and the first one that fails shows a toast and returns.
        // The callback is then never called, so a caller waiting on onSuccess or onFail gets no
        // answer for a local input error.
        if (!StringUtils.isEmailValid(email)) {
            ToastUtils.showToast("Invalid email")
            return
        }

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

        // This is reached only when all three fields are non-empty, so the mismatch message never
        // takes the place of the "please enter" messages. The comparison is exact, so leading or
        // trailing spaces make two entries differ.
        if (newPsw != confirmPsw) {
            ToastUtils.showToast("Passwords are not same")
            return
        }

        // The confirmation is sent together with the new password, even though the two have just
        // been found equal.
        val json = Gson().toJson(ModifyPswRequest(email, oldPsw, newPsw, confirmPsw))
        loadHttp({ apiService.updatePassword(json) }, { callback.onSuccess(it) }, { callback.onFail(it) })
    }

    /**
     * 获取用户目标管理
     */
    fun getUserGoal(success: (UserGoalEntity) -> Unit, fail: (String) -> Unit = {}) {
        loadHttp({ apiService.getUserGoal() }, { success(it) }, { fail(it) })
    }

    /**
     * 更新用户的目标管理信息
     */
    fun updateUserGoal(type: Int, value: Int, success: (FlagResponse) -> Unit, fail: (String) -> Unit = {}) {
        // The goal entity itself is reused as the request body, and only type and value are set
        // when it is built.
        val json = Gson().toJson(UserGoalEntity(type = type, value = value))
        loadHttp({ apiService.updateUserGoal(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 获取用户调查问卷详情
     */
    fun getSurveyDetail(success: (UserSurveyEntity) -> Unit, fail: (String) -> Unit = {}) {
        loadHttp({ apiService.getSurveyDetail() }, { success(it) }, { fail(it) })
    }

    /**
     * 获取用户体重BMI指数
     */
    fun getUserWeightBmi(success: (WeightBmiEntity) -> Unit, fail: (String) -> Unit = {}) {
        loadHttp({ apiService.getUserWeightBmi() }, { success(it) }, { fail(it) })
    }

    /**
     * 获取体重数据bmi数据
     */
    fun getWeightAndBmiReport(type: Int, success: (List<WeightBmiEntity>) -> Unit, fail: (String) -> Unit = {}) {
        val json = Gson().toJson(QueryTypeRequest(type))
        loadHttp({ apiService.getWeightAndBmiReport(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 获取总运动数据
     */
    fun getTotalSportData(type: Int, success: (TotalSportDataEntity) -> Unit, fail: (String) -> Unit = {}) {
        val json = Gson().toJson(QueryTypeRequest(type))
        loadHttp({ apiService.getTotalSportData(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 获取运动数据统计
     */
    fun getSportDataStatistic(type: Int, success: (List<SportDataStatisticEntity>) -> Unit, fail: (String) -> Unit = {}) {
        val json = Gson().toJson(QueryTypeRequest(type))
        loadHttp({ apiService.getSportDataStatistic(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 获取运动记录
     */
    fun getExerciseRecordList(
        pageNum: Int,
        pageSize: Int,
        success: (List<ExerciseRecordEntity>) -> Unit,
        fail: (String) -> Unit = {}
    ) {
        val json = Gson().toJson(PageRequest(pageNum, pageSize))
        loadHttp({ apiService.getExerciseRecordList(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 获取身体数据详情
     */
    fun getBodyDataDetail(success: (BodyDataDetailEntity) -> Unit, fail: (String) -> Unit = {}) {
        loadHttp({ apiService.getBodyDataDetail() }, { success(it) }, { fail(it) })
    }

    /**
     * 获取手表步数时间戳
     */
    fun getLastWatchStepTimeStamp(success: (LastTimestampEntity) -> Unit, fail: (String) -> Unit = {}) {
        loadHttp({ apiService.getLastWatchStepTimeStamp() }, { success(it) }, { fail(it) })
    }

    /**
     * 步数查看
     */
    fun getStepData(type: Int, success: (StepDataEntity) -> Unit, fail: (String) -> Unit = {}) {
        val json = Gson().toJson(QueryTypeRequest(type))
        loadHttp({ apiService.getStepData(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 插入步数数据
     */
    fun insertStepData(request: WatchDataRequest, success: (Any?) -> Unit, fail: (String) -> Unit = {}) {
        // The request is serialized exactly as given, with no checks on its contents, and the
        // insert calls below do the same. success takes Any?, so the caller must accept a null
        // result.
        val json = Gson().toJson(request)
        loadHttp({ apiService.insertStepData(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 插入睡眠数据
     */
    fun insertSleepData(request: WatchDataRequest, success: (Any?) -> Unit, fail: (String) -> Unit = {}) {
        val json = Gson().toJson(request)
        loadHttp({ apiService.insertSleepData(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 插入心率数据
     */
    fun insertHeartRateData(
        request: WatchDataRequest,
        success: (Any?) -> Unit,
        fail: (String) -> Unit = {}
    ) {
        val json = Gson().toJson(request)
        loadHttp({ apiService.insertHeartRateData(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 插入血氧数据
     */
    fun insertBloodOxygenData(
        request: WatchDataRequest,
        success: (Any?) -> Unit,
        fail: (String) -> Unit = {}
    ) {
        val json = Gson().toJson(request)
        loadHttp({ apiService.insertBloodOxygenData(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 插入体温数据
     */
    fun insertTemperatureData(
        request: WatchDataRequest,
        success: (Any?) -> Unit,
        fail: (String) -> Unit = {}
    ) {
        val json = Gson().toJson(request)
        loadHttp({ apiService.insertTemperatureData(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 获取手表睡眠时间戳
     */
    fun getLastSleepTimeStamp(success: (LastTimestampEntity) -> Unit, fail: (String) -> Unit = {}) {
        loadHttp({ apiService.getLastSleepTimeStamp() }, { success(it) }, { fail(it) })
    }

    /**
     * 获取手表心率时间戳
     */
    fun getLastHeartRateTimeStamp(
        success: (LastTimestampEntity) -> Unit,
        fail: (String) -> Unit = {}
    ) {
        loadHttp({ apiService.getLastHeartRateTimeStamp() }, { success(it) }, { fail(it) })
    }

    /**
     * 获取手表血氧时间戳
     */
    fun getLastBloodOxygenTimeStamp(
        success: (LastTimestampEntity) -> Unit,
        fail: (String) -> Unit = {}
    ) {
        loadHttp({ apiService.getLastBloodOxygenTimeStamp() }, { success(it) }, { fail(it) })
    }

    /**
     * 获取手表体温时间戳
     */
    fun getLastTemperatureTimeStamp(
        success: (LastTimestampEntity) -> Unit,
        fail: (String) -> Unit = {}
    ) {
        loadHttp(
            { apiService.getLastTemperatureTimeStamp() },
            { success(it) },
            { fail(it) }
        )
    }

    /**
     * 心率查看
     */
    fun getHeartRateData(date: String?, type: Int, success: (BodyDataEntity) -> Unit, fail: (String) -> Unit = {}) {
        // A null date is still accepted here. With a default Gson instance, null fields are left
        // out of the JSON, so the body then carries only the type. The other date-based queries
        // below behave the same way.
        val json = Gson().toJson(QueryTypeRequest(type, date))
        loadHttp({ apiService.getHeartRateData(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 血氧查看
     */
    fun getBloodOxygenData(date: String?, type: Int, success: (BodyDataEntity) -> Unit, fail: (String) -> Unit = {}) {
        val json = Gson().toJson(QueryTypeRequest(type, date))
        loadHttp({ apiService.getBloodOxygenData(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 体温查看
     */
    fun getTemperatureData(date: String?, type: Int, success: (BodyDataEntity) -> Unit, fail: (String) -> Unit = {}) {
        val json = Gson().toJson(QueryTypeRequest(type, date))
        loadHttp({ apiService.getTemperatureData(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 获取当日睡眠数据详情
     */
    fun getSleepDayData(date: String?, type: Int, success: (SleepDataEntity) -> Unit, fail: (String) -> Unit = {}) {
        val json = Gson().toJson(QueryTypeRequest(type, date))
        loadHttp({ apiService.getSleepDayData(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 获取一周或一月睡眠数据详情
     */
    fun getSleepWeekMonthData(
        date: String?,
        type: Int,
        success: (SleepDataEntity) -> Unit,
        fail: (String) -> Unit = {}
    ) {
        val json = Gson().toJson(QueryTypeRequest(type, date))
        loadHttp({ apiService.getSleepWeekMonthData(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 获取客服列表
     */
    fun queryServeList(success: (ServeListEntity) -> Unit, fail: (String) -> Unit = {}) {
        loadHttp({ apiService.queryServeList() }, { success(it) }, { fail(it) })
    }

    /**
     * 新增客服
     */
    fun insertServe(serveRequest: ServeRequest, success: (IdResult?) -> Unit, fail: (String) -> Unit = {}) {
        // success takes IdResult?, so a caller must handle a null result even when the request
        // succeeds.
        val json = Gson().toJson(serveRequest)
        loadHttp({ apiService.insertServe(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 更新用户体重
     */
    fun updateUserWeight(
        userWeightRequest: UserWeightRequest,
        success: (FlagResponse) -> Unit,
        fail: (String) -> Unit = {}
    ) {
        val json = Gson().toJson(userWeightRequest)
        loadHttp({ apiService.updateUserWeight(json) }, { success(it) }, { fail(it) })
    }

    /**
     * 获取手表商城列表
     */
    fun getWatchShop(pageNum: Int, pageSize: Int, success: (List<WatchGoodEntity>) -> Unit, fail: (String) -> Unit = {}) {
        val json = Gson().toJson(PageRequest(pageNum, pageSize))
        // The page values go out twice, once as plain arguments and again inside the JSON body
        // built from the same numbers. If either form is changed, the other must be kept in step
        // with it.
        loadHttp({ apiService.getWatchShop(pageNum, pageSize, json) }, { success(it) }, { fail(it) })
    }

}
