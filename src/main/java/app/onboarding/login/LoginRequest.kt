/*
 * Holds a login parameter map and runs the login call with it on the ApiService given to execute.
 */
package app.onboarding.login

import app.net.client.ApiService
import app.http.ApiResponse
import com.evderel.dvr.dvrcompanionapp.data.bean.LoginBean
import java.util.HashMap

class LoginRequest(private val map: HashMap<String, String>) {
    suspend fun execute(apiService: ApiService): ApiResponse<LoginBean> = apiService.login(map)
}
