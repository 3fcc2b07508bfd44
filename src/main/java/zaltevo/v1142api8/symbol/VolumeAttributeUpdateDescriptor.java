/*
 * Holds a volume reference and an integer attribute and moves them through a length-prefixed XDR
 * record. Encoding reserves a length slot, writes both fields, then fills in the length. Decoding
 * reads that length, reads each field only while bytes remain, and skips any trailing bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeAttributeUpdateDescriptor implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;

    public VolumeAttributeUpdateDescriptor() {
    }
    
    /**
     * The volume reference is assigned, not cloned, so both instances share one AbstractVolRef
     * object.
     */
    public VolumeAttributeUpdateDescriptor(VolumeAttributeUpdateDescriptor original) {
        this.volumeRef = original.volumeRef;
        this.mgmtClientAttribute = original.mgmtClientAttribute;
    }    

    private AbstractVolRef volumeRef = new AbstractVolRef();
    private int mgmtClientAttribute;
    
    public AbstractVolRef getVolumeRef() {
        return volumeRef;
    }

    public void setVolumeRef(AbstractVolRef value) {
        volumeRef = value;
    }

    public int getMgmtClientAttribute() {
        return mgmtClientAttribute;
    }

    public void setMgmtClientAttribute(int value) {
        mgmtClientAttribute = value;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        
		// _base marks the reserved length slot, so setLength must run only after every field is
		// written.
		int _base = xdrs.prepareLength();
        volumeRef.xdrEncode(xdrs);
        xdrs.putInt(mgmtClientAttribute);
        xdrs.setLength (_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        
		// _last is the offset where this record ends. For example, a length of 8 read at position
		// 100 gives 108.
		int _last = xdrs.getInt() + xdrs.getPosition();
		
        if (xdrs.getPosition() < _last) {
            volumeRef.xdrDecode(xdrs);
        }
        // If the record ends before this field, mgmtClientAttribute keeps its current value.
        if (xdrs.getPosition() < _last) {
            mgmtClientAttribute = xdrs.getInt();
        }
        
		// Skipping to _last steps past fields this class does not read, so the next read starts
		// after this record.
		xdrs.skip (_last - xdrs.getPosition());
    }
    
}
