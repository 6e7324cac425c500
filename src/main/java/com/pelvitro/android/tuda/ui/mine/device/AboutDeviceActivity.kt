/*
 * Shows the paired watch's MAC address and firmware version, and opens an external page when the
 * store row is tapped. On setup it creates MineVM and registers the activity with it as a
 * LoadingListener, so requests can show and hide the base class's loading dialog. The firmware
 * version comes from an asynchronous device-info callback and is written back on the UI thread.
 * The store row asks the view model for a public page and launches its value as a VIEW intent.
 */
package com.pelvitro.android.tuda.ui.mine.device

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.tuda.ble.BleWatchManager
import com.pelvitro.android.tuda.databinding.ActivityAboutDeviceBinding
import com.pelvitro.android.tuda.model.result.PublicPageResponse
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.mine.MineVM

class AboutDeviceActivity : BaseTitleBarActivity(), LoadingListener {
    private lateinit var vb: ActivityAboutDeviceBinding
    private lateinit var vm: MineVM

    override fun bindLayout(): View {
        vb = ActivityAboutDeviceBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun setTitle(): String {
        return "About Device"
    }

    override fun initViews() {
        vm = ViewModelProvider(this)[MineVM::class.java]
        // The activity is passed as the LoadingListener before any click can start a request
        // through vm.
        vm.init(this)

        vb.clStore.setClickWithTrigger {
            getMallData()
        }

        if (BleWatchManager.hasWatch()) {
            vb.tvAddress.text = BleWatchManager.getWatchDeviceMac()
            // Only a code of 0 with a non-null info map is handled, and the version is read from
            // the nested data map; any other result leaves the firmware text as laid out.
            BleWatchManager.getDeviceInfo{code,msg,info->
                when (code) {
                    0 ->
                        if (info != null) {
                            info["data"]?.let {
                                val infoMap=it as HashMap<*, *>
                                if (infoMap.isNotEmpty()){
                                    val version=infoMap["deviceVersion"]
                                    // The view update is posted with runOnUiThread because it is
                                    // made from inside the device-info callback.
                                    runOnUiThread {
                                        vb.tvFirmwareVersion.text=version.toString()
                                    }
                                }

                            }

                        }
                }
            }
        }
    }


    private fun getMallData() {
        vm.getPublicPage(4, true, object : RequestCallback<PublicPageResponse> {
            override fun onSuccess(data: PublicPageResponse?) {
                data?.let {
                    // publicValue is parsed as a URI and opened by whatever app handles
                    // ACTION_VIEW; a null response opens nothing.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.publicValue))
                    startActivity(intent)
                }
            }

            override fun onFail(msg: String) {

            }
        })
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

}
