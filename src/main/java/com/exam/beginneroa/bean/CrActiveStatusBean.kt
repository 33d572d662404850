/*
 * Voucher, cash and coupon flags with coupon terms; var fields stay mutable after construction.
 */
package com.exam.beginneroa.bean

data class CrActiveStatusBean (
    val isvoucher:Int,
    val iscash:Int,
    var iscoupon:Int,// 是否有课程优惠券活动
    var coupon:Int,// 优惠券金额
    var status:Int,// 优惠券绑定的课程状态
    var day:Int,//课程有效期（天）
    var course_id:String,
    var isfinish:Int,// 是否完成了课程
    var address:String?
)
