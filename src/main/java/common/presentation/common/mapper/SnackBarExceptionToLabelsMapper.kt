package common.presentation.common.mapper

import common.presentation.common.model.ExceptionItem

/**
 * Gives the two labels a snackbar shows for an error: its title, and its details (none when
 * null).
 */
interface SnackBarExceptionToLabelsMapper : (ExceptionItem) -> Pair<String, String?>
