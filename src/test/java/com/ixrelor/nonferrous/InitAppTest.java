/*
 * Checks InitApp's request signing. signParams must equal an HMAC-SHA1, under signingKeyA, of the
 * pairs sorted by key and joined as key then value, Base64-encoded without line breaks.
 * buildSignedUrl must append the pairs in map order and, only when asked, a URL-encoded sign.
 */
package com.ixrelor.nonferrous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class InitAppTest {

    /**
     * Builds an insertion-ordered map from alternating keys and values, so tests control the order
     * the pairs arrive in. An odd count throws on the last key.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void signsSortedKeyValuePairsWithHmacSha1() throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(InitApp.signingKeyA.getBytes("UTF-8"), "HmacSHA1"));
        // For {z=9, b=2, a=1} the sorted pairs give a1b2z9, with no separators anywhere.
        String expected = Base64.encodeToString(mac.doFinal("a1b2z9".getBytes("UTF-8")), Base64.NO_WRAP);

        InitApp app = InitApp.instance;
        // Two input orders with one expected sign: the sort, not map order, decides the signed
        // text.
        assertEquals(expected, app.signParams(params("z", "9", "b", "2", "a", "1")));
        assertEquals(expected, app.signParams(params("a", "1", "z", "9", "b", "2")));
        // Changing one value must change the sign.
        assertNotEquals(expected, app.signParams(params("a", "1", "z", "9", "b", "3")));
        // signParamsWithKeyC over the same pairs must give a different sign.
        assertNotEquals(expected, app.signParamsWithKeyC(params("a", "1", "z", "9", "b", "2")));
    }

    @Test
    public void buildsUrlWithEncodedSignOnlyWhenAsked() throws Exception {
        Map<String, String> params = params("product_type", "9", "device_type", "0");
        String signed = InitApp.buildSignedUrl("http://api.newsapp.example/nm/2/app/getversion?", params, true);
        assertTrue(signed.startsWith("http://api.newsapp.example/nm/2/app/getversion?product_type=9&device_type=0&sign="));
        String sign = signed.substring(signed.indexOf("&sign=") + 6);
        // Base64's +, / and = must not appear raw, and decoding the sign must give signParams'
        // result back.
        assertFalse(sign.contains("+") || sign.contains("/") || sign.contains("="));
        assertEquals(InitApp.instance.signParams(params), URLDecoder.decode(sign, "UTF-8"));

        // With false no sign is added, and the pairs follow the base URL as given, joined by &.
        assertEquals("http://x.example/p?product_type=9&device_type=0",
                InitApp.buildSignedUrl("http://x.example/p?", params, false));
    }
}
