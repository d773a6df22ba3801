/*
 * Checks that LakeFormation operations map to HTTP and back. Each operation test serializes a
 * request and compares its method, path and exact JSON body. It then deserializes a success
 * response into the expected model and turns an error response into the expected exception. The
 * last three tests cover an unknown error code, a body that is not JSON, and JSON holding unknown
 * keys and null elements. All tests share the `context`, `call`, `errorCall` and `json` helpers
 * from TestCalls.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.*
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.time.Instant
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNotNull
import kotlin.test.assertNull

class OperationTest {
    @Test
    fun getQueryState() = runBlocking {
        // The request is built only, never sent. Later tests check only path and body, leaving
        // method and Content-Type to this one.
        val request = GetQueryStateOperationSerializer().serialize(context, GetQueryStateRequest(queryId = "q-1"))
        assertEquals(HttpMethod.POST, request.method)
        assertEquals("/GetQueryState", request.url.path)
        // The stub Headers lowercases names on both set and get, so this lookup does not depend on
        // the header's case.
        assertEquals("application/json", request.headers["Content-Type"])
        // `json` is the TestCalls extension. An exact string compare makes key order, spacing and
        // capitalized key names all part of the check.
        assertEquals("""{"QueryId":"q-1"}""", request.json)

        val deserializer = GetQueryStateOperationDeserializer()
        // The string "ERROR" has to become the enum value QueryStateString.ERROR, and "Error"
        // fills the `error` member.
        val response = deserializer.deserialize(context, call(200, """{"State":"ERROR","Error":"query failed"}"""))
        assertEquals(GetQueryStateResponse(error = "query failed", state = QueryStateString.ERROR), response)

        // `errorCall` sends a 400 whose X-Amzn-ErrorType header names the code. The code picks the
        // exception class, and the body's "Message" key becomes its message.
        val e = assertFailsWith<AccessDeniedException> {
            deserializer.deserialize(context, errorCall("AccessDeniedException", "denied"))
        }
        assertEquals("denied", e.message)
        // The code "AccessDeniedException" has no '#' or ':', so the stub's sanitizeErrorType
        // leaves it unchanged.
        assertEquals("AccessDeniedException", e.errorCode)
    }

    @Test
    fun getQueryStatistics() = runBlocking {
        val request = GetQueryStatisticsOperationSerializer().serialize(context, GetQueryStatisticsRequest(queryId = "q-2"))
        assertEquals("/GetQueryStatistics", request.url.path)
        assertEquals("""{"QueryId":"q-2"}""", request.json)

        // The raw string keeps its line breaks and indentation. JSON allows whitespace between
        // tokens, so the parser ignores them.
        val body = """{"ExecutionStatistics":{"AverageExecutionTimeMillis":12,"DataScannedBytes":1048576,"WorkUnitsExecutedCount":3},
            "PlanningStatistics":{"EstimatedDataToScanBytes":2048,"PlanningTimeMillis":40,"QueueTimeMillis":5,"WorkUnitsGeneratedCount":4},
            "QuerySubmissionTime":"2026-03-01T10:15:30Z"}"""
        val deserializer = GetQueryStatisticsOperationDeserializer()
        val response = deserializer.deserialize(context, call(200, body))
        // Integer JSON numbers are read positionally into the statistics fields; 1048576 stays
        // exact.
        assertEquals(ExecutionStatistics(12, 1048576, 3), response.executionStatistics)
        assertEquals(PlanningStatistics(2048, 40, 5, 4), response.planningStatistics)
        // Both sides are parsed from the same ISO-8601 text, so equality shows that the timestamp
        // was read as an instant and not kept as a string.
        assertEquals(Instant.fromIso8601("2026-03-01T10:15:30Z"), response.querySubmissionTime)

        val e = assertFailsWith<StatisticsNotReadyYetException> {
            deserializer.deserialize(context, errorCall("StatisticsNotReadyYetException", "not yet"))
        }
        assertEquals("not yet", e.message)
    }

    @Test
    fun getTableObjects() = runBlocking {
        // The positional arguments fill the six members in the order their keys appear in the
        // expected JSON below.
        val input = GetTableObjectsRequest("cat", "db", "tbl", "tx-1", "year='2026'", "token-1")
        val request = GetTableObjectsOperationSerializer().serialize(context, input)
        assertEquals("/GetTableObjects", request.url.path)
        // The single quotes in the partition predicate need no JSON escaping, so they appear as
        // written.
        assertEquals(
            """{"CatalogId":"cat","DatabaseName":"db","TableName":"tbl","TransactionId":"tx-1",""" +
                """"PartitionPredicate":"year='2026'","NextToken":"token-1"}""",
            request.json,
        )

        // A page holds the token for the next page and a list of partitions. Each partition has
        // its partition values and its S3 objects with URI, ETag and Size.
        val body = """{"NextToken":"token-2","Objects":[{"PartitionValues":["2026"],
            "Objects":[{"Uri":"s3://bucket/a.parquet","ETag":"e1","Size":512}]}]}"""
        val deserializer = GetTableObjectsOperationDeserializer()
        val response = deserializer.deserialize(context, call(200, body))
        // "token-2" is the token the response returns, separate from the "token-1" sent in the
        // request.
        val objects = PartitionObjects(listOf("2026"), listOf(TableObject("s3://bucket/a.parquet", "e1", 512)))
        assertEquals(GetTableObjectsResponse(nextToken = "token-2", objects = listOf(objects)), response)

        val e = assertFailsWith<ResourceNotReadyException> {
            deserializer.deserialize(context, errorCall("ResourceNotReadyException", "not ready"))
        }
        assertEquals("not ready", e.message)
    }

    @Test
    fun registerResource() = runBlocking {
        // Passing false for WithFederation shows that a false boolean is still written, not left
        // out.
        val input = RegisterResourceRequest(resourceArn = "arn:bucket", useServiceLinkedRole = true, withFederation = false)
        val request = RegisterResourceOperationSerializer().serialize(context, input)
        assertEquals("/RegisterResource", request.url.path)
        assertEquals("""{"ResourceArn":"arn:bucket","UseServiceLinkedRole":true,"WithFederation":false}""", request.json)

        val deserializer = RegisterResourceOperationDeserializer()
        // An empty string gives an empty byte array, which the stub ByteArrayContent reports as no
        // body. An operation without output members must accept that.
        assertIs<RegisterResourceResponse>(deserializer.deserialize(context, call(200, "")))

        val e = assertFailsWith<AlreadyExistsException> {
            deserializer.deserialize(context, errorCall("AlreadyExistsException", "registered"))
        }
        assertEquals("registered", e.message)
    }

    @Test
    fun startQueryPlanning() = runBlocking {
        // The planning context is a struct in its own right. It has to come out as a nested JSON
        // object ahead of "QueryString".
        val input = StartQueryPlanningRequest(QueryPlanningContext("cat", "db", "tx-1"), "SELECT * FROM tbl")
        val request = StartQueryPlanningOperationSerializer().serialize(context, input)
        assertEquals("/StartQueryPlanning", request.url.path)
        assertEquals(
            """{"QueryPlanningContext":{"CatalogId":"cat","DatabaseName":"db","TransactionId":"tx-1"},"QueryString":"SELECT * FROM tbl"}""",
            request.json,
        )

        val deserializer = StartQueryPlanningOperationDeserializer()
        assertEquals(StartQueryPlanningResponse("q-3"), deserializer.deserialize(context, call(200, """{"QueryId":"q-3"}""")))

        val e = assertFailsWith<ThrottledException> {
            deserializer.deserialize(context, errorCall("ThrottledException", "slow down"))
        }
        assertEquals("slow down", e.message)
    }

    @Test
    fun startTransaction() = runBlocking {
        // StartTransaction is tested only on the response side.
        val deserializer = StartTransactionOperationDeserializer()
        assertEquals(StartTransactionResponse("tx-2"), deserializer.deserialize(context, call(200, """{"TransactionId":"tx-2"}""")))

        val e = assertFailsWith<OperationTimeoutException> {
            deserializer.deserialize(context, errorCall("OperationTimeoutException", "timed out"))
        }
        assertEquals("timed out", e.message)
    }

    @Test
    fun batchRevokePermissions() = runBlocking {
        // Each failure repeats the whole request entry, with principal, resource and both
        // permission lists, next to an error detail.
        val body = """{"Failures":[{"RequestEntry":{"Id":"1","Principal":{"DataLakePrincipalIdentifier":"arn:role"},
            "Resource":{"Table":{"CatalogId":"cat","DatabaseName":"db","Name":"tbl"}},"Permissions":["SELECT","ALTER"],
            "PermissionsWithGrantOption":["DESCRIBE"]},"Error":{"ErrorCode":"InvalidInput","ErrorMessage":"bad entry"}}]}"""
        val deserializer = BatchRevokePermissionsOperationDeserializer()
        val entry = BatchPermissionsRequestEntry(
            id = "1",
            principal = DataLakePrincipal("arn:role"),
            resource = Resource(table = TableResource("cat", "db", "tbl")),
            permissions = listOf(Permission.SELECT, Permission.ALTER),
            permissionsWithGrantOption = listOf(Permission.DESCRIBE),
        )
        val failure = BatchPermissionsFailureEntry(entry, ErrorDetail("InvalidInput", "bad entry"))
        assertEquals(BatchRevokePermissionsResponse(listOf(failure)), deserializer.deserialize(context, call(200, body)))

        val e = assertFailsWith<InvalidInputException> {
            deserializer.deserialize(context, errorCall("InvalidInputException", "invalid"))
        }
        assertEquals("invalid", e.message)
    }

    @Test
    fun removeLfTagsFromResource() = runBlocking {
        // The JSON key "LFTag" maps to the model type LfTagPair, and "TagValues" keeps its order.
        val body = """{"Failures":[{"LFTag":{"CatalogId":"cat","TagKey":"team","TagValues":["a","b"]},
            "Error":{"ErrorCode":"EntityNotFound","ErrorMessage":"no tag"}}]}"""
        val deserializer = RemoveLFTagsFromResourceOperationDeserializer()
        val failure = LfTagError(LfTagPair("cat", "team", listOf("a", "b")), ErrorDetail("EntityNotFound", "no tag"))
        assertEquals(RemoveLfTagsFromResourceResponse(listOf(failure)), deserializer.deserialize(context, call(200, body)))

        val e = assertFailsWith<EntityNotFoundException> {
            deserializer.deserialize(context, errorCall("EntityNotFoundException", "missing"))
        }
        assertEquals("missing", e.message)
    }

    @Test
    fun unknownErrorCodeFallsBackToTheServiceException() = runBlocking {
        // The 409 status and the ConcurrentModificationException code are not among the errors
        // this operation models, so no specific exception class matches.
        val response = call(
            409,
            """{"Message":"changed meanwhile"}""",
            "X-Amzn-ErrorType" to "ConcurrentModificationException",
            "X-Amzn-RequestId" to "req-7",
        )
        val e = assertFailsWith<LakeFormationException> { RegisterResourceOperationDeserializer().deserialize(context, response) }
        // assertFailsWith also accepts subclasses, so this check is what proves the fallback is
        // the base class itself.
        assertEquals(LakeFormationException::class, e::class)
        assertEquals("changed meanwhile", e.message)
        // The code comes from the X-Amzn-ErrorType header even though no specific class matched
        // it.
        assertEquals("ConcurrentModificationException", e.errorCode)
        // The request id comes from the X-Amzn-RequestId header through the error details.
        assertEquals("req-7", e.requestId)
    }

    @Test
    fun bodyThatIsNotJsonKeepsTheParseFailureAsCause() = runBlocking {
        val e = assertFailsWith<LakeFormationException> {
            // The JSON parser fails on the leading '<'. The test expects that failure to be
            // wrapped, with the parser's exception kept as cause.
            GetTableObjectsOperationDeserializer().deserialize(context, call(500, "<html>Bad gateway</html>"))
        }
        assertEquals("Failed to parse response as 'restJson1' error", e.message)
        assertNotNull(e.cause)
        // The response has no X-Amzn-ErrorType header and its body could not be read, so no error
        // code is set.
        assertNull(e.errorCode)
    }

    @Test
    fun unknownKeysAndNullListElementsAreSkipped() = runBlocking {
        // "Extra" and "Unknown" match no field and are skipped with all their nested values. The
        // null elements in all three lists are dropped. The second object lacks ETag and Size.
        val body = """{"Extra":{"Nested":[1,{"a":null}]},"Objects":[null,{"PartitionValues":["2026",null],"Unknown":[true],
            "Objects":[null,{"Uri":"s3://b/x","Other":"y"}]}],"NextToken":"t"}"""
        val response = GetTableObjectsOperationDeserializer().deserialize(context, call(200, body))
        // Only "2026" remains once the null is dropped. TableObject is built with `uri` alone, so
        // its other members keep their defaults.
        val objects = PartitionObjects(listOf("2026"), listOf(TableObject(uri = "s3://b/x")))
        assertEquals(GetTableObjectsResponse(nextToken = "t", objects = listOf(objects)), response)
    }
}
