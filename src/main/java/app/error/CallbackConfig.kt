/*
 * Holds optional per-request callbacks for start, finish, error and success. It also holds a toast
 * switch that defaults to AlwaysTrue, so every error message is shown unless the switch is
 * replaced.
 */
package app.error

/**
 *
 *说明:所有回调处理集中配置
 */
open class CallbackConfig(
    /**
     * 请求开始回调方法
     */
    var onStart: (() -> Unit)? = null,

    /**
     * 请求结束回调方法
     */
    var onFinish: (() -> Unit)? = null,

    /**
     * 拦截ApiError,自己处理异常
     */
    var onError: ((err: ApiError) -> Unit)? = null,

    //设置是否错误消息都提示，true都提示，false都不提示
    var onFailToast: (() -> Boolean) = AlwaysTrue,
    /**
     * 成功回调
     */
    var onSuccess: (() -> Unit)? = null
) {

    /**
     * Overwrites any earlier error handler, so the last call wins.
     */
    fun onError(block: (ApiError) -> Unit) {
        onError = block
    }


}
