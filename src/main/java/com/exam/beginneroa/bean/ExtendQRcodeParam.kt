package com.exam.beginneroa.bean

// 把邀请码转为二维码
data class ExtendQRcodeParam (
    val type: Int,  // 查询类型
    val qr_code: String
)
