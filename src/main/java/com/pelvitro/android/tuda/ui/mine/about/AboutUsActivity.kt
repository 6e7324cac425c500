/*
 * Shows the app version and a scrollable text body loaded from MineVM with content type 2. The
 * body is fetched again on every start and rendered from HTML, with custom image and tag handlers.
 * The LoadingListener callbacks are passed on to the base activity's loading display.
 */
package com.pelvitro.android.tuda.ui.mine.about

import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.tuda.databinding.ActivityAboutUsBinding
import com.pelvitro.android.tuda.model.result.ContentTypeResponse
import com.pelvitro.android.tuda.utils.HtmlTagHandler
import com.pelvitro.android.tuda.utils.ImageGetterUtils
import com.pelvitro.android.tuda.utils.StringUtils
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.mine.MineVM

class AboutUsActivity : BaseTitleBarActivity(), LoadingListener {

    private lateinit var vb: ActivityAboutUsBinding
    private lateinit var vm: MineVM

    override fun bindLayout(): View {
        vb = ActivityAboutUsBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        vm = ViewModelProvider(this)[MineVM::class.java]
        vm.init(this)

        // The version label is a fixed string and is not read from the package info.
        vb.tvVersion.text = "1.0.1"
        // This lets the TextView scroll its own long content without a ScrollView.
        vb.tvAbout.movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun onStart() {
        super.onStart()
        // Fetching in onStart means returning to the screen reloads the content.
        getPrivacyData()
    }

    private fun getPrivacyData() {
        vm.getContentByType(2, object : RequestCallback<ContentTypeResponse> {
            override fun onSuccess(data: ContentTypeResponse?) {
                if (data != null) {
                    // The content goes through StringUtils.replaceLineBreak first, since
                    // Html.fromHtml treats plain newlines as ordinary whitespace.
                    val content = StringUtils.replaceLineBreak(data.content)
                    // MyImageGetter receives the TextView so that images can be drawn into it. A
                    // null response leaves the current text unchanged.
                    vb.tvAbout.text = Html.fromHtml(
                        content,
                        Html.FROM_HTML_MODE_COMPACT,
                        ImageGetterUtils.MyImageGetter(this@AboutUsActivity, vb.tvAbout),
                        HtmlTagHandler()
                    )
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

    override fun setTitle(): String {
        return "About Us"
    }
}
