/*
 * Immutable holder for one non-null String field gkk, compared by value.
 */
package com.exam.beginneroa.bean

data class PublicCourseBean (
        val gkk: String
)
