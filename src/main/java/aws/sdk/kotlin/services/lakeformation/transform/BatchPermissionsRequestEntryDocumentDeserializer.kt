/*
 * Reads one JSON object into a BatchPermissionsRequestEntry. Id is read directly, Principal and
 * Resource go to their own document readers, and the two permission arrays become lists of
 * Permission. Unknown keys are skipped, and the Builder is built once the object ends.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.BatchPermissionsRequestEntry
import aws.sdk.kotlin.services.lakeformation.model.Permission
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeBatchPermissionsRequestEntryDocument(deserializer: Deserializer): BatchPermissionsRequestEntry {
    val builder = BatchPermissionsRequestEntry.Builder()
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val PRINCIPAL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Principal"))
    val RESOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Resource"))
    val PERMISSIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Permissions"))
    val PERMISSIONSWITHGRANTOPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("PermissionsWithGrantOption"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ID_DESCRIPTOR)
        field(PRINCIPAL_DESCRIPTOR)
        field(RESOURCE_DESCRIPTOR)
        field(PERMISSIONS_DESCRIPTOR)
        field(PERMISSIONSWITHGRANTOPTION_DESCRIPTOR)
    }
    // Keys may arrive in any order. A key seen twice overwrites the earlier value, because each
    // branch assigns the builder field again.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                PRINCIPAL_DESCRIPTOR.index -> builder.principal = deserializeDataLakePrincipalDocument(deserializer)
                RESOURCE_DESCRIPTOR.index -> builder.resource = deserializeResourceDocument(deserializer)
                // Each JSON null element is consumed by deserializeNull and dropped, so ["SELECT",
                // null, "ALTER"] becomes [SELECT, ALTER]. An empty array gives an empty list,
                // while a missing key leaves the field null.
                PERMISSIONS_DESCRIPTOR.index -> builder.permissions = deserializer.deserializeList(PERMISSIONS_DESCRIPTOR) {
                    val col0 = mutableListOf<Permission>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            // Permission.fromValue throws IllegalArgumentException on an unknown
                            // string, which ends the parse of the whole entry rather than dropping
                            // that one element.
                            val el0 = Permission.fromValue(deserializeString())
                            col0.add(el0)
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                // Same element handling as the Permissions list, but the result goes to the
                // grant-option field.
                PERMISSIONSWITHGRANTOPTION_DESCRIPTOR.index -> builder.permissionsWithGrantOption = deserializer.deserializeList(PERMISSIONSWITHGRANTOPTION_DESCRIPTOR) {
                    val col0 = mutableListOf<Permission>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            val el0 = Permission.fromValue(deserializeString())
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
