/*
 * Service error with an optional message. A deserializer fills Builder.message, then build()
 * creates the exception.
 */
package aws.sdk.kotlin.services.lakeformation.model

class AlreadyExistsException(message: String? = null) : LakeFormationException(message) {
    class Builder {
        var message: String? = null

        fun build(): AlreadyExistsException = AlreadyExistsException(message)
    }
}
