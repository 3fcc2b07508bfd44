/*
 * Wraps one int status code reporting how an iSCSI cable diagnostic finished. Named constants 0 to
 * 4 stand for unknown, complete, start failed, unsupported and timeout. It is encoded as a bare
 * int with no length prefix, unlike the length-framed structs that contain it, such as the cable
 * diagnostic results.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Completion
 */
public class IscsiCableDiagCompletionStatus implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
            /**
           * Unknown 
           */
          public  static final int ISCSI_DIAG_STATUS_UNKNOWN = 0;
                /**
           * Complete 
           */
          public  static final int ISCSI_DIAG_STATUS_COMPLETE = 1;
                /**
           * Start Failed 
           */
          public  static final int ISCSI_DIAG_STATUS_START_FAILED = 2;
                /**
           * Unsupported 
           */
          public  static final int ISCSI_DIAG_STATUS_UNSUPPORTED = 3;
                /**
           * Timeout 
           */
          public  static final int ISCSI_DIAG_STATUS_TIMEOUT = 4;
      
     /** Internal storage mechanism */ 
    private int value;

    
     /**
      * Return data value
      */
    public int getValue() {
        return value;
    }
    
     /**
      * Set the data value
      */
    public void setValue(int newValue) {
        // No range check is made, so any int is stored, including codes outside the named
        // constants, and it is later encoded unchanged.
        value = newValue;
    }
    
             
     /**
      * Default constructor
      */
    public IscsiCableDiagCompletionStatus() {
    }

    /**
     * Copy constructor
     */
    public IscsiCableDiagCompletionStatus(IscsiCableDiagCompletionStatus other) {
       // Copying the primitive gives a fully independent object.
       this.value = other.value;
    }

    
    /**
     * Explicit Constructor
     */
    public IscsiCableDiagCompletionStatus(int value) {
        this.value = value;
    }
    
     
    
    /**
     * XDR encode this datatype
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        out.putInt(value);
    }

    /**
     * XDR decode this datatype
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        // Decoding likewise takes any int from the stream without checking it against the
        // constants.
        value = in.getInt();
    }
}
