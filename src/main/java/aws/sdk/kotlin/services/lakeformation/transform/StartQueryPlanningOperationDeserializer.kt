package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.StartQueryPlanningResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class StartQueryPlanningOperationDeserializer : HttpDeserialize<StartQueryPlanningResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): StartQueryPlanningResponse {
        val response = call.response
        // A non-success status never returns; the error function always throws.
        if (!response.status.isSuccess()) throwStartQueryPlanningError(context, call)

        val builder = StartQueryPlanningResponse.Builder()
        // An empty or absent body leaves the builder with default values instead of failing.
        response.body.readAll()?.let { bytes ->
            deserializeStartQueryPlanningOperationBody(builder, bytes)
        }
        return builder.build()
    }
}
