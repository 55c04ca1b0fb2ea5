/*
 * Adds typed data callbacks to CallbackConfig, one plain and one suspend, both null until
 * assigned.
 */
package app.error

/**
 *
 *说明:所有回调处理集中配置 对应返回的data数据
 */
class DataCallbackConfig<Data>(

    /**
     * 数据回调方法
     */
    var onDataSuccess: ((data: Data) -> Unit)? = null,

    /**
     * 挂起数据回调方法
     */
    var onDataBlock: (suspend (data: Data) -> Unit)? = null
) : CallbackConfig() {


    fun onDataSuccess(block: (data: Data) -> Unit) {
        onDataSuccess = block
    }
}
