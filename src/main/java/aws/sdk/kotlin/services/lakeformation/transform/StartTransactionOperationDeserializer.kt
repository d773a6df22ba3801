/*
 * Turns the HTTP response of the StartTransaction call into a StartTransactionResponse or a thrown
 * exception. A failure status goes to throwStartTransactionError, which parses the restJson1 error
 * code and maps it to an exception type. A success status feeds the body to
 * deserializeStartTransactionOperationBody, which copies TransactionId into the builder.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.LakeFormationException
import aws.sdk.kotlin.services.lakeformation.model.StartTransactionResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public class StartTransactionOperationDeserializer : HttpDeserialize<StartTransactionResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): StartTransactionResponse {
        // throwStartTransactionError returns Nothing, so the code below runs only for success
        // statuses.
        if (!call.response.status.isSuccess()) {
            throwStartTransactionError(context, call)
        }
        val builder = StartTransactionResponse.Builder()
        // If readAll yields null, the response is built with transactionId left unset.
        call.response.body.readAll()?.let { deserializeStartTransactionOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwStartTransactionError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The body has already been consumed by readAll, so the bytes are wrapped into a new response
    // that the member deserializers below can read again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error cannot be parsed, a generic exception is thrown with the response metadata
        // attached but null error details.
        throw LakeFormationException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Only InternalServiceException and OperationTimeoutException get typed exceptions. Any other
    // code becomes a plain LakeFormationException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "InternalServiceException" -> InternalServiceExceptionDeserializer().deserialize(context, wrappedCall)
        "OperationTimeoutException" -> OperationTimeoutExceptionDeserializer().deserialize(context, wrappedCall)
        else -> LakeFormationException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeStartTransactionOperationBody(builder: StartTransactionResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val TRANSACTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TransactionId"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TRANSACTIONID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read until findNextFieldIndex returns null. Keys other than TransactionId are
        // skipped, so extra fields in the response do not fail parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                TRANSACTIONID_DESCRIPTOR.index -> builder.transactionId = deserializeString()

                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
