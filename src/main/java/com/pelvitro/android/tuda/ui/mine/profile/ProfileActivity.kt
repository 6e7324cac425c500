/*
 * Shows and edits the signed-in user's profile: avatar, name, gender and account. Each edit starts
 * from a bottom sheet. A name or gender change goes to LoginVM.updateUserInfoLogin. An avatar is
 * taken by camera or gallery, cropped, uploaded through UploadUtils, and its returned URL is sent
 * with updateUserAvatar. On each success the cached TudaApp.userInfo is changed, saved with
 * TudaApp.updateBasicInfo and redrawn by updateData, which also runs on every onResume.
 */
package com.pelvitro.android.tuda.ui.mine.profile

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.luck.picture.lib.config.MediaType
import com.luck.picture.lib.config.SelectionMode
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.model.PictureSelector
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.common.utils.LogUtils
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.databinding.ActivityProfileBinding
import com.pelvitro.android.tuda.databinding.DialogAvatarSelectBinding
import com.pelvitro.android.tuda.databinding.DialogEditNameBinding
import com.pelvitro.android.tuda.databinding.DialogGenderSelectBinding
import com.pelvitro.android.tuda.net.upload.UploadUtils
import com.pelvitro.android.tuda.utils.GlideUtils
import com.pelvitro.android.tuda.utils.picture.MediaConverter
import com.pelvitro.android.tuda.utils.picture.UCropEngine
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.login.LoginVM

class ProfileActivity : BaseTitleBarActivity(), LoadingListener {

    /**
     * Set in bindLayout; initViews and updateData read it, so bindLayout must run before either.
     */
    private lateinit var vb: ActivityProfileBinding

    private lateinit var vm: LoginVM

    override fun bindLayout(): View {
        vb = ActivityProfileBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        vm = ViewModelProvider(this)[LoginVM::class.java]
        // Passes this activity, which implements LoadingListener, to the view model.
        vm.init(this)
        vb.ivAvatar.setOnClickListener {
            showAvatarSelect()
        }
        vb.llGender.setClickWithTrigger {
            showGenderDialog()
        }
        vb.llName.setClickWithTrigger {
            showNameDialog()
        }
    }

