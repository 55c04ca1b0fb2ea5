/*
 * mType 0 marks a caption row, and the default 1 marks a switch row.
 */
package app.seltaza.model

data class EventEntity(val mName: String, var mType: Int = 1)
