/*
 * Data location given by an optional catalog id and resource ARN, with a Builder that mirrors both
 * fields.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class DataLocationResource(
    val catalogId: String? = null,
    val resourceArn: String? = null,
) {
    class Builder {
        var catalogId: String? = null
        var resourceArn: String? = null

        fun build(): DataLocationResource = DataLocationResource(catalogId, resourceArn)
    }
}
