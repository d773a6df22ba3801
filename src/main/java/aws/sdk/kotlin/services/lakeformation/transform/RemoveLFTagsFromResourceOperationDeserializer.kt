package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.RemoveLfTagsFromResourceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RemoveLFTagsFromResourceOperationDeserializer : HttpDeserialize<RemoveLfTagsFromResourceResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): RemoveLfTagsFromResourceResponse {
        val response = call.response
        // A non-success status never returns from here, because the error function throws.
        if (!response.status.isSuccess()) throwRemoveLfTagsFromResourceError(context, call)

        val builder = RemoveLfTagsFromResourceResponse.Builder()

        val payload = response.body.readAll()
        // With no body the response is built with every field unset.
        if (payload != null) {
            deserializeRemoveLFTagsFromResourceOperationBody(builder, payload)
        }
        return builder.build()
    }
}
