/*
 * Describes one catalog entry of a course: ids, names, sort order, watch and total times,
 * favourite and status flags, plus a mutable isPlaying flag.
 */
package com.exam.beginneroa.bean

import androidx.annotation.Keep

@Keep
data class CourseCatalogBean(
    val id: String,
    val course_id: String,
    val name: String,
    val title: String,
    val video_name: String,
    val sort_order: Int,

    val resource_brief: String,
    val course_resource_watch_time: Int,
    val isfav: Int,
    val course_resource_status: Int,
    val course_resource_total_time: Int,
    var isPlaying: Boolean
)
