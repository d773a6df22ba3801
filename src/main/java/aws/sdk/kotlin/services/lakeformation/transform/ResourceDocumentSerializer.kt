/*
 * Writes a Lake Formation Resource as a structured document through the given Serializer. Field
 * descriptors tie each member to its serial name and struct kind. They are collected into an
 * object descriptor that opens the struct. Each non-null member is then handed to its own document
 * serializer as a nested struct field, and the struct is closed.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.Resource
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Members that are null are skipped, so a Resource with every member null yields an empty struct
 * rather than null-valued keys.
 */
fun serializeResourceDocument(serializer: Serializer, input: Resource) {
    // These descriptors are rebuilt on every call; the JsonSerialName string is the key each
    // member is written under.
    val CATALOG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Catalog"))
    val DATACELLSFILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DataCellsFilter"))
    val DATALOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DataLocation"))
    val DATABASE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Database"))
    val LFTAG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("LFTag"))
    val LFTAGPOLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("LFTagPolicy"))
    val TABLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Table"))
    val TABLEWITHCOLUMNS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TableWithColumns"))
    // The object descriptor only registers the fields; the order members are written in below
    // follows the apply block, not this list.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CATALOG_DESCRIPTOR)
        field(DATACELLSFILTER_DESCRIPTOR)
        field(DATALOCATION_DESCRIPTOR)
        field(DATABASE_DESCRIPTOR)
        field(LFTAG_DESCRIPTOR)
        field(LFTAGPOLICY_DESCRIPTOR)
        field(TABLE_DESCRIPTOR)
        field(TABLEWITHCOLUMNS_DESCRIPTOR)
    }
    // Every field write must happen between beginStruct and endStruct, which closes the struct on
    // the serializer.
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        input.catalog?.let { field(CATALOG_DESCRIPTOR, it, ::serializeCatalogResourceDocument) }
        input.database?.let { field(DATABASE_DESCRIPTOR, it, ::serializeDatabaseResourceDocument) }
        input.table?.let { field(TABLE_DESCRIPTOR, it, ::serializeTableResourceDocument) }
        input.tableWithColumns?.let { field(TABLEWITHCOLUMNS_DESCRIPTOR, it, ::serializeTableWithColumnsResourceDocument) }
        input.dataLocation?.let { field(DATALOCATION_DESCRIPTOR, it, ::serializeDataLocationResourceDocument) }
        input.dataCellsFilter?.let { field(DATACELLSFILTER_DESCRIPTOR, it, ::serializeDataCellsFilterResourceDocument) }
        input.lfTag?.let { field(LFTAG_DESCRIPTOR, it, ::serializeLfTagKeyResourceDocument) }
        input.lfTagPolicy?.let { field(LFTAGPOLICY_DESCRIPTOR, it, ::serializeLfTagPolicyResourceDocument) }
    }.endStruct()
}
