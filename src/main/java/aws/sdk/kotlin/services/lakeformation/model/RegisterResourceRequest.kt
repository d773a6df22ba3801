/*
 * Resource registration request with resource and role ARNs, plus two nullable Boolean flags.
 */
package aws.sdk.kotlin.services.lakeformation.model

data class RegisterResourceRequest(
    val resourceArn: String? = null,
    val roleArn: String? = null,
    val useServiceLinkedRole: Boolean? = null,
    val withFederation: Boolean? = null,
)
