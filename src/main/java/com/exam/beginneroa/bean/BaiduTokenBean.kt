/*
 * Immutable wrapper around a single access_token string value.
 */
package com.exam.beginneroa.bean

data class BaiduTokenBean (
	val access_token : String
)
