/*
 * Service error with an optional message, created from Builder by build().
 */
package aws.sdk.kotlin.services.lakeformation.model

class ThrottledException(message: String? = null) : LakeFormationException(message) {
    class Builder {
        var message: String? = null

        fun build(): ThrottledException = ThrottledException(message)
    }
}
