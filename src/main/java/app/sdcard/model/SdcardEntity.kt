package app.sdcard.model

/**
 * column is fixed at construction; only proportion can be reassigned afterwards.
 */
data class SdcardEntity(val column: String, var proportion: String)
