/*
 * Runs the real launcher in Robolectric against a local BillingServer. startBilling and
 * startLauncher prepare the server, the device id and the activity. The tests then find Compose
 * nodes by text, press them, and check focus, started intents and toasts.
 */
package com.ixrebex.onelauncher

import android.content.*
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.*
import billing.BillingServer
import com.ixrebex.onelauncher.data.api.*
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

// Starts the billing stand-in (port: -Dbilling.port, 0 for any free one) and points the app at it.
fun startBilling() = BillingServer.start(Integer.getInteger("billing.port", 0)).also {
    // Set after the server starts, so the URL carries the port actually bound; NetworkClient reads
    // it on each call.
    System.setProperty("billing.url", "http://localhost:${it.address.port}/")
}

// Runs MainActivity in Robolectric and shows its content in Compose's desktop host.
fun startLauncher(rule: ComposeContentTestRule): MainActivity {
    // Each launch starts a fresh server and points billing.url at it; servers from earlier
    // launches are not stopped here.
    startBilling()
    // A device has an id, which Robolectric's lacks.
    val resolver = RuntimeEnvironment.getApplication().contentResolver
    // This id ends up in the PIX code that the store test expects.
    Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "tv-sala")
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // onCreate's setContent has stored the content by now, so the !! holds after setup().
    rule.setContent { activity.content!!() }
    return activity
}

// The start (README): prints what the home screen shows.
@RunWith(RobolectricTestRunner::class)
class LauncherStart {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun start() {
        startLauncher(rule)
        // printToString renders the whole semantics tree with each node's text and state.
        println(rule.onRoot().printToString())
    }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createComposeRule()

    // Installs an app whose launcher activity is labelled by its class name, then starts the launcher.
    private fun start(): MainActivity {
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val filmes = ComponentName("com.exemplo.filmes", "Filmes")
        packages.addActivityIfNotPresent(filmes)
        // Without this filter, Launcher's MAIN/LAUNCHER query would not list the app.
        packages.addIntentFilterForActivity(filmes, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // Install first: Launcher reads the app list only once.
        return startLauncher(rule)
    }

    @Test
    fun homeLaunchesAnInstalledApp() {
        val activity = start()
        rule.onNodeWithText("Filmes").performClick()
        // Robolectric records the intent instead of starting it, and nextStartedActivity reads
        // that record.
        assertEquals("com.exemplo.filmes", shadowOf(activity).nextStartedActivity.component?.packageName)
    }

    @Test
    fun selectorPinsTheChosenAppInTheBar() {
        start()
        rule.onNodeWithText("+").performClick()
        // The selector's first tile must already hold focus.
        rule.onNodeWithText("Filmes").assertIsFocused().performClick()
        // Two matches: the home grid tile and the button pinned in the bar.
        rule.onAllNodesWithText("Filmes").assertCountEquals(2)
    }

    @Test
    fun storeShowsThePixCodeOfTheChosenPlan() {
        start()
        rule.onNodeWithText("Loja Premium").performClick()
        // The first plan starts focused, and pressing it moves focus to Gerar PIX.
        rule.onNodeWithText("Mensal R$ 19,90").assertIsFocused().performClick()
        rule.onNodeWithText("Gerar PIX").assertIsFocused().performClick()
        // The request runs in a coroutine over real HTTP, so the test waits for it.
        rule.waitUntil { rule.onAllNodesWithText("Confirmar").fetchSemanticsNodes().isNotEmpty() }
        // Built as plan:price:device from mensal and the id set in startLauncher.
        rule.onNodeWithText("PIX:mensal:R$ 19,90:tv-sala").assertExists()
        rule.onNodeWithText("Confirmar").assertIsFocused()
    }
}

// generatePixPayment with the real NetworkClient; the store test above covers a success.
@RunWith(RobolectricTestRunner::class)
class GeneratePixPaymentTest {
    private val paymentData = mutableStateOf<PaymentResponse?>(null)
    /**
     * Shared across pay calls; pay sets it back to true each time so the asserts see the function
     * clear it.
     */
    private val isGeneratingPix = mutableStateOf(true)

    private fun pay(planId: String) = runBlocking {
        isGeneratingPix.value = true
        // Name and price are blank, since only the id reaches the server.
        val plan = mutableStateOf<Plan?>(Plan(planId, "", ""))
        // Called outside any composition, with the application as Context.
        generatePixPayment("tv-1", RuntimeEnvironment.getApplication(), plan, paymentData, isGeneratingPix)
        assertFalse(isGeneratingPix.value)
        assertNull(paymentData.value)
    }

    @Test
    fun failuresShowAToast() {
        val server = startBilling()
        // vitalicio is not among the server's prices, so its error message becomes the toast.
        pay("vitalicio")
        assertEquals("Plano desconhecido: vitalicio", getTextOfLatestToast())
        // With the server stopped the next request cannot connect, which gives the
        // connection-error toast.
        server.stop(0)
        pay("mensal")
        assertEquals("Erro de conexão. Tente novamente.", getTextOfLatestToast())
    }
}
