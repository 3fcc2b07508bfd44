package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * ComponentReplacementMethod Class
 * 
 */
public class ComponentReplacementMethod implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	private int value=0;
	
	public static final int COMP_RPLC_METHOD_REPLACE_PARENT 	= 1;
	public static final int COMP_RPLC_METHOD_REPLACE_SELF 		= 2;

	/** Create a new <code>ComponentReplacementMethod</code> instance with default values */ 
     public ComponentReplacementMethod() {
     }
     /** Create a new <code>ComponentReplacementMethod</code> instance with the provided data */ 
     public ComponentReplacementMethod(ComponentReplacementMethod data) {
        this.value = data.value;
     }

     public ComponentReplacementMethod(int value) {
	this.value = value;
     }

     /** Get the value of <code>value</code> */ 
     public int getValue() {
        return this.value;
     }

     /** set the value of <code>value</code> */
     public void setValue(int value) {
        this.value = value;
     }

	/** Xdr-encode ComponentReplacementMethod */
	public void xdrEncode(XDROutputStream out)
			throws RPCError {
		out.putInt(value);
	}
	
	/** Xdr-decode ComponentReplacementMethod */
	public void xdrDecode(XDRInputStream in)
			throws RPCError {
		this.value = in.getInt();
	}
	
  };
