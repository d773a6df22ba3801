// Stand-in for the client runtime: it holds only the members this project calls.
package aws.smithy.kotlin.runtime.operation

/** What the client runtime hands every serializer and deserializer of one operation's run. */
class ExecutionContext
