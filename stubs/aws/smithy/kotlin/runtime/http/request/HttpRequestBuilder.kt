// Stand-in for the client runtime: it holds only the members this project calls.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod

class HttpRequestBuilder {
    lateinit var method: HttpMethod
    val url = UrlBuilder()
    var body: HttpBody = HttpBody.Empty
    val headers = Headers()
}

class UrlBuilder {
    var path: String = ""
}

fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) {
    url.apply(block)
}
