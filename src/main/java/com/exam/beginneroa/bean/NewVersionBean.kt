/*
 * Version record with nullable text fields, where only alertCancelStr can be reassigned after
 * construction.
 */
package com.exam.beginneroa.bean

data class NewVersionBean (
        val ver: String?,
        val content: String?,
        val status: Int,
        val link: String?,
        var alertCancelStr: String?
)
