/*
 * Reads a JSON object into PartitionObjects, which holds two lists: PartitionValues of strings and
 * Objects of nested table objects. Each list is read element by element into a fresh mutable list.
 * The table objects are handed to deserializeTableObjectDocument on the same deserializer. Unknown
 * keys are skipped, and the loop ends when no further field is found.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.PartitionObjects
import aws.sdk.kotlin.services.lakeformation.model.TableObject
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializePartitionObjectsDocument(deserializer: Deserializer): PartitionObjects {
    val builder = PartitionObjects.Builder()
    val PARTITIONVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("PartitionValues"))
    val OBJECTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Objects"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PARTITIONVALUES_DESCRIPTOR)
        field(OBJECTS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Null entries in PartitionValues are consumed with deserializeNull and dropped,
                // so ["a", null, "b"] yields the list a, b in that order.
                PARTITIONVALUES_DESCRIPTOR.index -> builder.partitionValues = deserializer.deserializeList(PARTITIONVALUES_DESCRIPTOR) {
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
                // Objects follows the same pattern. A null entry is consumed rather than passed to
                // the table object reader, and an empty array yields an empty list instead of an
                // unset property.
                OBJECTS_DESCRIPTOR.index -> builder.objects = deserializer.deserializeList(OBJECTS_DESCRIPTOR) {
                    val col0 = mutableListOf<TableObject>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            val el0 = deserializeTableObjectDocument(deserializer)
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
    // Properties whose keys never appeared remain unset, and a repeated key keeps the list read
    // last.
    return builder.build()
}
