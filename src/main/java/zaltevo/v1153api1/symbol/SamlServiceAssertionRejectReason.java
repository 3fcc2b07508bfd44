/*
 * Carries the reason a SAML assertion was rejected as a single bare XDR int with no length word.
 * The constants name codes 0 to 8, but neither the setters nor decoding check that value is one of
 * them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SamlServiceAssertionRejectReason implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public static final int SAML_SERVICE_REJECT_NONE = 0;
	public static final int SAML_SERVICE_REJECT_INVALID_IDP = 1;
	public static final int SAML_SERVICE_REJECT_SIGNATURE = 2;
	public static final int SAML_SERVICE_REJECT_TIMESTAMP = 3;
	public static final int SAML_SERVICE_REJECT_ONE_TIME_USE = 4;
	public static final int SAML_SERVICE_REJECT_INVALID_CONTEXT = 5;
	public static final int SAML_SERVICE_REJECT_EXPIRED_CERTIFICATE = 6;
	public static final int SAML_SERVICE_REJECT_REVOKED_CERTIFICATE = 7;
	public static final int SAML_SERVICE_REJECT_INVALID_MAPPING = 8;
	/**
	 * Starts at 0, which is SAML_SERVICE_REJECT_NONE. Any int, including one outside 0 to 8, is
	 * encoded and decoded unchanged.
	 */
	private int value;

	public SamlServiceAssertionRejectReason(){}

	/** Copy constructor */
	public SamlServiceAssertionRejectReason(SamlServiceAssertionRejectReason oSamlServiceAssertionRejectReason)
	{
		value = oSamlServiceAssertionRejectReason.value;
	}

	/** Initialization constructor */
	public SamlServiceAssertionRejectReason(int _value)
	{
		value = _value;
	}

	public int getValue(){ return value; }
	public SamlServiceAssertionRejectReason setValue( int _x ) { value = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError 
	{
		// Written bare, unlike the length-prefixed records, so a reader must already know that the
		// next four bytes hold this code.
		xdrs.putInt(value);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		value = xdrs.getInt();
	}

}
