/*
 * Builds each row's ViewBinding by reflection from the subclass's first type argument. This is why
 * layoutResId is 0.
 */
package com.pelvitro.android.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import java.lang.reflect.ParameterizedType

abstract class ViewBindingAdapter<VB : ViewBinding, T>(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, ViewBindingHolder<VB>>(layoutResId = 0, data = data) {

    //binding 初始化 核心代码
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<VB> {
        //反射初始化 将类型全部置为VB
        val vbClass =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>

        //反射获取方法，获取inflate 方法
        val method = vbClass.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )

        // The concrete adapter must directly extend this class with a real binding type. inflate
        // is static, so the receiver is null, and the row is not attached to the parent.
        val vb = method.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
        return ViewBindingHolder(vb, vb.root)
    }
}
