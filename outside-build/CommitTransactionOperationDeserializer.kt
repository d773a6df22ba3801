/*
 * Handles both outcomes of a CommitTransaction call. On failure, the body is buffered, its
 * restJson1 error code is parsed, and the code is mapped to a specific exception, which gets
 * service metadata and is thrown. On success, the JSON body is streamed field by field into the
 * response builder, and only TransactionStatus is kept.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.lakeformation.model.CommitTransactionResponse
import aws.sdk.kotlin.services.lakeformation.model.LakeFormationException
import aws.sdk.kotlin.services.lakeformation.model.TransactionStatus
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwCommitTransactionError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body stream is consumed here, so the buffered bytes are wrapped into a new response that
    // the exception deserializers read instead.
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // A parse failure is rethrown as the generic service exception with the original error as
        // its cause, and the metadata gets null error details.
        throw LakeFormationException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // The codes differ from the cancel path: TransactionCanceledException is mapped here, while
    // the committed and commit-in-progress codes are not, so they reach the generic fallback.
    val e = when (errorDetails.code) {
        "ConcurrentModificationException" -> ConcurrentModificationExceptionDeserializer().deserialize(context, wrappedResponse)
        "TransactionCanceledException" -> TransactionCanceledExceptionDeserializer().deserialize(context, wrappedResponse)
        "EntityNotFoundException" -> EntityNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServiceException" -> InternalServiceExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidInputException" -> InvalidInputExceptionDeserializer().deserialize(context, wrappedResponse)
        "OperationTimeoutException" -> OperationTimeoutExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> LakeFormationException(errorDetails.message)
    }

    // Metadata comes from the parsed error details, so it is set on both the matched and the
    // fallback exceptions before throwing.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeCommitTransactionOperationBody(builder: CommitTransactionResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // These descriptors are rebuilt on every call; the one field is an enum read from the JSON key
    // TransactionStatus.
    val TRANSACTIONSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("TransactionStatus"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TRANSACTIONSTATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex returns null at the end of the object, which exits the loop, and
            // fields that are not described are skipped so extra response members do not stop
            // parsing.
            when (findNextFieldIndex()) {
                // The raw string is passed through TransactionStatus.fromValue before it is stored
                // on the builder.
                TRANSACTIONSTATUS_DESCRIPTOR.index -> builder.transactionStatus = deserializeString().let { TransactionStatus.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
