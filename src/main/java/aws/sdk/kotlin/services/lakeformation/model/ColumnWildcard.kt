/*
 * Column wildcard holding optional excluded column names, filled through Builder by its JSON
 * reader.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class ColumnWildcard(
    val excludedColumnNames: List<String>? = null,
) {
    class Builder {
        var excludedColumnNames: List<String>? = null

        fun build(): ColumnWildcard = ColumnWildcard(excludedColumnNames)
    }
}
