/*
 * Request carrying the optional id of the query whose state is asked for, such as "query-1".
 */
package aws.sdk.kotlin.services.lakeformation.model

data class GetQueryStateRequest(
    val queryId: String? = null,
)
