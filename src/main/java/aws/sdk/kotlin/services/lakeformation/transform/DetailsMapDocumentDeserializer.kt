/*
 * Reads a JSON object into a DetailsMap by walking its fields with a descriptor that knows only
 * the ResourceShare list. The builder collects the values and is built once the object ends.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.DetailsMap
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun Deserializer.deserializeDetailsMapDocument(): DetailsMap {
    val builder = DetailsMap.Builder()
    val RESOURCESHARE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ResourceShare"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESOURCESHARE_DESCRIPTOR)
    }
    deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                RESOURCESHARE_DESCRIPTOR.index -> {
        val col0 = mutableListOf<String>()
        deserializeList(RESOURCESHARE_DESCRIPTOR) {
        while (hasNextElement()) {
            // Null entries in the list are consumed but dropped, so ["a", null, "b"] yields a
            // two-item list of "a" and "b".
            if (nextHasValue()) {
            val el0 = deserializeString()
            col0.add(el0)
            } else {
            deserializeNull()
            }
        }
        }
                builder.resourceShare = col0
                }
                // A null index means no fields remain. Unknown fields go to skipValue, so extra
                // keys do not stop the read.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
