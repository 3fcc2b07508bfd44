/*
 * Records progress for a volume group and one volume: a volume group reference with two int
 * counters, then a volume reference with two int counters. xdrEncode writes these six fields in
 * that order inside a length-prefixed record. xdrDecode reads them back in the same order and
 * reads each field only while the record still has bytes left, so both methods must keep the same
 * sequence.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeGroupOperation implements XDRType, SYMbolAPIConstants
{
    private static final long
            serialVersionUID = 1L;

    public VolumeGroupOperation()
    {
    }

    /**
     * The two reference objects are shared with original, while the four ints are copied by value.
     */
    public VolumeGroupOperation( VolumeGroupOperation original )
    {
        volumeGroupRef = original.volumeGroupRef;
        groupPercentComplete = original.groupPercentComplete;
        groupTimeToCompletion = original.groupTimeToCompletion;
        volumeRef = original.volumeRef;
        volumePercentComplete = original.volumePercentComplete;
        volumeTimeToCompletion = original.volumeTimeToCompletion;
    }

    private VolumeGroupRef
            volumeGroupRef =
            new VolumeGroupRef();

    public VolumeGroupRef getVolumeGroupRef()
    {
        return (volumeGroupRef);
    }

    public VolumeGroupOperation setVolumeGroupRef( VolumeGroupRef _x )
    {
        volumeGroupRef = _x;
        return (this);
    }

    /**
     * No range is enforced: any int, including a negative value or one above 100, is stored and
     * encoded as given.
     */
    private int
            groupPercentComplete;

    public int getGroupPercentComplete()
    {
        return (groupPercentComplete);
    }

    public VolumeGroupOperation setGroupPercentComplete( int _x )
    {
        groupPercentComplete = _x;
        return (this);
    }

    private int
            groupTimeToCompletion;

    public int getGroupTimeToCompletion()
    {
        return (groupTimeToCompletion);
    }

    public VolumeGroupOperation setGroupTimeToCompletion( int _x )
    {
        groupTimeToCompletion = _x;
        return (this);
    }

    private VolumeRef
            volumeRef =
            new VolumeRef();

    public VolumeRef getVolumeRef()
    {
        return (volumeRef);
    }

    public VolumeGroupOperation setVolumeRef( VolumeRef _x )
    {
        volumeRef = _x;
        return (this);
    }

    private int
            volumePercentComplete;

    public int getVolumePercentComplete()
    {
        return (volumePercentComplete);
    }

    public VolumeGroupOperation setVolumePercentComplete( int _x )
    {
        volumePercentComplete = _x;
        return (this);
    }

    private int
            volumeTimeToCompletion;

    public int getVolumeTimeToCompletion()
    {
        return (volumeTimeToCompletion);
    }

    public VolumeGroupOperation setVolumeTimeToCompletion( int _x )
    {
        volumeTimeToCompletion = _x;
        return (this);
    }

    public void xdrEncode( XDROutputStream xdrs )
            throws zaltevo.v1153api1.jrpc.RPCError
    {
        // The length word set up here lets xdrDecode find this record's end even when it reads
        // fewer fields than were written.
        int
                _base = xdrs.prepareLength();

        volumeGroupRef.xdrEncode( xdrs );
        xdrs.putInt( groupPercentComplete);
        xdrs.putInt( groupTimeToCompletion);
        volumeRef.xdrEncode( xdrs );
        xdrs.putInt( volumePercentComplete);
        xdrs.putInt( volumeTimeToCompletion);
        xdrs.setLength( _base );
    }

    public void xdrDecode( XDRInputStream xdrs )
            throws zaltevo.v1153api1.jrpc.RPCError
    {
        // Fields are read only while inside the encoded length; any trailing data is skipped.
        int
                _last = xdrs.getInt() + xdrs.getPosition();

        if( xdrs.getPosition() < _last )
            volumeGroupRef.xdrDecode( xdrs );
        // A record that ends right after volumeGroupRef leaves this field and the four after it
        // unchanged; on a freshly constructed object those ints stay 0.
        if( xdrs.getPosition() < _last )
            groupPercentComplete = xdrs.getInt();
        if( xdrs.getPosition() < _last )
            groupTimeToCompletion = xdrs.getInt();
        // volumeRef is decoded into the existing VolumeRef instance, not into a new one.
        if( xdrs.getPosition() < _last )
            volumeRef.xdrDecode( xdrs );
        if( xdrs.getPosition() < _last )
            volumePercentComplete = xdrs.getInt();
        if( xdrs.getPosition() < _last )
            volumeTimeToCompletion = xdrs.getInt();
        xdrs.skip( _last - xdrs.getPosition());
    }
}
