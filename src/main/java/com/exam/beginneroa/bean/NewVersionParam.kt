/*
 * Immutable pair of non-null Strings, type and ver, compared by value.
 */
package com.exam.beginneroa.bean

data class NewVersionParam (
        val type: String,
        val ver: String
)
