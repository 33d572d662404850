/*
 * Groups six read-only fields, keeping money as a String and status and add_time as Ints.
 */
package com.exam.beginneroa.bean

data class WithdrawCashBean(
    val id: String,
    val money: String,
    val status: Int,
    val add_time: Int,
    val avatar: String,
    val nickname: String
)
