/*
 * Immutable holder for a single Int page value, compared by value.
 */
package com.exam.beginneroa.bean

data class PageParam(val page:Int)
