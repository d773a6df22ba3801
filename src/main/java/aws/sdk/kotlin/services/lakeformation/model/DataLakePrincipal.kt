/*
 * Wraps one optional principal identifier string, which Builder sets before build() wraps it.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class DataLakePrincipal(
    val dataLakePrincipalIdentifier: String? = null,
) {
    class Builder {
        var dataLakePrincipalIdentifier: String? = null

        fun build(): DataLakePrincipal = DataLakePrincipal(dataLakePrincipalIdentifier)
    }
}
