/*
 * Compares Base64Encoder with the JDK's java.util.Base64 on one known value and on random inputs
 * of 1 to 64 bytes; the fixed seed 7 makes every run use the same bytes.
 */
package com.alnedor.base.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Base64;
import java.util.Random;

public class Base64EncoderTest {

	@Test
	public void encodesFullGroupsAndEachTailAsStandardBase64() {
		assertEquals("TWFu", Base64Encoder.encode("Man".getBytes()));
		Random random = new Random(7);
		// Lengths 1 to 64 cover remainders 0, 1 and 2 modulo 3, so every padding case is checked.
		for (int length = 1; length <= 64; length++) {
			byte[] data = new byte[length];
			random.nextBytes(data);
			assertEquals(Base64.getEncoder().encodeToString(data), Base64Encoder.encode(data));
		}
	}
}
