/*
 * Deserializes a StartQueryPlanning HTTP call: a success status leads to parsing the JSON body for
 * the query id, and any other status leads to a thrown exception chosen by the restJson1 error
 * code. The error path reads the body once and copies the call with a response rewrapped around
 * those bytes, so the per-code exception deserializers can read the body again.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.LakeFormationException
import aws.sdk.kotlin.services.lakeformation.model.StartQueryPlanningResponse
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

internal class StartQueryPlanningOperationDeserializer : HttpDeserialize<StartQueryPlanningResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): StartQueryPlanningResponse {
        val response = call.response
        // throwStartQueryPlanningError returns Nothing, so for a failure status control never
        // reaches the builder.
        if (!response.status.isSuccess()) throwStartQueryPlanningError(context, call)

        val builder = StartQueryPlanningResponse.Builder()
        // If readAll yields null, no fields are parsed and build runs on an empty builder, leaving
        // queryId unset.
        response.body.readAll()?.let { bytes ->
            deserializeStartQueryPlanningOperationBody(builder, bytes)
        }
        return builder.build()
    }
}

internal suspend fun throwStartQueryPlanningError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    // The exception deserializers take an HttpCall, so the call is copied with the rewrapped
    // response rather than passed on with its consumed body.
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // The also block attaches metadata, with no error details, before the exception is thrown.
        throw LakeFormationException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Only four codes map to specific exceptions; any other code, such as EntityNotFoundException,
    // falls back to a generic LakeFormationException with the parsed message.
    val ex = when (errorDetails.code) {
        "InternalServiceException" -> InternalServiceExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidInputException" -> InvalidInputExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "ThrottledException" -> ThrottledExceptionDeserializer().deserialize(context, wrappedCall)
        else -> LakeFormationException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeStartQueryPlanningOperationBody(builder: StartQueryPlanningResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val QUERYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(QUERYID_DESCRIPTOR)
    }
    // Unknown keys are skipped and the loop stops when no fields remain, so a body without QueryId
    // leaves it unset.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                QUERYID_DESCRIPTOR.index -> builder.queryId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
