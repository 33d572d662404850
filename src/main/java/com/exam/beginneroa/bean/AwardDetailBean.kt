/*
 * Four integer fields that get data-class equality, copy and toString.
 */
package com.exam.beginneroa.bean

data class AwardDetailBean (
	val iscoupon : Int,
	val status : Int,
	val day : Int,
	val coupon : Int
)
