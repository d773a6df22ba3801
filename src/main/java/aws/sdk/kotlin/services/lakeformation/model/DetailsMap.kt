/*
 * Holds an optional list of resource share strings, which can be set through Builder.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class DetailsMap(
    val resourceShare: List<String>? = null,
) {
    class Builder {
        var resourceShare: List<String>? = null

        fun build(): DetailsMap = DetailsMap(resourceShare)
    }
}
