/*
 * Defines the UI download states, each built from the DownloadProperties capabilities it
 * implements. Ongoing groups the states that carry received data. Direct and Torrent hold the
 * finished forms for each kind of transfer, and Error carries a reason. Mappers produce these
 * states, and consumers match on them or on the capability interfaces.
 */
package downloadapp.presentation.download.common.model

interface DownloadState {
    class Queued(
        override val progress: DownloadProgressInfo
    ) : DownloadState, DownloadProperties.Progress
    class Starting(
        override val progress: DownloadProgressInfo
    ) : DownloadState, DownloadProperties.Progress, DownloadProperties.Busy {
        /**
         * Starting is always busy; only the two Paused classes take the busy flag as a parameter.
         */
        override val isBusy: Boolean = true
    }
    interface Ongoing : DownloadState, DownloadProperties.Progress, DownloadProperties.Received {
        class Paused(
            override val progress: DownloadProgressInfo,
            override val downloaded: DownloadDataInfo,
            override val isBusy: Boolean
        ) : Ongoing, DownloadProperties.Busy

        class Checking(
            override val progress: DownloadProgressInfo,
            override val downloaded: DownloadDataInfo
        ) : Ongoing, DownloadProperties.Busy {
            override val isBusy: Boolean = true
        }

        /**
         * Downloading is the only state that implements Eta, and its estimatedEndTime may be null.
         */
        class Downloading(
            override val progress: DownloadProgressInfo,
            override val estimatedEndTime: Long?,
            override val downloaded: DownloadDataInfo
        ) : Ongoing, DownloadProperties.Eta
    }

    class Direct {
        class Done(
            override val progress: DownloadProgressInfo,
            override val downloaded: DownloadDataInfo
        ) : DownloadState, DownloadProperties.Received, DownloadProperties.Progress
    }

    class Torrent {
        class Done {
            class Paused(
                override val progress: DownloadProgressInfo,
                override val uploaded: DownloadDataInfo,
                override val isBusy: Boolean
            ) : DownloadState, DownloadProperties.Progress, DownloadProperties.Sent, DownloadProperties.Busy
            class Uploading(
                override val progress: DownloadProgressInfo,
                override val uploaded: DownloadDataInfo
            ) : DownloadState, DownloadProperties.Progress, DownloadProperties.Sent
            /**
             * Complete reports received data rather than sent data, unlike the other two torrent
             * done states.
             */
            class Complete(
                override val progress: DownloadProgressInfo,
                override val downloaded: DownloadDataInfo
            ) : DownloadState, DownloadProperties.Progress, DownloadProperties.Received
        }
    }

    class Error(
        val reason: DownloadProperties.Error.ErrorReason
    ) : DownloadState, DownloadProperties.Progress {
        /**
         * Errors report a fixed 100 percent, so DownloadToProgressValue yields 100 for them rather
         * than null.
         */
        override val progress: DownloadProgressInfo = DownloadProgressInfo(100)
    }
}
