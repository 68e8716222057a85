package com.ixrebex.onelauncher

import androidx.compose.runtime.mutableStateOf
import billing.BillingServer
import com.ixrebex.onelauncher.data.api.PaymentResponse
import com.ixrebex.onelauncher.data.api.Plan
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GeneratePixPaymentTest {
    private val paymentData = mutableStateOf<PaymentResponse?>(null)
    private val isGeneratingPix = mutableStateOf(true)

    private fun pay(planId: String) = runBlocking {
        isGeneratingPix.value = true
        val plan = mutableStateOf<Plan?>(Plan(planId, "", ""))
        generatePixPayment("tv-1", RuntimeEnvironment.getApplication(), plan, paymentData, isGeneratingPix)
        assertFalse(isGeneratingPix.value)
    }

    @Test
    fun paymentFollowsTheServersAnswer() {
        val server = BillingServer.start(0)
        System.setProperty("billing.url", "http://localhost:${server.address.port}/")

        pay("mensal")
        assertEquals("PIX:mensal:R$ 19,90:tv-1", paymentData.value?.pixCode)

        paymentData.value = null
        pay("vitalicio")
        assertEquals("Plano desconhecido: vitalicio", ShadowToast.getTextOfLatestToast())
        assertNull(paymentData.value)

        server.stop(0)
        pay("mensal")
        assertEquals("Erro de conexão. Tente novamente.", ShadowToast.getTextOfLatestToast())
        assertNull(paymentData.value)
    }
}
