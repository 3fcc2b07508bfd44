package zaltevo.v1153api1.symbol;

/**
 * Class for translating between java strings and byte arrays
 * containing Unicode strings as returned in the SYMbolAPI.
 */
public class UnicodeTranslator
{

  /**
    * Returns a java string with the given Unicode characters.
    * @param   rawData   buffer containing some unicode characters
    * @return            java string
    */
  public static String getString(final byte[] rawData)
  {
    int len = rawData.length / 2;
    char[] workBuf = new char[len];
    for (int i = 0; i < len; ++i)
    {
      int value = ((rawData[2*i+0] & 0xFF) << 8) |
                  ((rawData[2*i+1] & 0xFF) << 0);
      workBuf[i] = (char)value;
    }
    return String.copyValueOf(workBuf);
  }

  /**
    * Returns a buffer of unicode characters with the corresponding content.
    * @param   str       java string
    * @return            buffer containing unicode equivelents of characters
    */
  public static byte[] getBytes(final String str)
  {
    int len = 2 * str.length();
    byte[] result = new byte[len];
    for (int i = 0; i < len/2; ++i)
    {
      int value = str.charAt(i);
      result[2*i+0] = (byte) (value >> 8);
      result[2*i+1] = (byte) (value >> 0);
    }
    return result;
  }

  /**
    * Returns a zero padded buffer of unicode characters with the
    * corresponding content.
    * @param   str       java string
    * @param   length    length of buffer to be returned
    * @return            buffer containing unicode equivelents of characters
    */
  public static byte[] getZeroPaddedBytes(final String str, final int length)
  {
    int len = 2 * length;
    byte[] result = new byte[len];
    for (int i = 0; i < len/2; ++i)
    {
      int value;
      if (i < str.length())
      {
        value = str.charAt(i);
      } else
      {
        value = 0;
      }
      result[2*i+0] = (byte) (value >> 8);
      result[2*i+1] = (byte) (value >> 0);
    }
    return result;
  }

}
