package com.exam.beginneroa.bean

// 提交意见
data class FeedbackParam(
    val content: String, // 内容
    val imgs: String // 图片
)
