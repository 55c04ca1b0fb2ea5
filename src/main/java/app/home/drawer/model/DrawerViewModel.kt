/*
 * Holds the drawer list as observable LiveData, together with a DrawerInfoRequest created along
 * with the view model.
 */
package app.home.drawer.model

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.state.DrawerInfoRequest
import com.evderel.dvr.dvrcompanionapp.data.bean.DrawerInfo

class DrawerViewModel : BaseViewModel() {
    val drawers = MutableLiveData<List<DrawerInfo>>()
    val repository = DrawerInfoRequest()
}
