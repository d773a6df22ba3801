/*
 * Pairs one batch request entry with the error detail for it. Both are nullable, and Builder
 * gathers them before build() makes the immutable value.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class BatchPermissionsFailureEntry(
    val requestEntry: BatchPermissionsRequestEntry? = null,
    val error: ErrorDetail? = null,
) {
    class Builder {
        var requestEntry: BatchPermissionsRequestEntry? = null
        var error: ErrorDetail? = null

        fun build(): BatchPermissionsFailureEntry = BatchPermissionsFailureEntry(requestEntry, error)
    }
}
