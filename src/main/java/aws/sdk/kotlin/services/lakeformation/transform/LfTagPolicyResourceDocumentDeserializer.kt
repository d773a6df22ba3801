/*
 * Reads a JSON object into an LfTagPolicyResource: a CatalogId string, a ResourceType enum carried
 * as a string, and an Expression array of nested tag pair objects. Each array element is read by
 * deserializeLfTagPairDocument on the same deserializer, so the pair reader finishes its object
 * before the list loop moves to the next element.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.LfTagPair
import aws.sdk.kotlin.services.lakeformation.model.LfTagPolicyResource
import aws.sdk.kotlin.services.lakeformation.model.ResourceType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeLfTagPolicyResourceDocument(deserializer: Deserializer): LfTagPolicyResource {
    val builder = LfTagPolicyResource.Builder()
    val CATALOGID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CatalogId"))
    val RESOURCETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ResourceType"))
    val EXPRESSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Expression"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CATALOGID_DESCRIPTOR)
        field(RESOURCETYPE_DESCRIPTOR)
        field(EXPRESSION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CATALOGID_DESCRIPTOR.index -> builder.catalogId = deserializeString()
                // The enum arrives as a JSON string and is turned into a ResourceType with
                // fromValue. The serializer writes it back through its value property.
                RESOURCETYPE_DESCRIPTOR.index -> builder.resourceType = ResourceType.fromValue(deserializeString())
                EXPRESSION_DESCRIPTOR.index -> builder.expression = deserializer.deserializeList(EXPRESSION_DESCRIPTOR) {
                    val col0 = mutableListOf<LfTagPair>()
                    while (hasNextElement()) {
                        // Null entries in Expression are consumed and dropped. An array of three
                        // elements with one null yields a two-pair expression, and an empty array
                        // yields an empty list.
                        if (nextHasValue()) {
                            val el0 = deserializeLfTagPairDocument(deserializer)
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
    // Keys that never appeared leave their properties unset.
    return builder.build()
}
