package app.store.remote

object RemoteKeys{
    /**
     * Index 0 is read by isOpenRemotePage, so keep this order stable.
     */
    val keys = arrayOf("is_open_remote_page")
}
