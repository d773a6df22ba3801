// Stand-in for the client runtime: it holds only the members this project calls.
package aws.smithy.kotlin.runtime.time

data class Instant(private val value: java.time.Instant) {
    companion object {
        fun fromIso8601(ts: String): Instant = Instant(java.time.Instant.parse(ts))
    }
}
