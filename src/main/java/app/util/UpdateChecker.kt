/*
 * Compares the installed version name against one scraped from the app's store page, and opens the
 * store listing. checkForUpdate calls fetchStoreVersion, strips the buildVariant characters from
 * both strings and compares their dot-separated numbers. The scraped value stays cached in
 * latestVersion between calls.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.evderel.dvr.dvrcompanionapp.BuildConfig
import java.io.IOException
import org.jsoup.Jsoup

object UpdateChecker {
    /**
     * Keeps the last scraped value, so a fetch that finds nothing or fails returns the previous
     * result.
     */
    private var latestVersion: String? = null

    /** The app's store page; a run or test on this machine points it at the stand-in (stubs/store). */
    var storePageUrl = "https://play.google.com/store/apps/details?id=com.evderel.dvr.dvrcompanionapp&hl=en"

    // characters stripped from both versions before comparing
    val buildVariant = "vV-debug -release"

    fun fetchStoreVersion(): String? {
        try {
            val doc = Jsoup.connect(storePageUrl)
                .timeout(30000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").referrer("http://www.google.com").get()
            // Every sibling of every element whose own text contains "Current Version" overwrites
            // latestVersion, so the last one wins.
            val ele = doc.getElementsContainingOwnText("Current Version")
            ele.forEach {
                if (it.siblingElements() != null) {
                    it.siblingElements().forEach {
                        latestVersion = it.text()
                    }
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught here, and other exceptions reach the catch in
            // checkForUpdate.
            e.printStackTrace()
        }

        return latestVersion
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun openStore(activity: Activity?) {
        activity ?: return
        val intent = Intent(Intent.ACTION_VIEW).setData(
            Uri.parse(
                "market://details?id=${activity.packageName}"
            )
        )
        // Uses the market scheme when an installed activity can handle it, and otherwise retries
        // with the store's web page for the same package.
        intent.takeIf {
            activity.packageManager?.let { packageManager -> it.resolveActivity(packageManager) } != null
        }?.let(activity::startActivity)
            ?: intent.setData(
                Uri.parse(
                    "https://play.google.com/store/apps/details?id=${activity.packageName}"
                )
            ).let(activity::startActivity)
    }

    fun checkForUpdate(): Triple<String?, String?, Boolean> {
        try {
            val playStoreVersion = fetchStoreVersion()
            val shouldUpdate = playStoreVersion?.let {
                var playBreak: String = it
                var buildBreak: String = BuildConfig.VERSION_NAME
                // Removes each listed character from both strings; e.g. "v1.2.1-debug" becomes
                // "1.2.1".
                buildVariant.map { char ->
                    playBreak = playBreak.replace(char.toString(), "")
                    buildBreak = buildBreak.replace(char.toString(), "")
                }
                val playList = playBreak.split(".")
                val buildList = buildBreak.split(".")
                // Segments at the same index decide on the first difference; e.g. store 1.2.3
                // against build 1.2.1 returns true at the third segment. A non-numeric segment
                // throws and yields (null, null, false).
                playList.mapIndexed { playIndex, current ->
                    buildList.mapIndexed { buildIndex, next ->
                        if (playIndex == buildIndex) {
                            if (current.toInt() > next.toInt()) return@let true
                            if (current.toInt() < next.toInt()) return@let false
                        }
                    }
                    // store version has extra trailing segments beyond the build version
                    if (playIndex > buildList.size - 1
                        && current.toInt() > 0
                        && playList[buildList.size - 1].toInt() == buildList.last().toInt()
                    ) return@let true
                }
                false
            } ?: false

            return Triple(BuildConfig.VERSION_NAME, playStoreVersion, shouldUpdate)
        } catch (e: Exception) {
            e.printStackTrace()
            return Triple(null, null, false)
        }
    }

}
