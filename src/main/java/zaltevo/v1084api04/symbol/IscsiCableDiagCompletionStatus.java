/*
 * Wraps one int completion code for cable diagnostics, with five named codes, and writes or reads
 * it as one bare XDR int.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IscsiCableDiagCompletionStatus implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
    
   
            public final static int ISCSI_DIAG_STATUS_UNKNOWN = 0x00;
        
            public final static int ISCSI_DIAG_STATUS_COMPLETE = 0x01;
        
            public final static int ISCSI_DIAG_STATUS_START_FAILED = 0x02;
        
            public final static int ISCSI_DIAG_STATUS_UNSUPPORTED = 0x03;
        
            public final static int ISCSI_DIAG_STATUS_TIMEOUT = 0x04;
      
    
    
	/**
	 * Defaults to 0, which matches ISCSI_DIAG_STATUS_UNKNOWN; codes outside 0 to 4 pass through
	 * setValue and decoding unchanged.
	 */
	private int value;

	public IscsiCableDiagCompletionStatus() {}

	public IscsiCableDiagCompletionStatus(IscsiCableDiagCompletionStatus other) {
        value = other.value;
    }

	public IscsiCableDiagCompletionStatus(int value) {
        this.value = value;
    }

	public int getValue() {
    	return value;
    }

	public void setValue(int value) {
    	this.value = value;
    }

	
	/**
	 * Writes no length word, unlike the struct types, so a containing struct's decode must read it
	 * at the same spot in its own field order.
	 */
	public void xdrEncode(XDROutputStream out) throws RPCError {
		out.putInt(value);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError {
		value = in.getInt();
	}
	
}
