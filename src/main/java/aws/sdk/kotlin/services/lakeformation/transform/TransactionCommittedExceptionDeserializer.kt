/*
 * Builds a TransactionCommittedException from an error reply's JSON body, populating only its
 * Message member. The HttpDeserialize class reads the full body. When bytes are present, the
 * private function parses them into the builder. The exception comes back to the caller without
 * being thrown, and an absent body leaves it without a message.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.TransactionCommittedException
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

class TransactionCommittedExceptionDeserializer : HttpDeserialize<TransactionCommittedException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): TransactionCommittedException {
        val builder = TransactionCommittedException.Builder()
        // A null result from readAll bypasses parsing, and build() runs on an empty builder.
        call.response.body.readAll()?.let { deserializeTransactionCommittedExceptionError(builder, it) }
        return builder.build()
    }
}

private fun deserializeTransactionCommittedExceptionError(builder: TransactionCommittedException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    // Reads members until the closing brace. Unrecognised keys are skipped, and if Message repeats
    // the later one is kept.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
