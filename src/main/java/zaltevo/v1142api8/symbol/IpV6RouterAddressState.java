package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * IP version 6 router address state 
 */
public class IpV6RouterAddressState implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
            /**
           * State is unknown 
           */
          public  static final int IPV6_ROUTER_ADDR_STATE_UNKNOWN = 0;
                /**
           * Address was manually configured 
           */
          public  static final int IPV6_ROUTER_ADDR_STATE_CONFIGURED = 1;
                /**
           * Address was advertised from a router to the 
host. 
           */
          public  static final int IPV6_ROUTER_ADDR_STATE_ADVERTISED = 2;
                /**
           * The previously configured or acquired address is 
no longer valid. 
           */
          public  static final int IPV6_ROUTER_ADDR_STATE_STALE = 3;
      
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
        value = newValue;
    }
    
             
     /**
      * Default constructor
      */
    public IpV6RouterAddressState() {
    }

    /**
     * Copy constructor
     */
    public IpV6RouterAddressState(IpV6RouterAddressState other) {
       this.value = other.value;
    }

    
    /**
     * Explicit Constructor
     */
    public IpV6RouterAddressState(int value) {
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
        value = in.getInt();
    }
}
