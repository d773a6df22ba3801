/*
 * Reads one JSON object into a `DataCellsFilter`. Seven member descriptors are registered in
 * `OBJ_DESCRIPTOR`, and `deserializeStruct` walks the object's keys by field index. Plain members
 * are read as strings, the two nested objects go to their own document readers, and the column
 * names become a list. Each value is kept in a local until the object ends, then copied into the
 * builder. Keys that are absent leave their member null.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.ColumnWildcard
import aws.sdk.kotlin.services.lakeformation.model.DataCellsFilter
import aws.sdk.kotlin.services.lakeformation.model.RowFilter
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun Deserializer.deserializeDataCellsFilterDocument(): DataCellsFilter {
    val builder = DataCellsFilter.Builder()
    // Each member is held until the object ends, so members may arrive in any order and the
    // builder is filled only once.
    var columnNames: MutableList<kotlin.String>? = null
    // Each descriptor pairs a serial kind with the JSON key it matches. These keys must equal the
    // ones the serializer writes, or values would not survive a round trip.
    val COLUMNNAMES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ColumnNames"))
    var columnWildcard: ColumnWildcard? = null
    val COLUMNWILDCARD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ColumnWildcard"))
    var databaseName: kotlin.String? = null
    val DATABASENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatabaseName"))
    var name: kotlin.String? = null
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    var rowFilter: RowFilter? = null
    val ROWFILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("RowFilter"))
    var tableCatalogId: kotlin.String? = null
    val TABLECATALOGID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TableCatalogId"))
    var tableName: kotlin.String? = null
    val TABLENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TableName"))
    // A descriptor has to be registered here for its index to match one of the branches below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COLUMNNAMES_DESCRIPTOR)
        field(COLUMNWILDCARD_DESCRIPTOR)
        field(DATABASENAME_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(ROWFILTER_DESCRIPTOR)
        field(TABLECATALOGID_DESCRIPTOR)
        field(TABLENAME_DESCRIPTOR)
    }
    deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // The result is the index of the next known key, or null at the end of the object.
            // Unknown keys fall to `else`, where their values are skipped, so extra keys do not
            // cause a failure.
            when (findNextFieldIndex()) {
                // For example, `["a", null, "b"]` gives `[a, b]`. An empty array gives an empty
                // list rather than null, so it stays distinct from a missing key.
                COLUMNNAMES_DESCRIPTOR.index -> columnNames = deserializeList(COLUMNNAMES_DESCRIPTOR) {
                    val col0 = mutableListOf<kotlin.String>()
                    while (hasNextElement()) {
                        // null elements are consumed but not added
                        if (nextHasValue()) {
                            val el0 = deserializeString()
                            col0.add(el0)
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                // Nested objects are read by their own document readers, which consume the whole
                // sub-object.
                COLUMNWILDCARD_DESCRIPTOR.index -> columnWildcard = deserializeColumnWildcardDocument()
                DATABASENAME_DESCRIPTOR.index -> databaseName = deserializeString()
                NAME_DESCRIPTOR.index -> name = deserializeString()
                ROWFILTER_DESCRIPTOR.index -> rowFilter = deserializeRowFilterDocument()
                TABLECATALOGID_DESCRIPTOR.index -> tableCatalogId = deserializeString()
                TABLENAME_DESCRIPTOR.index -> tableName = deserializeString()
                // The labelled break is needed because a plain `break` inside `when` would not
                // leave the `while` loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // If a key appears twice in the input, the last value read is the one kept.
    builder.columnNames = columnNames
    builder.columnWildcard = columnWildcard
    builder.databaseName = databaseName
    builder.name = name
    builder.rowFilter = rowFilter
    builder.tableCatalogId = tableCatalogId
    builder.tableName = tableName
    return builder.build()
}
