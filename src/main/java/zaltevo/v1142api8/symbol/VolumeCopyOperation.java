package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeCopyOperation implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public VolumeCopyOperation()
    {
    }
    public VolumeCopyOperation( VolumeCopyOperation original ) // copy constructor
    {
        volcopyRef = original.volcopyRef;
        pending = original.pending;
        percentComplete = original.percentComplete;
        timeToCompletion = original.timeToCompletion;
    }
    private VolumeCopyRef volcopyRef = new VolumeCopyRef();

    // VolumeCopyRef volcopyRef
    //   The reference to the copy operation.
    public VolumeCopyRef getVolcopyRef() { return volcopyRef; }
    public void setVolcopyRef( VolumeCopyRef _x ) { volcopyRef = _x; }
    private boolean pending;

    // boolean pending
    //   Returns true if the copy operation is pending.
    public boolean getPending() { return pending; }
    public void setPending( boolean _x ) { pending = _x; }
    private int percentComplete;
    private int timeToCompletion;

    // int percentComplete
    //   Returns the percentage of the volume copy operation that has been completed.
    public int getPercentComplete() { return percentComplete; }
    public void setPercentComplete( int _x ) { percentComplete = _x; }

    // int timeToCompletion
    //   Returns an estimation of the time from now for the volume copy operation to complete.
    public int getTimeToCompletion() { return timeToCompletion; }
    public void setTimeToCompletion( int _x ) { timeToCompletion = _x; }


// XDR Serialization
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError
    {
        int _base       = xdrs.prepareLength();
        volcopyRef.xdrEncode( xdrs );
        xdrs.putBoolean( pending );
        xdrs.putInt( percentComplete );
        xdrs.putInt( timeToCompletion );
        xdrs.setLength( _base );
    }

    public void xdrDecode( XDRInputStream xdrs ) throws RPCError
    {
        int _last       = xdrs.getInt() + xdrs.getPosition();
        if( xdrs.getPosition() < _last ) volcopyRef.xdrDecode( xdrs );
        if( xdrs.getPosition() < _last ) pending = xdrs.getBoolean();
        if( xdrs.getPosition() < _last ) percentComplete = xdrs.getInt();
        if( xdrs.getPosition() < _last ) timeToCompletion = xdrs.getInt();
        xdrs.skip( _last - xdrs.getPosition() );
    }

}
