/*
 * Writes an LfTagPolicyResource as a JSON object with optional CatalogId, ResourceType and
 * Expression members.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.LfTagPolicyResource
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeLfTagPolicyResourceDocument(serializer: Serializer, input: LfTagPolicyResource) {
    val CATALOGID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CatalogId"))
    val RESOURCETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ResourceType"))
    val EXPRESSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Expression"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CATALOGID_DESCRIPTOR)
        field(RESOURCETYPE_DESCRIPTOR)
        field(EXPRESSION_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.catalogId?.let { field(CATALOGID_DESCRIPTOR, it) }
        // The enum is emitted as its string value, which is the same string the deserializer reads
        // back through fromValue.
        input.resourceType?.let { field(RESOURCETYPE_DESCRIPTOR, it.value) }
        input.expression?.let {
            listField(EXPRESSION_DESCRIPTOR) {
                // Each pair is written by serializeLfTagPairDocument with the outer serializer, so
                // every element appears as a nested object inside the Expression array, in list
                // order. A null expression omits the key.
                for (el0 in it) {
                    serializeLfTagPairDocument(serializer, el0)
                }
            }
        }
    }
}
