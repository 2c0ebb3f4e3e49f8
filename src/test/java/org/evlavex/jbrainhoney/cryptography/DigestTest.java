/*
 * Checks each Digest builder's hexadecimal output for a fixed input, that the hex text keeps
 * leading zeros, that text is digested as UTF-8, and that an empty message is refused at build
 * time.
 */
package org.evlavex.jbrainhoney.cryptography;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class DigestTest {

    @Test
    public void computesEachAlgorithmAsHexadecimal() {
        assertEquals("da853b0d3f88d99b30283a69e6ded6bb", new Md2Digest.Builder("abc").build().computeAsString());
        assertEquals("900150983cd24fb0d6963f7d28e17f72", new Md5Digest.Builder("abc").build().computeAsString());
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", new Sha1Digest.Builder("abc").build().computeAsString());
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                new Sha256Digest.Builder("abc").build().computeAsString());
        assertEquals("cb00753f45a35e8bb5a03d699ac65007272c32ab0eded1631a8b605a43ff5bed"
                + "8086072ba1e7cc2358baeca134c825a7", new Sha384Digest.Builder("abc").build().computeAsString());
        // SHA-512 is given bytes rather than text, covering the byte array form of the builder.
        assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
                + "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f",
                new Sha512Digest.Builder("abc".getBytes()).build().computeAsString());
    }

    @Test
    public void keepsLeadingZeros() {
        // The expected digest starts with a zero byte; the text must keep two digits per byte, 32
        // characters for MD5's 128 bits.
        assertEquals("00d3523836625885fa471652116377f4", new Md5Digest.Builder("m546").build().computeAsString());
    }

    @Test
    public void digestsTextAsUtf8() {
        // Relies on digests comparing equal by value when built from the same bytes.
        assertEquals(new Md5Digest.Builder("\u00e9t\u00e9".getBytes(StandardCharsets.UTF_8)).build(),
                new Md5Digest.Builder("\u00e9t\u00e9").build());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesAnEmptyMessage() {
        new Sha1Digest.Builder("").build();
    }
}
