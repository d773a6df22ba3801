/*
 * Turns the HTTP response of the GetQueryStatistics call into either a GetQueryStatisticsResponse
 * or a thrown service exception. A non-success status is routed to throwGetQueryStatisticsError,
 * which never returns. On success, deserializeGetQueryStatisticsOperationBody parses the body into
 * a builder. The body parser hands the two nested statistics objects to separate document
 * deserializers and converts the submission time from text.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.GetQueryStatisticsResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

public class GetQueryStatisticsOperationDeserializer : HttpDeserialize<GetQueryStatisticsResponse> {
    public override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetQueryStatisticsResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwGetQueryStatisticsError(context, call)

        val builder = GetQueryStatisticsResponse.Builder()
        // A null body leaves all three fields unset in the built response.
        response.body.readAll()?.let { payload ->
            deserializeGetQueryStatisticsOperationBody(builder, payload)
        }

        return builder.build()
    }
}

internal suspend fun throwGetQueryStatisticsError(context: ExecutionContext, call: HttpCall): Nothing {
    // The payload is read once and wrapped back into the response, because the selected exception
    // deserializer reads the body from wrappedCall rather than from the original call.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error envelope cannot be parsed, the failure becomes a generic
    // LakeFormationException. It has the parse error as its cause and no error details in its
    // metadata.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = LakeFormationException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(err, wrappedResponse, null)
        throw err
    }

    // Six codes have dedicated deserializers, including StatisticsNotReadyYetException and
    // ThrottledException, which GetQueryState does not map. Any other code yields a generic
    // LakeFormationException with the parsed message.
    val ex = when (errorDetails.code) {
        "InternalServiceException" -> InternalServiceExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidInputException" -> InvalidInputExceptionDeserializer().deserialize(context, wrappedCall)
        "ExpiredException" -> ExpiredExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "StatisticsNotReadyYetException" -> StatisticsNotReadyYetExceptionDeserializer().deserialize(context, wrappedCall)
        "ThrottledException" -> ThrottledExceptionDeserializer().deserialize(context, wrappedCall)
        else -> LakeFormationException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetQueryStatisticsOperationBody(builder: GetQueryStatisticsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
        val EXECUTIONSTATISTICS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ExecutionStatistics"))
    val PLANNINGSTATISTICS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("PlanningStatistics"))
    val QUERYSUBMISSIONTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("QuerySubmissionTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EXECUTIONSTATISTICS_DESCRIPTOR)
        field(PLANNINGSTATISTICS_DESCRIPTOR)
        field(QUERYSUBMISSIONTIME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Both nested statistics structs are read by helper deserializers working on the
                // same deserializer, so the loop resumes at the next field after each helper
                // returns.
                EXECUTIONSTATISTICS_DESCRIPTOR.index -> builder.executionStatistics = deserializer.deserializeExecutionStatisticsDocument()
                PLANNINGSTATISTICS_DESCRIPTOR.index -> builder.planningStatistics = deserializePlanningStatisticsDocument(deserializer)
                // The timestamp arrives as a JSON string and is parsed as ISO 8601 into an
                // Instant.
                QUERYSUBMISSIONTIME_DESCRIPTOR.index -> builder.querySubmissionTime = deserializeString().let { Instant.fromIso8601(it) }
                // A null index marks the end of the object. Any index not listed above belongs to
                // an unknown key, whose value is skipped so that parsing can continue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
