/*
 * Shows the detail of one consult. A caller opens it through the companion startActivity with an
 * id, initViews reads that id back and creates the view model, and onStart asks DiscoverVM for the
 * detail and fills the title, image and HTML content. The "id" extra key must match in
 * startActivity and initViews. The request is sent on every onStart, so coming back to this screen
 * fetches and draws the detail again.
 */
package com.pelvitro.android.tuda.ui.discover

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.tuda.databinding.ActivityRecommendDetailBinding
import com.pelvitro.android.tuda.model.result.ConsultDetailEntity
import com.pelvitro.android.tuda.utils.GlideUtils
import com.pelvitro.android.tuda.utils.HtmlTagHandler
import com.pelvitro.android.tuda.utils.ImageGetterUtils
import com.pelvitro.android.tuda.utils.StringUtils
import com.pelvitro.android.tuda.viewmodel.discover.DiscoverVM
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback

class RecommendDetailActivity : BaseTitleBarActivity() {

    companion object {
        /**
         * The id travels as the "id" string extra, which initViews reads back.
         */
        fun startActivity(context: Context, id: String) {
            val intent = Intent(context, RecommendDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    private lateinit var vb: ActivityRecommendDetailBinding
    private var id: String? = null

    private lateinit var vm: DiscoverVM

    override fun bindLayout(): View {
        vb = ActivityRecommendDetailBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        id = intent.getStringExtra("id")
        // A null or empty id closes the screen; finish only asks for the activity to close, so the
        // setup below still runs.
        if (TextUtils.isEmpty(id)) {
            finish()
        }
        // Lets tvContent scroll its own text, so long HTML content can be scrolled inside the
        // view.
        vb.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        vm = ViewModelProvider(this)[DiscoverVM::class.java]

    }

    override fun onStart() {
        super.onStart()
        // On success the views are filled; a null result leaves them as they were, and the empty
        // onFail ignores failures.
        vm.getConsultDetail(id!!, object : RequestCallback<ConsultDetailEntity> {
            override fun onSuccess(data: ConsultDetailEntity?) {
                data?.run {
                    vb.apply {
                        tvTitle.text = consultName
                        GlideUtils.loadImage(
                            ivImage, imageUrl,
                            10
                        )
                        // The content first goes through StringUtils.replaceLineBreak and is then
                        // parsed as HTML; MyImageGetter, given tvContent, supplies drawables for
                        // img tags, and HtmlTagHandler receives tags that Html does not handle
                        // itself.
                        tvContent.text = Html.fromHtml(
                            StringUtils.replaceLineBreak(content),
                            Html.FROM_HTML_MODE_COMPACT,
                            ImageGetterUtils.MyImageGetter(
                                this@RecommendDetailActivity,
                                vb.tvContent
                            ),
                            HtmlTagHandler()
                        )
                    }
                }
            }

            override fun onFail(msg: String) {

            }


        })
    }

    /**
     * Gives an empty title; the consult name goes into tvTitle once the detail loads.
     */
    override fun setTitle(): String {
        return ""
    }
}
