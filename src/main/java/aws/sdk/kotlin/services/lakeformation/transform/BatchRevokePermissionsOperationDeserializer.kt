/*
 * Turns the HTTP response of a BatchRevokePermissions call into either a response object or a
 * thrown exception. On a success status, the body is parsed and only the Failures array is kept.
 * On any other status, the body is read as a restJson1 error. Its code then chooses a typed
 * exception deserializer or falls back to a generic LakeFormationException, and the error metadata
 * is attached before the throw.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.BatchPermissionsFailureEntry
import aws.sdk.kotlin.services.lakeformation.model.BatchRevokePermissionsResponse
import aws.sdk.kotlin.services.lakeformation.model.LakeFormationException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class BatchRevokePermissionsOperationDeserializer : HttpDeserialize<BatchRevokePermissionsResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): BatchRevokePermissionsResponse {
        val response = call.response
        // The error function returns Nothing, so a failed status never reaches the builder.
        if (!response.status.isSuccess()) throwBatchRevokePermissionsError(context, call)

        val builder = BatchRevokePermissionsResponse.Builder()

        // A null body skips parsing, so the built response has no fields set.
        call.response.body.readAll()?.let { deserializeBatchRevokePermissionsOperationBody(builder, it) }

        return builder.build()
    }
}

internal suspend fun throwBatchRevokePermissionsError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read once here and wrapped into a copied call, so the typed exception
    // deserializers can read the same bytes again.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error payload cannot be parsed, a generic exception with the parse failure as its
        // cause is thrown, and its metadata carries no error details.
        throw LakeFormationException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Only these two codes map to typed exceptions; any other code becomes a generic exception
    // that carries the service's message.
    val ex = when (errorDetails.code) {
        "InvalidInputException" -> InvalidInputExceptionDeserializer().deserialize(context, wrappedCall)
        "OperationTimeoutException" -> OperationTimeoutExceptionDeserializer().deserialize(context, wrappedCall)
        else -> LakeFormationException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * The Failures array is the only key in the JSON body that gets read; every other key is ignored.
 */
internal fun deserializeBatchRevokePermissionsOperationBody(builder: BatchRevokePermissionsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val FAILURES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Failures"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FAILURES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends when findNextFieldIndex returns null at the end of the object, and unknown
        // keys are skipped rather than rejected.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Each Failures array replaces builder.failures, so if the key occurs twice, the
                // last array wins.
                FAILURES_DESCRIPTOR.index -> builder.failures = deserializer.deserializeList(FAILURES_DESCRIPTOR) {
                    val col0 = mutableListOf<BatchPermissionsFailureEntry>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            val el0 = deserializeBatchPermissionsFailureEntryDocument(deserializer)
                            col0.add(el0)
                        } else {
                            // Null elements are consumed and dropped, so an array like [entry,
                            // null, entry] gives a list of two.
                            deserializeNull()
                        }
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
