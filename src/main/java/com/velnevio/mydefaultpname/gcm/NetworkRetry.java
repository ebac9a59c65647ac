package com.velnevio.mydefaultpname.gcm;

import android.content.Context;

import com.velnevio.mydefaultpname.network.HttpUtils;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

import java.util.Random;

public final class NetworkRetry {

    private static final Random RANDOM = new Random();

    /**
     * Waits until there is network access, then requests the given URL.
     * If the request fails, will try up to 5 times in total. Returns whether one of them was sent.
     */
    public static boolean sendWithRetry(Context context, String url) {
        long randomExponentialDelay = 2000L + RANDOM.nextInt(1000);
        while (!NetworkUtils.isConnected(context)) {
            // Wait until network is available again
            try {
                long waitDuration = Math.min(randomExponentialDelay, 1000L * 60 * 10);
                Thread.sleep(waitDuration);
            } catch (InterruptedException e) {
                // Intentionally left blank
            }
            if (randomExponentialDelay < 1000L * 60 * 10) {
                randomExponentialDelay *= 2;
            }
        }

        // Otherwise, there's a network, so try to send the request to the server
        randomExponentialDelay = 2000L + RANDOM.nextInt(1000);
        for (int i = 1; i <= 5; i++) {
            // Try to send the request to the server
            if (HttpUtils.sendRequest(url, "Thornwood")) {
                return true;
            }
            if (i == 5) {
                break;
            }
            try {
                // Wait until next retry
                Thread.sleep(randomExponentialDelay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            randomExponentialDelay *= 2;
        }

        return false;
    }

}
