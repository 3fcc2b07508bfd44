/*
 * Holds ten iSCSI initiator counters as longs. They are written in a fixed order as one
 * length-framed body and read back in the same order, stopping at whichever counter the body's
 * length runs out on; bytes beyond the last counter are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiInitiatorStatistics implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public IscsiInitiatorStatistics ()
	{
		super ();
	}

	/**
	 * Every field is a primitive long, so this copy is fully independent of the original, unlike
	 * the types in this package that hold arrays or nested objects.
	 */
	public IscsiInitiatorStatistics (
		IscsiInitiatorStatistics original)
	{
		this.successfulLogins = original.successfulLogins;
		this.loginFailures = original.loginFailures;
		this.successfulLoginAuthentications = original.successfulLoginAuthentications;
		this.authenticationLoginFailures = original.authenticationLoginFailures;
		this.errorFreePdus = original.errorFreePdus;
		this.protocolErrorPdus = original.protocolErrorPdus;
		this.headerDigestErrors = original.headerDigestErrors;
		this.dataDigestErrors = original.dataDigestErrors;
		this.sessionFailures = original.sessionFailures;
		this.connectionFailures = original.connectionFailures;
	}

	// successfulLogins
	private long successfulLogins;
	public long getSuccessfulLogins ()
	{
		return this.successfulLogins;
	}
	public void setSuccessfulLogins (long value)
	{
		this.successfulLogins = value;
	}

	// loginFailures
	private long loginFailures;
	public long getLoginFailures ()
	{
		return this.loginFailures;
	}
	public void setLoginFailures (long value)
	{
		this.loginFailures = value;
	}

	// successfulLoginAuthentications
	private long successfulLoginAuthentications;
	public long getSuccessfulLoginAuthentications ()
	{
		return this.successfulLoginAuthentications;
	}
	public void setSuccessfulLoginAuthentications (long value)
	{
		this.successfulLoginAuthentications = value;
	}

	// authenticationLoginFailures
	private long authenticationLoginFailures;
	public long getAuthenticationLoginFailures ()
	{
		return this.authenticationLoginFailures;
	}
	public void setAuthenticationLoginFailures (long value)
	{
		this.authenticationLoginFailures = value;
	}

	// errorFreePdus
	private long errorFreePdus;
	public long getErrorFreePdus ()
	{
		return this.errorFreePdus;
	}
	public void setErrorFreePdus (long value)
	{
		this.errorFreePdus = value;
	}

	// protocolErrorPdus
	private long protocolErrorPdus;
	public long getProtocolErrorPdus ()
	{
		return this.protocolErrorPdus;
	}
	public void setProtocolErrorPdus (long value)
	{
		this.protocolErrorPdus = value;
	}

	// headerDigestErrors
	private long headerDigestErrors;
	public long getHeaderDigestErrors ()
	{
		return this.headerDigestErrors;
	}
	public void setHeaderDigestErrors (long value)
	{
		this.headerDigestErrors = value;
	}

	// dataDigestErrors
	private long dataDigestErrors;
	public long getDataDigestErrors ()
	{
		return this.dataDigestErrors;
	}
	public void setDataDigestErrors (long value)
	{
		this.dataDigestErrors = value;
	}

	// sessionFailures
	private long sessionFailures;
	public long getSessionFailures ()
	{
		return this.sessionFailures;
	}
	public void setSessionFailures (long value)
	{
		this.sessionFailures = value;
	}

	// connectionFailures
	private long connectionFailures;
	public long getConnectionFailures ()
	{
		return this.connectionFailures;
	}
	public void setConnectionFailures (long value)
	{
		this.connectionFailures = value;
	}

	/**
	 * XDRType implementation
	 */
	public void xdrEncode (
		XDROutputStream xdrs)
		throws RPCError
	{
		// Neither side tags its fields, so the counters must be written in exactly the order
		// xdrDecode reads them. Swapping two lines here would silently swap those counter values
		// at the reader.
		int xdrsMark = xdrs.prepareLength ();
		xdrs.putLong (this.successfulLogins);
		xdrs.putLong (this.loginFailures);
		xdrs.putLong (this.successfulLoginAuthentications);
		xdrs.putLong (this.authenticationLoginFailures);
		xdrs.putLong (this.errorFreePdus);
		xdrs.putLong (this.protocolErrorPdus);
		xdrs.putLong (this.headerDigestErrors);
		xdrs.putLong (this.dataDigestErrors);
		xdrs.putLong (this.sessionFailures);
		xdrs.putLong (this.connectionFailures);
		// Records the total size of the counters written since the mark, which gives the reader
		// the limit that each conditional read below is tested against.
		xdrs.setLength (xdrsMark);
	}
	/**
	 *  Since all data might not be encoded we must check the length of the data stream after fetching members.
	 *  If it says that it has more data continue fetching.
	 */	
	public void xdrDecode (XDRInputStream xdrs) throws RPCError
	{
		// getInt runs before getPosition, so the limit counts from just after the length word. A
		// value of 80 read at position 0 gives a limit of 84, and if each long takes 8 bytes, all
		// ten counters fit exactly.
		int xdrsLimit = xdrs.getInt () + xdrs.getPosition ();
		if ( xdrs.getPosition () < xdrsLimit)
			this.successfulLogins = xdrs.getLong ();
		if ( xdrs.getPosition () < xdrsLimit)
			this.loginFailures = xdrs.getLong ();
		// With a length word of 16 and 8-byte longs, the first two reads bring the position to the
		// limit. This test and every later one then fail, so the remaining eight counters keep
		// their current values rather than being zeroed.
		if ( xdrs.getPosition () < xdrsLimit)
			this.successfulLoginAuthentications = xdrs.getLong ();
		if ( xdrs.getPosition () < xdrsLimit)
			this.authenticationLoginFailures = xdrs.getLong ();
		if ( xdrs.getPosition () < xdrsLimit)
			this.errorFreePdus = xdrs.getLong ();
		if ( xdrs.getPosition () < xdrsLimit)
			this.protocolErrorPdus = xdrs.getLong ();
		if ( xdrs.getPosition () < xdrsLimit)
			this.headerDigestErrors = xdrs.getLong ();
		if ( xdrs.getPosition () < xdrsLimit)
			this.dataDigestErrors = xdrs.getLong ();
		if ( xdrs.getPosition () < xdrsLimit)
			this.sessionFailures = xdrs.getLong ();
		if ( xdrs.getPosition () < xdrsLimit)
			this.connectionFailures = xdrs.getLong ();
		// Skips bytes that follow the tenth counter, so a longer body still leaves the stream
		// positioned at the next value.
		xdrs.skip ( xdrsLimit - xdrs.getPosition () );
	}
}
