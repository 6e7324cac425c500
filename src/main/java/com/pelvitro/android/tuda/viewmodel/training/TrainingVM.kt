/*
 * Wraps the training screens' network calls behind a view model: the public page, cover URLs,
 * treadmill and power-equipment sport lists, end-of-session updates for three machine types, and
 * the course list and detail. Most methods turn a request object into a JSON string with Gson.
 * They then hand loadHttp three lambdas: one calls ApiClient.getAppApi() with a value ApiHelper
 * derives from that string plus ApiHelper.requestBody of the same string, one passes the result to
 * the caller, and one passes the error message. No state is kept between calls.
 */
package com.pelvitro.android.tuda.viewmodel.training

import com.google.gson.Gson
import com.pelvitro.android.tuda.model.request.CourseListRequest
import com.pelvitro.android.tuda.model.request.CoverUrlRequest
import com.pelvitro.android.tuda.model.request.EllipticalEndSportRequest
import com.pelvitro.android.tuda.model.request.PageRequest
import com.pelvitro.android.tuda.model.request.PowerEndSportRequest
import com.pelvitro.android.tuda.model.request.PublicPageRequest
import com.pelvitro.android.tuda.model.request.TreadmillEndSportRequest
import com.pelvitro.android.tuda.model.result.CourseDetailEntity
import com.pelvitro.android.tuda.model.result.CourseEntity
import com.pelvitro.android.tuda.model.result.CoverUrlResponse
import com.pelvitro.android.tuda.model.result.EndSportEntity
import com.pelvitro.android.tuda.model.result.PublicPageResponse
import com.pelvitro.android.tuda.model.result.SportListEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.retrofit.ApiClient
import com.pelvitro.android.tuda.viewmodel.BaseViewModel
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback

/**
 * Every method returns immediately and reports through the callback or lambdas that loadHttp
 * invokes.
 */
class TrainingVM : BaseViewModel() {
    //获取公共页面
    fun getPublicPage(
        type: Int,
        showDialog: Boolean,
        callback: RequestCallback<PublicPageResponse>
    ) {
        // The JSON string is built once and used for both ApiHelper arguments, so both are derived
        // from identical content.
        val body = Gson().toJson(
            PublicPageRequest(type)
        )
        // Only this method forwards a dialog flag; the others leave isShowDialog at loadHttp's
        // default.
        loadHttp(
            {
                ApiClient.getAppApi()
                    .getPublicPage(ApiHelper.getPublicPage(body), ApiHelper.requestBody(body))
            },
            { data -> callback.onSuccess(data) },
            { msg -> callback.onFail(msg) },
            isShowDialog = showDialog
        )
    }

    //获取封面地址
    fun getCoverUrl(
        type: Int,
        callback: RequestCallback<CoverUrlResponse>
    ) {
        // Same pattern as getPublicPage, keyed by the cover type instead of the page type.
        val body = Gson().toJson(
            CoverUrlRequest(type)
        )
        loadHttp(
            {
                ApiClient.getAppApi()
                    .getDetailByCoverType(ApiHelper.getCoverUrl(body), ApiHelper.requestBody(body))
            },
            { data -> callback.onSuccess(data) },
            { msg -> callback.onFail(msg) }
        )
    }



    //更新椭圆机结束记录
    fun updateEllipticalsEndSport(
        entity: EllipticalEndSportRequest,
        success: (response: EndSportEntity) -> Unit,
        fail: (msg: String) -> Unit = { _ -> }
    ) {
        // The caller's entity is serialized as given; no field is checked or filled in here.
        val body = Gson().toJson(entity)
        // The fail parameter defaults to a no-op, so an error message is dropped unless the caller
        // supplies a handler.
        loadHttp(
            {
                ApiClient.getAppApi()
                    .updateEllipticalsEndSport(
                        ApiHelper.updateEllipticalsEndSport(body), ApiHelper.requestBody(body)
                    )
            },
            { data -> success(data) },
            { msg -> fail(msg) }
        )
    }

