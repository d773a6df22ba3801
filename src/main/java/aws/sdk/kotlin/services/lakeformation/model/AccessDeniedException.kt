/*
 * Service error that carries only an optional message. Its Builder collects the message, and
 * build() creates the exception.
 */
package aws.sdk.kotlin.services.lakeformation.model

class AccessDeniedException(message: String? = null) : LakeFormationException(message) {
    class Builder {
        var message: String? = null

        fun build(): AccessDeniedException = AccessDeniedException(message)
    }
}
