package com.exam.beginneroa.bean

// 创建订单
data class CreateOrderBean (
    val orderid: String,
    val money: String
)
