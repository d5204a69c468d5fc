/*
 * Static factories that wire the tracking components together, with each call building new
 * objects. createErrorSender stacks ErrorSendUseCaseImpl on ErrorSendRepositoryImpl, and
 * createRepository returns a DeviceInfoProvider for the given context.
 */
package quatevan.runa

import android.content.Context
import com.valvilio.android.ads.runa.track.RunaTracker
import com.valvilio.android.ads.runa.track.Tracker

class TrackingProviders {
    class TrackerProvider {
        companion object {
            /**
             * The SDK version string is passed straight to RunaTracker along with the context.
             */
            fun createTracker(context: Context, sdkVersion: String): Tracker = RunaTracker(context, sdkVersion)
        }
    }

    class RepositoryProvider {
        companion object {
            fun createRepository(context: Context): DeviceInfoSource = DeviceInfoProvider(context)
        }
    }

    class ErrorSendProvider {
        companion object {
            fun createErrorSender(): ErrorSendUseCase = ErrorSendUseCaseImpl(ErrorSendRepositoryImpl())
        }
    }

    class UseCaseProvider {
        companion object {
            /**
             * Queries go through the concrete data source, which shares one database helper.
             */
            fun createUseCase(): StartLoadingUseCase = StartLoadingUseCaseImpl(TrackingDataSourceImpl())
        }
    }
}
