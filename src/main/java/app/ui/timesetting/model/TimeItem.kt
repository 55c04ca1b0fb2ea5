package app.ui.timesetting.model

/**
 * A row of a single-choice list (timeout, units, language): its title and whether it is the chosen one.
 * Type 1 is a normal row.
 */
data class TimeItem(var selected: Boolean = false, val title: String = "", val type: Int = 1)
