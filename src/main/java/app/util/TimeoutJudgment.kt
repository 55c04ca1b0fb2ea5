/*
 * Schedules a one-shot five-second check of BleProtocolState and reports a timeout through the
 * callback unless there was activity in the meantime.
 */
package app.util

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun timeoutJudgment(viewModelScope: CoroutineScope, callback: TimeoutCallback) {
    viewModelScope.launch {
        delay(5000)
        // lastActivityTime must come from the same elapsedRealtime clock; e.g. activity at 12000
        // and now at 16000 gives 4000, so no callback fires.
        val now = SystemClock.elapsedRealtime()
        // there was activity within the last 5 seconds
        if (now - (BleProtocolState.lastActivityTime) < 5000) {
            cancel()
            return@launch
        }
        // If both pending counters are non-zero, neither callback fires.
        if (BleProtocolState.ackPending == 0) {
            // 5秒内没有发送数据
            callback.onNoResponse()
        } else if (BleProtocolState.replyPending == 0) {
            //发送了command， 但是超过5秒未收到回复， 此批命令， 这批的指令计数全部重置， 以便重新开始下一批指令
            BleProtocolState.receiveCount = 0
            BleProtocolState.ackPending = 0
            callback.onResponseTimeout()
        }
        cancel()
    }
}
