/*
 * Reads a JSON TableObject into a TableObject through its builder: Uri and ETag as strings, and
 * Size as a number. Members may arrive in any order, and unknown keys are skipped.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.TableObject
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeTableObjectDocument(deserializer: Deserializer): TableObject {
    val builder = TableObject.Builder()
    val URI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Uri"))
    val ETAG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ETag"))
    // Size is declared SerialKind.Long and read with deserializeLong, so a size such as
    // 5000000000, beyond the Int range, still fits.
    val SIZE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("Size"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(URI_DESCRIPTOR)
        field(ETAG_DESCRIPTOR)
        field(SIZE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null from findNextFieldIndex means the closing brace was reached. Any member that
            // never appeared stays unset on the builder.
            when (findNextFieldIndex()) {
                URI_DESCRIPTOR.index -> builder.uri = deserializeString()
                ETAG_DESCRIPTOR.index -> builder.eTag = deserializeString()
                SIZE_DESCRIPTOR.index -> builder.size = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
