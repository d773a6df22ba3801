package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.BatchRevokePermissionsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class BatchRevokePermissionsOperationDeserializer : HttpDeserialize<BatchRevokePermissionsResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): BatchRevokePermissionsResponse {
        val response = call.response
        // Error statuses throw here, so the body is never read as a success response.
        if (!response.status.isSuccess()) throwBatchRevokePermissionsError(context, call)

        val builder = BatchRevokePermissionsResponse.Builder()

        // A missing body leaves every member unset instead of failing.
        call.response.body.readAll()?.let { deserializeBatchRevokePermissionsOperationBody(builder, it) }

        return builder.build()
    }
}
