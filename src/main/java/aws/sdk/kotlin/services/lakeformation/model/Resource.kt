/*
 * Resource reference with one nullable slot per kind: catalog, database, table, table with
 * columns, data location, data cells filter, tag key and tag policy. Nothing in the class limits
 * how many slots are set. build() copies the Builder's eight fields positionally, so the
 * constructor order and the build() order must stay in step.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class Resource(
    val catalog: CatalogResource? = null,
    val database: DatabaseResource? = null,
    val table: TableResource? = null,
    val tableWithColumns: TableWithColumnsResource? = null,
    val dataLocation: DataLocationResource? = null,
    val dataCellsFilter: DataCellsFilterResource? = null,
    val lfTag: LfTagKeyResource? = null,
    val lfTagPolicy: LfTagPolicyResource? = null,
) {
    class Builder {
        var catalog: CatalogResource? = null
        var database: DatabaseResource? = null
        var table: TableResource? = null
        var tableWithColumns: TableWithColumnsResource? = null
        var dataLocation: DataLocationResource? = null
        var dataCellsFilter: DataCellsFilterResource? = null
        var lfTag: LfTagKeyResource? = null
        var lfTagPolicy: LfTagPolicyResource? = null

        fun build(): Resource = Resource(catalog, database, table, tableWithColumns, dataLocation, dataCellsFilter, lfTag, lfTagPolicy)
    }
}
