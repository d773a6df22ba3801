/*
 * Data cells filter that names a table by catalog id, database and table name, and adds a filter
 * name, a column list, a column wildcard and a row filter. All seven fields are nullable with null
 * defaults. build() passes the Builder fields positionally, so the two orders must match.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class DataCellsFilter(
    val columnNames: List<String>? = null,
    val columnWildcard: ColumnWildcard? = null,
    val databaseName: String? = null,
    val name: String? = null,
    val rowFilter: RowFilter? = null,
    val tableCatalogId: String? = null,
    val tableName: String? = null,
) {
    class Builder {
        var columnNames: List<String>? = null
        var columnWildcard: ColumnWildcard? = null
        var databaseName: String? = null
        var name: String? = null
        var rowFilter: RowFilter? = null
        var tableCatalogId: String? = null
        var tableName: String? = null

        fun build(): DataCellsFilter = DataCellsFilter(columnNames, columnWildcard, databaseName, name, rowFilter, tableCatalogId, tableName)
    }
}
