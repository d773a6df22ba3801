/*
 * Planning request made of a query string and its optional planning context.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class StartQueryPlanningRequest(
    val queryPlanningContext: QueryPlanningContext? = null,
    val queryString: String? = null,
)
