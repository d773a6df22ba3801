/*
 * Writes a DataCellsFilterResource as a JSON object with up to four string members, under the same
 * JSON names that its deserializer matches on.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.DataCellsFilterResource
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDataCellsFilterResourceDocument(serializer: Serializer, input: DataCellsFilterResource) {
    // These JSON names must stay identical to those in the deserializer, because responses are
    // read back by key name.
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
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each property is written only when it is non-null, so a null value leaves its key out
        // rather than emitting a JSON null. Members come out in this fixed order.
        input.tableCatalogId?.let { field(TABLECATALOGID_DESCRIPTOR, it) }
        input.databaseName?.let { field(DATABASENAME_DESCRIPTOR, it) }
        input.tableName?.let { field(TABLENAME_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
    }
}
