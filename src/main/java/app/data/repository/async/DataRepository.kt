/*
 * Holds a fixed list of menu labels in one shared instance, built on first access.
 */
package app.data.repository.async

class DataRepository {

    private val tag = "DataRepository"
    var menuItems = listOf(
        "Live View",
        "Dashcam Settings",
        "Firmware Update",
        "Factory Reset",
        "Help")

    /**
     * Singleton
     */
    companion object {
        // SYNCHRONIZED makes concurrent first reads of instance build only one object.
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DataRepository() }
        val instance: DataRepository by lazyInstance
    }
}
