// Replaces the DNS-SD library com.github.andriydruk:dnssd, which no registry serves: only the members the app
// calls, with browse and resolve done by JmDNS (org.jmdns:jmdns).
package com.github.druk.dnssd;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/**
 * Browses and resolves DNS-SD services over multicast DNS. One JmDNS instance serves the running operations: the first
 * one opens it, the last one to stop closes it. Listeners are called on the main thread.
 */
public abstract class DNSSD {
    private static final int ERROR_UNKNOWN = -65537;
    private static final int ERROR_BAD_PARAM = -65540;
    private static final int ERROR_TIMEOUT = -65568;
    private static final long RESOLVE_TIMEOUT_MS = 6000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Opening, starting, stopping and closing run in order on one thread; resolutions wait on others
    private final ExecutorService serial = Executors.newSingleThreadExecutor();
    private final ExecutorService waits = Executors.newCachedThreadPool();
    private JmDNS jmdns;
    private int running;

    protected DNSSD(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Browses the instances of a service type, such as "_http._tcp", in the local domain.
     */
    public DNSSDService browse(String regType, BrowseListener listener) throws DNSSDException {
        String type = jmdnsType(regType, "local.");
        return new Operation(listener) {
            private final ServiceListener serviceListener = new ServiceListener() {
                @Override
                public void serviceAdded(ServiceEvent event) {
                    post(() -> listener.serviceFound(thisOperation(), 0, 0, event.getName(), regType(event.getType()),
                            domain(event.getType())));
                }

                @Override
                public void serviceRemoved(ServiceEvent event) {
                    post(() -> listener.serviceLost(thisOperation(), 0, 0, event.getName(), regType(event.getType()),
                            domain(event.getType())));
                }

                @Override
                public void serviceResolved(ServiceEvent event) {
                    // Browsing reports names only: resolve() gets the address and TXT record of an instance
                }
            };

            @Override
            void start(JmDNS jmdns) {
                jmdns.addServiceListener(type, serviceListener);
            }

            @Override
            void end(JmDNS jmdns) {
                jmdns.removeServiceListener(type, serviceListener);
            }
        }.launch();
    }

    /**
     * Resolves one instance found by a browse into its host, port and TXT record.
     */
    public DNSSDService resolve(int flags, int ifIndex, String serviceName, String regType, String domain,
                                ResolveListener listener) throws DNSSDException {
        String type = jmdnsType(regType, domain);
        return new Operation(listener) {
            @Override
            void start(JmDNS jmdns) {
                waits.execute(() -> {
                    ServiceInfo info = jmdns.getServiceInfo(type, serviceName, RESOLVE_TIMEOUT_MS);
                    if (info == null) {
                        fail(ERROR_TIMEOUT);
                        return;
                    }
                    Map<String, String> txtRecord = new HashMap<>();
                    for (String key : Collections.list(info.getPropertyNames())) {
                        txtRecord.put(key, info.getPropertyString(key));
                    }
                    String hostName = info.getServer() == null || info.getServer().isEmpty() ? null : info.getServer();
                    post(() -> listener.serviceResolved(thisOperation(), flags, ifIndex, info.getQualifiedName(), hostName,
                            info.getPort(), txtRecord));
                });
            }
        }.launch();
    }

    // "_http._tcp" or "_http._tcp." in domain "local." gives JmDNS's "_http._tcp.local."
    private static String jmdnsType(String regType, String domain) throws DNSSDException {
        String type = regType.endsWith(".") ? regType : regType + ".";
        if (!type.endsWith("._tcp.") && !type.endsWith("._udp.")) {
            throw new DNSSDException(ERROR_BAD_PARAM, "Bad service type: " + regType);
        }
        return type + (domain == null || domain.isEmpty() ? "local." : domain);
    }

    // JmDNS's "_http._tcp.local." gives "_http._tcp." and "local."
    private static String regType(String jmdnsType) {
        int end = Math.max(jmdnsType.indexOf("._tcp.") + 6, jmdnsType.indexOf("._udp.") + 6);
        return jmdnsType.substring(0, end);
    }

    private static String domain(String jmdnsType) {
        return jmdnsType.substring(regType(jmdnsType).length());
    }

    private synchronized JmDNS open() throws IOException {
        if (jmdns == null) {
            jmdns = JmDNS.create(wifiAddress());
        }
        running++;
        return jmdns;
    }

    private synchronized void close() {
        if (--running == 0) {
            try {
                jmdns.close();
            } catch (IOException e) {
                // Closing only sends goodbyes and stops JmDNS's threads; there is nothing to undo
            }
            jmdns = null;
        }
    }

    // Multicast DNS runs on the Wi-Fi network; without a Wi-Fi address JmDNS picks an interface itself
    private InetAddress wifiAddress() throws UnknownHostException {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager == null || wifiManager.getConnectionInfo() == null ? 0 : wifiManager.getConnectionInfo().getIpAddress();
        if (ip == 0) {
            return null;
        }
        return InetAddress.getByAddress(new byte[]{(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)});
    }

    private abstract class Operation implements DNSSDService {
        private final BaseListener listener;
        private volatile boolean stopped;
        // Set on the serial thread while the operation runs on it
        private JmDNS started;

        Operation(BaseListener listener) {
            this.listener = listener;
        }

        abstract void start(JmDNS jmdns);

        // What start set up on the JmDNS instance, undone when the operation stops
        void end(JmDNS jmdns) {
        }

        DNSSDService thisOperation() {
            return this;
        }

        DNSSDService launch() {
            serial.execute(() -> {
                if (stopped) {
                    return;
                }
                try {
                    started = open();
                    start(started);
                } catch (IOException e) {
                    fail(ERROR_UNKNOWN);
                }
            });
            return this;
        }

        // Calls reach the listener on the main thread, and none after stop()
        void post(Runnable call) {
            mainHandler.post(() -> {
                if (!stopped) {
                    call.run();
                }
            });
        }

        void fail(int errorCode) {
            post(() -> listener.operationFailed(this, errorCode));
        }

        @Override
        public void stop() {
            stopped = true;
            serial.execute(() -> {
                if (started != null) {
                    end(started);
                    started = null;
                    close();
                }
            });
        }
    }
}
