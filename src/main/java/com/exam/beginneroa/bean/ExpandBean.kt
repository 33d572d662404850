package com.exam.beginneroa.bean

// 课程列表
data class ExpandBean (
    val course_id: String, //课程id
    val course_name: String,   //课程名
    val name1: String?,
    val brief: String,   //介绍
    val brief_title: String,
    val name: String,
    val pic_url: String, //课程图片地址
    val cate_pic: String,
    val coursecont: String,  //课程详情
    var isWechat: Boolean    //是否设置微信号
)
