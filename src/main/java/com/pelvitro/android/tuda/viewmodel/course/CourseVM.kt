/*
 * Wraps the course endpoints of the app API: most methods serialize a request with Gson and
 * compute a signature from that JSON via ApiHelper, while the detail call signs its id instead.
 * Each then hands loadHttp a lambda that builds the call, followed by success and failure
 * callbacks that simply forward to the caller's. The class also holds the current survey and page
 * as LiveData.
 */
package com.pelvitro.android.tuda.viewmodel.course

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.pelvitro.android.tuda.model.request.CourseListRequest
import com.pelvitro.android.tuda.model.request.PageRequest
import com.pelvitro.android.tuda.model.request.UserSurveyRequest
import com.pelvitro.android.tuda.model.result.CourseCategoryEntity
import com.pelvitro.android.tuda.model.result.CourseDetailEntity
import com.pelvitro.android.tuda.model.result.CourseEntity
import com.pelvitro.android.tuda.net.ApiHelper
import com.pelvitro.android.tuda.net.retrofit.ApiClient
import com.pelvitro.android.tuda.viewmodel.BaseViewModel

class CourseVM : BaseViewModel() {

    private val currentSurvey = MutableLiveData<UserSurveyRequest>()
    /**
     * Hands out the backing MutableLiveData itself, so callers can set the survey as well as
     * observe it.
     */
    val survey: MutableLiveData<UserSurveyRequest> get() {
        return currentSurvey
    }


    private val currentPageLive = MutableLiveData<Int>()
    val currentPage: MutableLiveData<Int> get() {
        return currentPageLive
    }

    //获取课程分类
    fun getCourseCategory(fail: (String) -> Unit = {},
                          success: (List<CourseCategoryEntity>?) -> Unit) {
        // Fetches the first page with size 200; the same numbers go both in the query and in the
        // JSON body.
        var params = PageRequest(1, 200)
        // One JSON string feeds both the signature and the body, so the two always match.
        var request = Gson().toJson(params)
        loadHttp({
            ApiClient.getAppApi().getCourseCategory(
                pageNum = 1, pageSize = 200,
                sign = ApiHelper.getCourseCategory(json = request),
                request = ApiHelper.requestBody(json = request)
            )
        }, {
            success.invoke(it)
        }, {
            fail.invoke(it)
        })
    }


    // 获取课程列表
    fun getCourseList(
        pageNum: Int, pageSize: Int, courseCategoryId: String, difficulty: Int?, equipmentType: Int?, sportType: Int?,
        success: (List<CourseEntity>?) -> Unit, fail: (String) -> Unit = {}
    ) {
        // Paging is not part of this request object; only the filters are serialized and signed,
        // while pageNum and pageSize travel as query parameters.
        var params = CourseListRequest(
            courseCategoryId = courseCategoryId,
            difficulty = difficulty,
            equipmentType = equipmentType,
            sportType = sportType
        )
        // With Gson's default settings, null filters such as an unset difficulty are left out of
        // the JSON.
        var request = Gson().toJson(params)
        loadHttp({
            ApiClient.getAppApi().getCourseList(
                pageNum = pageNum, pageSize = pageSize,
                sign = ApiHelper.getCourseList(json = request),
                request = ApiHelper.requestBody(json = request)
            )
        }, {
            success.invoke(it)
        }, {
            fail.invoke(it)
        })
    }


    //课程详情
    fun getCourseDetail(id: String, fail: (String) -> Unit = {},
                        success: (CourseDetailEntity?) -> Unit) {
        loadHttp({
            // No request body here; the signature is derived from the id alone.
            ApiClient.getAppApi().getCourseDetail(
                id = id,
                sign = ApiHelper.getCourseDetail(id)
            )
        }, {
            success.invoke(it)
        }, {
            fail.invoke(it)
        })
    }

    // 更新用户问卷
    fun updateUserSurvey(userSurvey : UserSurveyRequest, success: (Any?) -> Unit ,
                         fail: (String) -> Unit = {}) {
        // The whole survey object is serialized once and reused for signing and for the body.
        var request = Gson().toJson(userSurvey)
        loadHttp({
            ApiClient.getAppApi().updateUserSurvey(
                sign = ApiHelper.updateUserSurvey(json = request),
                request = ApiHelper.requestBody(json = request)
            )
        }, {
            success.invoke(it)
        }, {
            fail.invoke(it)
        })

    }
}
