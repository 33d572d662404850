/*
 * Carries the same fields as WithdrawCashBean plus member_id, all non-null and read-only.
 */
package com.exam.beginneroa.bean

data class WithdrawRecordBean(
    val id: String,
    val member_id: String,
    val money: String,
    val add_time: Int,
    val status: Int,
    val avatar: String,
    val nickname: String
)
