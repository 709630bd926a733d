/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging, which needs Google's servers.
 * It only keeps the topics the app subscribes to.
 */
package com.google.firebase.messaging;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    public final Set<String> topics = new ConcurrentSkipListSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * This returns void and only records the topic, whereas Firebase's method returns a Task that
     * completes once the subscription is made.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
