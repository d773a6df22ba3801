/*
 * Tag key with its list of values and an optional catalog id. Builder mirrors these three nullable
 * fields.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class LfTagPair(
    val catalogId: String? = null,
    val tagKey: String? = null,
    val tagValues: List<String>? = null,
) {
    class Builder {
        var catalogId: String? = null
        var tagKey: String? = null
        var tagValues: List<String>? = null

        fun build(): LfTagPair = LfTagPair(catalogId, tagKey, tagValues)
    }
}
