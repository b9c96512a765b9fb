// Stand-in for the maker's servers, which can't be had: the mods backend and its TDS redirect. A small
// HTTP server on 127.0.0.1 that serves the mods of stubs/backend/mods.json and the files beside it.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class ModsBackend(private val folder: File = File("stubs/backend")) {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url = "http://127.0.0.1:${server.address.port}"

    // Where a GET on TDS_PATH redirects to
    @Volatile
    var tdsTarget = "https://www.google.com/"

    init {
        server.createContext("/modsSurvivalMods") { exchange ->
            val page = query(exchange)["page"]?.toIntOrNull() ?: 1
            val list = JsonArray()
            mods().drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).forEach { mod ->
                list.add(mod.apply { remove("images"); remove("downloads") })
            }
            send(exchange, 200, list.toString().toByteArray(), "application/json")
        }
        server.createContext("/pageSurvivalMod") { exchange ->
            val asked = JsonParser().parse(exchange.requestBody.reader()).asJsonObject["url"]?.asString
            val mod = mods().firstOrNull { it["url"].asString == asked }
            if (mod == null) send(exchange, 404, ByteArray(0), "text/plain")
            else send(exchange, 200, mod.toString().toByteArray(), "application/json")
        }
        server.createContext("/files/") { exchange ->
            val file = File(folder, "files/" + exchange.requestURI.path.removePrefix("/files/"))
            if (file.parentFile.name != "files" || !file.isFile) send(exchange, 404, ByteArray(0), "text/plain")
            else send(exchange, 200, file.readBytes(), "application/octet-stream")
        }
        server.createContext(TDS_PATH) { exchange ->
            exchange.responseHeaders.add("Location", tdsTarget)
            send(exchange, 302, ByteArray(0), "text/plain")
        }
        server.start()
    }

    fun stop() = server.stop(0)

    // The mods with their addresses pointing back at this server
    private fun mods(): List<JsonObject> =
        JsonParser().parse(File(folder, "mods.json").readText()).asJsonArray.map { element ->
            element.asJsonObject.apply {
                addProperty("image", url + get("image").asString)
                (getAsJsonArray("images") + getAsJsonArray("downloads")).forEach {
                    it.asJsonObject.addProperty("url", url + it.asJsonObject["url"].asString)
                }
            }
        }

    private fun query(exchange: HttpExchange): Map<String, String> =
        (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to it.substringAfter("=") }

    private fun send(exchange: HttpExchange, status: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    companion object {
        const val TDS_PATH = "/CyTjVH"
        private const val PAGE_SIZE = 10
    }
}
