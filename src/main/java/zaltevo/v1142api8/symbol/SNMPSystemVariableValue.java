/*
 * Carries one new value for an SNMP system variable as a tagged union: the embedded
 * SNMPSystemVariableID picks which of the three string fields goes on the wire. xdrEncode writes
 * the tag and then only the matching string inside a length-framed body. xdrDecode reads the tag
 * and fills only that field, leaving the other two as they were.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SNMPSystemVariableValue implements XDRType, SYMbolAPIConstants
{
    private static final long	serialVersionUID	= 1L;

	public SNMPSystemVariableValue() {}
	/**
	 * Copies references, so the copy and the source share one SNMPSystemVariableID object, and
	 * setValue on either changes both.
	 */
	public SNMPSystemVariableValue(SNMPSystemVariableValue value){
		this.variable = value.variable;
		this.newSysName = value.newSysName;
		this.newSysContact = value.newSysContact;
		this.newSysLocation = value.newSysLocation;
	}

	private SNMPSystemVariableID variable = new SNMPSystemVariableID();
	public SNMPSystemVariableID getVariable(){
		return variable;
	}

	public void setVariable(SNMPSystemVariableID aValue){
		variable = aValue;
	}

	private String newSysName;
	public String getNewSysName(){
		return newSysName;
	}

	public void setNewSysName(String aValue){
		newSysName = aValue;
	}

	private String newSysContact;
	public String getNewSysContact(){
		return newSysContact;
	}

	public void setNewSysContact(String aValue){
		newSysContact = aValue;
	}

	private String newSysLocation;
	public String getNewSysLocation(){
		return newSysLocation;
	}

	public void setNewSysLocation(String aValue){
		newSysLocation = aValue;
	}

	public void xdrEncode(XDROutputStream _xdr) throws RPCError {
		int _l = _xdr.prepareLength();
		this.variable.xdrEncode(_xdr);
		// Id 0 or any id outside 1 to 3 matches no case, so the body holds only the tag.
		switch (this.variable.getValue()) {
			case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSNAME:
				_xdr.putString(this.newSysName);
				break;
			case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSCONTACT:
				_xdr.putString(this.newSysContact);
				break;
			case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSLOCATION:
				_xdr.putString(this.newSysLocation);
				break;
		}
		_xdr.setLength(_l);
	}

	public void xdrDecode(XDRInputStream _xdr) throws RPCError {
		// _e is the body end: the length word is read first, so getPosition already points past
		// it; a length of 12 read at offset 0 gives _e = 4 + 12 = 16.
		int _e = _xdr.getInt() + _xdr.getPosition();
		this.variable.xdrDecode(_xdr);
		switch (this.variable.getValue()) {
			case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSNAME:
				this.newSysName= _xdr.getString();
				break;
			case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSCONTACT:
				this.newSysContact= _xdr.getString();
				break;
			case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSLOCATION:
				this.newSysLocation= _xdr.getString();
				break;
		}
		_xdr.skip(_e - _xdr.getPosition());
	}

}
