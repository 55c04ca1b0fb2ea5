package app.ui.home.adapter

import i.p.y

/**
 * Declares no members; all behaviour comes from the superclass.
 */
class HomeAdapter : y()
