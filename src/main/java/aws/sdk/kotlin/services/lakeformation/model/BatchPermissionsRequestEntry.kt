/*
 * One entry of a batched permissions request: an id, a principal, a resource and two permission
 * lists, each nullable and defaulting to null. A deserializer fills the Builder key by key as JSON
 * arrives and calls build() once at the end, so keys may come in any order.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class BatchPermissionsRequestEntry(
    val id: String? = null,
    val principal: DataLakePrincipal? = null,
    val resource: Resource? = null,
    val permissions: List<Permission>? = null,
    val permissionsWithGrantOption: List<Permission>? = null,
) {
    class Builder {
        var id: String? = null
        var principal: DataLakePrincipal? = null
        var resource: Resource? = null
        var permissions: List<Permission>? = null
        var permissionsWithGrantOption: List<Permission>? = null

        fun build(): BatchPermissionsRequestEntry = BatchPermissionsRequestEntry(id, principal, resource, permissions, permissionsWithGrantOption)
    }
}
