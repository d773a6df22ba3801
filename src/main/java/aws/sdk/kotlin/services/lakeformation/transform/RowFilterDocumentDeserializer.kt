/*
 * Reads a JSON RowFilter object, keeping only its FilterExpression string. It is an extension on
 * Deserializer, so the caller invokes it on a deserializer already positioned at the object.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.RowFilter
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun Deserializer.deserializeRowFilterDocument(): RowFilter {
    val builder = RowFilter.Builder()
    val FILTEREXPRESSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FilterExpression"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILTEREXPRESSION_DESCRIPTOR)
    }
    // Other keys are skipped. For {"FilterExpression":"year > 2020"} the builder gets that string,
    // and a missing key leaves it unset when build() runs.
    deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                FILTEREXPRESSION_DESCRIPTOR.index -> builder.filterExpression = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
