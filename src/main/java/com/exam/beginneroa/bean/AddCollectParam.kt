/*
 * Immutable pair of course_id and course_resource_id, both held as strings.
 */
package com.exam.beginneroa.bean

data class AddCollectParam (
	val course_id : String,
	val course_resource_id : String
)
