/*
 * Turns a GetQueryStatisticsRequest into an HTTP POST to the /GetQueryStatistics path with a JSON
 * body. The serializer class sets the method and path, then takes the body bytes from the
 * top-level function. That function describes a one-field JSON object and writes the query id into
 * it.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.GetQueryStatisticsRequest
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

public class GetQueryStatisticsOperationSerializer : HttpSerialize<GetQueryStatisticsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetQueryStatisticsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/GetQueryStatistics"
        }
        builder.body = ByteArrayContent(serializeGetQueryStatisticsOperationBody(context, input))
        // setMissing leaves any Content-Type header that is already on the builder unchanged.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

internal fun serializeGetQueryStatisticsOperationBody(context: ExecutionContext, input: GetQueryStatisticsRequest): ByteArray {
    val serializer = JsonSerializer()
    // Maps the queryId property to the JSON key "QueryId". It is registered in OBJ_DESCRIPTOR
    // before the struct is written.
    val QUERYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(QUERYID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // When queryId is null no key is written, so the body is an empty JSON object.
        input.queryId?.let { field(QUERYID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
