package app.db.device

/**
 * Declares no members, so implementing types have nothing to provide.
 */
interface VideoImageMarker
