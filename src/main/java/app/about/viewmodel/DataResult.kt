package app.about.viewmodel

/**
 * The callback may receive null, and mEntity may be null or reassigned.
 */
class DataResult<T>(var mEntity: T?) {
    interface Callback<T> {
        fun onResult(dataResult: DataResult<T>?)
    }
}
