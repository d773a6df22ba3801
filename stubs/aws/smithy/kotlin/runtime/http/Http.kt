// Stand-in for the client runtime: it holds only the members this project calls.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.response.HttpResponse

abstract class HttpBody {
    /** The whole body, or null where there is none. */
    internal abstract fun bytes(): ByteArray?

    object Empty : HttpBody() {
        override fun bytes(): ByteArray? = null
    }
}

/** Reads the whole body; null for an empty one. */
fun HttpBody.readAll(): ByteArray? = bytes()

data class HttpCall(val response: HttpResponse)

enum class HttpMethod { POST }

data class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/** Header values by name, the name's case ignored. */
class Headers {
    private val values = mutableMapOf<String, String>()

    operator fun get(name: String): String? = values[name.lowercase()]

    fun setMissing(name: String, value: String) {
        values.putIfAbsent(name.lowercase(), value)
    }
}
