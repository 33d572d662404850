/*
 * Pairs one CourseCatalogBean with a nullable list, empty unless supplied.
 */
package com.exam.beginneroa.bean

data class CourseCatalogDetail(
    val info:CourseCatalogBean,
    val courselist: ArrayList<CourseCatalogBean>? = ArrayList()
)
