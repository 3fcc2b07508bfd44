/*
 * Reports the outcome of a volume operation as a return code followed by a volume reference,
 * packed as one length-prefixed record. It implements ReturnCodeType. retCode is decoded first, so
 * it is filled even when the record stops before volumeRef.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeResponse implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public VolumeResponse() {
    }

    /**
     * Shares, rather than clones, the ReturnCode and VolumeRef objects of that.
     */
    public VolumeResponse(VolumeResponse that) {
        this.retCode = that.retCode;
        this.volumeRef = that.volumeRef;
    }

    private ReturnCode retCode = new ReturnCode();
    
    public ReturnCode getReturnCode() {
        return retCode;
    }
    
    /**
     * The setter name differs from the getter getReturnCode, but both act on retCode.
     */
    public void setRetCode(ReturnCode retCode) {
        this.retCode = retCode;
    }
    
    private VolumeRef volumeRef = new VolumeRef();
    
    public VolumeRef getVolumeRef() {
        return volumeRef;
    }
    
    public void setVolumeRef(VolumeRef volumeRef) {
        this.volumeRef = volumeRef;
    }
    
    public void xdrEncode(XDROutputStream out)
        throws RPCError
    {
        int pos = out.prepareLength();
        // encode retCode
        retCode.xdrEncode( out );
        // encode volumeRef
        volumeRef.xdrEncode( out );
        out.setLength(pos);
    }
    public void xdrDecode(XDRInputStream in)
        throws RPCError
    {
        int vlen = in.getInt();
        int startPos = in.getPosition();
        int endPos = vlen + startPos;
        // decode retCode
        if (in.getPosition() < endPos) {
        retCode.xdrDecode( in );
        }
        // decode volumeRef
        if (in.getPosition() < endPos) {
        volumeRef.xdrDecode( in );
        }
        // Skip any other variables not defined in this version of the code
        in.skip( endPos - in.getPosition());
    }
}
