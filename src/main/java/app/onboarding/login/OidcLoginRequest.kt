/*
 * Holds an OIDC login parameter map and runs the OIDC login call with it on the supplied
 * ApiService.
 */
package app.onboarding.login

import app.net.client.ApiService
import app.http.ApiResponse
import com.evderel.dvr.dvrcompanionapp.data.bean.OIDCLoginBean
import java.util.HashMap

class OidcLoginRequest(private val map: HashMap<String, String>) {
    suspend fun execute(apiService: ApiService): ApiResponse<OIDCLoginBean> = apiService.oidcLogin(map)
}
