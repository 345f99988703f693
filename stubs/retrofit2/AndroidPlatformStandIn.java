// Stand-in for Android's answer to Retrofit's platform check (a Robolectric shadow of retrofit2.Platform): on a phone Retrofit sees Dalvik and delivers enqueued calls' callbacks on the main thread; on the JVM it would deliver them on OkHttp's threads.
package retrofit2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Retrofit picks its platform once, from the VM's name; on the JVM that Robolectric runs on it
 * picks the plain Java platform, whose callbacks run on OkHttp's threads, where a callback that
 * makes a Handler fails as it never does on a phone. This shadow makes it pick the Android
 * platform (callbacks posted to the main looper) as a phone does. A test or run that lists it in
 * {@code @Config(shadows = AndroidPlatformStandIn.class, instrumentedPackages = "retrofit2")}
 * gets the phone's behaviour for every Retrofit client (the SDK's cloud calls, which use
 * enqueue).
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class AndroidPlatformStandIn {

    @Implementation
    protected static Platform findPlatform() {
        return new Platform.Android();
    }
}
