package org.cocos2dx.javascript.utils

object NormalUtils {
    /**
     * Hides the middle four digits: 13812345678 gives 138****5678. Null or shorter text is given
     * back as it is ("" for null).
     */
    fun phoneMosaic(phone: String?): String {
        if (phone == null || phone.length < 7) {
            return phone ?: ""
        }
        return phone.replaceRange(3, 7, "****")
    }

    /**
     * True for an 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    fun phoneCheck(phone: String): Boolean {
        return Regex("^1[3-9]\\d{9}$").matches(phone)
    }
}
