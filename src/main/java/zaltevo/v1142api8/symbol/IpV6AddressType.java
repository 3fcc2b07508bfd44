package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * IP version 6 address type 
 */
public class IpV6AddressType implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
            /**
           * Interface address type 
           */
          public  static final int IPV6_ADDR_TYPE_INTERFACE = 0;
                /**
           * Router address type 
           */
          public  static final int IPV6_ADDR_TYPE_ROUTER = 1;
      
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
    public IpV6AddressType() {
    }

    /**
     * Copy constructor
     */
    public IpV6AddressType(IpV6AddressType other) {
       this.value = other.value;
    }

    
    /**
     * Explicit Constructor
     */
    public IpV6AddressType(int value) {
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
