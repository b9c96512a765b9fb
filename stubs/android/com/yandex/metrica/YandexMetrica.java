// Stand-in for Yandex Metrica (analytics), which is not served here: it keeps the activation and the
// reported events in memory and sends nothing.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class YandexMetrica {
    /** The configuration of the last activation, null before any. */
    public static YandexMetricaConfig activeConfig;
    public static boolean activityAutoTracking;
    public static final List<String> reportedEvents = new ArrayList<>();

    public static void activate(Context context, YandexMetricaConfig config) {
        activeConfig = config;
    }

    public static void enableActivityAutoTracking(Application application) {
        activityAutoTracking = true;
    }

    public static void reportEvent(String eventName) {
        reportedEvents.add(eventName);
    }
}
