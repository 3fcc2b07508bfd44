package zaltevo.v1153api1.symbol;

import zaltevo.trace.Trace;

import java.math.BigInteger;
import java.nio.ByteBuffer;

public class Convert
{
	static final String m_NewLine = System.getProperty("line.separator");

   static final String COLON = ":";

    private static String m_HexTable[] =
        {"0", "1", "2", "3", "4", "5", "6", "7",
         "8", "9", "a", "b", "c", "d", "e", "f"};

    private static String m_BinTable[] =
        {"0000", "0001", "0010", "0011", "0100", "0101", "0110", "0111",
         "1000", "1001", "1010", "1011", "1100", "1101", "1110", "1111"};

    private Convert()
    {
    }

    public static String toHex(byte tmpByte)
    {
        StringBuffer tmpStr = new StringBuffer(3);
        short index = (short)((tmpByte >> 4) & 0x0f);
        tmpStr.append(m_HexTable[index]);
        index = (short)(tmpByte & 0x0f);
        tmpStr.append(m_HexTable[index] + " ");
        return tmpStr.toString();
    }

    public static String toHex(byte [] tmpBuf)
    {
        return toHex(tmpBuf, 0, tmpBuf.length);
    }

    public static String toHex(byte [] tmpBuf, int offset, int length)
    {
        StringBuffer tmpStr = new StringBuffer(3 * length);
        
        for (int i = offset; i < (offset + length); i++)
        {
            short index = (short)((tmpBuf[i] >> 4) & 0x0f);
            tmpStr.append(m_HexTable[index]);
            index = (short)(tmpBuf[i] & 0x0f);
            tmpStr.append(m_HexTable[index] + " ");
        }
        return tmpStr.toString();
    }

	public static String toHexWithNewLines(byte [] tmpBuf, int lineLength) {
        StringBuffer tmpStr = new StringBuffer(3 * tmpBuf.length + tmpBuf.length/lineLength);
        
        for (int i = 0; i < tmpBuf.length; i++){
            short index = (short)((tmpBuf[i] >> 4) & 0x0f);
            tmpStr.append(m_HexTable[index]);
            index = (short)(tmpBuf[i] & 0x0f);
            tmpStr.append(m_HexTable[index] + " ");
            
			if ((i+1)%lineLength == 0) {
				tmpStr.append(m_NewLine);
			}
        }
        return tmpStr.toString();
    }

	public static int hexToDec(byte b)
	{
		int retVal = 0;
		retVal = ((short)((b >> 4) & 0x0f)) * 16 + ((short)(b & 0x0f));
		return retVal;
	}

	public static String toHexWithFormat(byte [] tmpBuf, int lineLength) {
		boolean hasSenseData = false;
		int nextSenseDataIndex = 0;
        StringBuffer tmpStr = new StringBuffer(3 * tmpBuf.length + tmpBuf.length/lineLength);
		if (tmpBuf.length > 36 && hexToDec (tmpBuf[29]) > 0 && (hexToDec (tmpBuf[34]) == 0 || hexToDec (tmpBuf[34]) == 13) && hexToDec (tmpBuf[35]) == 1){
			hasSenseData = true;
			nextSenseDataIndex = 36;
		}

        for (int i = 0, j = 0; i < tmpBuf.length; i++, j++){
			if (hasSenseData) {
				if (i == (nextSenseDataIndex - 4)) {
					tmpStr.append(m_NewLine);
					tmpStr.append(m_NewLine);
				}
				if (i == nextSenseDataIndex) {
					if (!(((hexToDec(tmpBuf[nextSenseDataIndex - 2]) == 0) || (hexToDec(tmpBuf[nextSenseDataIndex - 2]) == 13)) &&
					   ((hexToDec (tmpBuf[nextSenseDataIndex - 1]) == 129) || (hexToDec (tmpBuf[nextSenseDataIndex - 1]) == 1)))) {
						hasSenseData = false;
					} else {
						j = 0;
						nextSenseDataIndex += hexToDec (tmpBuf[nextSenseDataIndex - 4]) + 4;
					}
				}
				if (hasSenseData && i >= 36 && j % 10 == 0) {
					tmpStr.append(m_NewLine);
				}
			}

            short index = (short)((tmpBuf[i] >> 4) & 0x0f);
            tmpStr.append(m_HexTable[index]);
            index = (short)(tmpBuf[i] & 0x0f);
            tmpStr.append(m_HexTable[index] + " ");
            
			if ((i+1)%lineLength == 0 && (i < 36 || hasSenseData != true)) {
				tmpStr.append(m_NewLine);
			}
        }
        return tmpStr.toString();
    }

