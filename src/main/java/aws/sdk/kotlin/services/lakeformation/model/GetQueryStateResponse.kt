/*
 * Response with a nullable QueryStateString and a nullable error string, built through Builder.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class GetQueryStateResponse(
    val error: String? = null,
    val state: QueryStateString? = null,
) {
    class Builder {
        var error: String? = null
        var state: QueryStateString? = null

        fun build(): GetQueryStateResponse = GetQueryStateResponse(error, state)
    }
}
