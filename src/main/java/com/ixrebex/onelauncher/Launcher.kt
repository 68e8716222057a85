/*
 * Runs the launcher from one screen string: home shows a grid of installed apps and a bar of
 * pinned ones, the selector pins an app, and the store asks the billing server for a PIX code.
 * Selector and store return home through callbacks that reset the string, and the app list and
 * pins exist only as remembered state of this composition.
 */
package com.ixrebex.onelauncher

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.*
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import com.ixrebex.onelauncher.data.api.PaymentResponse
import com.ixrebex.onelauncher.data.api.Plan
import com.ixrebex.onelauncher.data.model.AppConfig
import kotlinx.coroutines.launch

// The plans the billing server knows.
val premiumPlans = listOf(Plan("mensal", "Mensal", "R$ 19,90"), Plan("anual", "Anual", "R$ 199,90"))

@Composable
fun Launcher(context: Context, androidId: String?) {
    val packageManager = context.packageManager
    // Remembered with no keys, so the query runs once; an app installed later appears only after
    // Launcher leaves and re-enters composition.
    val apps = remember {
        packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .map { AppConfig(it.loadLabel(packageManager).toString(), it.activityInfo.packageName) }
    }
    val pinned = remember { mutableStateListOf<AppConfig>() }
    val screen = remember { mutableStateOf("home") }
    // A package without a launch intent is skipped with no message.
    val launch: (AppConfig) -> Unit = {
        packageManager.getLaunchIntentForPackage(it.packageName)?.let(context::startActivity)
    }
    BoxWithConstraints(Modifier.fillMaxSize().background(Color.Black)) {
        val metrics = DraftMetrics(maxWidth)
        when (screen.value) {
            "selector" -> AppSelector(apps, metrics, context) {
                // Pinned once, since the bar is keyed by package name.
                if (it !in pinned) pinned += it
                screen.value = "home"
            }
            "store" -> PremiumStore(androidId, context) { screen.value = "home" }
            else -> Column {
                Button({ screen.value = "store" }) { Text("Loja Premium") }
                // Adaptive cells at least 220 draft units wide: on a 1920 dp screen, 1920 / 220
                // gives 8 columns; weight(1f) lets the bar below keep its own height.
                LazyVerticalGrid(GridCells.Adaptive(metrics.dp(220f)), Modifier.weight(1f)) {
                    val content = InstalledAppsGridItem(apps, metrics, launch, context)
                    items(apps.size) { content(this, it) }
                }
                // The pinned apps, then the null slot that adds one.
                val slots = pinned + null
                LazyRow {
                    // The add slot's key is "+", apart from every package name, and all slots
                    // share one null content type.
                    items(slots.size, BottomAppsItemsKey({ it?.packageName ?: "+" }, slots),
                        BottomAppsItemsContentType(BottomAppsNullContentType, slots)) {
                        val app = slots[it]
                        // The null slot opens the selector instead of launching an app.
                        if (app == null) Button({ screen.value = "selector" }) { Text("+") }
                        else Button({ launch(app) }) { Text(app.name) }
                    }
                }
            }
        }
    }
}

/**
 * Lists every installed app for pinning, in 160-unit cells, so more fit per row than on home.
 */
@Composable
fun AppSelector(apps: List<AppConfig>, metrics: DraftMetrics, context: Context, onAppSelected: (AppConfig) -> Unit) {
    val focusRequester = remember { FocusRequester() }
    LazyVerticalGrid(GridCells.Adaptive(metrics.dp(160f))) {
        val content = AppSelectorItemsContent(apps, focusRequester, metrics, onAppSelected, context)
        items(apps.size, AppSelectorItemsKey({ _, app -> app.packageName }, apps),
            AppSelectorItemsSpan({ _, _ -> GridItemSpan(1) }, apps), AppSelectorItemsContentType(apps)) {
            content(this, it)
            // Tile 0 holds the requester, so it takes focus once the selector has laid it out.
            if (it == 0) LaunchedEffect(Unit) { focusRequester.requestFocus() }
        }
    }
}

/**
 * Leads the user through picking a plan, generating its PIX code and confirming to close, with
 * focus moving from the plan to Gerar PIX to Confirmar.
 */
@Composable
fun PremiumStore(androidId: String?, context: Context, onClose: () -> Unit) {
    val selectedPlan = remember { mutableStateOf<Plan?>(null) }
    val paymentData = remember { mutableStateOf<PaymentResponse?>(null) }
    // True from the press of Gerar PIX until generatePixPayment clears it; it keeps the button
    // disabled in between.
    val isGeneratingPix = remember { mutableStateOf(false) }
    val planFocusRequester = remember { FocusRequester() }
    val pixButtonRequester = remember { FocusRequester() }
    val confirmButtonRequester = remember { FocusRequester() }
    // Tied to the store's composition, so leaving the store cancels a request that is still
    // running.
    val scope = rememberCoroutineScope()
    Column {
        LazyVerticalGrid(GridCells.Fixed(premiumPlans.size)) {
            itemsIndexed(premiumPlans, contentType = { _, plan -> PremiumAppStoreItemContentType(plan) }) { index, plan ->
                Button({
                    selectedPlan.value = plan
                    // Choosing a plan sends nothing; it only records the plan and moves focus on.
                    requestPixButtonFocus(pixButtonRequester)
                }, if (index == 0) Modifier.focusRequester(planFocusRequester) else Modifier) {
                    Text("${plan.name} ${plan.price}")
                }
                LaunchedEffect(Unit) { requestPlanFocusIfFirst(index, planFocusRequester) }
            }
        }
        Button({
            // A press with no plan chosen is ignored.
            if (selectedPlan.value != null) {
                // Set before the coroutine starts, so the next recomposition disables the button.
                isGeneratingPix.value = true
                scope.launch { generatePixPayment(androidId, context, selectedPlan, paymentData, isGeneratingPix) }
            }
        }, Modifier.focusRequester(pixButtonRequester), enabled = !isGeneratingPix.value) { Text("Gerar PIX") }
        // The code and Confirmar appear once a response is stored; a null pixCode shows as empty
        // text.
        paymentData.value?.let {
            Text(it.pixCode.orEmpty(), color = Color.White)
            // Confirmar only closes the store and sends nothing to the server.
            Button(onClose, Modifier.focusRequester(confirmButtonRequester)) { Text("Confirmar") }
            // Keyed on the response, so each new response moves focus to Confirmar again.
            LaunchedEffect(it) { requestConfirmButtonFocus(confirmButtonRequester) }
        }
    }
}
