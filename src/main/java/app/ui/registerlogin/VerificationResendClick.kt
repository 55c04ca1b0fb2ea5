/*
 * Click handler that reads the email and password stored in AccountStoreImpl and calls the view
 * model's postLogin with them.
 */
package app.ui.registerlogin

import android.view.View
import app.store.account.AccountStoreImpl
import com.evderel.dvr.dvrcompanionapp.ui.register_login.register.RegisterVerificationEmailActivity

class VerificationResendClick(
    private val activity: RegisterVerificationEmailActivity
) : (View) -> Unit {

    override fun invoke(it: View) {
        val viewModel = activity.viewModel
        val email = AccountStoreImpl.instance.getEmail()
        val password = AccountStoreImpl.instance.getPassword()
        // The credentials go in a map under "email" and "password" keys, with false as the second
        // argument.
        viewModel.postLogin(hashMapOf("email" to email, "password" to password), false)
    }

}