	public static String toHexNoSpaces(byte [] tmpBuf)
	 {
		 StringBuffer tmpStr = new StringBuffer(2 * tmpBuf.length+1);

		 for (int i = 0; i < tmpBuf.length; i++)
		 {
		   short index = (short)((tmpBuf[i] >> 4) & 0x0f);
		   tmpStr.append(m_HexTable[index]);
		   index = (short)(tmpBuf[i] & 0x0f);
		   tmpStr.append(m_HexTable[index]);
		 }

		 return tmpStr.toString();
	 }

	  /**
	   * Convert a byte array into the hex representation and separate each 2 byte
	   * @param tmpBuf the byte array
	   * @return String representing the byte array in the hex format
	   */
	 public static String toHexWithColonSeparator(byte [] tmpBuf)
	 {
		 return toHexWithColonSeparator(tmpBuf,2);
	 }

	 /**
	   * Convert a byte array into the hex representation and separate each 2 byte
	   * @param tmpBuf the byte array
	   * @return hex representing the byte array in the hex format seperated by ":"
	   * with spacing given by width param.
	  */
	 public static String toHexWithColonSeparator(byte[] tmpBuf, int width)
	 {
		 if(width % 2 != 0) 
		 {
			 if (Trace.isTracing(79)) {
				 Trace.println(79,"Convert.toHexWithColonSeparator throwing NumberFormatException - width "+ width+"is not even ");
			 }
			 if (width < 2) {
				 width = 2;
			 } else {
				 width--;
			 }
		}
		
		StringBuffer tmpStr = new StringBuffer(3 *  tmpBuf.length);
	    
		for (int i = 0; i < tmpBuf.length; i++)
		{
		   short index = (short)((tmpBuf[i] >> 4) & 0x0f);
		   tmpStr.append(m_HexTable[index]);
		   index = (short)(tmpBuf[i] & 0x0f);
		   tmpStr.append(m_HexTable[index]);
		   
		   if(  i < (tmpBuf.length - 1) &&
		        ((i+1) % (width/2) == 0) )
		   {
			   tmpStr.append(COLON);
		   }	   
		}
		return tmpStr.toString();
	 }

	 
    public static String toHex(int c)
    {
        StringBuffer tmpStr = new StringBuffer();
        short index = (short)((c >> 28) & 0x0f);
        tmpStr.append(m_HexTable[index]);

        index = (short)((c >> 24) & 0x0f);
        tmpStr.append(m_HexTable[index] + " ");

        index = (short)((c >> 20) & 0x0f);
        tmpStr.append(m_HexTable[index]);

        index = (short)((c >> 16) & 0x0f);
        tmpStr.append(m_HexTable[index] + " ");

        index = (short)((c >> 12) & 0x0f);
        tmpStr.append(m_HexTable[index]);

        index = (short)((c >> 8) & 0x0f);
        tmpStr.append(m_HexTable[index] + " ");

        index = (short)((c >> 4) & 0x0f);
        tmpStr.append(m_HexTable[index]);

        index = (short)(c & 0x0f);
        tmpStr.append(m_HexTable[index] + " ");

        return tmpStr.toString();
    }

    public static String toBin(byte tmpByte)
    {
        StringBuffer tmpStr = new StringBuffer(3);
        short index = (short)((tmpByte >> 4) & 0x0f);
        tmpStr.append(m_BinTable[index]);
        index = (short)(tmpByte & 0x0f);
        tmpStr.append(m_BinTable[index] + " ");
        return tmpStr.toString();
    }

    public static String toBin(int c)
    {
        StringBuffer tmpStr = new StringBuffer();

        short index = (short)((c >> 28) & 0x0f);
        tmpStr.append(m_BinTable[index]);

        index = (short)((c >> 24) & 0x0f);
        tmpStr.append(m_BinTable[index] + " ");

        index = (short)((c >> 20) & 0x0f);
        tmpStr.append(m_BinTable[index]);

        index = (short)((c >> 16) & 0x0f);
        tmpStr.append(m_BinTable[index] + " ");

        index = (short)((c >> 12) & 0x0f);
        tmpStr.append(m_BinTable[index]);

        index = (short)((c >> 8) & 0x0f);
        tmpStr.append(m_BinTable[index] + " ");

        index = (short)((c >> 4) & 0x0f);
        tmpStr.append(m_BinTable[index]);

        index = (short)(c & 0x0f);
        tmpStr.append(m_BinTable[index] + " ");

        return tmpStr.toString();
    }

