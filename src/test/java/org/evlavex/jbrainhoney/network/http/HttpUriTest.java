/*
 * Fixes how HttpUri.Builder assembles and parses URIs. toString percent-encodes query values,
 * while getEscapedQuery leaves them raw with a backslash before an '&' inside a value. A path is
 * joined to the file with a single slash, and a port must fit the valid range.
 */
package org.evlavex.jbrainhoney.network.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.evlavex.jbrainhoney.network.Rfc3986Uri;
import org.junit.Test;

public class HttpUriTest {

    @Test
    public void buildsPercentEncodedUri() {
        HttpUri uri = new HttpUri.Builder(HttpUri.Scheme.HTTP, "127.0.0.1").setPort(8080).setFile("dlap.ashx")
                .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder("cmd", "getuserlist").build())
                .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder("name", "a b&c").build()).build();
        assertEquals("http://127.0.0.1:8080/dlap.ashx?cmd=getuserlist&name=a%20b%26c", uri.toString());
        assertEquals("cmd=getuserlist&name=a b\\&c", uri.getEscapedQuery());
    }

    @Test
    public void joinsPathsWithOneSlash() {
        assertEquals("https://u:p@host/a/b/x#f", new HttpUri.Builder(HttpUri.Scheme.HTTPS, "host").setUsername("u")
                .setPassword("p").setPath("/a/b").setFile("x").setFragment("f").build().toString());
        assertEquals("https://host/a/", new HttpUri.Builder(HttpUri.Scheme.HTTPS, "host").setPath("/a/").build().toString());
        // A path without a leading slash gets one, and with no file the URI ends in a slash.
        assertEquals("https://host/a/", new HttpUri.Builder(HttpUri.Scheme.HTTPS, "host").setPath("a").build().toString());
    }

    @Test
    public void parsesQueryIntoParameters() {
        // In the raw query a backslash escapes '=' inside a value, and '+', space and '%' are kept
        // as written rather than decoded. So z keeps %26, which toString then encodes to %2526.
        // The key "flag", having no '=', gets a null value.
        HttpUri uri = new HttpUri.Builder(HttpUri.Scheme.HTTP, "host").setQuery("cmd=echo&flag&x=a\\=b&y=1+1 %&z=%26")
                .build();
        assertEquals(5, uri.getQueryParametersCount());
        assertEquals("cmd", uri.getQueryParameter(0).getKey());
        assertEquals("echo", uri.getQueryParameter(0).getValue());
        assertNull(uri.getQueryParameter(1).getValue());
        assertEquals("a=b", uri.getQueryParameter(2).getValue());
        assertEquals("1+1 %", uri.getQueryParameter(3).getValue());
        assertEquals("%26", uri.getQueryParameter(4).getValue());
        assertEquals("http://host/?cmd=echo&flag&x=a%3Db&y=1%2B1%20%25&z=%2526", uri.toString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesPortOutOfRange() {
        // 65536 is one above the highest port number.
        new HttpUri.Builder(HttpUri.Scheme.HTTP, "host").setPort(65536).build();
    }
}
