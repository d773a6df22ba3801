/*
 * Builds the HTTP request for the StartQueryPlanning call. serialize sets a POST to the fixed path
 * /StartQueryPlanning and fills the body with the JSON bytes produced by
 * serializeStartQueryPlanningOperationBody, then adds a JSON Content-Type header. That helper
 * writes one JSON object, and its keys come from two field descriptors.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.StartQueryPlanningRequest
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
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

public class StartQueryPlanningOperationSerializer : HttpSerialize<StartQueryPlanningRequest> {
    override suspend fun serialize(context: ExecutionContext, input: StartQueryPlanningRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/StartQueryPlanning"
        }
        builder.body = ByteArrayContent(serializeStartQueryPlanningOperationBody(context, input))

        // setMissing adds the JSON Content-Type only when the builder has none yet, so a
        // Content-Type set earlier is kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeStartQueryPlanningOperationBody(context: ExecutionContext, input: StartQueryPlanningRequest): ByteArray {
    val serializer = JsonSerializer()
    // The JsonSerialName values are the exact JSON keys sent on the wire, so renaming them changes
    // the request the service receives.
    val QUERYPLANNINGCONTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("QueryPlanningContext"))
    val QUERYSTRING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryString"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(QUERYPLANNINGCONTEXT_DESCRIPTOR)
        field(QUERYSTRING_DESCRIPTOR)
    }

    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // A null member is skipped rather than written as JSON null, so a request with both
        // members null serializes to an empty object. The context struct is written by
        // serializeQueryPlanningContextDocument.
        input.queryPlanningContext?.let { field(QUERYPLANNINGCONTEXT_DESCRIPTOR, it, ::serializeQueryPlanningContextDocument) }
        input.queryString?.let { field(QUERYSTRING_DESCRIPTOR, it) }
    }.endStruct()

    return serializer.toByteArray()
}
