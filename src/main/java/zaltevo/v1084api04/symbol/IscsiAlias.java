/*
 * Holds an alias as a raw byte array and sends it as XDR variable-length opaque data, with 255
 * bytes given as the limit on both encode and decode.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IscsiAlias implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
    
    
        public IscsiAlias() {}
        
        /** copy constructor */
        public IscsiAlias(IscsiAlias other)
        {
            value = other.value;
        }
    

	/**
	 * Null until set or decoded; the array is stored and returned by reference, so a caller that
	 * changes it changes this alias.
	 */
	private byte value[];

        public byte[] getValue() {
		return value;
	}

	public void  setValue(byte[] value) {
		this.value = value;
	}

        
    

	
	public void xdrEncode(XDROutputStream out) throws RPCError {
		out.putVariableOpaque(value, 255);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError {
		value = in.getVariableOpaque(255);
	}

}
