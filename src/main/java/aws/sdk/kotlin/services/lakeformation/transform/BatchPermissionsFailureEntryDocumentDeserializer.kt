/*
 * Reads one JSON object into a BatchPermissionsFailureEntry. Each known key goes to the nested
 * reader for its type, and any other key is skipped. The caller passes a Deserializer positioned
 * at the object, and every call returns a fresh value.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.BatchPermissionsFailureEntry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeBatchPermissionsFailureEntryDocument(deserializer: Deserializer): BatchPermissionsFailureEntry {
    val builder = BatchPermissionsFailureEntry.Builder()
    // The descriptors are rebuilt on each call. Their indexes are what findNextFieldIndex returns,
    // so each branch must compare against the same descriptor registered in OBJ_DESCRIPTOR.
    val REQUESTENTRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("RequestEntry"))
    val ERROR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Error"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REQUESTENTRY_DESCRIPTOR)
        field(ERROR_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                REQUESTENTRY_DESCRIPTOR.index -> builder.requestEntry = deserializeBatchPermissionsRequestEntryDocument(deserializer)
                ERROR_DESCRIPTOR.index -> builder.error = deserializer.deserializeErrorDetailDocument()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Keys missing from the JSON leave their field null in the result.
    return builder.build()
}
