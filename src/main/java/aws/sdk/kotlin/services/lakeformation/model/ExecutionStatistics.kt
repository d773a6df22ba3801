/*
 * Execution figures as nullable Longs: average execution time in milliseconds, bytes of data
 * scanned, and the count of work units executed. Null means the value was not given.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class ExecutionStatistics(
    val averageExecutionTimeMillis: Long? = null,
    val dataScannedBytes: Long? = null,
    val workUnitsExecutedCount: Long? = null,
) {
    class Builder {
        var averageExecutionTimeMillis: Long? = null
        var dataScannedBytes: Long? = null
        var workUnitsExecutedCount: Long? = null

        fun build(): ExecutionStatistics = ExecutionStatistics(averageExecutionTimeMillis, dataScannedBytes, workUnitsExecutedCount)
    }
}
