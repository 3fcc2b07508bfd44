package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

@SuppressWarnings("unused")
public class InitializationOperation implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID   = 1L;

    /**
    * Constructor
    */
    public InitializationOperation()
    {
        // nothing to do
    }

    /**
    * Copy Constructor
    * @param source Object to copy
    */
    public InitializationOperation( InitializationOperation source )
    {
        this.volumeRef = source.volumeRef ;
        this.pending = source.pending ;
        this.percentComplete = source.percentComplete ;
        this.timeToCompletion = source.timeToCompletion ;
    }

    
    private VolumeRef volumeRef = new VolumeRef();
    
    /**
    * Get volumeRef
    * @return Returns the volumeRef.
    */
    public VolumeRef getVolumeRef() {
        return volumeRef;}
    

    /**
    * Set volumeRef.
    * @param volumeRef The volumeRef to set.
    */
    public void setVolumeRef(VolumeRef volumeRef ) {
        this.volumeRef = volumeRef;}
    
    
    private boolean pending ;
    
    /**
    * Get pending
    * @return Returns the pending.
    */
    public boolean getPending() {
        return pending;}
    

    /**
    * Set pending.
    * @param pending The pending to set.
    */
    public void setPending(boolean pending ) {
        this.pending = pending;}
    
    
    private int percentComplete ;
    
    /**
    * Get percentComplete
    * @return Returns the percentComplete.
    */
    public int getPercentComplete() {
        return percentComplete;}
    

    /**
    * Set percentComplete.
    * @param percentComplete The percentComplete to set.
    */
    public void setPercentComplete(int percentComplete ) {
        this.percentComplete = percentComplete;}
    
    
    private int timeToCompletion ;
    
    /**
    * Get timeToCompletion
    * @return Returns the timeToCompletion.
    */
    public int getTimeToCompletion() {
        return timeToCompletion;}
    

    /**
    * Set timeToCompletion.
    * @param timeToCompletion The timeToCompletion to set.
    */
    public void setTimeToCompletion(int timeToCompletion ) {
        this.timeToCompletion = timeToCompletion;}
    
    
    @Override
    public void xdrEncode( XDROutputStream out ) throws RPCError
    {
        int length = out.prepareLength() ;
        volumeRef.xdrEncode( out );
        out.putBoolean( pending);
        out.putInt( percentComplete);
        out.putInt( timeToCompletion);
        out.setLength( length ) ;
    }

    @Override
    public void xdrDecode( XDRInputStream in ) throws RPCError
    {
        int xdrEndPos = in.getInt() + in.getPosition() ;
        
        if ( in.getPosition() < xdrEndPos )
        {
            volumeRef.xdrDecode( in );
        }
        if ( in.getPosition() < xdrEndPos )
        {
            pending = in.getBoolean();
        }
        if ( in.getPosition() < xdrEndPos )
        {
            percentComplete = in.getInt();
        }
        if ( in.getPosition() < xdrEndPos )
        {
            timeToCompletion = in.getInt();
        }
        
        in.skip( xdrEndPos - in.getPosition() ) ;
    }
}
