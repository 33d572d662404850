/*
 * Carries a mobile number, a code and a type string together.
 */
package com.exam.beginneroa.bean

import androidx.annotation.Keep

@Keep
data class BindPhoneParam(
    val mobile: String,
    val code: String,
    val type: String
)
