package downloadapp.domain.analytics.raid

/**
 * Actions of the RAID creation wizard sent to analytics, under their own names.
 */
enum class WizardActionDownloadAppStat {
    helpOpen
}
