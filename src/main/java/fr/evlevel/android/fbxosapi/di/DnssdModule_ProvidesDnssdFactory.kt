/*
 * Creates a new DNSSDBindable over the provided Context on each get; the discovery component wraps
 * this in DoubleCheck, so one instance is shared.
 */
package fr.evlevel.android.fbxosapi.di

import android.content.Context

import com.github.druk.dnssd.DNSSD
import com.github.druk.dnssd.DNSSDBindable

import javax.inject.Provider

class DnssdModule_ProvidesDnssdFactory(
    @JvmField val module: DnssdModule,
    @JvmField val contextProvider: Provider<Context>
) : Provider<DNSSD> {
    override fun get(): DNSSD {
        return DNSSDBindable(contextProvider.get())
    }
}
