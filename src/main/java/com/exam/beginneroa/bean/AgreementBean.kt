/*
 * Immutable pair of an id and its content text, both held as strings.
 */
package com.exam.beginneroa.bean

data class AgreementBean (
	val id : String,
	val content : String
)
