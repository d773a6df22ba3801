/*
 * Writes a RowFilter as a JSON object whose only member is the FilterExpression string.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.RowFilter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeRowFilterDocument(serializer: Serializer, input: RowFilter) {
    val FILTEREXPRESSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FilterExpression"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILTEREXPRESSION_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null expression is omitted, so the object is written with no members. RowFilter("year
        // > 2020") writes {"FilterExpression":"year > 2020"}.
        input.filterExpression?.let { field(FILTEREXPRESSION_DESCRIPTOR, it) }
    }
}
