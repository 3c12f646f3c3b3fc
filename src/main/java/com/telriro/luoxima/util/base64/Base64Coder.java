/*
 * Standard Base64 encoder and decoder (alphabet A–Z, a–z, 0–9, '+', '/', padded with '=') that
 * works from lookup tables filled once in the static block. encode turns each 3-byte, 24-bit group
 * into four table characters and pads a final one- or two-byte tail. decode first strips
 * whitespace in place and requires a multiple of four characters. It then reverses the mapping,
 * lets only the last quadruple carry padding, and returns null on any malformed input.
 */
package com.telriro.luoxima.util.base64;

public final class Base64Coder {

    /**
     * Maps an ASCII code to its 6-bit value. The value -1 marks characters outside the alphabet,
     * including '=', so isBase64Char rejects padding.
     */
    private static final byte[] DECODE_TABLE = new byte[128];
    /**
     * The inverse of DECODE_TABLE: it maps a 6-bit value to its alphabet character.
     */
    private static final char[] ENCODE_TABLE = new char[64];
    private static final char PAD = '=';

    static {
        for (int i = 0; i < 128; i++) {
            DECODE_TABLE[i] = -1;
        }

        for (int i = (byte) 'Z'; i >= 'A'; i--) {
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

    private static boolean isPadding(char pad) {
        return pad == PAD;
    }

    private static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

    private static boolean isBase64Char(char ch) {
        // Characters at or above 128 are rejected first because they would index past the end of
        // DECODE_TABLE.
        if (ch >= 128) {
            return false;
        }

        if (DECODE_TABLE[ch] == -1) {
            return false;
        }

        return true;
    }

    /**
     * Moves the non-whitespace characters to the front of data in place and returns their count;
     * entries after that count are stale and must be ignored.
     */
    private static int stripWhitespace(char[] data) {
        int c = 0;
        char ch;

        if (data != null) {
            for (char datum : data) {
                ch = datum;
                if (!isWhitespace(ch)) {
                    data[c++] = ch;
                }
            }
        }

        return c;
    }

    public static String encode(byte[] raw) {
        if (raw == null) {
            return null;
        }

        // Counts in bits: extra is the remainder after whole 24-bit groups, and any remainder
        // still takes a full four-character block. For example, 4 bytes are 32 bits, giving one
        // full group plus extra 8, so 8 characters.
        int length = raw.length * 8;

        if (length == 0) {
            return "";
        }

        int extra = length % 24; // 0 or 8 or 16

        int len = length / 24;
        if (extra != 0) {
            len += 1;
        }
        char[] encodedChars = new char[4 * len];
        byte b11, b12, b13;
        byte b21, b22, b23, b24;
        byte b1, b2, b3, b4;

        int offset = 0;
        int j = 0;
        for (int i = 0; i < length / 24; i++) {
            b11 = raw[offset++];
            b12 = raw[offset++];
            b13 = raw[offset++];
            b21 = (byte) (b12 & 0x0f); // low four bits of the second byte
            b24 = (byte) (b11 & 0x03); // low two bits of the first byte
            // Java sign-extends a negative byte on >>, so the XOR clears the copied sign bits and
            // leaves a table index from 0 to 63; b2 and b3 do the same for 4 and 2 high bits. For
            // "Man" (77, 97, 110): b1=19 'T', (1<<4)|6=22 'W', 1|(1<<2)=5 'F', 110&63=46 'u',
            // giving "TWFu".
            b1 = ((b11 & 0x80) == 0 ? (byte) (b11 >> 2) : (byte) ((b11 >> 2) ^ 0xc0)); // high six bits of the first byte
            b2 = ((b12 & 0x80) == 0 ? (byte) (b12 >> 4) : (byte) ((b12 >> 4) ^ 0xf0)); // high four bits of the second byte
            b3 = ((b13 & 0x80) == 0 ? (byte) (b13 >> 6) : (byte) ((b13 >> 6) ^ 0xfc)); // high two bits of the third byte
            b4 = b13; // its low six bits are used below

            encodedChars[j++] = ENCODE_TABLE[b1];
            encodedChars[j++] = ENCODE_TABLE[(b24 << 4) | b2];
            encodedChars[j++] = ENCODE_TABLE[b3 | (b21 << 2)];
            encodedChars[j++] = ENCODE_TABLE[(b4 & 0x3f)];
        }

        // One leftover byte yields two characters plus two pads. For example, 77 gives 'T' (19)
        // and 'Q' (1<<4=16), so "TQ==".
        if (extra == 8) {
            b11 = raw[offset];
            b24 = (byte) (b11 & 0x03);
            b1 = ((b11 & 0x80) == 0 ? (byte) (b11 >> 2) : (byte) ((b11 >> 2) ^ 0xc0));
            encodedChars[j++] = ENCODE_TABLE[b1];
            encodedChars[j++] = ENCODE_TABLE[(b24 << 4)];
            encodedChars[j++] = PAD;
            encodedChars[j++] = PAD;
        } else if (extra == 16) {
            b11 = raw[offset];
            b12 = raw[offset + 1];
            b21 = (byte) (b12 & 0x0f);
            b24 = (byte) (b11 & 0x03);
            b1 = ((b11 & 0x80) == 0 ? (byte) (b11 >> 2) : (byte) ((b11 >> 2) ^ 0xc0));
            b2 = ((b12 & 0x80) == 0 ? (byte) (b12 >> 4) : (byte) ((b12 >> 4) ^ 0xf0));
            encodedChars[j++] = ENCODE_TABLE[b1];
            encodedChars[j++] = ENCODE_TABLE[(b24 << 4) | b2];
            encodedChars[j++] = ENCODE_TABLE[(b21 << 2)];
            encodedChars[j++] = PAD;
        }

        return new String(encodedChars);
    }

    /**
     * Decodes a byte array from Base64 format.
     *
     * @param encoded a Base64 String to decode.
     * @return an array containing the decoded data bytes, or null if the
     *         input is not valid Base64 encoded data.
     */
    public static byte[] decode(String encoded) {
        byte[] decoded = null;
        if (encoded != null) {
            char[] base64Data = encoded.toCharArray();
            // remove white spaces
            int len = stripWhitespace(base64Data);

            // After whitespace is stripped, a length that is not a multiple of four cannot form
            // whole quadruples, so it is rejected.
            if (len % 4 != 0) {
                return null;// should be divisible by four
            }

            int numberQuadruple = (len / 4);

            if (numberQuadruple == 0) {
                // Empty or whitespace-only input decodes to an empty array.
                return new byte[0];
            }

            byte b1, b2, b3, b4;
            char c1, c2, c3, c4;

            int i = 0, j = 0;
            char[] quadruple = new char[4];

            // Sized for full quadruples; the padded branches below copy the result into a shorter
            // array.
            decoded = new byte[numberQuadruple * 3];

            // Every quadruple except the last must hold four alphabet characters. '=' fails
            // isBase64Char here, so padding is accepted only at the end.
            for (int k = 0; k < numberQuadruple - 1; k++) {
                if (!isBase64Char(c1 = base64Data[i++]) || !isBase64Char(c2 = base64Data[i++]) || !isBase64Char(c3 = base64Data[i++])
                        || !isBase64Char(c4 = base64Data[i++])) {// if found "no data" just return null
                    return null;
                }

                quadruple[0] = c1;
                quadruple[1] = c2;
                quadruple[2] = c3;
                quadruple[3] = c4;

                b1 = DECODE_TABLE[quadruple[0]];
                b2 = DECODE_TABLE[quadruple[1]];
                b3 = DECODE_TABLE[quadruple[2]];
                b4 = DECODE_TABLE[quadruple[3]];

                // Rebuilds the 24 bits from the four 6-bit values, taking 6+2, 4+4 and 2+6 bits
                // per output byte.
                decoded[j++] = (byte) ((b1 << 2) | (b2 >> 4));
                decoded[j++] = (byte) (((b2 & 0x0f) << 4) | ((b3 >> 2) & 0x0f));
                decoded[j++] = (byte) ((b3 << 6) | b4);
            }

            // The first two characters of the last quadruple must always come from the alphabet.
            // The last two decide between no padding, one '=' or two.
            if (!isBase64Char(c1 = base64Data[i++]) || !isBase64Char(c2 = base64Data[i++])) {
                return null;// if found "no data" just return null
            }

            b1 = DECODE_TABLE[c1];
            b2 = DECODE_TABLE[c2];

            c3 = base64Data[i++];
            c4 = base64Data[i++];

            if (isBase64Char(c3) && isBase64Char(c4)) {
                b3 = DECODE_TABLE[c3];
                b4 = DECODE_TABLE[c4];
                decoded[j++] = (byte) ((b1 << 2) | (b2 >> 4));
                decoded[j++] = (byte) (((b2 & 0x0f) << 4) | ((b3 >> 2) & 0x0f));
                decoded[j++] = (byte) ((b3 << 6) | b4);
            } else if (isPadding(c3) && isPadding(c4)) {
                // With two '=' only one byte is encoded, so the low four bits of b2 must be zero.
                // For "TQ==": b1=19, b2=16, low bits 0, and the byte is (19<<2)|(16>>4)=77.
                if ((b2 & 0x0f) != 0) {
                    return null;//last 4 bits should be 0 when padding =
                }
                byte[] tmp = new byte[j + 1];
                System.arraycopy(decoded, 0, tmp, 0, j);
                tmp[j] = (byte) ((b1 << 2) | (b2 >> 4));
                return tmp;
            } else if (!isPadding(c3) && isPadding(c4)) {
                b3 = DECODE_TABLE[c3];
                // With a single '=' two bytes are encoded, so the low two bits of b3 must be zero.
                if ((b3 & 0x03) != 0) {
                    return null;// last 2 bits should be 0 when padding =
                }
                byte[] tmp = new byte[j + 2];
                System.arraycopy(decoded, 0, tmp, 0, j);
                tmp[j++] = (byte) ((b1 << 2) | (b2 >> 4));
                tmp[j] = (byte) (((b2 & 0x0f) << 4) | ((b3 >> 2) & 0x0f));
                return tmp;
            } else {
                // Reached, for example, when '=' is followed by a non-pad character.
                return null;// invalid character
            }
        }
        // Null when encoded is null; otherwise the full-length array, because the last quadruple
        // had no padding.
        return decoded;
    }

}
