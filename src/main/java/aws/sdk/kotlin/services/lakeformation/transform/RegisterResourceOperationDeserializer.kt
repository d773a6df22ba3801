package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.RegisterResourceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class RegisterResourceOperationDeserializer : HttpDeserialize<RegisterResourceResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): RegisterResourceResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwRegisterResourceError(context, call)

        return RegisterResourceResponse()
    }
}
