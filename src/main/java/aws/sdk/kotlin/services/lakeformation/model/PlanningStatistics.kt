/*
 * Planning figures as nullable Longs: estimated bytes to scan, planning time and queue time in
 * milliseconds, and the count of work units generated. build() passes the four Builder fields
 * positionally in that order.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class PlanningStatistics(
    val estimatedDataToScanBytes: Long? = null,
    val planningTimeMillis: Long? = null,
    val queueTimeMillis: Long? = null,
    val workUnitsGeneratedCount: Long? = null,
) {
    class Builder {
        var estimatedDataToScanBytes: Long? = null
        var planningTimeMillis: Long? = null
        var queueTimeMillis: Long? = null
        var workUnitsGeneratedCount: Long? = null

        fun build(): PlanningStatistics = PlanningStatistics(estimatedDataToScanBytes, planningTimeMillis, queueTimeMillis, workUnitsGeneratedCount)
    }
}
