/*
 * Runs suspend network requests in viewModelScope and routes each BaseResult by its code to the
 * success or error callback. A LoadingListener set through init shows and hides a loading dialog
 * around each request, and toasts report failures. Call init before loadHttp, or the dialog calls
 * do nothing.
 */
package com.pelvitro.android.tuda.viewmodel

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvitro.android.common.utils.LogUtils
import com.pelvitro.android.common.utils.ToastUtils
import com.pelvitro.android.tuda.net.model.BaseResult
import com.pelvitro.android.tuda.net.model.ResultCode
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel(), LifecycleObserver {

  private var loadingListener: LoadingListener? = null

  fun init(loadingListener: LoadingListener) {
    this.loadingListener = loadingListener
  }

  /**
   * 网络请求
   */
  fun <T> loadHttp(
    request: suspend CoroutineScope.() -> BaseResult<T>,
    response: (T) -> Unit,
    err: (String) -> Unit = {},
    end: () -> Unit = {},
    isShowToast: Boolean = true,
    isShowDialog: Boolean = true
  ) {
    viewModelScope.launch {
      try {
        // The dialog opens before the request, and the finally block hides it even on failure or
        // cancellation.
        showDialog(isShowDialog)
        val result = request()
        when (result.code) {
          ResultCode.OK.code -> {
            response(result.data)
          }
          // Token errors go only to err, without a toast or a log.
          ResultCode.TOKEN_ERROR.code -> {
            err(result.msg)
          }
          else -> {
            showToast(isShowToast, result.msg)
            LogUtils.e("loadHttp request : ${result.msg}")
            err(result.msg)
          }
        }
      } catch (e: Exception) {
        // Cancellation, for example from onCleared, skips the toast but still logs and calls err.
        if (e !is CancellationException) {
          when (e) {
            is UnknownHostException -> {
              showToast(isShowToast, "Network error.")
            }
            else -> showToast(isShowToast, e.message ?: "")
          }
        }
        LogUtils.e("catch loadHttp ${e.message}")
        err(e.message ?: "")
      } finally {
        // end runs after success, error and cancellation alike, before the dialog closes.
        end()
        dismissDialog(isShowDialog)
      }
    }
  }

  override fun onCleared() {
    // Cancels requests still running; their finally blocks still call end and dismissDialog.
    viewModelScope.cancel()
  }

  fun showToast(show: Boolean, msg: String) {
    if (show) {
      ToastUtils.showToast(msg)
    }
  }

  fun showDialog(show: Boolean) {
    if (show){
      loadingListener?.showLoadingDialog()
    }
  }

  fun dismissDialog(show: Boolean) {
    if (show){
      loadingListener?.hideLoadingDialog()
    }
  }

}
