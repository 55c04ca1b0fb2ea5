/*
 * On click, opens PairActivity through the home activity's transition helper, then finishes the
 * home activity so pressing back does not return to it.
 */
package app.ui.home.decor

import android.content.Intent
import android.view.View
import com.evderel.dvr.dvrcompanionapp.ui.home.activity.view.HomeActivity
import com.evderel.dvr.dvrcompanionapp.ui.pair.activity.view.PairActivity

class PairButtonListener(private val homeActivity: HomeActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        homeActivity.startActivityWithTransition(Intent(homeActivity, PairActivity::class.java))
        homeActivity.finish()
    }
}
