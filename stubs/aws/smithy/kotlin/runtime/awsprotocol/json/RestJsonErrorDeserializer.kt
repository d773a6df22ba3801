// Stand-in for the client runtime: it holds only the members this project calls.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/** Reads the error code, message and request id of a restJson1 error response; a body that is not JSON throws. */
object RestJsonErrorDeserializer {
    private const val ERROR_TYPE_HEADER = "X-Amzn-ErrorType"
    private const val REQUEST_ID_HEADER = "X-Amzn-RequestId"

    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        var code = headers[ERROR_TYPE_HEADER]
        var message: String? = null
        if (payload != null) {
            val CODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("code"))
            val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("__type"))
            val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
            val CAPITAL_MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
            val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
                field(CODE_DESCRIPTOR)
                field(TYPE_DESCRIPTOR)
                field(MESSAGE_DESCRIPTOR)
                field(CAPITAL_MESSAGE_DESCRIPTOR)
            }
            val values = arrayOfNulls<String>(OBJ_DESCRIPTOR.fields.size)
            JsonDeserializer(payload).deserializeStruct(OBJ_DESCRIPTOR) {
                loop@while (true) {
                    when (val index = findNextFieldIndex()) {
                        null -> break@loop
                        in values.indices -> values[index] = deserializeString()
                        else -> skipValue()
                    }
                }
            }
            code = code ?: values[CODE_DESCRIPTOR.index] ?: values[TYPE_DESCRIPTOR.index]
            message = values[MESSAGE_DESCRIPTOR.index] ?: values[CAPITAL_MESSAGE_DESCRIPTOR.index]
        }
        return ErrorDetails(code?.let(::sanitizeErrorType), message, headers[REQUEST_ID_HEADER])
    }

    /** Keeps what stands after a '#' and before a ':', as in "namespace#FooError:more". */
    private fun sanitizeErrorType(code: String): String = code.substringAfter('#').substringBefore(':')
}
