/*
 * Generic server reply whose code, msg and data default to -1, empty and null.
 */
package org.cocos2dx.javascript.bean

data class BaseBean<T>(var code: Int = -1, var msg: String = "", var data: T? = null)