    //更新跑步机结束记录
    fun updateTreadMillEndSport(
        entity: TreadmillEndSportRequest,
        success: (response: EndSportEntity) -> Unit,
        fail: (msg: String) -> Unit = { _ -> }
    ) {
        // Treadmill counterpart of updateEllipticalsEndSport, with the same body reuse and silent
        // default failure.
        val body = Gson().toJson(entity)
        loadHttp(
            {
                ApiClient.getAppApi()
                    .updateTreadMillEndSport(
                        ApiHelper.updateTreadMillEndSport(body), ApiHelper.requestBody(body)
                    )
            },
            { data -> success(data) },
            { msg -> fail(msg) }
        )
    }

    //获取跑步机列表
    fun getTreadMillSportList(
        fail: (msg: String) -> Unit = { _ -> },
        success: (response: List<SportListEntity>) -> Unit
    ) {
        // Only page 1 with 100 entries is requested, so any entries after the first 100 are not
        // fetched by this call.
        val body = Gson().toJson(
            PageRequest(1, 100)
        )
        // Here fail comes before success, so a trailing lambda at the call site binds to success.
        loadHttp(
            {
                ApiClient.getAppApi()
                    .getTreadMillSportList(
                        ApiHelper.getTreadMillSportList(body), ApiHelper.requestBody(body)
                    )
            },
            { data -> success(data) },
            { msg -> fail(msg) }
        )
    }

    //获取力量器械列表
    fun getPowerPumpSportList(
        success: (response: List<SportListEntity>) -> Unit,
        fail: (msg: String) -> Unit = { _ -> }
    ) {
        // Same fixed page 1 of 100 as the treadmill list, but success is the first parameter here.
        val body = Gson().toJson(
            PageRequest(1, 100)
        )
        loadHttp(
            {
                ApiClient.getAppApi()
                    .getPowerPumpSportList(
                        ApiHelper.getPowerPumpSportList(body), ApiHelper.requestBody(body)
                    )
            },
            { data -> success(data) },
            { msg -> fail(msg) }
        )
    }

    //更新力量器械结束记录
    fun updatePowerEndSport(
        entity: PowerEndSportRequest,
        success: (response: EndSportEntity) -> Unit,
        fail: (msg: String) -> Unit = { _ -> }
    ) {
        // Power-equipment counterpart of the other end-of-session updates, following the same
        // serialize-then-post flow.
        val body = Gson().toJson(entity)
        loadHttp(
            {
                ApiClient.getAppApi()
                    .updatePowerPumpEndSport(
                        ApiHelper.updatePowerPumpEndSport(body),
                        ApiHelper.requestBody(body)
                    )
            },
            { data -> success(data) },
            { msg -> fail(msg) }
        )
    }

    //获取课程列表
    fun getCourseList(
        pageNum: Int,
        pageSize: Int,
        sportType: Int?,
        equipmentType: Int? = null,
        success: (msg: List<CourseEntity>?) -> Unit,
        fail: (msg: String) -> Unit = { _ -> }
    ) {
        // pageNum and pageSize are not part of this body; only the type filters are, and
        // equipmentType is serialized as null when the caller omits it.
        val body = Gson().toJson(
            CourseListRequest("0", null, equipmentType, sportType)
        )
        loadHttp(
            {
                // Paging values go to the API as separate leading arguments, ahead of the
                // ApiHelper values built from the body.
                ApiClient.getAppApi()
                    .getCourseList(
                        pageNum,
                        pageSize, ApiHelper.getCourseList(body), ApiHelper.requestBody(body)
                    )
            },
            { data -> success(data) },
            { msg -> fail(msg) }
        )
    }

    //获取课程详情
    fun getCourseDetail(
        id: String,
        success: (msg: CourseDetailEntity?) -> Unit,
        fail: (msg: String) -> Unit = { _ -> }
    ) {
        // No JSON body is built; the raw id is passed both to the API and to
        // ApiHelper.getCourseDetail.
        loadHttp(
            {
                ApiClient.getAppApi()
                    .getCourseDetail(id, ApiHelper.getCourseDetail(id))
            },
            { data -> success(data) },
            { msg -> fail(msg) }
        )
    }

}
