/*
 * Holds one int naming an SNMP system variable and moves it over XDR as a single bare int, with no
 * length word in front, unlike the framed records that embed it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SNMPSystemVariableID implements XDRType, SYMbolAPIConstants
{
    private static final long	serialVersionUID	= 1L;

	public static final int SNMP_SYSTEM_VARIABLE_UNKNOWN = 0;
	public static final int SNMP_SYSTEM_VARIABLE_SYSNAME = 1;
	public static final int SNMP_SYSTEM_VARIABLE_SYSCONTACT = 2;
	public static final int SNMP_SYSTEM_VARIABLE_SYSLOCATION = 3;

	/**
	 * Any int is accepted here and by xdrDecode; values other than 1 to 3 make
	 * SNMPSystemVariableValue send no string.
	 */
	private int value;
	public SNMPSystemVariableID() {}
	public SNMPSystemVariableID(SNMPSystemVariableID value){
		this.value = value.value;
	}
	public SNMPSystemVariableID(int value){
		this.value=value;
	}

	public int getValue(){
		return value;
	}

	public void setValue(int aValue){
		value=aValue;
	}

	public void xdrEncode(XDROutputStream _xdr) throws RPCError {
		_xdr.putInt(this.value);
	}

	public void xdrDecode(XDRInputStream _xdr) throws RPCError {
		this.value = _xdr.getInt();
	}

}
