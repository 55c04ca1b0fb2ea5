/*
 * Keeps the guide screen's navigation controls in step with the pager: each page selection stores
 * the position on the activity and shows or hides its back, forward and start views.
 */
package app.guide.listener

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.evderel.dvr.dvrcompanionapp.ui.guide.activity.view.GuideActivity

class PageChangeListener(private val activity: GuideActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        activity.currentPage = position
        // Only the views named in a branch change, so the first two branches keep whatever
        // visibility the others had from the previous page.
        when (position) {
            0 -> activity.mTvBack.visibility = View.INVISIBLE
            2 -> {
                activity.mTvFront.visibility = View.INVISIBLE
                activity.mBtnStart.visibility = View.VISIBLE
            }
            else -> {
                activity.mTvBack.visibility = View.VISIBLE
                activity.mTvFront.visibility = View.VISIBLE
                activity.mBtnStart.visibility = View.INVISIBLE
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

}
