package app.sdcard.model

/**
 * mColumn is fixed at construction; only mProportion can be reassigned afterwards.
 */
data class SdcardEntity(val mColumn: String, var mProportion: String)
