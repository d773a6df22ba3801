package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.GetQueryStateRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class GetQueryStateOperationSerializer : HttpSerialize<GetQueryStateRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetQueryStateRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        // Every call is a POST to one fixed path; QueryId goes in the JSON body, not the URL.
        builder.method = HttpMethod.POST
        builder.url {
            path = "/GetQueryState"
        }

        builder.body = ByteArrayContent(serializeGetQueryStateOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already set on the builder.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