    private fun showNameDialog() {
        // Read once when the dialog opens, so it is compared against the name as it was at that
        // moment.
        val oldName = TudaApp.userInfo?.userName
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val bindView = DialogEditNameBinding.inflate(layoutInflater)
        bindView.tvSure.setClickWithTrigger {
            val newName = bindView.etName.text.toString()
            // An empty entry keeps the dialog open; a name equal to the old one closes it without
            // a request.
            if (TextUtils.isEmpty(newName)) {
                toast("Invalid Name")
                return@setClickWithTrigger
            }
            dialog.dismiss()
            if (newName != oldName) {
                updateName(newName)
            }
        }
        bindView.tvClose.setClickWithTrigger {
            dialog.dismiss()
        }
        dialog.setContentView(bindView.root)
        dialog.setCanceledOnTouchOutside(false)
        // With both cancel paths off, the dialog closes only through tvSure or tvClose.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showGenderDialog() {
        // Codes are 1 female, 2 male, anything else shown as other; choosing other sends 0.
        val oldGender = TudaApp.userInfo?.sex
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val bindView = DialogGenderSelectBinding.inflate(layoutInflater)
        when (oldGender) {
            1 -> {
                bindView.clFemale.isSelected = true
            }

            2 -> {
                bindView.clMale.isSelected = true
            }

            else -> {
                bindView.clOther.isSelected = true
            }
        }
        bindView.ivClose.setClickWithTrigger {
            dialog.dismiss()
        }
        bindView.clFemale.setClickWithTrigger {
            dialog.dismiss()
            if (oldGender != 1) {
                updateGender(1)
            }
        }
        bindView.clMale.setClickWithTrigger {
            dialog.dismiss()
            if (oldGender != 2) {
                updateGender(2)
            }
        }
        bindView.clOther.setClickWithTrigger {
            dialog.dismiss()
            if (oldGender != 0) {
                updateGender(0)
            }
        }
        dialog.setContentView(bindView.root)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * The cache and screen change only after the server reports success; on failure nothing
     * changes locally.
     */
    fun updateGender(sex: Int) {
        vm.updateUserInfoLogin(null, sex, object : RequestCallback<Any> {
            override fun onSuccess(data: Any?) {
                TudaApp.userInfo?.let {
                    it.sex = sex
                    TudaApp.updateBasicInfo(it)
                }
                updateData()
            }

            override fun onFail(msg: String) {
                // TODO:fail tips
            }
        })
    }

    fun updateName(name: String) {
        vm.updateUserInfoLogin(name, null, object : RequestCallback<Any> {
            override fun onSuccess(data: Any?) {
                // Skipped when no user is cached. updateData then draws nothing, but the server
                // change still stands.
                TudaApp.userInfo?.let {
                    it.userName = name
                    TudaApp.updateBasicInfo(it)
                }
                updateData()
            }

            override fun onFail(msg: String) {
                // TODO:fail tips
            }

        })
    }

    /**
     * Built on first use by initAvatarDialog and reused on later taps, so its buttons are wired
     * once.
     */
    private var avatarDialog: BottomSheetDialog? = null
    private fun showAvatarSelect() {
        if (avatarDialog == null) {
            initAvatarDialog()
        }
        avatarDialog!!.show()
    }

    /**
     * Redraws from the cache each time the screen returns to the front, for example after another
     * screen changed the profile.
     */
    override fun onResume() {
        super.onResume()
        updateData()
    }

    private fun updateData() {
        TudaApp.userInfo?.let {
            // An empty URL leaves the current image in place instead of clearing it.
            if (!TextUtils.isEmpty(it.avatarUrl)) {
                GlideUtils.loadCircleImage(vb.ivAvatar, it.avatarUrl)
            }
            vb.tvName.text = it.userName
            when (it.sex) {
                1 -> {
                    vb.tvGender.text = "Female"
                }

                2 -> {
                    vb.tvGender.text = "Male"
                }

                else -> {
                    vb.tvGender.text = "Other"
                }
            }
            vb.tvAccount.text = it.loginAccount
        }
    }

    private fun initAvatarDialog() {
        // Unlike the name and gender sheets, this one uses the default style and stays cancelable.
        avatarDialog = BottomSheetDialog(this)
        val bindView = DialogAvatarSelectBinding.inflate(layoutInflater)
        bindView.cancel.setOnClickListener(clickListener)
        bindView.album.setOnClickListener(clickListener)
        bindView.takePhoto.setOnClickListener(clickListener)
        avatarDialog!!.setContentView(bindView.root)
    }

    private fun dismissAvatarDialog() {
        avatarDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * A single listener for all three sheet buttons, chosen by view id. Each choice dismisses the
     * sheet before opening the picker, so the sheet does not stay over it.
     */
    private val clickListener = View.OnClickListener { v ->
        when (v?.id) {
            R.id.cancel -> dismissAvatarDialog()
            R.id.album -> {
                dismissAvatarDialog()
                getPictureFromAlbum()
            }

            R.id.takePhoto -> {
                dismissAvatarDialog()
                getPictureFromCamera()
            }

            else -> {}
        }
    }


    private fun getPictureFromCamera() {
        // 相机
        PictureSelector
            .create(this)
            .openCamera(MediaType.IMAGE)
            .setCropEngine(UCropEngine())
            .setMediaConverterEngine(MediaConverter())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Only the first item is read. The cropped file's path is uploaded, and a null
                // crop path ends the flow without an upload.
                override fun onResult(result: MutableList<LocalMedia>) {
                    // 裁剪输出路径
                    val imagePath = result[0].cropPath
                    if (imagePath != null) {
                        LogUtils.d("image path:$imagePath")
                        uploadImage(imagePath)
                    }
                }

                override fun onCancel() {
                    // no-op
                }

            }, true)
    }

    private fun getPictureFromAlbum() {
        // 相册
        PictureSelector
            .create(this)
            .openSystemGallery(MediaType.IMAGE)
            .setSelectionMode(SelectionMode.SINGLE) // 单选
            .setCropEngine(UCropEngine())
            .setMediaConverterEngine(MediaConverter())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    // 裁剪输出路径
                    val imagePath = result[0].cropPath
                    if (imagePath != null) {
                        LogUtils.d("image path:$imagePath")
                        uploadImage(imagePath)
                    }
                }

                override fun onCancel() {
                    // no-op
                }
            }, true)
    }

    private fun uploadImage(imagePath: String) {
        // The callbacks, in order: show loading when the upload starts, pass the returned fileUrl
        // on success, toast the error message, and hide loading at the end.
        UploadUtils().uploadFile(imagePath, {
            showLoadingDialog()
        }, { response ->
            updateAvatar(response.fileUrl!!)
        }, {
            toast(it)
        }, {
            hideLoadingDialog()
        })
    }

    /**
     * Runs after the upload step. The server receives the URL, and the cache and screen are
     * updated only on success.
     */
    private fun updateAvatar(fileUrl: String) {
        vm.updateUserAvatar(fileUrl, object : RequestCallback<Any> {
            override fun onSuccess(data: Any?) {
                TudaApp.userInfo?.let {
                    it.avatarUrl = fileUrl
                    TudaApp.updateBasicInfo(it)
                }
                updateData()
            }

            override fun onFail(msg: String) {
            }

        })
    }

    override fun showLoadingDialog() {
        // LoadingListener calls are forwarded to the base activity's loader with an empty message.
        showLoading("")
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    /**
     * Text for the base class title bar.
     */
    override fun setTitle(): String {
        return "Profile"
    }


}
