package aws.sdk.kotlin.services.lakeformation.model

/** Each constant is named as its wire value. */
enum class QueryStateString {
    PENDING,
    WORKUNITS_AVAILABLE,
    ERROR,
    FINISHED,
    EXPIRED;

    val value: String get() = name

    companion object {
        /**
         * Throws IllegalArgumentException for an unknown state string rather than returning null.
         */
        fun fromValue(value: String): QueryStateString = valueOf(value)
    }
}
