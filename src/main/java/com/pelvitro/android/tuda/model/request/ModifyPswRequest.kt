/*
 * Bundles an email with old, new and confirmation password strings, none nullable.
 */
package com.pelvitro.android.tuda.model.request

data class ModifyPswRequest(var email :String, var oldPassword : String, var newPassword : String, var confirmPassword : String)
