/*
 * Delivers a request outcome: a failure message, or success data that may be null.
 */
package com.pelvitro.android.tuda.viewmodel.listener

interface RequestCallback<T>{
  fun onFail(msg:String)
  fun onSuccess(data:T?)
}
