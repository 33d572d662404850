package com.exam.beginneroa.bean

/**
 * The shared offline course link, recorded by adagentshare/.
 */
data class SubmitOfflineParam(val url: String)
