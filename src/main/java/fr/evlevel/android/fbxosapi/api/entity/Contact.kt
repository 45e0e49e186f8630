/*
 * Models a contact as immutable data with nested address, email, phone number and URL records,
 * each tagged by its own enum; every property is nullable, so any field may be absent.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class Contact(
        val addresses: List<Address>?,
        val birthday: String?,
        val company: String?,
        val displayName: String?,
        val emails: List<Email>?,
        val firstName: String?,
        val id: Int?,
        val lastName: String?,
        val lastUpdate: Int?,
        val notes: String?,
        val numbers: List<Number>?,
        val photoUrl: String?,
        val urls: List<Url>?
) {
    data class Address(
            val city: String?,
            val contactId: Int?,
            val country: String?,
            val id: Int?,
            val number: String?,
            val street: String?,
            val street2: String?,
            val type: Type?,
            val zipcode: String?
    ) {
        /**
         * Constants are lowercase, and Enum.valueOf matches names case-sensitively, so "home"
         * resolves but "Home" does not.
         */
        enum class Type {
            home, work, other
        }
    }
    data class Email(
            val contactId: Int?,
            val email: String?,
            val id: Int?,
            val type: Type?
    ) {
        /**
         * This is a separate type from Address.Type despite having the same constants, so a value
         * of one cannot be assigned to the other.
         */
        enum class Type {
            home, work, other
        }
    }
    /**
     * Inside Contact, the name Number resolves to this nested class rather than kotlin.Number, so
     * the numbers list holds these records.
     */
    data class Number(
            val contactId: Int?,
            val id: Int?,
            val isDefault: Boolean?,
            val isOwn: Boolean?,
            val number: String?,
            val type: Type?
    ) {
        enum class Type {
            fixed, mobile, work, fax, other
        }
    }
    data class Url(
            val contactId: Int?,
            val id: Int?,
            val type: Type?,
            val url: String?
    ) {
        enum class Type {
            profile, blog, site, other
        }
    }
}
