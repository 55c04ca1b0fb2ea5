/*
 * Feeds a fixed list of fragments to a ViewPager, mapping count and position straight onto the
 * list, and resumes only the current page's fragment.
 */
package app.guide.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class GuidePagerAdapter(fm: FragmentManager, val fragments: List<Fragment>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

}
