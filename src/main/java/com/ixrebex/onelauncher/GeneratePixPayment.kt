/*
 * Requests a PIX charge for the selected plan and device, writes a successful response into
 * paymentData or shows a toast with the server message or a connection error, and always resets
 * isGeneratingPix at the end.
 */
package com.ixrebex.onelauncher

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.ixrebex.onelauncher.data.api.NetworkClient
import com.ixrebex.onelauncher.data.api.PaymentResponse
import com.ixrebex.onelauncher.data.api.Plan

suspend fun generatePixPayment(
    androidId: String?,
    context: Context,
    selectedPlan: MutableState<Plan?>,
    paymentData: MutableState<PaymentResponse?>,
    isGeneratingPix: MutableState<Boolean>
) {
    try {
        val api = NetworkClient.getInstance()
        // A null androidId is sent as an empty deviceId, and a null selectedPlan throws here,
        // which ends in the connection-error toast.
        val response = api.generatePix(
            deviceId = androidId ?: "",
            planId = selectedPlan.value!!.id
        )
        if (response.status == "success") {
            paymentData.value = response
        } else {
            Toast.makeText(context, response.message ?: "Erro ao gerar PIX", Toast.LENGTH_LONG).show()
        }
    } catch (e: Exception) {
        Toast.makeText(context, "Erro de conexão. Tente novamente.", Toast.LENGTH_SHORT).show()
    } finally {
        isGeneratingPix.value = false
    }
}
