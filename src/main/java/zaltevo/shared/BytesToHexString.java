/*
 * Converts between byte arrays and strings of two lowercase hex digits per byte.
 */
package zaltevo.shared;

public class BytesToHexString
{
	public static String getHexString(byte[] bytes)
	{
		String retValue = "";
		int oneInt = 0;
		byte oneByte = 0;

		for(int i=0; i<bytes.length; i++)
		{
			oneByte = bytes[i];
			// Masking before the shift discards sign extension, so byte -1 gives 15 and then 15,
			// producing "ff".
			oneInt = oneByte & 0xF0;
			oneInt = oneInt >> 4;
			retValue += Integer.toString(oneInt, 16);

			oneInt = oneByte & 0x0F;
			retValue += Integer.toString(oneInt, 16);
		}

		return retValue;
	}

	public static byte[] getByteArray(String hexString)
	{
		byte[] array = null;
		
		array = new byte[hexString.length()/2];
		int oneInt = 0;
		int offset = 0;
		for(int i =0; i<hexString.length(); i = i+2)
		{
			// Odd-length input throws on the last substring; "ff" parses to 255, and the cast
			// stores it as -1.
			oneInt = Integer.parseInt(hexString.substring(i, i+2), 16);
			array[offset] = (byte)oneInt;
			offset++;
		}

		return array;
	}
}
