package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.StartTransactionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class StartTransactionOperationDeserializer : HttpDeserialize<StartTransactionResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): StartTransactionResponse {
        if (!call.response.status.isSuccess()) {
            throwStartTransactionError(context, call)
        }
        val builder = StartTransactionResponse.Builder()
        call.response.body.readAll()?.let { deserializeStartTransactionOperationBody(builder, it) }
        return builder.build()
    }
}
