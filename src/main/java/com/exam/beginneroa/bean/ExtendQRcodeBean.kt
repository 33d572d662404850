package com.exam.beginneroa.bean

// 把邀请码转为二维码
data class ExtendQRcodeBean (
    val qr_code: String
)
