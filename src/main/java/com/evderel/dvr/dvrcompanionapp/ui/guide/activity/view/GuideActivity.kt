/*
 * Runs a three-page introduction in a ViewPager, building one GuidePageFragment per page and
 * passing its page number in the arguments. Page changes go to a PageChangeListener, and the
 * front, back and start controls each get a GuidePagerClickListener tagged 0, 1 or 2. Every
 * listener receives this activity. currentPage is the page shown once the adapter is attached.
 */
package com.evderel.dvr.dvrcompanionapp.ui.guide.activity.view

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.guide.fragment.GuidePageFragment
import app.guide.listener.GuidePagerClickListener
import app.guide.listener.PageChangeListener
import app.guide.pager.GuidePagerAdapter
import com.evderel.dvr.dvrcompanionapp.R

/*啟動 APP 引導*/
class GuideActivity : AppCompatActivity() {

    lateinit var mVpGuide: ViewPager
    lateinit var mTvFront: TextView
    lateinit var mTvBack: TextView
    lateinit var mBtnStart: Button
    var pagerAdapter: GuidePagerAdapter? = null
    /**
     * The annotation makes currentPage a plain public field for Java code, with no getter or
     * setter.
     */
    @JvmField
    var currentPage = 0
    /**
     * Pages in display order: position i holds the fragment with pageNum i + 1.
     */
    val fragments: MutableList<Fragment> =
        mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        mVpGuide = findViewById(R.id.vp_guide)
        mTvFront = findViewById(R.id.tv_front)
        mTvBack = findViewById(R.id.tv_back)
        mBtnStart = findViewById(R.id.btn_start)
        mVpGuide.addOnPageChangeListener(PageChangeListener(this))
        mTvFront.setOnClickListener(GuidePagerClickListener(0, this))
        mTvBack.setOnClickListener(GuidePagerClickListener(1, this))
        mBtnStart.setOnClickListener(GuidePagerClickListener(2, this))
        //添加 GuidePageFragment 界面到 Fragment List 中
        for (index in 1..3) {
            val fragment: Fragment =
                GuidePageFragment()
            val bundle = Bundle()
            // pageNum runs from 1 to 3, so pager position 0 shows page 1.
            bundle.putInt("pageNum", index)
            fragment.setArguments(bundle)
            fragments.add(fragment)
        }
        // The adapter is built only after the list is filled, so it sees all three pages.
        pagerAdapter = GuidePagerAdapter(supportFragmentManager, fragments)
        mVpGuide.setAdapter(pagerAdapter)

        // 设置当前页码
        mVpGuide.setCurrentItem(currentPage)
    }

    /**
     * The default bounds 0 to 2 match the three pager positions. For example, 5.clamp() gives 2
     * and -1.clamp() gives 0.
     */
    fun Int.clamp(lower: Int = 0, upper: Int = 2) = if (this < lower) lower else if (this > upper) upper else this
}
