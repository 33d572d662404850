/*
 * Immutable pair of agentid and stockcount, where stockcount is typed as a string.
 */
package com.exam.beginneroa.bean

data class AddStockParam (
	val agentid : String,
	val stockcount : String
)
