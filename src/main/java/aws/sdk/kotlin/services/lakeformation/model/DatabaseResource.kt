/*
 * Database named by an optional catalog id and name. Builder holds both until build() copies them.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class DatabaseResource(
    val catalogId: String? = null,
    val name: String? = null,
) {
    class Builder {
        var catalogId: String? = null
        var name: String? = null

        fun build(): DatabaseResource = DatabaseResource(catalogId, name)
    }
}
