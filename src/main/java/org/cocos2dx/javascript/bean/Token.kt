package org.cocos2dx.javascript.bean

/**
 * The data of a refreshToken reply.
 */
data class Token(val token: String)
