/*
 * Carries a single stuno string as a request parameter.
 */
package com.exam.beginneroa.bean

import androidx.annotation.Keep

@Keep
data class BindStuParam(
    val stuno: String
)
