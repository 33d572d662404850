/*
 * Immutable single-field holder for an Int type value, compared by value.
 */
package com.exam.beginneroa.bean

data class MyOrderParam (
        val type: Int
)
