/*
 * Reads a JSON object into a DatabaseResource, setting catalogId and name from the CatalogId and
 * Name keys.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.DatabaseResource
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeDatabaseResourceDocument(deserializer: Deserializer): DatabaseResource {
    val builder = DatabaseResource.Builder()
    val CATALOGID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CatalogId"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CATALOGID_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys may come in any order and unknown ones are skipped. The loop ends only when
        // findNextFieldIndex reports null, meaning no further field.
        loop@while (true) {
            when (findNextFieldIndex()) {
                CATALOGID_DESCRIPTOR.index -> builder.catalogId = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // A key missing from the input leaves its property unset, and a repeated key keeps the value
    // read last.
    return builder.build()
}
