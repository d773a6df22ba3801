/*
 * Builds the HTTP request that registers a resource. `serialize` sets a POST to a fixed path and
 * fills the body with the JSON bytes from `serializeRegisterResourceOperationBody`. It then adds a
 * JSON content type. The body function describes four optional fields and writes only those that
 * are non-null on the request.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.RegisterResourceRequest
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

internal class RegisterResourceOperationSerializer : HttpSerialize<RegisterResourceRequest> {
    override suspend fun serialize(context: ExecutionContext, input: RegisterResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/RegisterResource"
        }
        // The body is always a `ByteArrayContent`, even when every input field is null, so the
        // `HttpBody.Empty` check below always passes for this operation.
        builder.body = ByteArrayContent(serializeRegisterResourceOperationBody(context, input))

        if (builder.body !is HttpBody.Empty) {
            // `setMissing` leaves any Content-Type already present on the builder untouched and
            // only fills it in when absent.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

internal fun serializeRegisterResourceOperationBody(context: ExecutionContext, input: RegisterResourceRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on every call, and the JSON names given here are the exact keys
    // written on the wire.
    val RESOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResourceArn"))
    val ROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RoleArn"))
    val USESERVICELINKEDROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("UseServiceLinkedRole"))
    val WITHFEDERATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("WithFederation"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESOURCEARN_DESCRIPTOR)
        field(ROLEARN_DESCRIPTOR)
        field(USESERVICELINKEDROLE_DESCRIPTOR)
        field(WITHFEDERATION_DESCRIPTOR)
    }
    // Each field is written only when its property is non-null, so unset properties are left out
    // of the object rather than sent as null. For example, a request with only `resourceArn` set
    // yields an object with the single key `ResourceArn`.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.resourceArn?.let { field(RESOURCEARN_DESCRIPTOR, it) }
        input.roleArn?.let { field(ROLEARN_DESCRIPTOR, it) }
        input.useServiceLinkedRole?.let { field(USESERVICELINKEDROLE_DESCRIPTOR, it) }
        input.withFederation?.let { field(WITHFEDERATION_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
