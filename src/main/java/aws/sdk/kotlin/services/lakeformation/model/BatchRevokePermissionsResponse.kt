/*
 * Response holding the failed entries of a batch revoke as a nullable list, assembled through
 * Builder.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class BatchRevokePermissionsResponse(
    val failures: List<BatchPermissionsFailureEntry>? = null,
) {
    class Builder {
        var failures: List<BatchPermissionsFailureEntry>? = null

        fun build(): BatchRevokePermissionsResponse = BatchRevokePermissionsResponse(failures)
    }
}
