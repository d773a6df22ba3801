/*
 * Writes a BatchPermissionsRequestEntry as one JSON object through the smithy Serializer.
 * Descriptors naming each JSON key are built first, then a struct is opened, each non-null
 * property is written, and the struct is closed. Principal and resource are handed to their own
 * document serializers, and both permission lists are written as arrays of strings.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.BatchPermissionsRequestEntry
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun serializeBatchPermissionsRequestEntryDocument(serializer: Serializer, input: BatchPermissionsRequestEntry) {
    // The JSON names in these descriptors are the keys that get written, and each one is
    // registered in OBJ_DESCRIPTOR before beginStruct receives it.
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val PERMISSIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Permissions"))
    val PERMISSIONSWITHGRANTOPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("PermissionsWithGrantOption"))
    val PRINCIPAL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Principal"))
    val RESOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Resource"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ID_DESCRIPTOR)
        field(PERMISSIONS_DESCRIPTOR)
        field(PERMISSIONSWITHGRANTOPTION_DESCRIPTOR)
        field(PRINCIPAL_DESCRIPTOR)
        field(RESOURCE_DESCRIPTOR)
    }

    val objectSerializer = serializer.beginStruct(OBJ_DESCRIPTOR)
    // A null property is skipped, so its key is left out of the object rather than written as JSON
    // null.
    input.id?.let { objectSerializer.field(ID_DESCRIPTOR, it) }
    // Fields are written in this order rather than the order they are declared in OBJ_DESCRIPTOR,
    // so Principal and Resource come before the lists.
    input.principal?.let { objectSerializer.field(PRINCIPAL_DESCRIPTOR, it, ::serializeDataLakePrincipalDocument) }
    input.resource?.let { objectSerializer.field(RESOURCE_DESCRIPTOR, it, ::serializeResourceDocument) }
    input.permissions?.let {
        objectSerializer.listField(PERMISSIONS_DESCRIPTOR) {
            for (el0 in it) {
                // Each permission element is written as the string held in its value property, not
                // as a nested object.
                serializeString(el0.value)
            }
        }
    }
    input.permissionsWithGrantOption?.let {
        objectSerializer.listField(PERMISSIONSWITHGRANTOPTION_DESCRIPTOR) {
            for (el0 in it) {
                serializeString(el0.value)
            }
        }
    }
    // endStruct has to follow the last field write, or the JSON object is left unclosed.
    objectSerializer.endStruct()
}
