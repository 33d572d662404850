/*
 * Holds one message: id, member_id and content as strings, and add_time as an integer.
 */
package com.exam.beginneroa.bean

data class MessageItemBean (
    val id: String,
    val member_id: String,
    val add_time: Int,
    val content: String
)
