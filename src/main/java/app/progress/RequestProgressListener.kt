/*
 * Set before a request's bytes are written; a null request is accepted.
 */
package app.progress

import com.facebook.GraphRequest

/** A stream told which request the bytes written next belong to (internal in facebook-core). */
interface RequestProgressListener {
    fun setCurrentRequest(request: GraphRequest?)
}
