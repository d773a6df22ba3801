/*
 * Asks for a table's objects by catalog, database, table, transaction, partition predicate and
 * paging token.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class GetTableObjectsRequest(
    val catalogId: String? = null,
    val databaseName: String? = null,
    val tableName: String? = null,
    val transactionId: String? = null,
    val partitionPredicate: String? = null,
    val nextToken: String? = null,
)
