/*
 * Carries only a mobile number string, with data-class equality and copy.
 */
package com.exam.beginneroa.bean

data class VerifyCodeParam(
    val mobile:String
)
