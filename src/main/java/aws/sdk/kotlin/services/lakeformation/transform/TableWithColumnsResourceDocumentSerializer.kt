/*
 * Writes a TableWithColumnsResource as JSON. CatalogId, DatabaseName and Name are strings, and
 * ColumnNames is an array of strings. Members follow statement order, and a null property is
 * omitted.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.TableWithColumnsResource
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeTableWithColumnsResourceDocument(serializer: Serializer, input: TableWithColumnsResource) {
    val CATALOGID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CatalogId"))
    val DATABASENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatabaseName"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val COLUMNNAMES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ColumnNames"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CATALOGID_DESCRIPTOR)
        field(DATABASENAME_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(COLUMNNAMES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.catalogId?.let { field(CATALOGID_DESCRIPTOR, it) }
        input.databaseName?.let { field(DATABASENAME_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        // A null list omits ColumnNames, but an empty list still writes "ColumnNames":[], so null
        // and empty stay distinct on the wire.
        input.columnNames?.let {
            listField(COLUMNNAMES_DESCRIPTOR) {
                // Elements are written in list order. listOf("c1") becomes ["c1"], as the test
                // expects.
                for (el0 in it) {
                    serializeString(el0)
                }
            }
        }
    }
}
