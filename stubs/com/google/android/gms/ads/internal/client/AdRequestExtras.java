/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, no real ads. */
package n4;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import java.util.HashMap;

/** The extras of a search ad request, as zzb builds them. */
public final class hq {
    /** Mediation adapters' bundles by class name, and custom events' under CustomEvent's name. */
    public final Bundle b = new Bundle();
    public final HashMap<Class<? extends NetworkExtras>, NetworkExtras> networkExtras = new HashMap<>();

    public void a(Class<? extends CustomEvent> customEventClass, Bundle bundle) {
        Bundle customEvents = b.getBundle(CustomEvent.class.getName());
        if (customEvents == null) {
            customEvents = new Bundle();
            b.putBundle(CustomEvent.class.getName(), customEvents);
        }
        customEvents.putBundle(customEventClass.getName(), bundle);
    }

    public void b(NetworkExtras extras) {
        networkExtras.put(extras.getClass(), extras);
    }
}
