/*
 * One search match: group and user strings plus a Float score.
 */
package com.exam.beginneroa.bean

data class SearchFaceBean(
        val group_id: String,
        val user_id: String,
        val user_info: String,
        val score: Float
)
