package com.exam.beginneroa.bean

import java.util.ArrayList

/**
 * 课程学习详情
 */
data class RecordDetailBean(
        val total_watch_time: Int,
        val today_watch_time: Int,
        val sum_watch_day: Int,
        val days: Int,
        val coursecount: Int,
        val recordcount: Int,
        val daylist: ArrayList<LearnRecordBean>? = ArrayList(),
        val list: ArrayList<CourseSubjectBean>? = ArrayList()
)
