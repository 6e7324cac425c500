/*
 * Shows one points-donation project and lets the user donate points to it. The id extra names the
 * project and is used both to load its details and to send the donation. Details load through
 * MineVM on every onStart. They fill the text views, set the donate button's state, size the
 * progress image from its aspect ratio and refill the image banner. Tapping donate first fetches
 * the user's point balance, then opens an input dialog; a confirmed amount is sent to the server
 * and a result dialog follows.
 */
package com.pelvitro.android.tuda.ui.mine.star

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.lib.camerax.utils.DensityUtil
import com.pelvitro.android.common.activity.BaseFullScreenActivity
import com.pelvitro.android.common.kotlins.dpToPx
import com.pelvitro.android.tuda.databinding.ActivityPointProjectDetailBinding
import com.pelvitro.android.tuda.dialog.DonateInputDialog
import com.pelvitro.android.tuda.dialog.DonateResultDialog
import com.pelvitro.android.tuda.model.result.UserIntegralEntity
import com.pelvitro.android.tuda.utils.GlideUtils
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.mine.MineVM
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

class PointProjectDetailActivity : BaseFullScreenActivity(), LoadingListener {


    private lateinit var vm: MineVM
    private lateinit var vb: ActivityPointProjectDetailBinding
    override fun bindLayout(): View {
        vb = ActivityPointProjectDetailBinding.inflate(layoutInflater)
        return vb.root
    }

    /**
     * Read once from the intent in initViews. The non-null assertions in getData and donate depend
     * on the emptiness check there.
     */
    private var id: String? = null
    override fun initViews() {
        setBars()
        id = intent.getStringExtra("id")
        // Without an id there is nothing to request, so the screen closes before the view model
        // and click listeners are set up.
        if (TextUtils.isEmpty(id)) {
            finish()
            return
        }
        vm = ViewModelProvider(this)[MineVM::class.java]
        vm.init(this)
        vb.ivBack.setOnClickListener { finish() }
        vb.btnDonate.setOnClickListener { getPoints() }
        vb.banner.addBannerLifecycleObserver(this)
    }

    /**
     * Loading here rather than in initViews refreshes the details and button state each time the
     * screen becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        getData()
    }

    private fun getData() {
        // The second lambda handles failure and leaves whatever is already shown unchanged.
        vm.getWelfareDetail(id!!, { data ->
            if (data != null) {
                loadImage(data.activityProgressUrl)
                vb.tvTitle.text = data.activityName
                vb.tvDate.text = data.activityTime
                vb.tvOverview.text = data.activityBrief
                vb.tvStatus.text = data.activityCondition
                vb.tvPartnerName.text = data.cooperativeAgency
                // 1 disables the button as upcoming, 2 enables donating, and 3 disables it and
                // marks it selected as ended. Any other value leaves the button as it was.
                when (data.activityState) {
                    1 -> {
                        vb.btnDonate.text = "Upcoming"
                        vb.btnDonate.isEnabled = false
                        vb.btnDonate.isSelected = false
                    }

                    2 -> {
                        vb.btnDonate.text = "Donate Now"
                        vb.btnDonate.isEnabled = true
                        vb.btnDonate.isSelected = false
                    }

                    3 -> {
                        vb.btnDonate.text = "Ended"
                        vb.btnDonate.isEnabled = false
                        vb.btnDonate.isSelected = true
                    }
                }
                setBanner(data.activityImageUrlList)
            }
        }, {

        })
    }

    /**
     * The bitmap is fetched first only to learn its size. The view is then resized to that aspect
     * ratio, and the image is loaded again through GlideUtils with a corner value of 12.
     */
    private fun loadImage(activityProgressUrl: String?) {
        Glide.with(this)
            .asBitmap()
            .load(activityProgressUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val width: Int = resource.width
                    val height: Int = resource.height
                    // A zero dimension would make the aspect calculation divide by zero, so the
                    // view keeps its current size.
                    if (width == 0 || height == 0) {
                        return
                    }
                    val lp = vb.ivProgress.layoutParams

                    lp.width = DensityUtil.getScreenWidth(this@PointProjectDetailActivity) - dpToPx(40f)
                    // The width is the screen width minus 40dp of margin, and the height keeps the
                    // bitmap's ratio using integer division. For example, 1080px minus 120px gives
                    // 960; a 800×400 bitmap then gives 960*400/800 = 480.
                    lp.height = lp.width * height / width
                    vb.ivProgress.layoutParams = lp
                    GlideUtils.loadImage(vb.ivProgress, activityProgressUrl, 12)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * A new adapter is set on each call, so every onStart reload replaces the banner's pages.
     */
    private fun setBanner(activityImageUrlList: List<String>) {
        vb.banner.setAdapter(object : BannerImageAdapter<String>(activityImageUrlList) {
            override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
                holder?.imageView?.let {
                    GlideUtils.loadImage(it, data)
                }
            }
        }).setIndicator(RectangleIndicator(this))
    }

    /**
     * The balance is fetched fresh on each tap, so the dialog opens with the current point count.
     * A failed or null result opens no dialog.
     */
    private fun getPoints() {
        vm.getUserIntegral(object : RequestCallback<UserIntegralEntity> {
            override fun onSuccess(data: UserIntegralEntity?) {
                if (data != null) {
                    showDonateDialog(data.integralCount)
                }
            }

            override fun onFail(msg: String) {

            }

        })
    }

    /**
     * DonateInputDialog receives the balance and reports the chosen amount through donateNow.
     */
    private fun showDonateDialog(integralCount: Int) {
        val donateInputDialog = DonateInputDialog(this, integralCount)
        donateInputDialog.addCallback(object : DonateInputDialog.DonateCallback {
            override fun donateNow(point: Int) {
                donate(point)
            }
        })
        donateInputDialog.show()
    }

    private fun donate(point: Int) {
        vm.donateWelfare(id!!, point, {
            // The title is read back from the text view that getData already filled.
            showDonateResultDialog(point, vb.tvTitle.text.toString())
        }, {

        })
    }

    private fun showDonateResultDialog(point: Int, title: String) {
        val donateResultDialog = DonateResultDialog(this, point, title)
        donateResultDialog.show()
    }

    /**
     * The status bar is drawn over the content, so the back button gets top padding to stay below
     * it. Light navigation bar styling is applied only when hasNav reports a navigation bar.
     */
    private fun setBars() {
        vb.ivBack.addStatusBarTopPadding()
        statusBar {
            setFitWindow(false)
            setLight(false)
        }
        val hasNavBar = hasNav()
        navigationBar {
            setFitWindow(true)
            if (hasNavBar) {
                setLight(true)
            }
        }
    }

    /**
     * MineVM receives this activity in init. These two methods route its LoadingListener calls to
     * the base class's loading UI.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    companion object {
        /**
         * This puts the id under the "id" key that initViews reads back.
         */
        fun startDetail(context: Context, id: String) {
            context.startActivity(Intent(context, PointProjectDetailActivity::class.java).apply {
                putExtra("id", id)
            })
        }
    }
}
