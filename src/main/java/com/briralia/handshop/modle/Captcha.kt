package com.briralia.handshop.modle

/**
 * 图形验证码
 */
data class Captcha(val ticket: String = "", val randstr: String = "")
