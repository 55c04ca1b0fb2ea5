package app.about.viewmodel

/**
 * The callback may receive null, and entity may be null or reassigned.
 */
class DataResult<T>(var entity: T?) {
    interface Callback<T> {
        fun onResult(dataResult: DataResult<T>?)
    }
}
