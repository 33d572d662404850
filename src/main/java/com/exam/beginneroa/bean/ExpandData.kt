/*
 * Holds one course entry: category, tag picture, brief and WeChat flag.
 */
package com.exam.beginneroa.bean

/**
 * Only cate_id and name1 are fixed; other fields can be reassigned.
 */
data class ExpandData(
    val cate_id: String,
    val name1: String,
    var tag_pic_url: String,
    var course_id: String, //课程id
    var course_brief: String, //课程简介
    var isWechat: Boolean      //是否设置微信号
)
