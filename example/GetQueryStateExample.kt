// The one short example: it plays the client runtime's part for GetQueryState, handing the serializer a
// request and the deserializer a success and an error response.
package aws.sdk.kotlin.services.lakeformation.example

import aws.sdk.kotlin.services.lakeformation.model.GetQueryStateRequest
import aws.sdk.kotlin.services.lakeformation.model.LakeFormationException
import aws.sdk.kotlin.services.lakeformation.transform.GetQueryStateOperationDeserializer
import aws.sdk.kotlin.services.lakeformation.transform.GetQueryStateOperationSerializer
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Wraps a status, headers and the UTF-8 bytes of body in an HttpCall for a deserializer to read.
 */
private fun call(status: Int, headers: Headers, body: String) =
    HttpCall(HttpResponse(HttpStatusCode(status), headers, ByteArrayContent(body.encodeToByteArray())))

suspend fun main() {
    // One context is shared by the serializer and both deserializer calls below.
    val context = ExecutionContext()

    val request = GetQueryStateOperationSerializer().serialize(context, GetQueryStateRequest(queryId = "query-1"))
    println("${request.method} ${request.url.path}")
    println("Content-Type: ${request.headers["Content-Type"]}")
    // readAll may return null, and the safe call then prints null instead of a body.
    println(request.body.readAll()?.decodeToString())

    val deserializer = GetQueryStateOperationDeserializer()
    val response = deserializer.deserialize(context, call(200, Headers(), """{"State":"FINISHED"}"""))
    println("State: ${response.state}")

    // This header names the error type, since the body below carries only the message.
    val errorHeaders = Headers().apply { setMissing("X-Amzn-ErrorType", "AccessDeniedException") }
    try {
        // Status 400 drives the error path, so the try expects this call to throw rather than
        // return.
        deserializer.deserialize(context, call(400, errorHeaders, """{"Message":"Not allowed to read query-1"}"""))
    } catch (e: LakeFormationException) {
        // simpleName names the concrete LakeFormationException subtype that was thrown.
        println("${e::class.simpleName}: ${e.message} (error code ${e.errorCode})")
    }
}
