/*
 * Tag policy resource made of a catalog id, a ResourceType of DATABASE or TABLE, and an expression
 * given as a list of tag pairs. All fields are nullable.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class LfTagPolicyResource(
    val catalogId: String? = null,
    val resourceType: ResourceType? = null,
    val expression: List<LfTagPair>? = null,
) {
    class Builder {
        var catalogId: String? = null
        var resourceType: ResourceType? = null
        var expression: List<LfTagPair>? = null

        fun build(): LfTagPolicyResource = LfTagPolicyResource(catalogId, resourceType, expression)
    }
}
