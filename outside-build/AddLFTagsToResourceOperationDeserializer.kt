/*
 * Turns responses of the add-tags-to-resource call into either a thrown exception or a filled
 * response builder. The error path reads the body once, gets the restJson1 error code from headers
 * and payload, and passes a response rebuilt around those bytes to the matching exception
 * deserializer. The success path walks the top-level JSON object and keeps only the Failures list.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.lakeformation.model.AddLfTagsToResourceResponse
import aws.sdk.kotlin.services.lakeformation.model.LakeFormationException
import aws.sdk.kotlin.services.lakeformation.model.LfTagError
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwAddLfTagsToResourceError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body stream is consumed here, so the bytes are kept and re-attached through withPayload
    // so each exception deserializer and the metadata step can read them again.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // An unparseable error body still yields a LakeFormationException, with metadata from the
        // response but no error details.
        throw LakeFormationException("Failed to parse response as 'restJson1' error", ex)
            .also { setAseErrorMetadata(it, wrappedResponse, null) }
    }
    // Any code not listed falls back to a generic LakeFormationException carrying the parsed
    // message.
    val ex = when (errorDetails.code) {
        "ConcurrentModificationException" -> ConcurrentModificationExceptionDeserializer().deserialize(context, wrappedResponse)
        "EntityNotFoundException" -> EntityNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServiceException" -> InternalServiceExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidInputException" -> InvalidInputExceptionDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "OperationTimeoutException" -> OperationTimeoutExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> LakeFormationException(errorDetails.message)
    }
    // Metadata is set after the branch is chosen, so every outcome, including the fallback,
    // carries the response and error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeAddLFTagsToResourceOperationBody(builder: AddLfTagsToResourceResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // findNextFieldIndex reports this descriptor's index when the "Failures" key is met.
    val FAILURES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Failures"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FAILURES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                FAILURES_DESCRIPTOR.index -> builder.failures =
                    deserializer.deserializeList(FAILURES_DESCRIPTOR) {
                        // An array such as [err, null, err] gives a two-element list, since nulls
                        // are consumed but never added.
                        val col0 = ArrayList<LfTagError>()
                        while (hasNextElement()) {
                            // null entries are consumed and skipped
                            if (nextHasValue()) {
                                val el0 = deserializeLfTagErrorDocument(deserializer)
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                        col0
                    }

                // A null index means the object has no more fields; unrecognised keys are skipped
                // rather than failing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
