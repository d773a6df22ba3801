/*
 * One table object, described by a URI, an entity tag and a size held as a nullable Long. All
 * three are optional.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class TableObject(
    val uri: String? = null,
    val eTag: String? = null,
    val size: Long? = null,
) {
    class Builder {
        var uri: String? = null
        var eTag: String? = null
        var size: Long? = null

        fun build(): TableObject = TableObject(uri, eTag, size)
    }
}
