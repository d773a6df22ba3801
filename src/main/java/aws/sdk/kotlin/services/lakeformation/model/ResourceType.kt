package aws.sdk.kotlin.services.lakeformation.model

/** Each constant is named as its wire value. */
enum class ResourceType {
    DATABASE,
    TABLE;

    val value: String get() = name

    companion object {
        /**
         * Unknown strings make valueOf throw IllegalArgumentException, not return null.
         */
        fun fromValue(value: String): ResourceType = valueOf(value)
    }
}
