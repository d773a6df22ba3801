// Stand-in for the client runtime: it holds only the members this project calls.
package aws.smithy.kotlin.runtime.http.content

import aws.smithy.kotlin.runtime.http.HttpBody

class ByteArrayContent(private val content: ByteArray) : HttpBody() {
    override fun bytes(): ByteArray? = content.takeIf { it.isNotEmpty() }
}
