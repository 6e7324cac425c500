/*
 * Prints 100 as four hex digits and its two halves: "0064, 00, 64".
 */
package com.pelvitro.android.tuda.utils

fun main() {
    val input = String.format("%04x", 100)
    val num1:String = input.substring(0, 2)
    val num2:String = input.substring(2)
    println("$input, $num1, $num2")
}
