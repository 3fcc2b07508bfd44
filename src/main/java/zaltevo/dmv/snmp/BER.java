/*
 * Turns a tree of ASN.1 values into BER bytes. The public encode hands a buffer to the private
 * recursive encode, which picks a contents encoder by the value's class and then writes the tag,
 * the length and the contents. A sequence is first encoded into a separate buffer, because its
 * length prefix must be known before any child byte is written. Integers, object identifiers and
 * lengths each have their own helper, and the class keeps no state.
 */
package zaltevo.dmv.snmp;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Basic Encoding Rules (X.690) for the ASN.1 data of SNMP messages: each value is written as
 * its type tag, its definite length and its contents.
 */
public class BER
{
    /**
     * Only static methods are used; no instance is made.
     */
    private BER()
    {
    }

    /** Encodes the data (a whole message or one value). */
    public static byte[] encode(ASN1Data data) throws EncodingException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encode(data, out);
        return out.toByteArray();
    }

    /** The bytes of a string that must be plain ASCII (SNMP DisplayString); none for no string. */
    public static byte[] getASCII(String text) throws EncodingException
    {
        // A null string gives a zero-length value rather than an error.
        if (text == null) {
            return new byte[0];
        }
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Any char above 0x7F fails the whole string instead of being cut down to a byte.
            if (c > 0x7F) {
                throw new EncodingException("Not an ASCII character at position " + i + " of \"" + text + "\"");
            }
            bytes[i] = (byte) c;
        }
        return bytes;
    }

    private static void encode(ASN1Data data, ByteArrayOutputStream out) throws EncodingException
    {
        byte[] contents;
        if (data instanceof ASN1Integer) {
            contents = encodeInteger(((ASN1Integer) data).getValue());
        } else if (data instanceof ASN1OctetString) {
            contents = ((ASN1OctetString) data).getValue();
        } else if (data instanceof ASN1ObjectIdentifier) {
            contents = encodeOID(((ASN1ObjectIdentifier) data).getIdentifiers());
        } else if (data instanceof ASN1Sequence) {
            // The children go into their own buffer so that the sequence length, written before
            // them, counts all of their nested tags and lengths.
            ByteArrayOutputStream inner = new ByteArrayOutputStream();
            List<ASN1Data> values = ((ASN1Sequence) data).getValueList();
            for (ASN1Data value : values) {
                encode(value, inner);
            }
            contents = inner.toByteArray();
        } else {
            // A null or unsupported value fails here, before any byte of this value is written to
            // out.
            throw new EncodingException("No encoding for " + (data == null ? "null" : data.getClass().getName()));
        }
        // out.write keeps only the low eight bits, so the tag from getType is written as a single
        // byte.
        out.write(data.getType());
        writeLength(contents.length, out);
        out.write(contents, 0, contents.length);
    }

    /** Two's complement, big endian, in the fewest bytes. */
    private static byte[] encodeInteger(long value)
    {
        // Starting from eight bytes, a leading byte is dropped while it and the top bit of the
        // next byte are all sign bits, that is, while top is 0 or -1. For 127 the shift gives 0,
        // so one byte 0x7F is written. For 128 it gives 1, so two bytes 0x00 0x80 are written. For
        // -128 it gives -1, so one byte 0x80 is written.
        int size = 8;
        while (size > 1) {
            long top = value >> ((size - 1) * 8 - 1);
            if (top != 0 && top != -1) {
                break;
            }
            size--;
        }
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[size - 1 - i] = (byte) (value >> (i * 8));
        }
        return bytes;
    }

    private static byte[] encodeOID(int[] ids) throws EncodingException
    {
        if (ids == null || ids.length < 2) {
            throw new EncodingException("An object identifier needs at least two parts");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The first two arcs share one subidentifier, 40 times the first plus the second; for 1.3
        // that is 43.
        writeSubIdentifier(ids[0] * 40L + ids[1], out);
        for (int i = 2; i < ids.length; i++) {
            // The mask reads each int as unsigned 32 bits, so a negative arc becomes a large
            // positive number instead of being sign-extended.
            writeSubIdentifier(ids[i] & 0xFFFFFFFFL, out);
        }
        return out.toByteArray();
    }

    private static void writeSubIdentifier(long value, ByteArrayOutputStream out)
    {
        // Counts the 7-bit groups the value needs, and every group but the last gets the high bit
        // as a continuation flag. For example, 840 needs the two groups 6 and 72, written as 0x86
        // 0x48, and zero still writes one byte, 0x00.
        int groups = 1;
        while ((value >> (7 * groups)) != 0) {
            groups++;
        }
        for (int i = groups - 1; i >= 0; i--) {
            int b = (int) ((value >> (7 * i)) & 0x7F);
            out.write(i == 0 ? b : b | 0x80);
        }
    }

    private static void writeLength(int length, ByteArrayOutputStream out)
    {
        // In the short form, a length under 128 fits in one byte.
        if (length < 0x80) {
            out.write(length);
            return;
        }
        // In the long form, 0x80 plus the count of length bytes is written first, then the length
        // big endian; 300 becomes 0x82 0x01 0x2C.
        int bytes = 0;
        for (int l = length; l != 0; l >>= 8) {
            bytes++;
        }
        out.write(0x80 | bytes);
        for (int i = bytes - 1; i >= 0; i--) {
            out.write((length >> (8 * i)) & 0xFF);
        }
    }
}
