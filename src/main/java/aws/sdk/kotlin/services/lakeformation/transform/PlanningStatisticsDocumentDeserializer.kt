/*
 * Reads a JSON object into PlanningStatistics, whose four members are all 64-bit integers read
 * with deserializeLong. Keys may come in any order. Unknown keys are skipped, and missing ones
 * leave their builder property unset.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.PlanningStatistics
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializePlanningStatisticsDocument(deserializer: Deserializer): PlanningStatistics {
    val builder = PlanningStatistics.Builder()
    val ESTIMATEDDATATOSCANBYTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("EstimatedDataToScanBytes"))
    val PLANNINGTIMEMILLIS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("PlanningTimeMillis"))
    val QUEUETIMEMILLIS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("QueueTimeMillis"))
    val WORKUNITSGENERATEDCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("WorkUnitsGeneratedCount"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ESTIMATEDDATATOSCANBYTES_DESCRIPTOR)
        field(PLANNINGTIMEMILLIS_DESCRIPTOR)
        field(QUEUETIMEMILLIS_DESCRIPTOR)
        field(WORKUNITSGENERATEDCOUNT_DESCRIPTOR)
    }
    // Each matched key overwrites its builder property, so a repeated key keeps the last number
    // read. The loop ends when findNextFieldIndex returns null at the end of the object.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ESTIMATEDDATATOSCANBYTES_DESCRIPTOR.index -> builder.estimatedDataToScanBytes = deserializeLong()
                PLANNINGTIMEMILLIS_DESCRIPTOR.index -> builder.planningTimeMillis = deserializeLong()
                QUEUETIMEMILLIS_DESCRIPTOR.index -> builder.queueTimeMillis = deserializeLong()
                WORKUNITSGENERATEDCOUNT_DESCRIPTOR.index -> builder.workUnitsGeneratedCount = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
