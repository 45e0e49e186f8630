package common.domain.box.repository

/**
 * Identifiers and credentials the repositories take, all carried as plain strings.
 */
typealias BoxId = String
typealias UserName = String
typealias AppToken = String
typealias AppId = String
