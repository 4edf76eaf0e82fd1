/*
 * Converts between bytes and standard Base64 text with '=' padding, using two lookup tables filled
 * once in the static block. encode walks the input in 3-byte groups, each becoming 4 characters,
 * then pads a 1- or 2-byte tail. decode strips whitespace in place, rejects any length that is not
 * a multiple of 4, decodes every quadruple but the last under strict alphabet checks, and handles
 * the last one apart because only it may carry padding. Malformed input makes decode return null
 * rather than throw.
 */
package com.telveno.android.util;

/**
 * Provides Base64 encoding and decoding.
 */
public final class Base64Codec {

    /**
     * Bit counts drive the group arithmetic: 24 bits form one 3-byte group, and a remainder of 8
     * or 16 bits selects the padded tail in encode.
     */
    private static final int BITS_PER_GROUP = 24;
    private static final int BITS_PER_BYTE = 8;
    private static final int HALF_GROUP_BITS = 16;
    private static final int CHARS_PER_GROUP = 4;
    private static final int BASE64_ALPHABET_SIZE = 64;
    private static final int ASCII_SIZE = 128;
    /**
     * Masks a byte's sign bit, tested before shifting because Java bytes are signed.
     */
    private static final int SIGN = -128;

    private static char PAD_CHAR = '=';
    private static byte[] DECODE_TABLE = new byte[ASCII_SIZE];
    private static char[] ENCODE_TABLE = new char[BASE64_ALPHABET_SIZE];

