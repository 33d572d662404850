/*
 * Holds a page number and a type code as plain integers.
 */
package com.exam.beginneroa.bean

data class SalesParam(
        val page: Int,
        val type: Int
)
