/*
 * Reads a JSON object into a DataCellsFilterResource by matching each key against four string
 * field descriptors and setting the matching builder property. Keys may arrive in any order and
 * unknown keys are skipped. Keys that are absent leave their property unset in the built result.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.DataCellsFilterResource
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeDataCellsFilterResourceDocument(deserializer: Deserializer): DataCellsFilterResource {
    val builder = DataCellsFilterResource.Builder()
    val TABLECATALOGID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TableCatalogId"))
    val DATABASENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatabaseName"))
    val TABLENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TableName"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TABLECATALOGID_DESCRIPTOR)
        field(DATABASENAME_DESCRIPTOR)
        field(TABLENAME_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }
    // findNextFieldIndex gives the index of the descriptor whose JSON name matches the next key,
    // or null once the object ends. That null is the only way out of this loop.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Any key not among the four descriptors falls to skipValue, which consumes its value
            // so the reader stays aligned for the next key.
            when (findNextFieldIndex()) {
                TABLECATALOGID_DESCRIPTOR.index -> builder.tableCatalogId = deserializeString()
                DATABASENAME_DESCRIPTOR.index -> builder.databaseName = deserializeString()
                TABLENAME_DESCRIPTOR.index -> builder.tableName = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // If a key appears twice, the later value overwrites the earlier one in the builder before
    // this build.
    return builder.build()
}
