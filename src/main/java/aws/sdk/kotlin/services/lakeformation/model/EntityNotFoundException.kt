/*
 * Service error with an optional message. Builder.message is set first, and then build() creates
 * the exception.
 */
package aws.sdk.kotlin.services.lakeformation.model

class EntityNotFoundException(message: String? = null) : LakeFormationException(message) {
    class Builder {
        var message: String? = null

        fun build(): EntityNotFoundException = EntityNotFoundException(message)
    }
}
