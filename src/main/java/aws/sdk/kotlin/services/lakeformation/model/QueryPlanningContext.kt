/*
 * Context for query planning: catalog, database and transaction ids, all optional.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class QueryPlanningContext(
    val catalogId: String? = null,
    val databaseName: String? = null,
    val transactionId: String? = null,
)
