/*
 * Holds a SAML service event code as a bare XDR int. SamlServiceEventDesc reads this value to
 * choose which payload follows it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SamlServiceEvent implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public static final int SAML_SERVICE_CONFIG_CHANGE = 0;
	public static final int SAML_SERVICE_ENABLED = 1;
	public static final int SAML_SERVICE_DISABLED = 2;
	public static final int SAML_SERVICE_ASSERTION_REJECTED = 3;
	/**
	 * Defaults to 0, which is SAML_SERVICE_CONFIG_CHANGE. Values outside 0 to 3 are stored and
	 * encoded as they are.
	 */
	private int value;

	public SamlServiceEvent(){}

	/** Copy constructor */
	public SamlServiceEvent(SamlServiceEvent oSamlServiceEvent)
	{
		value = oSamlServiceEvent.value;
	}

	/** Initialization constructor */
	public SamlServiceEvent(int _value)
	{
		value = _value;
	}

	public int getValue(){ return value; }
	public SamlServiceEvent setValue( int _x ) { value = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError 
	{
		xdrs.putInt(value);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		value = xdrs.getInt();
	}

}
