/*
 * Builds the HTTP request for the GetTableObjects operation as a POST to /GetTableObjects, with a
 * JSON body made by serializeGetTableObjectsOperationBody from six optional string members of the
 * request. The class sets the method, path and body, and the function maps each member to its JSON
 * name through field descriptors.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.GetTableObjectsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class GetTableObjectsOperationSerializer : HttpSerialize<GetTableObjectsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetTableObjectsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/GetTableObjects"
        }

        // Content-Type is added only when the body is not Empty, and only if no header of that
        // name is already set, because setMissing leaves an existing value alone.
        builder.body = ByteArrayContent(serializeGetTableObjectsOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

internal fun serializeGetTableObjectsOperationBody(context: ExecutionContext, input: GetTableObjectsRequest): ByteArray {
    val serializer = JsonSerializer()
    val CATALOGID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CatalogId"))
    val DATABASENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatabaseName"))
    val TABLENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TableName"))
    val TRANSACTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TransactionId"))
    val PARTITIONPREDICATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PartitionPredicate"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CATALOGID_DESCRIPTOR)
        field(DATABASENAME_DESCRIPTOR)
        field(TABLENAME_DESCRIPTOR)
        field(TRANSACTIONID_DESCRIPTOR)
        field(PARTITIONPREDICATE_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    // Null members are left out of the JSON rather than written as null, so a request with all six
    // unset produces an object with no members.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.catalogId?.let { field(CATALOGID_DESCRIPTOR, it) }
        input.databaseName?.let { field(DATABASENAME_DESCRIPTOR, it) }
        input.tableName?.let { field(TABLENAME_DESCRIPTOR, it) }
        input.transactionId?.let { field(TRANSACTIONID_DESCRIPTOR, it) }
        input.partitionPredicate?.let { field(PARTITIONPREDICATE_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
    }
    // The returned bytes are the complete JSON text, which serialize wraps in ByteArrayContent as
    // the request body.
    return serializer.toByteArray()
}
