package com.ixrelor.nonferrous.shangquan;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.conn.SchemeRegistryFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test support for the photo upload's https POST: under Robolectric, android-all's own
 * org.apache.http.conn.ssl.SSLSocketFactory hides httpclient 4.5's, so the default https scheme fails
 * (IncompatibleClassChangeError). This registers the platform factory through httpclient's adaptor for
 * that older interface, as one Apache HTTP copy on a device would serve both.
 */
@Implements(SchemeRegistryFactory.class)
public class ShadowSchemeRegistryFactory {

    @Implementation
    @SuppressWarnings("deprecation")
    public static SchemeRegistry createDefault() {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        return registry;
    }
}
