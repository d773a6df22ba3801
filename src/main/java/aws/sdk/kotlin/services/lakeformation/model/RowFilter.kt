/*
 * Row filter holding an optional filter expression string, which can be set through Builder.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class RowFilter(
    val filterExpression: String? = null,
) {
    class Builder {
        var filterExpression: String? = null

        fun build(): RowFilter = RowFilter(filterExpression)
    }
}
