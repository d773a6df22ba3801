package aws.sdk.kotlin.services.lakeformation.model

import aws.smithy.kotlin.runtime.ServiceException

/** Base of every error this service returns, and what an unmodelled error code becomes. */
open class LakeFormationException(message: String?, cause: Throwable?) : ServiceException(message, cause) {
    /**
     * Used by every subclass and by the unknown-code fallback; it passes a null cause.
     */
    constructor(message: String?) : this(message, null)
}
