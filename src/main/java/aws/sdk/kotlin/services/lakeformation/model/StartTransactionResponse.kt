/*
 * Response carrying the nullable id of the started transaction, filled through Builder.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class StartTransactionResponse(
    val transactionId: String? = null,
) {
    class Builder {
        var transactionId: String? = null

        fun build(): StartTransactionResponse = StartTransactionResponse(transactionId)
    }
}
