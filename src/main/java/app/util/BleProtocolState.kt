/*
 * Holds process-wide mutable counters, byte buffers, a connection flag and a last-activity
 * timestamp, all shared across the app.
 */
package app.util

object BleProtocolState {

    var sendCount = 0

    var receiveCount = 0

    var ackPending = 0

    var replyPending = 0

    var writeBuffer: ByteArray = byteArrayOf()

    var readBuffer: ByteArray = byteArrayOf()

    var connected = false

    var lastActivityTime = 0L

}
