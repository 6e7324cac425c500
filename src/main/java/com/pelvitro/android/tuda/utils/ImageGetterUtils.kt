package com.pelvitro.android.tuda.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageGetterUtils {

    /**
     * Loads each <img> of the HTML with Glide. The returned drawable is empty until the image
     * arrives; it then takes the image, scaled to the TextView's width, and the text is set again so
     * the lines make room for it.
     */
    class MyImageGetter(private val context: Context, private val textView: TextView) :
        Html.ImageGetter {

        override fun getDrawable(source: String?): Drawable {
            val drawable = LevelListDrawable()
            Glide.with(context)
                .load(source)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        val maxWidth = textView.width - textView.paddingLeft - textView.paddingRight
                        var width = resource.intrinsicWidth
                        var height = resource.intrinsicHeight
                        if (maxWidth > 0 && width > 0) {
                            height = height * maxWidth / width
                            width = maxWidth
                        }
                        drawable.addLevel(1, 1, resource)
                        drawable.setBounds(0, 0, width, height)
                        drawable.level = 1
                        textView.text = textView.text
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            return drawable
        }
    }
}
