/*
 * Permission enum. value and fromValue convert each constant to and from its wire string.
 */
package aws.sdk.kotlin.services.lakeformation.model

/** Each constant is named as its wire value. */
enum class Permission {
    ALL,
    SELECT,
    ALTER,
    DROP,
    DELETE,
    INSERT,
    DESCRIBE,
    CREATE_DATABASE,
    CREATE_TABLE,
    DATA_LOCATION_ACCESS,
    CREATE_LF_TAG,
    ASSOCIATE,
    GRANT_WITH_LF_TAG_EXPRESSION;

    val value: String get() = name

    companion object {
        /**
         * valueOf is case-sensitive and throws IllegalArgumentException on unknown text such as
         * "select".
         */
        fun fromValue(value: String): Permission = valueOf(value)
    }
}
