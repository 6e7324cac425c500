/*
 * Carries one mutable String, raCode, and nothing else.
 */
package com.pelvitro.android.tuda.model.result

data class SendEmailResponse(var raCode:String)
