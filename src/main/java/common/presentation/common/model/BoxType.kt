package common.presentation.common.model

/**
 * _4G carries a leading underscore because Kotlin identifiers cannot start with a digit.
 */
enum class BoxType {
    REVOLUTION, MINI, DELTA, V8, CRYSTAL, ONE, _4G, UNKNOWN, PERSISTED
}
