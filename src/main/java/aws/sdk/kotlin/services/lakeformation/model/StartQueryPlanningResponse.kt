/*
 * Response carrying the nullable id of the planned query, filled through Builder.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class StartQueryPlanningResponse(
    val queryId: String? = null,
) {
    class Builder {
        var queryId: String? = null

        fun build(): StartQueryPlanningResponse = StartQueryPlanningResponse(queryId)
    }
}
