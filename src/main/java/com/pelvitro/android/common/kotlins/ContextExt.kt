/*
 * Shows a short toast with the given text; the @JvmName'd function is the same call for callers
 * that pass the context as an argument.
 */
package com.pelvitro.android.common.kotlins

import android.content.Context
import android.widget.Toast

fun Context.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

/**
 * Both functions would compile to toast(Context, String) on the JVM, so this name keeps them from
 * clashing.
 */
@JvmName("toastIn")
fun toast(context: Context, msg: String) {
    context.toast(msg)
}
