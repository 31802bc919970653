// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location
// is left out of the build: the fused provider lives in the Play services app). Hands each request
// on to android.location.LocationManager, on the GPS and network providers the device has, and
// turns what they report into LocationResult / LocationAvailability for the callback.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    /** Live requests by callback, shared by all clients as the provider service is. */
    private static final Map<LocationCallback, Registration> REGISTRATIONS = new IdentityHashMap<>();

    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Starts updates for callback on looper (the calling thread's looper when null), replacing an
     * earlier request of the same callback. The callback first gets the current availability.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper();
        }
        if (looper == null) {
            throw new IllegalStateException("requestLocationUpdates needs a Looper on this thread");
        }
        Registration registration = new Registration(request, callback, looper);
        Registration old;
        synchronized (REGISTRATIONS) {
            old = REGISTRATIONS.put(callback, registration);
        }
        if (old != null) {
            old.stop();
        }
        registration.start();
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Registration old;
        synchronized (REGISTRATIONS) {
            old = REGISTRATIONS.remove(callback);
        }
        if (old != null) {
            old.stop();
        }
        return Tasks.forResult(null);
    }

    /** One request: a LocationListener on each provider, ended by numUpdates or expiration. */
    private class Registration implements LocationListener {

        private final LocationRequest request;
        private final LocationCallback callback;
        private final Looper looper;
        private final Handler handler;
        private final List<String> providers = new ArrayList<>();
        private int delivered;
        private Boolean lastAvailable;
        private volatile boolean stopped;

        Registration(LocationRequest request, LocationCallback callback, Looper looper) {
            this.request = request;
            this.callback = callback;
            this.looper = looper;
            this.handler = new Handler(looper);
        }

        @SuppressLint("MissingPermission")
        void start() {
            List<String> all = manager.getAllProviders();
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (all.contains(provider)) {
                    providers.add(provider);
                    manager.requestLocationUpdates(provider, request.fastestInterval(), 0f, this, looper);
                }
            }
            if (request.expirationDuration() != Long.MAX_VALUE) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        end();
                    }
                }, request.expirationDuration());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    reportAvailability();
                }
            });
        }

        void stop() {
            stopped = true;
            manager.removeUpdates(this);
            handler.removeCallbacksAndMessages(null);
        }

        /** Stops this request if it is still the callback's current one. */
        private void end() {
            boolean current;
            synchronized (REGISTRATIONS) {
                current = REGISTRATIONS.get(callback) == this;
                if (current) {
                    REGISTRATIONS.remove(callback);
                }
            }
            if (current) {
                stop();
            }
        }

        private void reportAvailability() {
            if (stopped) {
                return;
            }
            boolean available = false;
            for (String provider : providers) {
                available |= manager.isProviderEnabled(provider);
            }
            if (lastAvailable == null || lastAvailable != available) {
                lastAvailable = available;
                callback.onLocationAvailability(new LocationAvailability(available));
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            if (stopped) {
                return;
            }
            // Ended before the callback runs, so a callback that requests again is not undone.
            if (++delivered >= request.numUpdates()) {
                end();
            }
            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        }

        @Override
        public void onProviderEnabled(String provider) {
            reportAvailability();
        }

        @Override
        public void onProviderDisabled(String provider) {
            reportAvailability();
        }
    }
}
