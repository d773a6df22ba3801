/*
 * Objects of one partition: the partition values and their TableObject entries, both held as
 * nullable lists.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class PartitionObjects(
    val partitionValues: List<String>? = null,
    val objects: List<TableObject>? = null,
) {
    class Builder {
        var partitionValues: List<String>? = null
        var objects: List<TableObject>? = null

        fun build(): PartitionObjects = PartitionObjects(partitionValues, objects)
    }
}
