package com.exam.beginneroa.bean

// 创建订单参数
data class CreateOrderParam(
    val money: String,
    val course_id: String,
    val address: String
)
