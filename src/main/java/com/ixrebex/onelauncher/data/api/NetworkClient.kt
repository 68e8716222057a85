/*
 * Holds the Retrofit access to the billing server. Plan and PaymentResponse are the shapes it
 * exchanges, BillingApi declares the one call, and NetworkClient builds and caches a client for
 * each base URL.
 */
package com.ixrebex.onelauncher.data.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.POST
import retrofit2.http.Query

// A premium plan: the id the billing server knows, the name and price the store shows.
data class Plan(val id: String, val name: String, val price: String)

// status "success" with the PIX copy-and-paste code, or the server's word on a failure.
data class PaymentResponse(val status: String, val message: String?, val pixCode: String?)

interface BillingApi {
    /**
     * Both ids travel as query parameters of a POST with no body; Gson turns the JSON answer into
     * PaymentResponse.
     */
    @POST("pix")
    suspend fun generatePix(@Query("deviceId") deviceId: String, @Query("planId") planId: String): PaymentResponse
}

object NetworkClient {
    private val clients = HashMap<String, BillingApi>()

    // billing.url is read on each call, so that the start and the tests can move the server.
    fun getInstance(): BillingApi {
        // Falls back to localhost:8080 when billing.url is unset; Retrofit rejects a base URL that
        // lacks the final slash.
        val baseUrl = System.getProperty("billing.url", "http://localhost:8080/")
        return clients.getOrPut(baseUrl) {
            Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
                .create(BillingApi::class.java)
        }
    }
}
