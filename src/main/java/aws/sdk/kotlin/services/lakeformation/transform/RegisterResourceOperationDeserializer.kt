/*
 * Turns the HTTP reply of a RegisterResource call into either an empty RegisterResourceResponse or
 * a thrown exception. A success status gives a response without reading the body. Any other status
 * goes to throwRegisterResourceError. That function buffers the body, parses the restJson1 error
 * envelope for a code, and hands a wrapped copy of the call to the deserializer for that code. It
 * then attaches error metadata and throws.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.LakeFormationException
import aws.sdk.kotlin.services.lakeformation.model.RegisterResourceResponse
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class RegisterResourceOperationDeserializer : HttpDeserialize<RegisterResourceResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): RegisterResourceResponse {
        val response = call.response
        // throwRegisterResourceError returns Nothing, so on a failure status control never reaches
        // the return below.
        if (!response.status.isSuccess()) throwRegisterResourceError(context, call)

        return RegisterResourceResponse()
    }
}

internal suspend fun throwRegisterResourceError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read once into memory, and every later reader works from these same bytes
    // through wrappedResponse and wrappedCall.
    val body = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(body)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error envelope cannot be parsed, a generic LakeFormationException is thrown with the
    // parse failure as its cause. Its metadata comes from the response but carries no error
    // details.
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, body)
    } catch (ex: Exception) {
        val err = LakeFormationException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(err, wrappedResponse, null)
        throw err
    }

    // The code is matched as an exact string. Any code not listed here falls to else and becomes a
    // generic LakeFormationException holding the parsed message.
    val ex = when (errorDetails.code) {
        "EntityNotFoundException" -> EntityNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServiceException" -> InternalServiceExceptionDeserializer().deserialize(context, wrappedCall)
        "AlreadyExistsException" -> AlreadyExistsExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidInputException" -> InvalidInputExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNumberLimitExceededException" -> ResourceNumberLimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "OperationTimeoutException" -> OperationTimeoutExceptionDeserializer().deserialize(context, wrappedCall)
        else -> LakeFormationException(errorDetails.message)
    }

    // Metadata is attached after the exception is chosen, so the specific and the generic cases
    // both carry the same response and error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
