/*
 * Statistics response that groups execution and planning statistics with the query's submission
 * time, held as a runtime Instant. All three fields are nullable, and Builder assembles them
 * before build() passes them positionally.
 */
package aws.sdk.kotlin.services.lakeformation.model

import aws.smithy.kotlin.runtime.time.Instant

data class GetQueryStatisticsResponse(
    val executionStatistics: ExecutionStatistics? = null,
    val planningStatistics: PlanningStatistics? = null,
    val querySubmissionTime: Instant? = null,
) {
    class Builder {
        var executionStatistics: ExecutionStatistics? = null
        var planningStatistics: PlanningStatistics? = null
        var querySubmissionTime: Instant? = null

        fun build(): GetQueryStatisticsResponse = GetQueryStatisticsResponse(executionStatistics, planningStatistics, querySubmissionTime)
    }
}
