/*
 * Turns an HTTP error response into an EntityNotFoundException. The deserialize method reads the
 * whole body, and when there is one, the private helper parses it as JSON and fills the builder's
 * message before the exception is built.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.EntityNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class EntityNotFoundExceptionDeserializer : HttpDeserialize<EntityNotFoundException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): EntityNotFoundException {
        val builder = EntityNotFoundException.Builder()
        // When readAll gives null the helper is not called, so the exception is built with no
        // message.
        call.response.body.readAll()?.let { deserializeEntityNotFoundExceptionError(builder, it) }
        return builder.build()
    }
}

private fun deserializeEntityNotFoundExceptionError(builder: EntityNotFoundException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Only the Message key is mapped and other keys are skipped. If Message appears
                // more than once, each one is assigned in turn, so the last value stays in the
                // builder.
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
