/*
 * Holds a signup parameter map and runs the signup call, which returns a LoginBean response, on
 * the supplied ApiService.
 */
package app.onboarding.login

import app.net.client.ApiService
import app.http.ApiResponse
import com.evderel.dvr.dvrcompanionapp.data.bean.LoginBean
import java.util.HashMap

class SignupRequest(private val map: HashMap<String, String>) {
    suspend fun execute(apiService: ApiService): ApiResponse<LoginBean> = apiService.signup(map)
}
