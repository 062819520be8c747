/*
 * Chooses server URLs from url_type: url gives the API base and unityUrl gives the version-info
 * endpoint. Both are worked out again on each read, so a change to url_type at runtime takes
 * effect on the next request. Any unknown type falls back to the release URLs.
 */
package org.cocos2dx.javascript.network

object NetworkService {


    private const val DEV_BASE_URL = "http://api.dev.user.studio.example/"
    private const val BETA_BASE_URL = "http://api.beta.user.studio.example/"
    private const val RELEASE_BASE_URL = "https://api.studio.example/"

    private const val UNITY_URL_DEV = "http://api.dev.center.studio.example/version/info/sister"
    private const val UNITY_URL_BETA = "http://api.beta.center.studio.example/version/info/sister"
    private const val UNITY_URL_RELEASE = "https://api.center.studio.example/version/info/sister"
    /**
     * Defaults to release; set it to TYPE_DEV (0) or TYPE_BETA (1) to switch environment, while
     * any other value such as 7 maps to release.
     */
    var url_type = TYPE_RELEASE


    /**
     * Each base ends with "/" so FormRequest can append the method name directly.
     */
    val url: String
        get() = when (url_type) {
            TYPE_DEV -> { //开发环境
                DEV_BASE_URL
            }

            TYPE_BETA -> { //测试环境
                BETA_BASE_URL
            }

            TYPE_RELEASE -> { //正式环境
                RELEASE_BASE_URL
            }

            else -> RELEASE_BASE_URL
        }


    val unityUrl: String
        get() = when (url_type) {
            TYPE_DEV -> { //开发环境
                UNITY_URL_DEV
            }

            TYPE_BETA -> { //测试环境
                UNITY_URL_BETA
            }

            TYPE_RELEASE -> { //正式环境
                UNITY_URL_RELEASE
            }

            else -> UNITY_URL_RELEASE
        }


    const val GAME_TYPE = "xiuxian2"
    const val TYPE_DEV = 0
    const val TYPE_BETA = 1
    const val TYPE_RELEASE = 2


}
