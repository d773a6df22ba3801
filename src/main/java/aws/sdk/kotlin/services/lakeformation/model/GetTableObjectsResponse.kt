/*
 * One page of table objects grouped by partition, plus a nullable nextToken of the same type as
 * the request's nextToken.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class GetTableObjectsResponse(
    val nextToken: String? = null,
    val objects: List<PartitionObjects>? = null,
) {
    class Builder {
        var nextToken: String? = null
        var objects: List<PartitionObjects>? = null

        fun build(): GetTableObjectsResponse = GetTableObjectsResponse(nextToken, objects)
    }
}
