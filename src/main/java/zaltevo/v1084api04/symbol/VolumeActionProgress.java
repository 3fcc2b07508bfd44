package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
    VolumeActionProgress
    indicates percent complete and estimated time to completion for current volume action
 **/

public class VolumeActionProgress
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    // default constructor
    public VolumeActionProgress()
    {
    }

    // copy constructor
    public VolumeActionProgress(VolumeActionProgress init)
    {
        percentComplete = init.percentComplete;
        timeToCompletion = init.timeToCompletion;
    }

    // int - indicates the percent complete for current volume action
    private int percentComplete;
    public int getPercentComplete() { return( percentComplete ); }
    public void setPercentComplete( int percentComplete) { this.percentComplete = percentComplete; }

    // int - indicates the estimated time to completion for the current volume action
    private int timeToCompletion;
    public int getTimeToCompletion() { return( timeToCompletion ); }
    public void setTimeToCompletion( int timeToCompletion) { this.timeToCompletion = timeToCompletion; }

    // Encode this object into the xdr stream.
    public void xdrEncode( XDROutputStream out )
        throws RPCError
    {
        int lenpos = out.prepareLength();

        // int - percentComplete 
        out.putInt( percentComplete );
        // int - timeToCompletion 
        out.putInt( timeToCompletion );
        out.setLength( lenpos );
    }

    // Decode this object from the xdr stream.
    public void xdrDecode( XDRInputStream in )
        throws RPCError
    {
        int end = in.getInt() + in.getPosition();

        // - percentComplete
        if ( in.getPosition() < end ) { percentComplete = in.getInt(); }
        // - timeToCompletion
        if ( in.getPosition() < end ) { timeToCompletion = in.getInt(); }
        in.skip( end - in.getPosition() );
   }

}
