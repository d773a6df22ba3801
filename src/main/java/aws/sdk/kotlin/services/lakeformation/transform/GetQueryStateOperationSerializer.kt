/*
 * Builds the HTTP request for GetQueryState: a POST to /GetQueryState whose JSON body is produced
 * by serializeGetQueryStateOperationBody from the request's query id.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.GetQueryStateRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

public class GetQueryStateOperationSerializer : HttpSerialize<GetQueryStateRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetQueryStateRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url {
            path = "/GetQueryState"
        }

        // The whole body is serialized to bytes up front. Content-Type is set to application/json
        // only when the caller has not already set one.
        builder.body = ByteArrayContent(serializeGetQueryStateOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeGetQueryStateOperationBody(context: ExecutionContext, input: GetQueryStateRequest): ByteArray {
    val serializer = JsonSerializer()

    // This descriptor maps the queryId property to the JSON key "QueryId", and OBJ_DESCRIPTOR
    // lists it as the object's only field.
    val QUERYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryId"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(QUERYID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // QueryId is written only when non-null, so a request without one omits the key instead of
        // writing it as null.
        input.queryId?.let { field(QUERYID_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
