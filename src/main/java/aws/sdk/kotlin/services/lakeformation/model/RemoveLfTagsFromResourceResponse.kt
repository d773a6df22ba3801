/*
 * Response listing per-tag failures as a nullable list of LfTagError entries, set through Builder.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class RemoveLfTagsFromResourceResponse(
    val failures: List<LfTagError>? = null,
) {
    class Builder {
        var failures: List<LfTagError>? = null

        fun build(): RemoveLfTagsFromResourceResponse = RemoveLfTagsFromResourceResponse(failures)
    }
}
