/*
 * Groups email, password and country English name strings; none may be null.
 */
package com.pelvitro.android.tuda.model.request

data class RegisterRequest(var email : String, var password : String, var countryEnName : String)
