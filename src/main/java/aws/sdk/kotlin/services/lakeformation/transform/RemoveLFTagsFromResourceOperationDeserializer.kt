/*
 * Turns the HTTP response of the remove-LF-tags call into either a response object or a thrown
 * exception. `deserialize` checks the status first, and on failure hands off to
 * `throwRemoveLfTagsFromResourceError`. That function reads the error body, extracts the error
 * code and maps it to a typed exception. On success the body is read and its `Failures` list is
 * parsed into the response builder by `deserializeRemoveLFTagsFromResourceOperationBody`.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.LakeFormationException
import aws.sdk.kotlin.services.lakeformation.model.LfTagError
import aws.sdk.kotlin.services.lakeformation.model.RemoveLfTagsFromResourceResponse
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

internal class RemoveLFTagsFromResourceOperationDeserializer : HttpDeserialize<RemoveLfTagsFromResourceResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): RemoveLfTagsFromResourceResponse {
        val response = call.response
        // The error function returns `Nothing`, so a non-success status always throws and never
        // reaches the builder.
        if (!response.status.isSuccess()) throwRemoveLfTagsFromResourceError(context, call)

        val builder = RemoveLfTagsFromResourceResponse.Builder()

        val payload = response.body.readAll()
        // With no payload the builder is built untouched, so `failures` stays unset.
        if (payload != null) {
            deserializeRemoveLFTagsFromResourceOperationBody(builder, payload)
        }
        return builder.build()
    }
}

internal suspend fun throwRemoveLfTagsFromResourceError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The body has already been read into `payload`, so the per-code deserializers below get a
    // copied call whose response carries those bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error body cannot be parsed, a generic `LakeFormationException` is thrown with the
    // parse failure as its cause. Its metadata comes from the response alone, with no error
    // details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw LakeFormationException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Codes are matched as exact strings. Any other code falls back to a generic exception
    // carrying the parsed message.
    val ex = when (errorDetails.code) {
        "InternalServiceException" -> InternalServiceExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidInputException" -> InvalidInputExceptionDeserializer().deserialize(context, wrappedCall)
        "EntityNotFoundException" -> EntityNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "OperationTimeoutException" -> OperationTimeoutExceptionDeserializer().deserialize(context, wrappedCall)
        else -> LakeFormationException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was chosen, typed or generic, before it is
    // thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeRemoveLFTagsFromResourceOperationBody(builder: RemoveLfTagsFromResourceResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val FAILURES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Failures"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FAILURES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read until `findNextFieldIndex` returns null at the end of the object. Keys
        // not in the descriptor go to `skipValue`, so extra fields in the response do not stop
        // parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                FAILURES_DESCRIPTOR.index -> builder.failures = deserializer.deserializeList(FAILURES_DESCRIPTOR) {
                    val col0 = mutableListOf<LfTagError>()
                    while (hasNextElement()) {
                        // Null elements are consumed and dropped, so the list holds only real
                        // entries. For example, an array of `[error, null, error]` yields a
                        // two-element list.
                        if (nextHasValue()) {
                            val el0 = deserializeLfTagErrorDocument(deserializer)
                            col0.add(el0)
                        } else {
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
