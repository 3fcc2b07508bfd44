package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * iSCSI alias, held as opaque bytes of at most 255.
 */
public class IscsiAlias implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    
     /**
      * Default constructor
      */
    public IscsiAlias() {
    }

    /**
     * Copy constructor
     */
    public IscsiAlias(IscsiAlias other) {
           this.value = other.value;
    }


    private byte[] value;

    
    /**
     * return the value
     */
    public byte[] getValue() {
        return value;
    }
  
    /**
     * set the value
     */
    public void setValue(byte[] val) {
        this.value = val;
    }
    
             
     
    /**
     * XDR encode this datatype
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        out.putVariableOpaque(value, 255);
    }

    /**
     * XDR decode this datatype
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
       value = in.getVariableOpaque(255);
    }
}
