/*
 * Shows one page of a guide, with the page number in the fragment arguments choosing which title
 * string and logo drawable fill the layout. onCreate reads the number, onCreateView inflates the
 * layout, and onViewCreated finds the views and applies that page's resources. The argument must
 * therefore be set before the fragment is created.
 */
package app.guide.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evderel.dvr.dvrcompanionapp.R

class GuidePageFragment : Fragment() {
    private lateinit var titleView: TextView
    private lateinit var logoView: ImageView
    private var pageNum: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // getInt returns 0 when the key is absent, and 0 matches no branch below.
            pageNum = getInt("pageNum")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_guide_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleView = view.findViewById(R.id.tv_title)
        logoView = view.findViewById(R.id.iv_logo)
        // A null page or a value outside 1 to 3 leaves the title and logo as the layout defines
        // them.
        when (pageNum) {
            1 -> {
                titleView.text = getString(R.string.lbl_guide_title_1)
                logoView.setImageResource(R.drawable.logo_guide_1)
            }
            2 -> {
                titleView.text = getString(R.string.lbl_guide_title_2)
                logoView.setImageResource(R.drawable.logo_guide_2)
            }
            3 -> {
                titleView.text = getString(R.string.lbl_guide_title_3)
                logoView.setImageResource(R.drawable.logo_guide_3)
            }
        }

    }
}
