/*
 * Pairs a volume group reference with an array of drive references and serializes them as one
 * length-prefixed XDR record. xdrEncode writes the group reference, then the drive count and each
 * drive. xdrDecode reads them in that same order and reads a field only if the length prefix
 * leaves room for it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeGroupExpansionDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long
            serialVersionUID = 1L;

    public VolumeGroupExpansionDescriptor()
    {
    }

    /**
     * Shares the VolumeGroupRef object and the driveRef array with original rather than copying
     * them.
     */
    public VolumeGroupExpansionDescriptor( VolumeGroupExpansionDescriptor original )
    {
        volumeGroupRef = original.volumeGroupRef;
        driveRef = original.driveRef;
    }

    private VolumeGroupRef
            volumeGroupRef =
            new VolumeGroupRef();

    public VolumeGroupRef getVolumeGroupRef()
    {
        return (volumeGroupRef);
    }

    public VolumeGroupExpansionDescriptor setVolumeGroupRef( VolumeGroupRef _x )
    {
        volumeGroupRef = _x;
        return (this);
    }

    /**
     * Null until set; it is encoded as a count of 0, which decodes back to an empty array, not
     * null.
     */
    private DriveRef
            driveRef[];

    public DriveRef[] getDriveRef()
    {
        return (driveRef);
    }

    public VolumeGroupExpansionDescriptor setDriveRef( DriveRef _x[] )
    {
        driveRef = _x;
        return (this);
    }

    public void xdrEncode( XDROutputStream xdrs )
            throws zaltevo.v1153api1.jrpc.RPCError
    {
        int
                _base = xdrs.prepareLength();
        int
                _cnt;

        volumeGroupRef.xdrEncode( xdrs );
        _cnt = (driveRef == null ? 0 : driveRef.length);
        xdrs.putInt( _cnt);
        for( int _i = 0; _i < _cnt; _i++ )
            driveRef[ _i].xdrEncode( xdrs );
        xdrs.setLength( _base );
    }

    public void xdrDecode( XDRInputStream xdrs )
            throws zaltevo.v1153api1.jrpc.RPCError
    {
        // Fields are read only while inside the encoded length; any trailing data is skipped.
        int
                _last = xdrs.getInt() + xdrs.getPosition();

        // Decoding fills the existing VolumeGroupRef in place, so an object built from this one
        // with the copy constructor sees the change too.
        if( xdrs.getPosition() < _last )
            volumeGroupRef.xdrDecode( xdrs );
        if( xdrs.getPosition() < _last )
        {
            int _i, _cnt = xdrs.getInt();;
            // Rejects a negative count, or one larger than the bytes remaining before the record's
            // end.
            if( _cnt < 0 || _cnt > _last - xdrs.getPosition() )
                throw new IllegalArgumentException( "array count out of range: " + _cnt );
            java.util.List<DriveRef> _list = new java.util.ArrayList<DriveRef>();
            for( _i = 0; _i < _cnt; _i++ )
            {
                DriveRef _e = new DriveRef();
                _e.xdrDecode( xdrs );
                _list.add( _e );
            }
            driveRef = _list.toArray( new DriveRef[ _list.size()] );
        }
        xdrs.skip( _last - xdrs.getPosition());
    }
}
