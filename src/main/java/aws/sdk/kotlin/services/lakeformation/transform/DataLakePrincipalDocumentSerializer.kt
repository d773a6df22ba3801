/*
 * Writes a DataLakePrincipal as a JSON object that holds at most the DataLakePrincipalIdentifier
 * string.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.DataLakePrincipal
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDataLakePrincipalDocument(serializer: Serializer, input: DataLakePrincipal) {
    val DATALAKEPRINCIPALIDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DataLakePrincipalIdentifier"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATALAKEPRINCIPALIDENTIFIER_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null identifier produces an empty object rather than a key with a JSON null value.
        input.dataLakePrincipalIdentifier?.let { field(DATALAKEPRINCIPALIDENTIFIER_DESCRIPTOR, it) }
    }
}
