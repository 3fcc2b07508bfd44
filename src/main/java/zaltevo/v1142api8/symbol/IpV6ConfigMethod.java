package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * IP version 6 configuration method 
 */
public class IpV6ConfigMethod implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
            /**
           * Manually configured. 
           */
          public  static final int IPV6_CONFIG_STATIC = 0;
                /**
           * Configured automatically from advertisements 
received. 
           */
          public  static final int IPV6_CONFIG_STATELESS = 1;
      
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
    public IpV6ConfigMethod() {
    }

    /**
     * Copy constructor
     */
    public IpV6ConfigMethod(IpV6ConfigMethod other) {
       this.value = other.value;
    }

    
    /**
     * Explicit Constructor
     */
    public IpV6ConfigMethod(int value) {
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
