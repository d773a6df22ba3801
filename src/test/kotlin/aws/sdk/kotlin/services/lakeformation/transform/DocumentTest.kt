/*
 * Checks the JSON written by the document serializers against exact expected strings, and checks
 * that a DataCellsFilter survives a write and read back. Every test goes through the write helper,
 * so any change to member order, key spelling or spacing in a serializer breaks these string
 * comparisons. The third test pins down that null members are dropped while empty lists are kept.
 */
package aws.sdk.kotlin.services.lakeformation.transform

import aws.sdk.kotlin.services.lakeformation.model.*
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import kotlin.test.Test
import kotlin.test.assertEquals

class DocumentTest {
    /**
     * Runs the block against a fresh JsonSerializer and decodes its bytes to a string, so each
     * call starts from an empty document.
     */
    private fun write(block: (JsonSerializer) -> Unit) = JsonSerializer().also(block).toByteArray().decodeToString()

    @Test
    fun batchPermissionsRequestEntryWithEveryKindOfResource() {
        // Every Resource member is set, so each nested serializer runs once. CatalogResource() has
        // no members and appears as "Catalog":{}.
        val resource = Resource(
            catalog = CatalogResource(),
            database = DatabaseResource("cat", "db"),
            table = TableResource("cat", "db", "tbl"),
            tableWithColumns = TableWithColumnsResource("cat", "db", "tbl", listOf("c1")),
            dataLocation = DataLocationResource("cat", "arn:loc"),
            dataCellsFilter = DataCellsFilterResource("cat", "db", "tbl", "f1"),
            lfTag = LfTagKeyResource("cat", "team", listOf("a")),
            lfTagPolicy = LfTagPolicyResource("cat", ResourceType.TABLE, listOf(LfTagPair("cat", "team", listOf("a", "b")))),
        )
        // Permission.SELECT and Permission.ALL are expected on the wire as "SELECT" and "ALL".
        val entry = BatchPermissionsRequestEntry("1", DataLakePrincipal("arn:role"), resource, listOf(Permission.SELECT), listOf(Permission.ALL))
        // Keys must appear in the order the serializers emit them. lfTag and lfTagPolicy show up
        // as LFTag and LFTagPolicy, and ResourceType.TABLE as "TABLE".
        val expected = """{"Id":"1","Principal":{"DataLakePrincipalIdentifier":"arn:role"},"Resource":{"Catalog":{},""" +
            """"Database":{"CatalogId":"cat","Name":"db"},"Table":{"CatalogId":"cat","DatabaseName":"db","Name":"tbl"},""" +
            """"TableWithColumns":{"CatalogId":"cat","DatabaseName":"db","Name":"tbl","ColumnNames":["c1"]},""" +
            """"DataLocation":{"CatalogId":"cat","ResourceArn":"arn:loc"},""" +
            """"DataCellsFilter":{"TableCatalogId":"cat","DatabaseName":"db","TableName":"tbl","Name":"f1"},""" +
            """"LFTag":{"CatalogId":"cat","TagKey":"team","TagValues":["a"]},""" +
            """"LFTagPolicy":{"CatalogId":"cat","ResourceType":"TABLE","Expression":[{"CatalogId":"cat","TagKey":"team","TagValues":["a","b"]}]}},""" +
            """"Permissions":["SELECT"],"PermissionsWithGrantOption":["ALL"]}"""
        assertEquals(expected, write { serializeBatchPermissionsRequestEntryDocument(it, entry) })
    }

    @Test
    fun dataCellsFilterIsWrittenAndReadBack() {
        val filter = DataCellsFilter(
            columnNames = listOf("c1", "c2"),
            columnWildcard = ColumnWildcard(listOf("secret")),
            databaseName = "db",
            name = "f1",
            rowFilter = RowFilter("year > 2020"),
            tableCatalogId = "cat",
            tableName = "tbl",
        )
        // The filter serializer is an extension on the serializer, unlike
        // serializeBatchPermissionsRequestEntryDocument, which takes the serializer as a
        // parameter.
        val json = write { it.serializeDataCellsFilterDocument(filter) }
        assertEquals(
            """{"TableCatalogId":"cat","DatabaseName":"db","TableName":"tbl","Name":"f1","RowFilter":{"FilterExpression":"year > 2020"},""" +
                """"ColumnNames":["c1","c2"],"ColumnWildcard":{"ExcludedColumnNames":["secret"]}}""",
            json,
        )
        // Reads the written JSON back and compares it with the original. A member written under
        // one key but read under another would make this fail.
        assertEquals(filter, JsonDeserializer(json.encodeToByteArray()).deserializeDataCellsFilterDocument())
    }

    @Test
    fun nullMembersAreLeftOutWhileAnEmptyListIsWritten() {
        // The Resource with nothing set writes {}, while permissions = emptyList() writes [], and
        // every null member is absent.
        val entry = BatchPermissionsRequestEntry(resource = Resource(), permissions = emptyList())
        assertEquals("""{"Resource":{},"Permissions":[]}""", write { serializeBatchPermissionsRequestEntryDocument(it, entry) })
    }
}
