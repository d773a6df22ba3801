/*
 * Error code and message pair, both nullable. Builder fills them and build() returns the data
 * class.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class ErrorDetail(
    val errorCode: String? = null,
    val errorMessage: String? = null,
) {
    class Builder {
        var errorCode: String? = null
        var errorMessage: String? = null

        fun build(): ErrorDetail = ErrorDetail(errorCode, errorMessage)
    }
}
