/*
 * Turns the HTTP response of the GetQueryState call into either a GetQueryStateResponse or a
 * thrown exception. deserialize checks the status first. A non-success status goes to
 * throwGetQueryStateError, which never returns, so the body is parsed as a result only on success.
 * On success the body bytes go to deserializeGetQueryStateOperationBody, which fills the builder
 * field by field before deserialize builds the response.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.GetQueryStateResponse
import aws.sdk.kotlin.services.lakeformation.model.LakeFormationException
import aws.sdk.kotlin.services.lakeformation.model.QueryStateString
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

public class GetQueryStateOperationDeserializer : HttpDeserialize<GetQueryStateResponse> {
    public override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetQueryStateResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwGetQueryStateError(context, call)

        val builder = GetQueryStateResponse.Builder()
        // If readAll yields null there is no body to parse, and the response is built with error
        // and state left unset.
        response.body.readAll()?.let { payload ->
            deserializeGetQueryStateOperationBody(builder, payload)
        }

        return builder.build()
    }
}

internal suspend fun throwGetQueryStateError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read once into memory, and the response is rebuilt around those bytes. This lets
    // both the error-code parser and the chosen exception deserializer below work from the same
    // payload.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // Parse error details from response. If we can't then we can't parse and identify the exception
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // When the error envelope itself cannot be parsed, the parse failure becomes the cause of
        // a generic exception whose metadata carries no error details.
        val e = LakeFormationException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }

    // Known codes map to their own exception deserializers. Any other code, such as
    // "ThrottledException" in this operation, falls back to a generic LakeFormationException
    // carrying the parsed message.
    val e = when (errorDetails.code) {
        "InternalServiceException" -> InternalServiceExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidInputException" -> InvalidInputExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        else -> LakeFormationException(errorDetails.message)
    }

    // Metadata from the wrapped response and the parsed details is attached to whichever exception
    // was chosen, and then it is thrown.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeGetQueryStateOperationBody(builder: GetQueryStateResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val ERROR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Error"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("State"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERROR_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Reads fields until findNextFieldIndex returns null at the end of the object, and
            // unknown keys are skipped. For example, {"Error":"x","Other":1} sets error to "x" and
            // ignores Other.
            when (findNextFieldIndex()) {
                ERROR_DESCRIPTOR.index -> builder.error = deserializeString()
                STATE_DESCRIPTOR.index -> builder.state = QueryStateString.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
