/*
 * Groups three helpers that share no state. stringValueOf turns codes 1 to 3 into variance names
 * and any other code into the text "null". valueOf maps four key names to codes 1 to 4 and throws
 * on null or unknown names. invoke, run as a listener-set event, calls two DRM-session callbacks
 * on each analytics listener.
 */
package kotlin.reflect;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class KVariance$EnumUnboxingLocalUtility implements ListenerSet.Event {
    public KVariance$EnumUnboxingLocalUtility(AnalyticsListener.EventTime eventTime, int i) {
    }

    public static String stringValueOf(int i) {
        return i != 1 ? i != 2 ? i != 3 ? "null" : "OUT" : "IN" : "INVARIANT";
    }

    public static int valueOf(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("PrivateKey")) {
            return 1;
        }
        if (str.equals("Address")) {
            return 2;
        }
        if (str.equals("DNS")) {
            return 3;
        }
        if (str.equals("MTU")) {
            return 4;
        }
        throw new IllegalArgumentException("No enum constant downloadapp.domain.vpn.usecase.WireguardConfigParser.InterfaceKey." + str);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // The cast throws ClassCastException if the set passes anything other than an
        // AnalyticsListener.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.onDrmSessionAcquired();
        analyticsListener.onDrmSessionAcquired$1();
    }
}
