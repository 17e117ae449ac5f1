// Plain stand-in for the payment SDK class AnalyticsUtil: it keeps each event as "name params".
package com.cashfree.pg.core.api.utils;

import com.cashfree.pg.core.hidden.analytics.UserEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AnalyticsUtil {

    public static final List<String> events = new ArrayList<>();

    public static void addEvent(UserEvents event, Map<String, String> params) {
        events.add(event + " " + params);
    }
}
