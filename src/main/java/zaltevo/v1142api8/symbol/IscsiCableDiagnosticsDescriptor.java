package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * SRP's structure for iSCSI cable diagnostics descriptor<br>
 * NOTE: Structure version byte length must be the first 4 bytes for encoding/decoding.
 */
public class IscsiCableDiagnosticsDescriptor implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    
     /**
      * Default constructor
      */
    public IscsiCableDiagnosticsDescriptor() {
    }

    /**
     * Copy constructor
     */
    public IscsiCableDiagnosticsDescriptor(IscsiCableDiagnosticsDescriptor other) {
        this.interfaceRef = other.interfaceRef;
    }
        
    
                /** Storage field.*/
        private InterfaceRef interfaceRef = new InterfaceRef();
        /**
         * Accessor method
         */
        public InterfaceRef getInterfaceRef() { return interfaceRef; }
        /**
         * assignment method
         */
        public void setInterfaceRef(InterfaceRef val) { this.interfaceRef = val; }
             
    /**
     * XDR encode this datatype
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int lengthPosition = out.prepareLength();
        interfaceRef.xdrEncode(out);
        out.setLength(lengthPosition);
    }
    
    /**
     * XDR decode this datatype
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        int structSize = in.getInt() + in.getPosition();
        if(in.getPosition() < structSize) {
            interfaceRef.xdrDecode(in);
        }
        in.skip(structSize - in.getPosition());
    }
}
