package zaltevo.api.symbolutils;

/**
 * Conversions between the byte forms SYMbol puts on the wire and the strings the api model holds:
 * opaque data as hex, IPv4 addresses as dotted decimal, firmware versions as dotted pairs.
 */
public final class ByteUtils
{
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteUtils()
    {
    }

    /**
     * @param data bytes
     * @return the bytes as upper-case hex, two characters a byte ("" for null)
     */
    public static String getHexString(byte[] data)
    {
        if (data == null)
            return "";
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data)
            sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
        return sb.toString();
    }

    /**
     * @param s hex digits, two a byte
     * @return the bytes they stand for
     * @throws IllegalArgumentException if the string is not an even number of hex digits
     */
    public static byte[] hexStringToByteArray(String s)
    {
        if (s == null)
            return new byte[0];
        if (s.length() % 2 != 0)
            throw new IllegalArgumentException("odd number of hex digits: " + s);
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0)
                throw new IllegalArgumentException("not hex: " + s);
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /**
     * @param address four bytes of an IPv4 address
     * @return the address in dotted decimal
     */
    public static String getIpAddressString(byte[] address)
    {
        StringBuilder sb = new StringBuilder(15);
        for (int i = 0; i < address.length; i++) {
            if (i > 0)
                sb.append('.');
            sb.append(address[i] & 0xFF);
        }
        return sb.toString();
    }

    /**
     * @param address an IPv4 address in dotted decimal
     * @return its four bytes, or null if the string is not one
     */
    public static byte[] getIPByteArray(String address)
    {
        String[] parts = address.trim().split("\\.", -1);
        if (parts.length != 4)
            return null;
        byte[] out = new byte[4];
        for (int i = 0; i < 4; i++) {
            try {
                int v = Integer.parseInt(parts[i]);
                if (v < 0 || v > 255)
                    return null;
                out[i] = (byte) v;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return out;
    }

    /**
     * Turns a version held as hex (the opaque form of SAData.fwVersion and the like, e.g. "08300400")
     * into the dotted form the controller firmware is known by ("08.30.04.00").
     *
     * @param version hex version, or a version already dotted
     * @return the dotted version; the input unchanged if it is not hex
     */
    public static String handleVersionString(String version)
    {
        if (version == null || version.isEmpty() || version.length() % 2 != 0 || !version.matches("[0-9A-Fa-f]+"))
            return version;
        byte[] bytes = hexStringToByteArray(version);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0)
                sb.append('.');
            int v = bytes[i] & 0xFF;
            if (v < 10)
                sb.append('0');
            sb.append(v);
        }
        return sb.toString();
    }

    /**
     * @param value an opaque value as the model holds it
     * @param length the opaque's length in bytes
     * @return whether the value is the dotted form handleVersionString makes of that many bytes
     */
    public static boolean isVersionString(String value, int length)
    {
        return value.matches("[0-9]{2,3}(\\.[0-9]{2,3})*") && value.split("\\.").length == length;
    }

    /**
     * @return the encoding SYMbol uses for passwords and labels (UTF-16, big-endian, no byte order mark)
     */
    public static String getUnicodeEncoding()
    {
        return "UTF-16BE";
    }
}
