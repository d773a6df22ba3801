/*
 * Table named by an optional catalog id, database name and table name. Builder copies these
 * positionally.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class TableResource(
    val catalogId: String? = null,
    val databaseName: String? = null,
    val name: String? = null,
) {
    class Builder {
        var catalogId: String? = null
        var databaseName: String? = null
        var name: String? = null

        fun build(): TableResource = TableResource(catalogId, databaseName, name)
    }
}
