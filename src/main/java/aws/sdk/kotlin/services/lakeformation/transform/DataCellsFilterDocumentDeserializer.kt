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

/**
 * Reads one DataCellsFilter JSON object; any member absent from the input stays null on the built
 * filter.
 */
fun Deserializer.deserializeDataCellsFilterDocument(): DataCellsFilter {
    val builder = DataCellsFilter.Builder()
    // Each fieldN is held until the object ends, so members may arrive in any order and the
    // builder is filled only once.
    var field0: MutableList<kotlin.String>? = null
    val COLUMNNAMES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ColumnNames"))
    var field1: ColumnWildcard? = null
    val COLUMNWILDCARD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ColumnWildcard"))
    var field2: kotlin.String? = null
    val DATABASENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatabaseName"))
    var field3: kotlin.String? = null
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    var field4: RowFilter? = null
    val ROWFILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("RowFilter"))
    var field5: kotlin.String? = null
    val TABLECATALOGID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TableCatalogId"))
    var field6: kotlin.String? = null
    val TABLENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TableName"))
    // Descriptor indexes come from this registration, and findNextFieldIndex matches incoming
    // names against them, so every field here needs a branch below.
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
            // A repeated member overwrites the earlier value; the last one wins.
            when (findNextFieldIndex()) {
                COLUMNNAMES_DESCRIPTOR.index -> field0 = deserializeList(COLUMNNAMES_DESCRIPTOR) {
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
                    // An input list of only nulls yields an empty list, not null, so an explicitly
                    // empty ColumnNames is kept apart from an absent one.
                    col0
                }
                COLUMNWILDCARD_DESCRIPTOR.index -> field1 = deserializeColumnWildcardDocument()
                DATABASENAME_DESCRIPTOR.index -> field2 = deserializeString()
                NAME_DESCRIPTOR.index -> field3 = deserializeString()
                ROWFILTER_DESCRIPTOR.index -> field4 = deserializeRowFilterDocument()
                TABLECATALOGID_DESCRIPTOR.index -> field5 = deserializeString()
                TABLENAME_DESCRIPTOR.index -> field6 = deserializeString()
                // Null means the object has no more members, which ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Setting every builder property, even with nulls, leaves absent members unset rather than
    // defaulted here.
    builder.columnNames = field0
    builder.columnWildcard = field1
    builder.databaseName = field2
    builder.name = field3
    builder.rowFilter = field4
    builder.tableCatalogId = field5
    builder.tableName = field6
    return builder.build()
}
