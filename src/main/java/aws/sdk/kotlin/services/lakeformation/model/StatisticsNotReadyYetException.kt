/*
 * Service error with an optional message, collected in Builder and turned into the exception by
 * build().
 */
package aws.sdk.kotlin.services.lakeformation.model

class StatisticsNotReadyYetException(message: String? = null) : LakeFormationException(message) {
    class Builder {
        var message: String? = null

        fun build(): StatisticsNotReadyYetException = StatisticsNotReadyYetException(message)
    }
}
