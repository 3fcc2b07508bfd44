/*
 * Wraps an array of VolumeGroupRef values so it can be sent as one length-prefixed XDR record.
 * xdrEncode writes the element count followed by each element. xdrDecode reads the count, checks
 * it against the bytes left in the record, and then decodes each element into a new
 * VolumeGroupRef.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeGroupRefList implements XDRType, SYMbolAPIConstants
{
    private static final long
            serialVersionUID = 1L;

    public VolumeGroupRefList()
    {
    }

    /**
     * The copy shares the same array object, so replacing an element through one list shows in the
     * other.
     */
    public VolumeGroupRefList( VolumeGroupRefList original )
    {
        volumeGroupRef = original.volumeGroupRef;
    }

    /**
     * Null is encoded as a count of 0, and decoding that count yields an empty array, not null.
     */
    private VolumeGroupRef
            volumeGroupRef[];

    public VolumeGroupRef[] getVolumeGroupRef()
    {
        return (volumeGroupRef);
    }

    public VolumeGroupRefList setVolumeGroupRef( VolumeGroupRef _x[] )
    {
        volumeGroupRef = _x;
        return (this);
    }

    public void xdrEncode( XDROutputStream xdrs )
            throws zaltevo.v1153api1.jrpc.RPCError
    {
        int
                _base = xdrs.prepareLength();
        int
                _cnt;

        _cnt = (volumeGroupRef == null ? 0 : volumeGroupRef.length);
        xdrs.putInt( _cnt);
        for( int _i = 0; _i < _cnt; _i++ )
            volumeGroupRef[ _i].xdrEncode( xdrs );
        xdrs.setLength( _base );
    }

    public void xdrDecode( XDRInputStream xdrs )
            throws zaltevo.v1153api1.jrpc.RPCError
    {
        // Fields are read only while inside the encoded length; any trailing data is skipped.
        int
                _last = xdrs.getInt() + xdrs.getPosition();

        if( xdrs.getPosition() < _last )
        {
            int _i, _cnt = xdrs.getInt();;
            // With 20 bytes left in the record, a count of 21 or of -1 throws before any element
            // is decoded.
            if( _cnt < 0 || _cnt > _last - xdrs.getPosition() )
                throw new IllegalArgumentException( "array count out of range: " + _cnt );
            java.util.List<VolumeGroupRef> _list = new java.util.ArrayList<VolumeGroupRef>();
            for( _i = 0; _i < _cnt; _i++ )
            {
                VolumeGroupRef _e = new VolumeGroupRef();
                _e.xdrDecode( xdrs );
                _list.add( _e );
            }
            volumeGroupRef = _list.toArray( new VolumeGroupRef[ _list.size()] );
        }
        xdrs.skip( _last - xdrs.getPosition());
    }
}
