package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.GetQueryStatisticsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class GetQueryStatisticsOperationDeserializer : HttpDeserialize<GetQueryStatisticsResponse> {
    public override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetQueryStatisticsResponse {
        val response = call.response
        // Error statuses always throw before the body is read as a success payload.
        if (!response.status.isSuccess()) throwGetQueryStatisticsError(context, call)

        val builder = GetQueryStatisticsResponse.Builder()
        // A null body leaves every field of GetQueryStatisticsResponse unset.
        response.body.readAll()?.let { payload ->
            deserializeGetQueryStatisticsOperationBody(builder, payload)
        }

        return builder.build()
    }
}
