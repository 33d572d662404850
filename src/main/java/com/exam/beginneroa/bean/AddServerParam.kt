/*
 * Immutable holder for three string fields: realname, telphone and stuno.
 */
package com.exam.beginneroa.bean

data class AddServerParam (
	val realname : String,
	val telphone : String,
	val stuno : String
)
