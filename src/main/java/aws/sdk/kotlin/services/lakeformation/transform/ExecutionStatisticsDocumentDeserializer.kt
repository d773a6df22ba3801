/*
 * Reads a JSON object into ExecutionStatistics from three Long-valued keys:
 * AverageExecutionTimeMillis, DataScannedBytes and WorkUnitsExecutedCount. Other keys are skipped,
 * and the builder is built when the object ends.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.ExecutionStatistics
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun Deserializer.deserializeExecutionStatisticsDocument(): ExecutionStatistics {
    val builder = ExecutionStatistics.Builder()
    // SerialKind.Long marks each of the three values as a 64-bit integer, so a byte count such as
    // 5000000000, which is above the Int range, still fits.
    val AVERAGEEXECUTIONTIMEMILLIS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("AverageExecutionTimeMillis"))
    val DATASCANNEDBYTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("DataScannedBytes"))
    val WORKUNITSEXECUTEDCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("WorkUnitsExecutedCount"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AVERAGEEXECUTIONTIMEMILLIS_DESCRIPTOR)
        field(DATASCANNEDBYTES_DESCRIPTOR)
        field(WORKUNITSEXECUTEDCOUNT_DESCRIPTOR)
    }
    deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Each branch reads with deserializeLong, matching the Long kind declared in its
                // descriptor.
                AVERAGEEXECUTIONTIMEMILLIS_DESCRIPTOR.index -> builder.averageExecutionTimeMillis = deserializeLong()
                DATASCANNEDBYTES_DESCRIPTOR.index -> builder.dataScannedBytes = deserializeLong()
                WORKUNITSEXECUTEDCOUNT_DESCRIPTOR.index -> builder.workUnitsExecutedCount = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
