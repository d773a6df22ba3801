/*
 * Reads a JSON TableWithColumnsResource: three string members plus ColumnNames, a list of strings.
 * deserializeResourceDocument calls it with the shared deserializer for the TableWithColumns
 * member. A builder gathers members in any order, and unknown keys are skipped. The list member is
 * read element by element inside its own deserializeList scope before the outer loop moves on to
 * the next key.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.TableWithColumnsResource
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeTableWithColumnsResourceDocument(deserializer: Deserializer): TableWithColumnsResource {
    val builder = TableWithColumnsResource.Builder()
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
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CATALOGID_DESCRIPTOR.index -> builder.catalogId = deserializeString()
                DATABASENAME_DESCRIPTOR.index -> builder.databaseName = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // ColumnNames [] becomes an empty list, not null. Only a missing key leaves
                // columnNames unset.
                COLUMNNAMES_DESCRIPTOR.index -> builder.columnNames = deserializer.deserializeList(COLUMNNAMES_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    // hasNextElement is false after the closing bracket, which ends this element
                    // loop.
                    while (hasNextElement()) {
                        // A JSON null element is consumed by deserializeNull but not added, so
                        // ["a",null,"b"] yields [a, b].
                        if (nextHasValue()) {
                            val el0 = deserializeString()
                            col0.add(el0)
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
