/*
 * Pairs a tag key and its values with the error detail for that pair. Both fields are nullable.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class LfTagError(
    val lfTag: LfTagPair? = null,
    val error: ErrorDetail? = null,
) {
    class Builder {
        var lfTag: LfTagPair? = null
        var error: ErrorDetail? = null

        fun build(): LfTagError = LfTagError(lfTag, error)
    }
}
