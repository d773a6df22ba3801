/*
 * Turns a SearchTablesByLfTags HTTP response into either a thrown Lake Formation exception or
 * fields on the caller's builder. The error path reads the body once, parses the restJson1 error
 * code, and hands a response rewrapped around those bytes to the matching exception deserializer.
 * The success path walks the JSON object key by key, setting the pagination token and the tagged
 * table list.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.lakeformation.model.LakeFormationException
import aws.sdk.kotlin.services.lakeformation.model.SearchTablesByLfTagsResponse
import aws.sdk.kotlin.services.lakeformation.model.TaggedTable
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

internal suspend fun throwSearchTablesByLfTagsError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()

    // The body stream is already consumed by readAll, so the wrapped response carries those bytes
    // for the error deserializers below to read again.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch(ex: Exception) {
        // If the error itself cannot be parsed, a generic exception keeps the parse failure as its
        // cause, and metadata is set without error details since none were read.
        val err = LakeFormationException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(err, wrappedResponse, errorDetails = null)
        throw err
    }

    // identify specific service error; if unknown fallback to `ServiceException`
    val err = when(errorDetails.code) {
        "EntityNotFoundException" -> EntityNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServiceException" -> InternalServiceExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidInputException" -> InvalidInputExceptionDeserializer().deserialize(context, wrappedResponse)
        "GlueEncryptionException" -> GlueEncryptionExceptionDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "OperationTimeoutException" -> OperationTimeoutExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> LakeFormationException(errorDetails.message)
    }

    // Reached for both known and unknown codes; for example, ThrottledException is not listed
    // above, so it becomes a plain LakeFormationException with the parsed message, still carrying
    // the response metadata.
    setAseErrorMetadata(err, wrappedResponse, errorDetails)
    throw err
}

internal fun deserializeSearchTablesByLFTagsOperationBody(
    builder: SearchTablesByLfTagsResponse.Builder,
    payload: ByteArray,
) {
    val deserializer = JsonDeserializer(payload)
    // Descriptors are rebuilt on every call; findNextFieldIndex matches a JSON key against the
    // names registered in OBJ_DESCRIPTOR and returns that descriptor's index.
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val TABLELIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("TableList"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(TABLELIST_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys may arrive in any order, unknown keys are skipped so extra fields do not fail
        // parsing, and the loop ends only when no fields remain.
        loop@while (true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                TABLELIST_DESCRIPTOR.index -> builder.tableList =
                    deserializer.deserializeList(TABLELIST_DESCRIPTOR) {
                        // A fresh list is built per TableList value; for an array of a table, null
                        // and a table, the result holds two TaggedTable entries.
                        val col0 = mutableListOf<TaggedTable>()
                        while (hasNextElement()) {
                            // null elements are consumed and dropped
                            val el0 = if (nextHasValue()) { deserializeTaggedTableDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                null -> break@loop // end of struct
                else -> skipValue()
            }
        }
    }
}
