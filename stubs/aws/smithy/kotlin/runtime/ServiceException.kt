// Stand-in for the client runtime: it holds only the members this project calls.
package aws.smithy.kotlin.runtime

import aws.smithy.kotlin.runtime.http.response.HttpResponse

/** Base of every service error; setAseErrorMetadata records the error code, request id and response on it. */
open class ServiceException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    var errorCode: String? = null
        internal set
    var requestId: String? = null
        internal set
    var response: HttpResponse? = null
        internal set
}
