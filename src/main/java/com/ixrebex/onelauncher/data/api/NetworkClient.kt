package com.ixrebex.onelauncher.data.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

// A premium plan as the billing server knows it (id) and as the store shows it.
data class Plan(val id: String, val name: String, val price: String)

// The server's answer: status "success" with the PIX copy-and-paste code, or its word on a failure.
data class PaymentResponse(val status: String, val message: String?, val pixCode: String?)

interface BillingApi {
    @FormUrlEncoded
    @POST("pix")
    suspend fun generatePix(@Field("deviceId") deviceId: String, @Field("planId") planId: String): PaymentResponse
}

object NetworkClient {
    private val clients = HashMap<String, BillingApi>()

    // One client per billing server URL, read from the setting billing.url each time, so that the
    // start and the tests can point the app at the stand-in.
    fun getInstance(): BillingApi {
        val baseUrl = System.getProperty("billing.url", "http://localhost:8080/")
        return clients.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BillingApi::class.java)
        }
    }
}
