@file:JvmName("GetQueryStateOperationSerializerKt")

package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.GetQueryStateRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeGetQueryStateOperationBody(context: ExecutionContext, input: GetQueryStateRequest): ByteArray {
    val serializer = JsonSerializer()

    // The serial name is the exact JSON key the service expects, so it must not be renamed.
    val QUERYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryId"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(QUERYID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null queryId is left out entirely, so the body becomes {} rather than carrying a null
        // value.
        input.queryId?.let { field(QUERYID_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
