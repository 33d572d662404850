/*
 * One page of MessageItemBean entries plus paging counts; data defaults to empty but may be null.
 */
package com.exam.beginneroa.bean

data class MessageListData(
    val total: Int,
    val per_page: Int,
    val current_page: Int,
    val last_page: Int,
    val data: ArrayList<MessageItemBean>? = arrayListOf()
)
