/*
 * Service error with an optional message, created from Builder by build().
 */
package aws.sdk.kotlin.services.lakeformation.model

class ExpiredException(message: String? = null) : LakeFormationException(message) {
    class Builder {
        var message: String? = null

        fun build(): ExpiredException = ExpiredException(message)
    }
}
