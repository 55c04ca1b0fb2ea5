/*
 * Runs cloud requests for a view model: the Retrofit call runs on IO, and its outcome feeds the
 * DataCallbackConfig hooks in the view model's scope. One OkHttpClient adds the account token, and
 * one ApiService is built per base URL and reused. Every request ends with the loading view
 * dismissed and onFinish called, whatever the outcome.
 */
package app.net.client.helper

import androidx.lifecycle.viewModelScope
import app.base.UiEventViewModel
import app.error.ApiError
import app.error.ApiException
import app.error.DataCallbackConfig
import app.error.HttpApiError
import app.error.ThrowableApiError
import app.error.UnknownApiError
import app.http.ApiResponse
import app.net.client.ApiService
import app.store.account.AccountStoreImpl
import com.evderel.dvr.dvrcompanionapp.data.bean.RemoteBaseErrorBean
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs a cloud request in the view model's scope and reports it through the callbacks, and
 * loading through the view model's events.
 */
class NetHelper(private val viewModel: UiEventViewModel) {

    /**
     * A cancelable request hands its job to the loading view, so cancelling the loading cancels it.
     */
    fun <T> request(
        block: suspend (ApiService) -> ApiResponse<T>,
        showLoading: Boolean = true,
        cancelable: Boolean = true,
        baseUrl: String? = null,
        config: DataCallbackConfig<T>.() -> Unit = {}
    ): Job {
        // The config lambda fills a new callback object for each request, so hooks are never
        // shared between requests.
        val callback = DataCallbackConfig<T>().apply(config)
        return viewModel.viewModelScope.launch {
            if (showLoading) viewModel.showLoadingView(true, if (cancelable) coroutineContext[Job] else null)
            callback.onStart?.invoke()
            try {
                val response = withContext(Dispatchers.IO) { block(service(baseUrl)) }
                // A reply that arrives but reports failure goes down the error path with its own
                // code and message, without any exception.
                if (response.httpIsSuccess) {
                    callback.onDataSuccess?.invoke(response.httpData)
                    callback.onDataBlock?.invoke(response.httpData)
                    callback.onSuccess?.invoke()
                } else {
                    fail(callback, HttpApiError(response))
                }
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled request is not reported as an error; the later
                // catch of Throwable would otherwise swallow it.
                throw e
            } catch (e: HttpException) {
                // Catch order matters: HttpException and ApiException must come before Throwable,
                // which takes everything else.
                fail(callback, httpError(e))
            } catch (e: ApiException) {
                fail(callback, ThrowableApiError(e))
            } catch (e: Throwable) {
                fail(callback, UnknownApiError(e))
            } finally {
                // finally also runs on cancellation, so the loading view is dismissed and onFinish
                // is called even for a cancelled request.
                if (showLoading) viewModel.dismissLoading()
                callback.onFinish?.invoke()
            }
        }
    }

    /** onError handles the error; onFailToast (by default) also shows its message. */
    private fun fail(callback: DataCallbackConfig<*>, error: ApiError) {
        callback.onError?.invoke(error)
        if (callback.onFailToast()) viewModel.showToast(error.errorMessage)
    }

    /** The error bean the server sent with an HTTP error, else the status code. */
    private fun httpError(e: HttpException): ApiError = try {
        // A body that Gson cannot parse falls back to the status code: a 404 becomes an
        // ApiException with code 404 and the HTTP status message.
        HttpApiError(Gson().fromJson(e.response()?.errorBody()?.string(), RemoteBaseErrorBean::class.java))
    } catch (parseFailure: Exception) {
        ThrowableApiError(ApiException(e.code().toString(), e.message()))
    }

    companion object {
        const val DEFAULT_BASE_URL = "https://dashcam-backend.example/v2/"

        /** The cloud base URL; a run or test on this machine points it at the stand-in (stubs/cloud). */
        @JvmStatic
        var cloudBaseUrl = DEFAULT_BASE_URL

        /** Sends the account's access token once logged in. */
        private val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = AccountStoreImpl.instance.getAccessToken()
            val request = chain.request()
            // The token is read for every request, so logging in or out takes effect at once; an
            // empty token sends no Authorization header, and otherwise the header is Bearer
            // followed by the token.
            chain.proceed(if (token.isEmpty()) request else request.newBuilder().header("Authorization", "Bearer $token").build())
        }.build()

        private val services = ConcurrentHashMap<String, ApiService>()

        /** The URL the code names is the cloud, wherever cloudBaseUrl points it. */
        private fun service(baseUrl: String?): ApiService {
            // A null baseUrl, or the default one, maps to cloudBaseUrl; any other URL is used as
            // given, and Retrofit needs it to end with a slash.
            val url = baseUrl?.takeIf { it != DEFAULT_BASE_URL } ?: cloudBaseUrl
            // Cached per URL: after cloudBaseUrl changes, later requests build and cache a new
            // service, while the old entry stays in the map.
            return services.getOrPut(url) {
                Retrofit.Builder().baseUrl(url).client(client).addConverterFactory(GsonConverterFactory.create())
                    .build().create(ApiService::class.java)
            }
        }
    }
}
