/*
 * Encodes byte arrays as standard Base64 text, with '+' and '/' as symbols 62 and 63 and '='
 * padding. A static initializer builds the lookup tables once, when the class loads. encode then
 * reads the input in 3-byte groups, writes four symbols for each group, and finishes a 1- or
 * 2-byte tail with padding.
 */
package com.alnedor.base.core;

public final class Base64Encoder {

	private final static byte[] decodeTable;
	private final static char[] encodeTable;

	static {

		// Maps each 7-bit character code to its 6-bit Base64 value; codes outside the alphabet
		// stay -1.
		decodeTable = new byte[128];
		for (int i = 0; i < 128; i++) {
			decodeTable[i] = -1;
		}
		for (int i = 'Z'; i >= 'A'; i--) {
			decodeTable[i] = (byte) (i - 'A');
		}
		for (int i = 'z'; i >= 'a'; i--) {
			decodeTable[i] = (byte) (i - 'a' + 26);
		}
		for (int i = '9'; i >= '0'; i--) {
			decodeTable[i] = (byte) (i - '0' + 52);
		}
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;

		encodeTable = new char[64];
		for (int i = 0; i <= 25; i++) {
			encodeTable[i] = (char) ('A' + i);
		}
		for (int i = 26, j = 0; i <= 51; i++, j++) {
			encodeTable[i] = (char) ('a' + j);
		}
		for (int i = 52, j = 0; i <= 61; i++, j++) {
			encodeTable[i] = (char) ('0' + j);
		}
		encodeTable[62] = '+';
		encodeTable[63] = '/';

	}

	/**
	 * Returns null for null input and an empty string for an empty array; otherwise the result
	 * length is always a multiple of four.
	 */
	public static String encode(byte[] data) {

		if (data == null) {
			return null;
		}

		int len = data.length;
		if (len == 0) {
			return "";
		}

		int len32bits = len * 8;
		// number of complete 3-byte groups
		int len24bits = len32bits / 24;
		int lastInCompleteGroup = len32bits % 24;

		// Allows one 4-symbol block per full group plus one for a tail. For example, 5 bytes is 40
		// bits: one group with 16 bits left, so 8 characters.
		char[] retSequence = new char[(lastInCompleteGroup != 0 ? len24bits + 1 : len24bits) * 4];

		int inCursor = 0;
		int outCursor = 0;
		for (int i = 0; i < len24bits; i++) {

			byte i8;
			byte b8;
			byte j8;
			i8 = data[inCursor++];
			b8 = data[inCursor++];
			j8 = data[inCursor++];

			byte jj8 = (byte) (b8 & 0x0f);
			byte ii8 = (byte) (i8 & 0x03);
			// Java shifts a negative byte with sign extension, so the XOR clears the copied sign
			// bits and keeps the index in 0..63. For 0xFF, -1 >> 2 is still -1, and the XOR leaves
			// 0x3F, which is index 63.
			byte zsi8 = (i8 & 0x80) == 0 ? (byte) (i8 >> 2) : (byte) ((i8 >> 2) ^ 0xc0);
			byte zsb8 = (b8 & 0x80) == 0 ? (byte) (b8 >> 4) : (byte) ((b8 >> 4) ^ 0xf0);
			byte zsj8 = (j8 & 0x80) == 0 ? (byte) (j8 >> 6) : (byte) ((j8 >> 6) ^ 0xfc);

			retSequence[outCursor++] = encodeTable[zsi8];
			retSequence[outCursor++] = encodeTable[zsb8 | ii8 << 4];
			retSequence[outCursor++] = encodeTable[zsj8 | jj8 << 2];
			retSequence[outCursor++] = encodeTable[j8 & 0x3f];

		}

		// A single leftover byte gives two symbols and two '='. For 0x4D, the first index is 19
		// and the second is 1 << 4 = 16, so the output is "TQ==".
		if (lastInCompleteGroup == 8) {
			byte i8;
			byte ii8;
			i8 = data[inCursor++];
			ii8 = (byte) (i8 & 0x03);
			byte zsi8 = (i8 & 0x80) == 0 ? (byte) (i8 >> 2) : (byte) ((i8 >> 2) ^ 0xc0);
			retSequence[outCursor++] = encodeTable[zsi8];
			retSequence[outCursor++] = encodeTable[ii8 << 4];
			retSequence[outCursor++] = '=';
			retSequence[outCursor++] = '=';
		} else if (lastInCompleteGroup == 16) {
			byte i8;
			byte b8;
			i8 = data[inCursor++];
			b8 = data[inCursor++];
			byte b8Dest = (byte) (b8 & 0x0f);
			byte i8Dest = (byte) (i8 & 0x03);
			byte zsi8 = (i8 & 0x80) == 0 ? (byte) (i8 >> 2) : (byte) ((i8 >> 2) ^ 0xc0);
			byte zsb8 = (b8 & 0x80) == 0 ? (byte) (b8 >> 4) : (byte) ((b8 >> 4) ^ 0xf0);
			retSequence[outCursor++] = encodeTable[zsi8];
			retSequence[outCursor++] = encodeTable[zsb8 | i8Dest << 4];
			retSequence[outCursor++] = encodeTable[b8Dest << 2];
			retSequence[outCursor++] = '=';
		}

		return new String(retSequence);

	}

}
