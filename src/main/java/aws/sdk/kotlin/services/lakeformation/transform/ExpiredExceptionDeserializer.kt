package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.ExpiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ExpiredExceptionDeserializer : HttpDeserialize<ExpiredException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ExpiredException {
        val builder = ExpiredException.Builder()
        // When readAll yields null, the exception is still returned rather than thrown, with no
        // fields taken from the body.
        call.response.body.readAll()?.let { deserializeExpiredExceptionError(builder, it) }
        return builder.build()
    }
}
