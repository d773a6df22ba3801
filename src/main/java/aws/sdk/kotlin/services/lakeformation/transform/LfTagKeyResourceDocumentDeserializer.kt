/*
 * Reads a JSON object into an LfTagKeyResource, taking CatalogId and TagKey as strings and
 * TagValues as a list of strings. Unknown keys are skipped, and the loop stops when no further
 * field is found.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.LfTagKeyResource
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeLfTagKeyResourceDocument(deserializer: Deserializer): LfTagKeyResource {
    val builder = LfTagKeyResource.Builder()
    val CATALOGID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CatalogId"))
    val TAGKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TagKey"))
    val TAGVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("TagValues"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CATALOGID_DESCRIPTOR)
        field(TAGKEY_DESCRIPTOR)
        field(TAGVALUES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CATALOGID_DESCRIPTOR.index -> builder.catalogId = deserializeString()
                TAGKEY_DESCRIPTOR.index -> builder.tagKey = deserializeString()
                // The array is read element by element into a fresh mutable list. That list
                // replaces any earlier tagValues on the builder.
                TAGVALUES_DESCRIPTOR.index -> builder.tagValues = deserializer.deserializeList(TAGVALUES_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // A JSON null element is consumed with deserializeNull and dropped. For
                        // example, ["a", null, "b"] yields the two-element list a, b. An empty
                        // array yields an empty list rather than leaving the property unset.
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
