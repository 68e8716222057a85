// Stand-in for the billing server, which can't be had here: it answers POST /pix on this machine from
// the plan and device it is sent. It has no paid state and never reports a payment as made.
package billing

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

object BillingServer {
    private val prices = mapOf("mensal" to "19,90", "anual" to "199,90")

    // Port 0 takes any free one; the server's address tells which.
    fun start(port: Int): HttpServer = HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
        createContext("/pix") { exchange ->
            val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            val planId = query["planId"]
            val deviceId = query["deviceId"].orEmpty()
            val answer = when {
                planId !in prices -> mapOf("status" to "error", "message" to "Plano desconhecido: $planId")
                deviceId.isEmpty() -> mapOf("status" to "error", "message" to "Dispositivo não identificado")
                else -> mapOf("status" to "success", "pixCode" to "PIX:$planId:R$ ${prices[planId]}:$deviceId")
            }
            val body = Gson().toJson(answer).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
}
