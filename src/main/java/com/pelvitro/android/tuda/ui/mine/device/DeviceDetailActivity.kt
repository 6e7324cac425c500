/*
 * Shows one kind of equipment, chosen by the integer device_type extra, with its icon, name and
 * the remembered address for that kind in a list. startDeviceDetail puts the extra. initViews
 * reads it, builds the adapter over the shared data list, sets the header with setType and then
 * fills the list with addData. addData reads the saved address from PropertyManager. When the
 * matching BLE manager holds a live device, addData marks that address connected and switches the
 * header to the connected look. Only types 1 and 2 load anything, so other types show an empty
 * list.
 */
package com.pelvitro.android.tuda.ui.mine.device

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.common.utils.PropertyManager
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.adapter.BleHistoryAdapter
import com.pelvitro.android.tuda.ble.BleEllipticalManager
import com.pelvitro.android.tuda.ble.BleTreadmillManager
import com.pelvitro.android.tuda.constants.DeviceType
import com.pelvitro.android.tuda.databinding.ActivityDeviceDetailBinding
import android.view.View

class DeviceDetailActivity : BaseTitleBarActivity() {
    private lateinit var vb: ActivityDeviceDetailBinding
    /**
     * Defaults to 1 and is replaced in initViews; a missing extra also yields 1, so the screen
     * then shows treadmill data.
     */
    private var deviceType: Int = 1
    private lateinit var bleDeviceAdapter: BleHistoryAdapter
    /**
     * Backing list given to the adapter and filled by addData; it holds at most one address,
     * because addData runs once per initViews.
     */
    private val data = ArrayList<String>()

    override fun bindLayout(): View {
        vb = ActivityDeviceDetailBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun setTitle(): String {
        return "My Device"
    }

    override fun initViews() {
        deviceType = intent.getIntExtra("device_type",1)
        // The adapter must exist before addData runs, since addData calls setNewInstance and
        // setConnected on it.
        bleDeviceAdapter = BleHistoryAdapter(deviceType, data)
        vb.rvList.layoutManager =
            LinearLayoutManager(vb.rvList.context, LinearLayoutManager.VERTICAL, false)
        vb.rvList.adapter = bleDeviceAdapter
        setType()
        addData()
    }

    private fun addData() {
        when (deviceType) {
            1 -> {
                val address=PropertyManager.getString("treadmill_address")
                // An empty saved address stops here, leaving the list empty and the header in its
                // layout default state.
                if (TextUtils.isEmpty(address)) return
                data.add(address)
                bleDeviceAdapter.setNewInstance(data)

                val treadmillDevice = BleTreadmillManager.treadmillDevice
                treadmillDevice?.let {
                    // setConnected gets the live device's address rather than the saved one, and
                    // the header switches to connected as soon as a device object exists.
                    bleDeviceAdapter.setConnected(it.device.address)
                    updateDeviceState()
                }

            }

            2 -> {

                val address=PropertyManager.getString("elliptical_address")
                if (TextUtils.isEmpty(address)) return
                data.add(address)
                bleDeviceAdapter.setNewInstance(data)

                val ellipticalDevice = BleEllipticalManager.ellipticalDevice
                ellipticalDevice?.let {
                    bleDeviceAdapter.setConnected(it.device.address)
                    updateDeviceState()
                }
            }
        }
    }

    private fun updateDeviceState() {
        // Applies only the connected look and nothing in this class resets it, so it is called
        // only after a live device was found.
        vb.ivDeviceState.isSelected = true
        vb.tvDeviceName.text = DeviceType.getBleDeviceName(deviceType)
        val drawable = ContextCompat.getDrawable(this, R.mipmap.ic_equipment_connected)
        vb.tvDeviceState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        vb.tvDeviceState.text = "Connected"
        // Color.parseColor reads this as #AARRGGBB, so the first byte pair sets the alpha.
        vb.tvDeviceState.setTextColor(Color.parseColor("#FFCF2121"))
    }

    private fun setType() {
        vb.tvDeviceType.text = DeviceType.getDeviceName(deviceType)
        // Types 3 and 4 get their own icons even though addData loads no address for them; any
        // other type falls back to the treadmill icon.
        val drawable: Drawable? = when (deviceType) {
            1 -> {
                ContextCompat.getDrawable(this, R.mipmap.ic_treadmill)
            }

            2 -> {
                ContextCompat.getDrawable(this, R.mipmap.ic_elliptical_machine)
            }

            3 -> {
                ContextCompat.getDrawable(this, R.mipmap.ic_power_pump)
            }

            4 -> {
                ContextCompat.getDrawable(this, R.mipmap.ic_watch)
            }

            else -> {
                ContextCompat.getDrawable(this, R.mipmap.ic_treadmill)
            }
        }
        vb.tvDeviceType.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    companion object {
        /**
         * Callers pass 1 for the treadmill and 2 for the elliptical, matching the branches in
         * addData; the extra key must stay equal to the one read in initViews.
         */
        fun startDeviceDetail(
            type: Int,
            context: Context
        ) {
            val intent = Intent(context, DeviceDetailActivity::class.java)
            intent.putExtra("device_type", type)
            context.startActivity(intent)
        }
    }

}
