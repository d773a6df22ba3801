/*
 * Identifies a data cells filter by table catalog id, database, table and filter name, all
 * nullable. build() passes the Builder fields positionally in constructor order.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class DataCellsFilterResource(
    val tableCatalogId: String? = null,
    val databaseName: String? = null,
    val tableName: String? = null,
    val name: String? = null,
) {
    class Builder {
        var tableCatalogId: String? = null
        var databaseName: String? = null
        var tableName: String? = null
        var name: String? = null

        fun build(): DataCellsFilterResource = DataCellsFilterResource(tableCatalogId, databaseName, tableName, name)
    }
}
