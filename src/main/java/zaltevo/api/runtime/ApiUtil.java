/*
 * Holds two public enum-related constants and two deprecated wrappers that delegate byte-array and
 * hex-string conversion to ByteUtils.
 */
package zaltevo.api.runtime;

import zaltevo.api.symbolutils.ByteUtils;

public class ApiUtil
{
	public static final String BOGUS_ENUM_NAME = "__UNDEFINED";
	public static final int BOGUS_ENUM_VALUE   = 0x1BADDAB1;

	@Deprecated
	public static byte[] stringToOpaque( String s )
	{
		return ByteUtils.hexStringToByteArray( s );
	}

	@Deprecated
	public static String opaqueToString( byte[] data )
	{
		return ByteUtils.getHexString( data );
	}
}
