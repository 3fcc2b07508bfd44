package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * ComponentRemovalMethod Class
 * 
 */
public class ComponentRemovalMethod implements XDRType, SYMbolAPIConstants {
	 private static final long serialVersionUID = 1L;

	 private int value = 0;
	 
	public static final int COMP_RMV_METHOD_REMOVE_PARENT 	= 1;
	public static final int COMP_RMV_METHOD_REMOVE_SELF 	= 2;

	/** Create a new <code>ComponentRemovalMethod</code> instance with default values */ 
     public ComponentRemovalMethod() {
     }
     /** Create a new <code>ComponentRemovalMethod</code> instance with the provided data */ 
     public ComponentRemovalMethod(ComponentRemovalMethod data) {
        this.value = data.value;
     }

     public ComponentRemovalMethod(int value) {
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
	
	/** Xdr-encode ComponentRemovalMethod */
	public void xdrEncode(XDROutputStream out)
		 throws RPCError
	 {
		 out.putInt (value);
	 }
	
	/** Xdr-decode ComponentRemovalMethod */
	 public void xdrDecode(XDRInputStream in)
		 throws RPCError
	 {
		 this.value = in.getInt();
	 };
 };
