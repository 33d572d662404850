/*
 * Holds one teacher record, with every field, star rating included, kept as a string.
 */
package com.exam.beginneroa.bean

data class TeachersBean(
    val id:String,
    val name:String,
    val pic:String,
    val stars:String,
    val classify_id:String,
    val brief:String,
    val wxpic:String,
    val classify:String
)