    static {
        for (int i = 0; i < ASCII_SIZE; i++) {
            // Every entry starts at -1 so isBase64Char rejects any ASCII character outside the
            // alphabet, '=' included.
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // Mirrors DECODE_TABLE: indexes 0-25 are 'A'-'Z', 26-51 'a'-'z', 52-61 '0'-'9', then '+'
        // and '/'.
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    private static boolean isPadChar(char c) {
        return c == PAD_CHAR;
    }

    private static boolean isBase64Char(char c) {
        // The bound test comes first so characters at or above 128 never index past DECODE_TABLE.
        return (c < ASCII_SIZE) && (DECODE_TABLE[c] != -1);
    }

    /**
     * 将 byte[] 数组编码成 Base64 字符串
     *
     * @param data 待编码的 byte[] 数组
     * @return 编码后的 Base64 字符串，如果 data 为 null，则返回 null
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }

        // Output has four characters per started group: 4 bytes are 32 bits, one whole group plus
        // 8 bits, so 8 characters.
        int totalBits = data.length * BITS_PER_BYTE;
        if (totalBits == 0) {
            return "";
        }

        int remainderBits = totalBits % BITS_PER_GROUP;
        int wholeGroups = totalBits / BITS_PER_GROUP;
        int totalGroups = remainderBits != 0 ? wholeGroups + 1 : wholeGroups;

        char[] out = new char[totalGroups * CHARS_PER_GROUP];
        int inputIndex = 0;
        int outputIndex = 0;

        for (int i = 0; i < wholeGroups; i++) {
            byte b1 = data[inputIndex++];
            byte b2 = data[inputIndex++];
            byte b3 = data[inputIndex++];

            byte l = (byte) (b2 & 0x0f);
            byte k = (byte) (b1 & 0x03);

            // A negative byte shifts in 1-bits, so the XOR clears the two that land in the low
            // byte; for 0x80, -128 >> 2 is 0xFFFFFFE0, XOR 0xC0 gives 0x20, kept by the byte cast
            // as 32, the unsigned top six bits.
            byte val1 = (b1 & SIGN) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = (b2 & SIGN) == 0 ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);
            byte val3 = (b3 & SIGN) == 0 ? (byte) (b3 >> 6) : (byte) ((b3) >> 6 ^ 0xfc);

            // For "Man" (0x4D 0x61 0x6E): val1 19 gives 'T', 6 | (1 << 4) = 22 gives 'W', (1 << 2)
            // | 1 = 5 gives 'F', and 0x6E & 0x3F = 46 gives 'u', so "TWFu".
            out[outputIndex++] = ENCODE_TABLE[val1];
            out[outputIndex++] = ENCODE_TABLE[val2 | (k << 4)];
            out[outputIndex++] = ENCODE_TABLE[(l << 2) | val3];
            out[outputIndex++] = ENCODE_TABLE[b3 & 0x3f];
        }
        switch (remainderBits) {
            // One leftover byte yields two characters and two pads; "M" gives 19 and (1 << 4) =
            // 16, so "TQ==".
            case BITS_PER_BYTE: {
                byte b1 = data[inputIndex];
                byte k = (byte) (b1 & 0x03);
                byte val1 = (b1 & SIGN) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
                out[outputIndex++] = ENCODE_TABLE[val1];
                out[outputIndex++] = ENCODE_TABLE[k << 4];
                out[outputIndex++] = PAD_CHAR;
                out[outputIndex++] = PAD_CHAR;
                break;
            }
            // Two leftover bytes yield three characters, the third holding b2's low four bits
            // shifted left by two, then one pad.
            case HALF_GROUP_BITS: {
                byte b1 = data[inputIndex];
                byte b2 = data[inputIndex + 1];
                byte l = (byte) (b2 & 0x0f);
                byte k = (byte) (b1 & 0x03);

                byte val1 = (b1 & SIGN) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
                byte val2 = (b2 & SIGN) == 0 ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);

                out[outputIndex++] = ENCODE_TABLE[val1];
                out[outputIndex++] = ENCODE_TABLE[val2 | (k << 4)];
                out[outputIndex++] = ENCODE_TABLE[l << 2];
                out[outputIndex++] = PAD_CHAR;
                break;
            }
            default:
                break;
        }

        return new String(out);
    }

    /**
     * 将 Base64 字符串解码成 byte[] 数组
     *
     * @param s 待解码的 Base64 字符串
     * @return 解码后的 byte[] 数组
     */
    public static byte[] decode(String s) {
        if (s == null) {
            return null;
        }

        char[] base64Data = s.toCharArray();
        // Whitespace is removed by compacting the array in place, so len counts only the kept
        // characters at its front.
        int len = stripWhitespace(base64Data);
        if (len % CHARS_PER_GROUP != 0) {
            return null;
        }

        int out;
        int numberQuadruple = (len / CHARS_PER_GROUP);
        if (numberQuadruple == 0) {
            // An empty or all-whitespace string decodes to an empty array rather than null.
            return new byte[0];
        }

        byte[] decodedData;

        decodedData = new byte[numberQuadruple * 3];
        int inCursor = 0;
        out = 0;

        int b1;
        int b2;
        int b3;
        int b4;

        // The loop stops one quadruple short, so '=' anywhere before the final quadruple fails
        // isBase64Char and returns null.
        for (int i = 0; i < numberQuadruple - 1; i++) {
            b1 = base64Data[inCursor++];
            if (!isBase64Char((char) b1)) {
                return null;
            }
            b2 = base64Data[inCursor++];
            if (!isBase64Char((char) b2)) {
                return null;
            }
            b3 = base64Data[inCursor++];
            if (!isBase64Char((char) b3)) {
                return null;
            }
            b4 = base64Data[inCursor++];
            if (!isBase64Char((char) b4)) {
                return null;
            }

            byte d1 = DECODE_TABLE[b1];
            byte d2 = DECODE_TABLE[b2];
            byte d3 = DECODE_TABLE[b3];
            byte d4 = DECODE_TABLE[b4];

            // Four 6-bit values pack into three bytes: d1 with d2's top two bits, d2's low four
            // bits with d3's top four, then d3's low two bits with d4.
            decodedData[out++] = (byte) (d1 << 2 | (d2 >> 4));
            decodedData[out++] = (byte) (((d2 & 0xf) << 4) | (d3 >> 2 & 0xf));
            decodedData[out++] = (byte) (d3 << 6 | d4);
        }

        b1 = base64Data[inCursor++];
        if (!isBase64Char((char) b1)) {
            return null;
        }
        b2 = base64Data[inCursor++];
        if (!isBase64Char((char) b2)) {
            return null;
        }

        byte d1 = DECODE_TABLE[b1];
        byte d2 = DECODE_TABLE[b2];

        b3 = base64Data[inCursor++];
        b4 = base64Data[inCursor++];
        if (!isBase64Char((char) b3) || !isBase64Char((char) b4)) {
            if (isPadChar((char) b3) && isPadChar((char) b4)) {
                // With "==" only 8 bits are real, so d2's low four bits must be zero; "TQ==" has
                // d2 16, passes, and yields 19 << 2 | 1 = 77, 'M'.
                if ((d2 & 0xf) != 0) {
                    return null;
                }
                byte[] tmp = new byte[out + 1];
                System.arraycopy(decodedData, 0, tmp, 0, out);
                tmp[out] = (byte) (d1 << 2 | (d2 >> 4));
                return tmp;
            } else if (isBase64Char((char) b3) && isPadChar((char) b4)) {
                byte d3 = DECODE_TABLE[b3];
                // With a single pad 16 bits are real, so d3's low two bits must be zero.
                if ((d3 & 0x3) != 0) {
                    return null;
                }
                byte[] tmp = new byte[out + 2];
                System.arraycopy(decodedData, 0, tmp, 0, out);
                tmp[out++] = (byte) (d1 << 2 | (d2 >> 4));
                tmp[out] = (byte) (((d2 & 0xf) << 4) | (d3 >> 2 & 0xf));
                return tmp;
            } else {
                return null;
            }
        }

        byte d3 = DECODE_TABLE[b3];
        byte d4 = DECODE_TABLE[b4];

        decodedData[out++] = (byte) (d1 << 2 | (d2 >> 4));
        decodedData[out++] = (byte) (((d2 & 0xf) << 4) | (d3 >> 2 & 0xf));
        decodedData[out++] = (byte) (d3 << 6 | d4);

        return decodedData;
    }

    /**
     * Shifts kept characters toward the start of data and returns their count; entries past that
     * count keep old values and decode never reads them.
     */
    private static int stripWhitespace(char[] data) {
        int d = 0;
        int len = 0;

        if (data != null) {
            for (char aData : data) {
                if (!isWhitespace(aData)) {
                    data[d++] = aData;
                }
            }
            len = d;
        }
        return len;
    }
}
