// Stand-in for the billing server, which can't be had here: it answers POST /pix on this machine,
// computing its answer from the plan and device it is sent. It has no paid state and never reports
// a payment as made.
package billing

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

object BillingServer {
    private val prices = mapOf("mensal" to "19,90", "anual" to "199,90")

    // Port 0 takes any free one; the returned server's address tells which.
    fun start(port: Int): HttpServer = HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
        createContext("/pix") { exchange ->
            val form = exchange.requestBody.readBytes().decodeToString().split("&")
                .map { it.split("=", limit = 2).map { part -> URLDecoder.decode(part, "UTF-8") } }
                .associate { it[0] to it.getOrElse(1) { "" } }
            val planId = form["planId"].orEmpty()
            val deviceId = form["deviceId"].orEmpty()
            val price = prices[planId]
            val answer = when {
                price == null -> mapOf("status" to "error", "message" to "Plano desconhecido: $planId")
                deviceId.isEmpty() -> mapOf("status" to "error", "message" to "Dispositivo não identificado")
                else -> mapOf("status" to "success", "pixCode" to "PIX:$planId:R$ $price:$deviceId")
            }
            val body = Gson().toJson(answer).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
}
