/*
 * Wraps a single count, which is held as a String rather than a number.
 */
package com.exam.beginneroa.bean

data class MessageCountBean(
    val count: String
)
