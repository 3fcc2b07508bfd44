/*
 * Bundles what a read-write conversion of a PiT view needs (the view reference, a concat-volume
 * candidate for the repository and a full-warning threshold) and serializes it as a
 * length-prefixed XDR body. xdrDecode walks the fields in the same order xdrEncode writes them, so
 * reordering one side alone would misread every field after the change.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
    Description: This structure defines the attributes used for the read-write
    conversion of a Pit View: the view, a repository candidate and the full
    warning threshold.
 */

public class PITViewRWConversionDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public PITViewRWConversionDescriptor()
    {
    }

    /**
     * Shallow copy: viewRef and repositoryCandidate are shared with the original, and only the int
     * threshold is independent.
     */
    public PITViewRWConversionDescriptor(PITViewRWConversionDescriptor original)
    {
        viewRef = original.viewRef;
        repositoryCandidate = original.repositoryCandidate;
        fullWarnThreshold = original.fullWarnThreshold;
    }

    private PITViewRef viewRef = new PITViewRef();
    public PITViewRef getViewRef()
    {
        return viewRef;
    }

    public void setViewRef(PITViewRef _x)
    {
        viewRef = _x;
    }

    /**
     * Starts as a new descriptor, so encoding works before any setter is called.
     */
    private ConcatVolumeCreationDescriptor repositoryCandidate = new ConcatVolumeCreationDescriptor();
    private int fullWarnThreshold;
    public ConcatVolumeCreationDescriptor getRepositoryCandidate()
    {
        return repositoryCandidate;
    }

    public void setRepositoryCandidate(ConcatVolumeCreationDescriptor _x)
    {
        repositoryCandidate = _x;
    }

    public int getFullWarnThreshold()
    {
        return fullWarnThreshold;
    }

    public void setFullWarnThreshold(int _x)
    {
        fullWarnThreshold = _x;
    }

    /**
    	*
    		Encode the data for transmission via XDR
    	*
    */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        viewRef.xdrEncode(xdrs);
        repositoryCandidate.xdrEncode(xdrs);
        xdrs.putInt(fullWarnThreshold);
        xdrs.setLength(_base);
    }

    /**
    	*
    		Decode the data received via XDR
    	*
    */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Fields are read only while the position is before the body's end offset. The threshold,
        // last on the wire, is the first to be left unchanged when a shorter body arrives.
        int _last = xdrs.getInt() + xdrs.getPosition();
      if(xdrs.getPosition() < _last)
        viewRef.xdrDecode(xdrs);
        
      if(xdrs.getPosition() < _last)
        repositoryCandidate.xdrDecode(xdrs);
        
      if(xdrs.getPosition() < _last)
        fullWarnThreshold = xdrs.getInt();
        
        xdrs.skip(_last - xdrs.getPosition());
    }

}
