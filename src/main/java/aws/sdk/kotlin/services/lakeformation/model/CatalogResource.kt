/*
 * Type with no fields. Because it is a plain class, two instances are equal only by identity.
 */
package aws.sdk.kotlin.services.lakeformation.model

class CatalogResource
