/*
 * Maps each password check type to its status, plus an overall secure flag.
 */
package common.domain.box.model

data class PasswordQuality(val qualityChecks: Map<Type, Status>, val isSecure: Boolean) {

	enum class Type {
		LENGTH, COMPLEXITY, DIVERSITY, XKCD, OTHER
	}

	enum class Status {
		VALID, BAD, INFO
	}
}
