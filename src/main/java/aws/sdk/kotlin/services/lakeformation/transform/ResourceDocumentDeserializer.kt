/*
 * Reads a JSON Resource object into a Resource. Each of its eight known members is itself an
 * object, handed to its own document deserializer. A builder collects whichever members appear, in
 * any order. build() runs only after the struct closes, so absent members simply stay unset.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.Resource
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeResourceDocument(deserializer: Deserializer): Resource {
    val builder = Resource.Builder()
    // Each JsonSerialName must be the exact wire key. For example, the key LFTag fills
    // builder.lfTag and LFTagPolicy fills builder.lfTagPolicy.
    val CATALOG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Catalog"))
    val DATABASE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Database"))
    val TABLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Table"))
    val TABLEWITHCOLUMNS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TableWithColumns"))
    val DATALOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DataLocation"))
    val DATACELLSFILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DataCellsFilter"))
    val LFTAG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("LFTag"))
    val LFTAGPOLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("LFTagPolicy"))
    // Registering the fields here gives each descriptor the index that findNextFieldIndex reports
    // when it meets that key.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CATALOG_DESCRIPTOR)
        field(DATABASE_DESCRIPTOR)
        field(TABLE_DESCRIPTOR)
        field(TABLEWITHCOLUMNS_DESCRIPTOR)
        field(DATALOCATION_DESCRIPTOR)
        field(DATACELLSFILTER_DESCRIPTOR)
        field(LFTAG_DESCRIPTOR)
        field(LFTAGPOLICY_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex gives null at the end of the object, which breaks the loop. The else
        // branch skips the value of any unregistered key, so extra members in the input do not
        // stop the read.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Nested readers get the same deserializer and continue from the current position,
                // reading exactly the nested object's value. If a key appears twice, the later
                // value overwrites the earlier one on the builder.
                CATALOG_DESCRIPTOR.index -> builder.catalog = deserializeCatalogResourceDocument(deserializer)
                DATABASE_DESCRIPTOR.index -> builder.database = deserializeDatabaseResourceDocument(deserializer)
                TABLE_DESCRIPTOR.index -> builder.table = deserializeTableResourceDocument(deserializer)
                TABLEWITHCOLUMNS_DESCRIPTOR.index -> builder.tableWithColumns = deserializeTableWithColumnsResourceDocument(deserializer)
                DATALOCATION_DESCRIPTOR.index -> builder.dataLocation = deserializeDataLocationResourceDocument(deserializer)
                DATACELLSFILTER_DESCRIPTOR.index -> builder.dataCellsFilter = deserializeDataCellsFilterResourceDocument(deserializer)
                LFTAG_DESCRIPTOR.index -> builder.lfTag = deserializeLfTagKeyResourceDocument(deserializer)
                LFTAGPOLICY_DESCRIPTOR.index -> builder.lfTagPolicy = deserializeLfTagPolicyResourceDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
