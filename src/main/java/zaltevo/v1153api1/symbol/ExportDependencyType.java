/*
 * Wraps one int code naming a kind of export dependency, sent over XDR as a bare int with no
 * length prefix. The constants list codes 1 to 11, but the value is never checked against them, so
 * any int passed in or decoded is kept unchanged. A new instance from the no-arg constructor holds
 * 0, which matches no constant.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ExportDependencyType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public static final int EXPORT_DEPENDENCY_SNAPSHOT = 1;

	public static final int EXPORT_DEPENDENCY_VOLUME_COPY = 2;

	public static final int EXPORT_DEPENDENCY_METADATA = 3;

	public static final int EXPORT_DEPENDENCY_MIRROR_PAIR = 4;

	public static final int EXPORT_DEPENDENCY_HOST_MAPPING = 5;

	public static final int EXPORT_DEPENDENCY_PERSISTENT_RESERVATION = 6;

	public static final int EXPORT_DEPENDENCY_RAID6_SUPPORT = 7;

	public static final int EXPORT_DEPENDENCY_ASYNC_MIRROR_GROUP_MEMBER = 8;

	public static final int EXPORT_DEPENDENCY_CONCAT_MEMBER = 9;

	public static final int EXPORT_DEPENDENCY_PIT_GROUP = 10;

	public static final int EXPORT_DEPENDENCY_PIT_VIEW = 11;

	private int value;



	/**
	 * No-arg constructor.
	 */
	public ExportDependencyType() {
	}



	/**
	 * Copy constructor.
	 */
	public ExportDependencyType( ExportDependencyType original) {
		value = original.value;
	}



	/**
	 * Convenience constructor to initialize union value.
	 */
	public ExportDependencyType( int initialValue) {
		// No range check: codes outside 1 to 11 are stored as given.
		value = initialValue;
	}



	/**
	 * Retrieve value.
	 */
	public int getValue()
	{
		return value;
	}



	/**
	 * Sets the value.
	 * @see #getValue()
	 */
	public void setValue( int _x)
	{
		value = _x;
	}



	/**
	 * Serialize this instance.
	 */
	public void xdrEncode(XDROutputStream xdrs ) 
	  throws RPCError
	{
		// Only the four-byte int is written, with no length, so the reader must consume exactly
		// one int.
		xdrs.putInt( value);
		
	}


	/**
	 * Deserialize this instance.
	 */
	public void xdrDecode(XDRInputStream xdrs ) 
	  throws RPCError
	{
		// A code unknown to this side is kept as received rather than rejected.
		value = xdrs.getInt();
	}


}

// End of ExportDependencyType.java
