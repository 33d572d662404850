/*
 * Immutable holder for one non-null orderid String, compared by value.
 */
package com.exam.beginneroa.bean

data class OrderPayParam (
        val orderid: String
)
