/*
 * Loads an image URL into an ImageView with Glide, using the view's context. Each helper can also
 * shape the image: one rounded corner radius for all corners, a center crop followed by rounding,
 * a separate radius for each corner, or a circle crop. Every call starts a new Glide request,
 * which replaces any request that is still loading into the same view.
 */
package com.pelvitro.android.tuda.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pelvitro.android.common.kotlins.dpToPx
import com.pelvitro.android.tuda.common.DifferentCornersTransformation

class GlideUtils {
    companion object {
        fun loadImage(view: ImageView, url: String?) {
            Glide.with(view.context).load(url).into(view)
        }

        fun loadImage(view: ImageView, url: String?, roundedCorners: Int) {
            // The radius is given in dp and dpToPx converts it to the pixels that RoundedCorners
            // expects, e.g. 8 dp on a 2x screen becomes 16 px.
            val requestOptions = RequestOptions().transform(RoundedCorners(roundedCorners.toFloat().dpToPx()))
            Glide.with(view.context).load(url).apply(requestOptions).into(view)
        }

        fun loadCenterCropImage(view: ImageView, url: String?, roundedCorners: Int) {
            // The transforms apply in order: CenterCrop first fills the view's bounds, then the
            // corners of the cropped bitmap are rounded.
            Glide.with(view.context)
                .load(url)
                .transform(
                    CenterCrop(),
                    RoundedCorners(roundedCorners.toFloat().dpToPx())
                )
                .into(view)
        }

        fun loadImage(
            view: ImageView, url: String?,
            topLeftRadius: Int,
            topRightRadius: Int,
            bottomRightRadius: Int,
            bottomLeftRadius: Int
        ) {
            // The four radii are passed unchanged, without the dp conversion used by the other
            // overloads.
            Glide.with(view.context)
                .load(url)
                .transform(DifferentCornersTransformation(
                    topLeftRadius,
                    topRightRadius,
                    bottomRightRadius,
                    bottomLeftRadius
                ))
                .into(view)
        }

        fun loadCircleImage(view: ImageView, url: String?) {
            Glide.with(view.context)
                .load(url)
                .transform(CircleCrop())
                .into(view)
        }
    }
}
