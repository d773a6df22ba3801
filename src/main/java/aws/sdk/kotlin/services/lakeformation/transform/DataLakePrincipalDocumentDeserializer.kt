/*
 * Reads a JSON object into a DataLakePrincipal, keeping only the DataLakePrincipalIdentifier
 * string and skipping every other member. The loop keeps asking for the next known field until the
 * object ends, then builds the model.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.DataLakePrincipal
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeDataLakePrincipalDocument(deserializer: Deserializer): DataLakePrincipal {
    val builder = DataLakePrincipal.Builder()
    val DATALAKEPRINCIPALIDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DataLakePrincipalIdentifier"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATALAKEPRINCIPALIDENTIFIER_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // If the identifier key is absent, the builder property stays unset. If the key is
                // repeated, the last value read wins.
                DATALAKEPRINCIPALIDENTIFIER_DESCRIPTOR.index -> builder.dataLakePrincipalIdentifier = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
