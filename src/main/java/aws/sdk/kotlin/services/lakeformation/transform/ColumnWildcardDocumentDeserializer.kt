/*
 * Extension on Deserializer that reads one JSON object into a ColumnWildcard. It collects the
 * ExcludedColumnNames array into a list of strings and skips any other key. Because it is an
 * extension, deserializeStruct and deserializeList run directly on the receiver.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.ColumnWildcard
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun Deserializer.deserializeColumnWildcardDocument(): ColumnWildcard {
    val builder = ColumnWildcard.Builder()
    val EXCLUDEDCOLUMNNAMES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ExcludedColumnNames"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EXCLUDEDCOLUMNNAMES_DESCRIPTOR)
    }
    deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Null array elements are read and dropped, so ["a", null] gives ["a"]. An empty
                // array yields an empty list, whereas a missing key leaves excludedColumnNames
                // null.
                EXCLUDEDCOLUMNNAMES_DESCRIPTOR.index -> builder.excludedColumnNames = deserializeList(EXCLUDEDCOLUMNNAMES_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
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
