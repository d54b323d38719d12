/*
 * Collects ad request options through chained calls: three of the methods put their argument into
 * the AdRequestExtras held in a, zze keeps its string in b, and each returns this instance so
 * calls can be strung together.
 */
package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import com.google.android.gms.ads.internal.client.AdRequestExtras;

public final class zzb
{
    public String b;

    public final AdRequestExtras a = new AdRequestExtras();

    public final zzb zzd(Class<? extends MediationAdapter> c, Bundle bundle)
    {
        // The bundle is stored under the adapter class's fully qualified name, so a second call
        // for the same class replaces the first bundle.
        this.a.networkExtrasBundles.putBundle(c.getName(), bundle);
        return this;
    }

    public final zzb zzb(Class<? extends CustomEvent> c, Bundle bundle)
    {
        this.a.addCustomEventExtrasBundle(c, bundle);
        return this;
    }

    public final zzb zzc(NetworkExtras extras)
    {
        this.a.addNetworkExtras(extras);
        return this;
    }

    public final zzb zze(String b)
    {
        this.b = b;
        return this;
    }
}
