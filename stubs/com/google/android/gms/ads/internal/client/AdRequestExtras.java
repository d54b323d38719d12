/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, no real ads. */
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import java.util.HashMap;

/** The extras of a search ad request, as zzb builds them. */
public final class AdRequestExtras {
    /** Mediation adapters' bundles by class name, and custom events' under CustomEvent's name. */
    public final Bundle networkExtrasBundles = new Bundle();
    public final HashMap<Class<? extends NetworkExtras>, NetworkExtras> networkExtras = new HashMap<>();

    public void addCustomEventExtrasBundle(Class<? extends CustomEvent> customEventClass, Bundle bundle) {
        Bundle customEvents = networkExtrasBundles.getBundle(CustomEvent.class.getName());
        if (customEvents == null) {
            customEvents = new Bundle();
            networkExtrasBundles.putBundle(CustomEvent.class.getName(), customEvents);
        }
        customEvents.putBundle(customEventClass.getName(), bundle);
    }

    public void addNetworkExtras(NetworkExtras extras) {
        networkExtras.put(extras.getClass(), extras);
    }
}
