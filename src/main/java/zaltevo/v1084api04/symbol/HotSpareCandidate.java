/*
 * Pairs one drive reference with a list of volume group references and moves both to and from an
 * XDR stream as a single length-prefixed record, drive first. Both members start as fresh objects
 * and are decoded into in place, so they must be non-null before xdrDecode runs.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HotSpareCandidate implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public HotSpareCandidate()
    {
    }

    /**
     * The copy is shallow: the new candidate shares the same DriveRef and VolumeGroupRefList
     * objects with that.
     */
    public HotSpareCandidate(HotSpareCandidate that)
    {
        this.driveRef = that.driveRef;
        this.volumeGroupRefList = that.volumeGroupRefList;
    }

    private DriveRef driveRef = new DriveRef();
    
    public DriveRef getDriveRef()
    {
        return this.driveRef;
    }

    public void setDriveRef(DriveRef newDriveRef)
    {
        this.driveRef = newDriveRef;
    }
    
    private VolumeGroupRefList volumeGroupRefList = new VolumeGroupRefList();
    
    public VolumeGroupRefList getVolumeGroupRefList()
    {
        return this.volumeGroupRefList;
    }
    
    public void setVolumeGroupRefList(VolumeGroupRefList newVolumeGroupRefList)
    {
        this.volumeGroupRefList = newVolumeGroupRefList;
    }
    
    public void xdrEncode(XDROutputStream _xdr_stream) throws RPCError
    {
        int _size_pos = _xdr_stream.prepareLength();
        driveRef.xdrEncode(_xdr_stream);
        volumeGroupRefList.xdrEncode(_xdr_stream);
        _xdr_stream.setLength(_size_pos);
    }

    public void xdrDecode(XDRInputStream _xdr_stream) throws RPCError
    {
        int _length = _xdr_stream.getInt();
        int _start = _xdr_stream.getPosition();
        int _stop = _length + _start;
        if (_xdr_stream.getPosition() < _stop) driveRef.xdrDecode(_xdr_stream);
        if (_xdr_stream.getPosition() < _stop) volumeGroupRefList.xdrDecode(_xdr_stream);
        // Skips to the end of the declared length, passing over any bytes beyond the two members
        // and leaving the stream at the next record.
        _xdr_stream.skip(_stop - _xdr_stream.getPosition());
    }
}
