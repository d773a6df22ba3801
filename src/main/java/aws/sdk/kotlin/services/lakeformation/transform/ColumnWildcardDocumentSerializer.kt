/*
 * Writes a ColumnWildcard model as a JSON object whose only optional member is
 * ExcludedColumnNames, an array of column name strings, into a Serializer supplied by the caller.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.ColumnWildcard
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeColumnWildcardDocument(serializer: Serializer, input: ColumnWildcard) {
    val EXCLUDEDCOLUMNNAMES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ExcludedColumnNames"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EXCLUDEDCOLUMNNAMES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null list leaves the key out entirely. An empty list still reaches listField and
        // writes the key with an array that has no elements. Names are written in list order.
        input.excludedColumnNames?.let {
            listField(EXCLUDEDCOLUMNNAMES_DESCRIPTOR) {
                for (el0 in it) {
                    serializeString(el0)
                }
            }
        }
    }
}
