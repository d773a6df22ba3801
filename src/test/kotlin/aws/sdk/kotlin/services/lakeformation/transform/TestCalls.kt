/*
 * Builds fake HTTP calls for deserializer tests and reads a serialized request body back as text.
 * One shared execution context is passed to every serializer and deserializer.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * The stub ExecutionContext holds no state, so all tests can share one instance.
 */
val context = ExecutionContext()

/** A call whose response has this status, JSON body and headers. */
fun call(status: Int, body: String, vararg headers: Pair<String, String>): HttpCall {
    // setMissing keeps the first value given for a name, compared without case. Repeated headers
    // therefore do not override earlier ones.
    val responseHeaders = Headers().apply { headers.forEach { (name, value) -> setMissing(name, value) } }
    // An empty `body` gives an empty array, which ByteArrayContent then reports as no payload.
    return HttpCall(HttpResponse(HttpStatusCode(status), responseHeaders, ByteArrayContent(body.encodeToByteArray())))
}

/** A 400 response naming its error code in the X-Amzn-ErrorType header. */
fun errorCall(code: String, message: String) = call(400, """{"Message":"$message"}""", "X-Amzn-ErrorType" to code)

/**
 * The result is null when the builder still holds HttpBody.Empty or empty content. Otherwise the
 * bytes are decoded as UTF-8.
 */
val HttpRequestBuilder.json: String?
    get() = body.readAll()?.decodeToString()
