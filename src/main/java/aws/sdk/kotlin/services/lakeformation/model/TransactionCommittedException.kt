/*
 * Service error with an optional message. Builder collects it, and build() creates the exception.
 */
package aws.sdk.kotlin.services.lakeformation.model

class TransactionCommittedException(message: String? = null) : LakeFormationException(message) {
    class Builder {
        var message: String? = null

        fun build(): TransactionCommittedException = TransactionCommittedException(message)
    }
}