    /**
     *  Method to convert a version to a String
     *
     *  @param version  byte[] array of versions
     *
     *  @return String representation of version
     */
    public static String toVersionString(byte[] version)
    {
        StringBuffer sbuf = new StringBuffer();
        for (int i = 0; i <version.length; i++)
        {
            long value = (long)version[i];
                if (value < 10)
                    sbuf.append("0");
            sbuf.append(value);
                if (i < version.length-1)
                    sbuf.append(".");
        }

        return sbuf.toString();
    }
    /**
     *  Method to convert a String representation of a hex byte array
     *  into a byte array
     *
     *  If the number of characters in the input String is different 
     *   than the number of bytes the byte array has, throw a NumberFormatException
    */

    public static byte [] toBin(String hexEncodedString, int size) throws
    NumberFormatException
    {
        byte[] returnedArray = new byte[size];
        // we have to have double the characters as we do bytes as
        // two characters represent a byte
        
        if (hexEncodedString.length() != size * 2)
        {
			if (Trace.isTracing(79)) {
				Trace.println(79,"Convert.toBin throwing NumberFormatException - length of '" + hexEncodedString + "' != " + (size * 2));
			}
            throw new NumberFormatException();
        }

        try
        {
            for (int i = 0; i < hexEncodedString.length(); i+=2)
            {
                String subString = hexEncodedString.substring(i,i+2);
                if (Character.isWhitespace(subString.charAt(0)))
                {
    				if (Trace.isTracing(79)) {
    					Trace.println(79,"Convert.toBin throwing NumberFormatException - string '" + hexEncodedString + "' contains whitespace");
    				}
                    throw new NumberFormatException();
                }
                returnedArray[i/2] = (byte)Integer.parseInt(subString,16);
            }
        }
        catch (StringIndexOutOfBoundsException e)
        {
			Trace.println(79,"Convert.toBin caught StringIndexOutOfBoundsException");
			Trace.printStackTrace(79, e);
            throw new NumberFormatException();
        }
        return returnedArray;
    }

	/**
	 * Method to take in an array of bytes, and return a String holding a hex dump
	 * with an offset column, the hex bytes and a character column.
	 */
	public static String toHexDumpFormat(byte[] bytes)
	{
		String offset = "";
		String hexString = "";
		String charString = "";
		String result = "";
		String indent 	= "     ";	// 5 space indent
		String gap = "   ";

		byte b;
		int i;
		int j;
		int length = bytes.length;
		char ch;

		for ( i = 0; i < length; i+=16 )
		{
			// prepend leading 0s, and choop off extras
			offset = "000000" + Integer.toHexString(i);
			offset = offset.substring(offset.length() - 4);

			hexString = "";

			// Generate the hex string
			charString = "";
			for ( j = 0; j < 16; j++ )
			{
				if ( i + j < length )
				{
					b = bytes[i + j];
					hexString += toHex(b).trim();

					// Generate the ASCII
					ch =(char) b;

					if(Character.isLetterOrDigit(ch))
					{
						charString += ch;
					}
					else
					{
						charString += ".";
					}
				}
				else
				{
					hexString += "  ";
					charString += " ";
				}

				if ( ( j + 1) % 2 == 0 )
					hexString += " ";

			}

			// Generate offset and hex string

			result += indent + offset + ": " + hexString + gap + charString + m_NewLine;
		}

		return result;
	}

	 /**
	  * Converts the unsigned byte value to an integer.
	  * @param value Unsigned byte value we're converting.
	  * @return Unsigned byte value as an integer.
	  */
	public static final int unsignedByteValueToInt(byte value)
	{
		int i = 0;
		// Convert unsigned 8-bit value to 32-bit signed value with equivalent magnitude.
		i = value & 0xFF;
		return i;
	}

	// Reads the 64 bits of the long as an unsigned value.
	public static BigInteger longToUnsignedBigInteger(long longValue) {
		byte [] bytes = ByteBuffer.allocate(8).putLong(longValue).array();
		return new BigInteger(1,bytes);
	}
}
