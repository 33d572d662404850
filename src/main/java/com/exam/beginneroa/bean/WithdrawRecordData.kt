/*
 * Bundles four Int counters with a WithdrawRecordBean list, which defaults to empty but may be
 * null.
 */
package com.exam.beginneroa.bean

import java.util.ArrayList

data class WithdrawRecordData(
    val total: Int,
    val per_page: Int,
    val current_page: Int,
    val last_page: Int,
    val data: ArrayList<WithdrawRecordBean>? = arrayListOf()
)
