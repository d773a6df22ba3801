/*
 * Turns the HTTP response of the GetTableObjects operation into a GetTableObjectsResponse, or
 * throws when the status is not a success. On success, deserialize reads the whole body and passes
 * it to deserializeGetTableObjectsOperationBody, which fills a builder from the JSON fields
 * NextToken and Objects. On failure, throwGetTableObjectsError reads the body once, parses the
 * restJson1 error code and picks a matching deserializer, handing it a copy of the call whose
 * response carries the bytes already read.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.GetTableObjectsResponse
import aws.sdk.kotlin.services.lakeformation.model.LakeFormationException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class GetTableObjectsOperationDeserializer : HttpDeserialize<GetTableObjectsResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetTableObjectsResponse {
        val response = call.response
        // A non-success status never returns here, because throwGetTableObjectsError has return
        // type Nothing, so the code below runs only for successful responses.
        if (!response.status.isSuccess()) throwGetTableObjectsError(context, call)

        val builder = GetTableObjectsResponse.Builder()
        // If readAll returns null, nothing is parsed and build() returns a response with every
        // field unset.
        response.body.readAll()?.let { payload ->
            deserializeGetTableObjectsOperationBody(builder, payload)
        }

        return builder.build()
    }
}

/**
 * Deserialize the following exceptions returned by the operation:
 *  - [TransactionCanceledException]
 *  - [EntityNotFoundException]
 *  - [TransactionCommittedException]
 *  - [InternalServiceException]
 *  - [InvalidInputException]
 *  - [OperationTimeoutException]
 *  - [ResourceNotReadyException]
 */
internal suspend fun throwGetTableObjectsError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read once here, and wrappedResponse and wrappedCall carry these bytes so the
    // per-error deserializers below can read the payload again.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (e: Exception) {
        // A body that cannot be parsed as a restJson1 error becomes a generic
        // LakeFormationException, with the parse failure as its cause and no error details in its
        // metadata.
        throw LakeFormationException("Failed to parse response as 'restJson1' error", e).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Dispatches on the parsed error code, and any code other than the seven listed falls back to
    // a generic LakeFormationException that carries only the message.
    val ex = when (errorDetails.code) {
        "TransactionCanceledException" -> TransactionCanceledExceptionDeserializer().deserialize(context, wrappedCall)
        "EntityNotFoundException" -> EntityNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "TransactionCommittedException" -> TransactionCommittedExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServiceException" -> InternalServiceExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidInputException" -> InvalidInputExceptionDeserializer().deserialize(context, wrappedCall)
        "OperationTimeoutException" -> OperationTimeoutExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotReadyException" -> ResourceNotReadyExceptionDeserializer().deserialize(context, wrappedCall)
        else -> LakeFormationException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetTableObjectsOperationBody(builder: GetTableObjectsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // Each descriptor gets its index from the order of the field() calls in OBJ_DESCRIPTOR, and
    // the when branches below compare against those indexes.
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJECTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Objects"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(OBJECTS_DESCRIPTOR)
    }

    val fieldIterator = deserializer.deserializeStruct(OBJ_DESCRIPTOR)
    fieldLoop@while (true) {
        // findNextFieldIndex yields null once the JSON object ends, which exits the loop, while
        // unrecognized fields are skipped so extra members do not fail parsing.
        when (fieldIterator.findNextFieldIndex()) {
            NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = fieldIterator.deserializeString()

            OBJECTS_DESCRIPTOR.index -> builder.objects = buildList {
                val listIterator = deserializer.deserializeList(OBJECTS_DESCRIPTOR)
                while(listIterator.hasNextElement()) {
                    // Null list entries are read and dropped, so a JSON array of one object
                    // followed by null yields a one-element list.
                    val el0 = if (listIterator.nextHasValue()) deserializePartitionObjectsDocument(deserializer) else listIterator.deserializeNull()
                        el0?.let { element ->
                    add(element)
                }
                }
                }
            null -> break@fieldLoop
            else -> fieldIterator.skipValue()
        }
    }}
