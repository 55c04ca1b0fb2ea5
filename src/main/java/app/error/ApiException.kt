package app.error

import java.io.IOException

/**
 * 服务器返回错误异常
 */
open class ApiException(code: String = "-1", message: String? = "") :
        IOException(code, Throwable(message))
