/*
 * Writes a `DataCellsFilter` as a JSON object with the same seven keys the deserializer reads.
 * Each member is written only when it is non-null, so an unset member is left out of the output
 * rather than written as JSON null. The two nested structures are written by their own document
 * serializers, and the column names are written as an array of strings.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.DataCellsFilter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun Serializer.serializeDataCellsFilterDocument(input: DataCellsFilter) {
    // These key names must match the deserializer's descriptors exactly.
    val COLUMNNAMES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ColumnNames"))
    val COLUMNWILDCARD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ColumnWildcard"))
    val DATABASENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatabaseName"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val ROWFILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("RowFilter"))
    val TABLECATALOGID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TableCatalogId"))
    val TABLENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TableName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COLUMNNAMES_DESCRIPTOR)
        field(COLUMNWILDCARD_DESCRIPTOR)
        field(DATABASENAME_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(ROWFILTER_DESCRIPTOR)
        field(TABLECATALOGID_DESCRIPTOR)
        field(TABLENAME_DESCRIPTOR)
    }
    serializeStruct(OBJ_DESCRIPTOR) {
        // Keys are written in the order of these blocks, not in registration order. The
        // deserializer accepts keys in any order, so this does not matter for reading them back.
        if (input.tableCatalogId != null) {
            field(TABLECATALOGID_DESCRIPTOR, input.tableCatalogId)
        }
        if (input.databaseName != null) {
            field(DATABASENAME_DESCRIPTOR, input.databaseName)
        }
        if (input.tableName != null) {
            field(TABLENAME_DESCRIPTOR, input.tableName)
        }
        if (input.name != null) {
            field(NAME_DESCRIPTOR, input.name)
        }
        if (input.rowFilter != null) {
            // The function reference is called to write the nested object under the `RowFilter`
            // key.
            field(ROWFILTER_DESCRIPTOR, input.rowFilter, ::serializeRowFilterDocument)
        }
        // Only null is tested here, so an empty list is still written as `"ColumnNames": []`.
        if (input.columnNames != null) {
            listField(COLUMNNAMES_DESCRIPTOR) {
                for (element0 in input.columnNames) {
                    serializeString(element0)
                }
            }
        }
        if (input.columnWildcard != null) {
            // `ColumnWildcard` is written last and, like `RowFilter`, is written by its own
            // serializer.
            field(COLUMNWILDCARD_DESCRIPTOR, input.columnWildcard, ::serializeColumnWildcardDocument)
        }
    }
}
