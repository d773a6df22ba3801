package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.RegisterResourceRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RegisterResourceOperationSerializer : HttpSerialize<RegisterResourceRequest> {
    override suspend fun serialize(context: ExecutionContext, input: RegisterResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/RegisterResource"
        }
        // The body is always a JSON object, even when every field is null, so it is sent as a byte
        // array.
        builder.body = ByteArrayContent(serializeRegisterResourceOperationBody(context, input))

        // Content-Type is only added for a non-empty body, and setMissing keeps any value set
        // earlier.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
