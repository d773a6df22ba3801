package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.GetQueryStateResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class GetQueryStateOperationDeserializer : HttpDeserialize<GetQueryStateResponse> {
    public override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetQueryStateResponse {
        val response = call.response
        // throwGetQueryStateError returns Nothing, so any non-success status always throws here
        // and the body is never parsed as a success payload.
        if (!response.status.isSuccess()) throwGetQueryStateError(context, call)

        val builder = GetQueryStateResponse.Builder()
        // A null body skips parsing, so the response builds with error and state unset.
        response.body.readAll()?.let { payload ->
            deserializeGetQueryStateOperationBody(builder, payload)
        }

        return builder.build()
    }
}
