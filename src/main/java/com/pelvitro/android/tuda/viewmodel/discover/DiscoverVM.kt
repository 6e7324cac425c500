/*
 * A view model that fetches discover-page content, the user profile, survey state, points and
 * exercise statistics from the app API and hands each result to caller-supplied callbacks. Most
 * methods serialize a request object with Gson, pass that JSON both to an ApiHelper method and as
 * the request body, and give the call to loadHttp from BaseViewModel, which routes the outcome to
 * a success or failure lambda. getDiscoverData is the exception: it runs two requests
 * concurrently, checks result codes itself and reports failures as null.
 */
package com.pelvitro.android.tuda.viewmodel.discover

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pelvitro.android.common.utils.ToastUtils
import com.pelvitro.android.tuda.model.request.ConsultListRequest
import com.pelvitro.android.tuda.model.request.CoverUrlRequest
import com.pelvitro.android.tuda.model.request.PublicPageRequest
import com.pelvitro.android.tuda.model.request.QueryTypeRequest
import com.pelvitro.android.tuda.model.result.ConsultDetailEntity
import com.pelvitro.android.tuda.model.result.ConsultEntity
import com.pelvitro.android.tuda.model.result.CoverUrlResponse
import com.pelvitro.android.tuda.model.result.FlagResponse
import com.pelvitro.android.tuda.model.result.PublicPageResponse
import com.pelvitro.android.tuda.model.result.TodaySportDataEntity
import com.pelvitro.android.tuda.model.result.TotalSportDataEntity
import com.pelvitro.android.tuda.model.result.UserInfo
import com.pelvitro.android.tuda.model.result.UserIntegralEntity
import com.pelvitro.android.tuda.model.result.WeekMonthSportDataEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.model.ResultCode
import com.pelvitro.android.tuda.net.retrofit.ApiClient
import com.pelvitro.android.tuda.viewmodel.BaseViewModel
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DiscoverVM : BaseViewModel() {

    //获取发现数据
    fun getDiscoverData(
        coverRes: (CoverUrlResponse?) -> Unit,
        consultRes: (List<ConsultEntity>?) -> Unit
    ) {
        // The handler catches an exception from either request, since await rethrows it. Because
        // no callback runs until both awaits finish, both callbacks then get null, even if one
        // request had succeeded.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            dismissDialog(true)
            coverRes(null)
            consultRes(null)
        }) {
            // The dialog is shown once, before either request starts, so it covers both of them.
            showDialog(true)

            // Both async blocks start before either is awaited, so the two requests overlap and
            // the total wait is roughly the longer of the two.
            val coverResDef = async {
                // The cover type is fixed at 1 here, whereas getCoverUrl takes it as a parameter.
                val requestJson = Gson().toJson(CoverUrlRequest(1))
                ApiClient.getAppApi().getDetailByCoverType(
                    ApiHelper.getCoverUrl(requestJson),
                    ApiHelper.requestBody(requestJson)
                )
            }

            val consultResDef = async {
                val requestJson = Gson().toJson(ConsultListRequest(""))
                // These are the same request and paging values as a getConsultList(1, 10, ...)
                // call: the first page of 10 items.
                ApiClient.getAppApi().getConsultList(
                    1, 10,
                    ApiHelper.getConsultList(requestJson),
                    ApiHelper.requestBody(requestJson)
                )
            }

            // Neither callback is invoked until both responses have arrived.
            val coverUrlRes = coverResDef.await()
            val consultListRes = consultResDef.await()

            // A non-OK code is not an exception. The server message is toasted and null is passed,
            // so the caller sees the same null as on a thrown error.
            if (coverUrlRes.code == ResultCode.OK.code) {
                coverRes(coverUrlRes.data)
            } else {
                ToastUtils.showToast(coverUrlRes.msg)
                coverRes(null)
            }
            if (consultListRes.code == ResultCode.OK.code) {
                consultRes(consultListRes.data)
            } else {
                ToastUtils.showToast(consultListRes.msg)
                consultRes(null)
            }

            // On success the dialog is dismissed only after both callbacks have run. On the
            // exception path, the handler above dismisses it instead.
            dismissDialog(true)
        }
    }


    /**
     * 获取用户信息,创建http请求
     *
     * @param success 成功UI回调
     * @param fail    错误提示UI回调
     */
    fun getUserInfo(success: ((response: UserInfo) -> Unit), fail: ((error: String) -> Unit) = {}) {
        // loadHttp receives the API call plus success and fail lambdas. The default fail lambda
        // ignores the error string.
        loadHttp({
            ApiClient.getAppApi().getUserInfo(ApiHelper.getUserInfoSign())
        }, { success.invoke(it) }, { fail.invoke(it) })
    }

    /**
     * 用户信息 更新用户调查问卷填写状态接口
     */
    fun updateUserSurveyState(success: ((response: FlagResponse) -> Unit), fail: ((error: String) -> Unit) = {}) {
        loadHttp({
            ApiClient.getAppApi().updateUserSurveyState(ApiHelper.updateUserSurveyState())
        }, { success.invoke(it) }, { fail.invoke(it) })
    }

    /**
     * 根据封面类型获取详情
     */
    fun getCoverUrl(type: Int, callback: RequestCallback<CoverUrlResponse>) {
        // The JSON is built once and used for both the ApiHelper argument and the body, so the two
        // always describe the same payload.
        val requestJson = Gson().toJson(CoverUrlRequest(type))
        loadHttp({
            ApiClient.getAppApi().getDetailByCoverType(
                ApiHelper.getCoverUrl(requestJson),
                ApiHelper.requestBody(requestJson)
            )
        }, {
            callback.onSuccess(it)
        }, {
            callback.onFail(it)
        })
    }

    /**
     * 获取资讯信息列表
     */
    fun getConsultList(pageNum: Int, pageSize: Int, callback: RequestCallback<List<ConsultEntity>>) {
        val requestJson = Gson().toJson(ConsultListRequest(""))
        // isShowDialog = false means paging loads show no dialog. Most other calls leave that
        // setting at loadHttp's default.
        loadHttp({
            ApiClient.getAppApi().getConsultList(
                pageNum, pageSize,
                ApiHelper.getConsultList(requestJson),
                ApiHelper.requestBody(requestJson)
            )
        }, {
            callback.onSuccess(it)
        }, {
            callback.onFail(it)
        }, isShowDialog = false)
    }

    /**
     * 根据资讯ID查询详情
     */
    fun getConsultDetail(id: String, callback: RequestCallback<ConsultDetailEntity>) {
        loadHttp({
            // The id is sent directly and to ApiHelper.getConsultDetail. No JSON body is built for
            // this request.
            ApiClient.getAppApi().getConsultDetail(
                id,
                ApiHelper.getConsultDetail(id)
            )
        }, {
            callback.onSuccess(it)
        }, {
            callback.onFail(it)
        })
    }

    /**
     * 获取公共页面
     */
    fun getPublicPage(type: Int, showDialog: Boolean, callback: RequestCallback<PublicPageResponse>) {
        val requestJson = Gson().toJson(PublicPageRequest(type))
        // Whether a dialog appears is left to the caller through showDialog.
        loadHttp({
            ApiClient.getAppApi().getPublicPage(
                ApiHelper.getPublicPage(requestJson),
                ApiHelper.requestBody(requestJson)
            )
        }, {
            callback.onSuccess(it)
        }, {
            callback.onFail(it)
        }, isShowDialog = showDialog)
    }

    /**
     * 获取用户积分
     */
    fun getUserIntegral(success: ((response: UserIntegralEntity) -> Unit), fail: ((error: String) -> Unit) = {}) {
        loadHttp({
            ApiClient.getAppApi().getUserIntegral(ApiHelper.getUserIntegral())
        }, { success.invoke(it) }, { fail.invoke(it) })
    }

    /**
     * 获取用户运动总数据
     */
    fun getTotalSportData(type: Int, success: ((response: TotalSportDataEntity) -> Unit), fail: ((error: String) -> Unit) = {}) {
        // The type is wrapped in a QueryTypeRequest so it travels in the JSON body, like the cover
        // and public-page requests.
        val requestJson = Gson().toJson(QueryTypeRequest(type))
        loadHttp({
            ApiClient.getAppApi().getTotalSportData(
                ApiHelper.getTotalSportData(requestJson),
                ApiHelper.requestBody(requestJson)
            )
        }, { success.invoke(it) }, { fail.invoke(it) })
    }

    /**
     * 获取用户运动今日数据
     */
    fun getTodaySportData(success: ((response: TodaySportDataEntity) -> Unit), fail: ((error: String) -> Unit) = {}) {
        loadHttp({
            // This request sends no body; the only argument is the ApiHelper value.
            ApiClient.getAppApi().getTodaySportData(ApiHelper.getTodaySportData())
        }, { success.invoke(it) }, { fail.invoke(it) })
    }

    /**
     * 获取用户运动周月数据
     */
    fun getWeekAndMonthSportData(
        success: ((response: List<WeekMonthSportDataEntity>) -> Unit),
        fail: ((error: String) -> Unit) = {}
    ) {
        // Like the today request, this sends only the ApiHelper value, and success receives a list
        // of entries.
        loadHttp({
            ApiClient.getAppApi().getWeekAndMonthSportData(ApiHelper.getWeekAndMonthSportData())
        }, { success.invoke(it) }, { fail.invoke(it) })
    }

}
