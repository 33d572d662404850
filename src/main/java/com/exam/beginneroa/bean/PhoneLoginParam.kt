/*
 * Immutable pair of non-null Strings, mobile and code, compared by value.
 */
package com.exam.beginneroa.bean

data class PhoneLoginParam (
        val mobile: String,
        val code: String
)
