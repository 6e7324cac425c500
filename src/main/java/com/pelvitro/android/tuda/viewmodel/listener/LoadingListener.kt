/*
 * Lets a screen show and hide a loading dialog for BaseViewModel requests.
 */
package com.pelvitro.android.tuda.viewmodel.listener

interface LoadingListener  {
  fun showLoadingDialog()
  fun hideLoadingDialog()
}
