package com.exam.beginneroa.bean

// 兑换课程参数
data class ExchangeCourseParam (
    val course_id: String  // 课程id
)
