/*
 * Service error for an exceeded resource count, with an optional message. Builder collects it, and
 * build() creates the exception.
 */
package aws.sdk.kotlin.services.lakeformation.model

class ResourceNumberLimitExceededException(message: String? = null) : LakeFormationException(message) {
    class Builder {
        var message: String? = null

        fun build(): ResourceNumberLimitExceededException = ResourceNumberLimitExceededException(message)
    }
}
