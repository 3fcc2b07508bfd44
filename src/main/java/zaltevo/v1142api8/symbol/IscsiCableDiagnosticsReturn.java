package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Return codes<br>
 * NOTE: Structure version byte length must be the first 4 bytes for encoding/decoding.
 *<br> The structure is a union containing the following fields:
 *<ul>
 * <li>iscsiCableDiagResults</li> when the return code is 1
 * 
 *</ul>
 */
public class IscsiCableDiagnosticsReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    
     /**
      * Default constructor
      */
    public IscsiCableDiagnosticsReturn() {
    }

    /**
     * Copy constructor
     */
    public IscsiCableDiagnosticsReturn(IscsiCableDiagnosticsReturn other) {
        this.returnCode = other.returnCode;
        this.iscsiCableDiagResults = other.iscsiCableDiagResults;
    }
        
    
            /**
         * Accessor method
         */
        public ReturnCode getReturnCode() { return returnCode; }
        /**
         * assignment method
         */
        public void setReturnCode(ReturnCode val) { this.returnCode = val; }
                /** Storage field.*/
        private IscsiCableDiagResults iscsiCableDiagResults = new IscsiCableDiagResults();
        /**
         * Accessor method
         */
        public IscsiCableDiagResults getIscsiCableDiagResults() { return iscsiCableDiagResults; }
        /**
         * assignment method
         */
        public void setIscsiCableDiagResults(IscsiCableDiagResults val) { this.iscsiCableDiagResults = val; }
             private ReturnCode returnCode = new ReturnCode();
    /**
     * XDR encode this datatype
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int lengthPosition = out.prepareLength();
        returnCode.xdrEncode(out);
        switch((int) returnCode.getValue()) {
        case 1:
            iscsiCableDiagResults.xdrEncode(out);
            break;
        default:
            break;
        }
        out.setLength(lengthPosition);
    }
    
    /**
     * XDR decode this datatype
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        int structSize = in.getInt() + in.getPosition();
        returnCode.xdrDecode(in);
        switch((int) returnCode.getValue()) {
        case 1:
            iscsiCableDiagResults.xdrDecode(in);
            break;
        default:
            break;
        }
        in.skip(structSize - in.getPosition());
    }
}
