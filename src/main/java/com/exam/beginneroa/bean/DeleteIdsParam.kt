package com.exam.beginneroa.bean

// 删除参数
data class DeleteIdsParam(
    val ids: String
)
