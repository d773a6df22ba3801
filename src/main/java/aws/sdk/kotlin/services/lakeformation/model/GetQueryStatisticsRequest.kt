/*
 * Request carrying the optional id of the query whose statistics are wanted.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class GetQueryStatisticsRequest(
    val queryId: String? = null,
)
