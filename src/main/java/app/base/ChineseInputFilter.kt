/*
 * Input filter that rejects a whole typed or pasted insertion when any of its characters fails the
 * check below.
 */
package app.base

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class ChineseInputFilter(val pattern: String) : InputFilter {
    override fun filter(
        source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        val compile = Pattern.compile(pattern)
        val compileOfChinese = Pattern.compile("[^\u4E00-\u9FA5]")
        for (i in start until end) {
            val charAt = source?.get(i)
            val matcher = compile.matcher(charAt.toString())
            val matchOfChinese = compileOfChinese.matcher(charAt.toString())
            // A character is rejected when it lies in U+4E00–U+9FA5, or when it is neither a
            // letter or digit nor a match for pattern. Returning an empty string drops the
            // insertion, and the null at the end keeps it.
            if (!Character.isLetterOrDigit(charAt!!) && !matcher.matches() || !matchOfChinese.matches()) {
                return ""
            }
        }
        return null
    }

}
