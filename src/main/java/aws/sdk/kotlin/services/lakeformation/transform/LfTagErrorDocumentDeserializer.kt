/*
 * Reads a JSON object into an LfTagError, whose LFTag and Error members are each nested objects
 * handed to other document readers.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.LfTagError
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeLfTagErrorDocument(deserializer: Deserializer): LfTagError {
    val builder = LfTagError.Builder()
    val LFTAG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("LFTag"))
    val ERROR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Error"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LFTAG_DESCRIPTOR)
        field(ERROR_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // deserializeLfTagPairDocument runs its own struct loop on this same deserializer,
                // reading the whole nested object before this loop asks for the next key.
                LFTAG_DESCRIPTOR.index -> builder.lfTag = deserializeLfTagPairDocument(deserializer)
                // The Error member goes to deserializeErrorDetailDocument, which is called as an
                // extension on the same deserializer.
                ERROR_DESCRIPTOR.index -> builder.error = deserializer.deserializeErrorDetailDocument()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
