package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.GetTableObjectsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetTableObjectsOperationSerializer : HttpSerialize<GetTableObjectsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetTableObjectsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is fixed, so every request field travels in the JSON body.
            path = "/GetTableObjects"
        }

        val payload = serializeGetTableObjectsOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type the caller already set and only fills in JSON when
            // none is present.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
