/*
 * Wraps a single non-null money string in an immutable data class.
 */
package com.exam.beginneroa.bean

data class WithdrawParam(val money: String)
