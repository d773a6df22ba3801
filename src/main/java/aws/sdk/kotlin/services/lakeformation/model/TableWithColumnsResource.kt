/*
 * Table given by catalog id, database and table name, plus a list of column names. All four fields
 * default to null, and Builder mirrors them in constructor order.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class TableWithColumnsResource(
    val catalogId: String? = null,
    val databaseName: String? = null,
    val name: String? = null,
    val columnNames: List<String>? = null,
) {
    class Builder {
        var catalogId: String? = null
        var databaseName: String? = null
        var name: String? = null
        var columnNames: List<String>? = null

        fun build(): TableWithColumnsResource = TableWithColumnsResource(catalogId, databaseName, name, columnNames)
    }
}
