/*
 * Drives one start of the app under Robolectric. start() writes the sample files, starts the three
 * local servers and points NetHelper and UpdateChecker at them before any activity exists. It then
 * hands each Intent to launch(), which builds and sets up the activity named by the Intent's
 * component. It stops at the first activity that is not finishing, or that started nothing, and
 * only then idles the main looper and captures the view. The finally block stops all three servers
 * even when resolving, launching or drawing throws.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.net.client.helper.NetHelper
import app.util.UpdateChecker
import cloud.CloudServer
import com.evderel.dvr.dvrcompanionapp.App
import com.evderel.dvr.dvrcompanionapp.BuildConfig
import com.evderel.dvr.dvrcompanionapp.ui.Screens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import store.StoreServer
import java.io.File
import java.time.Duration

/**
 * The start command (README): mvn -o test -Dtest=StartApp. Not a test: its name fits none of
 * surefire's test patterns, so only -Dtest runs it.
 *
 * Starts the stand-ins in stubs/ (the dashcam serving target/dashcam, a few sample files made here;
 * the cloud, with the app's cloud setting pointed at it; the store, on this build's version, with the
 * app's store page setting pointed at it), puts the phone's Wi-Fi DHCP server on this
 * machine, launches the app as Android does, by the manifest's launcher activity (resolved through the
 * PackageManager), follows the screens it opens until one stays, prints that screen's texts and
 * saves its picture to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val files = File("target/dashcam")
        mapOf("100/continuous_0001.mp4" to "drive", "102/event_0001.mp4" to "event", "200/photo_0001.jpg" to "photo")
            .forEach { (path, text) -> File(files, path).apply { parentFile!!.mkdirs() }.writeText("$text sample") }
        val dashcam = Screens.startDashcam(files)
        // Port 0 lets the system pick a free port, so the URL must be read back from the server
        // and not assumed.
        val cloud = CloudServer(0)
        NetHelper.cloudBaseUrl = cloud.baseUrl()
        val store = StoreServer(0, BuildConfig.VERSION_NAME)
        UpdateChecker.storePageUrl = store.pageUrl()
        Screens.joinWifi(app, "DVR-Dashcam")
        try {
            val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // single() throws unless exactly one launcher activity of this package matches, so a
            // manifest with no launcher or with two fails here.
            val launcher = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
            var screen = launch(main.setClassName(app, launcher.name))
            // An activity that finished during setup hands on to the activity it started. When it
            // started none, break keeps the finishing one as the screen.
            while (screen.isFinishing) {
                screen = launch(shadowOf(screen).nextStartedActivity ?: break)
            }
            // Runs posted work and delayed messages due within two seconds, so the screen settles
            // before it is read and drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val view = screen.window.decorView
            println("Screen: ${screen.javaClass.simpleName}")
            Screens.texts(view).forEach { println("  $it") }
            // At xhdpi's density of 2, the 360dp width qualifier gives a picture about 720 pixels
            // wide. PNG is lossless, so the quality value of 100 has no effect.
            val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(picture))
            File("target/screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture: target/screen.png")
        } finally {
            dashcam.stop()
            cloud.stop()
            store.stop()
        }
    }

    /**
     * The class is loaded by the Intent's explicit component name, so every Intent passed here
     * must carry one. The cast is unchecked because Class.forName returns Class<*>. setup() runs
     * create, start, postCreate, resume and visible in order.
     */
    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
}
