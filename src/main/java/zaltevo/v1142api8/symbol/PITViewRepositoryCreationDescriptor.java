/*
 * Describes a PiT view repository to create: an access mode, plus a concat-volume candidate that
 * goes on the wire only when the mode value is 1. The mode is written first because the reader
 * needs it to know whether a candidate follows.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
    Description: This structure defines the attributes used to create a Pit View
    repository. The repository candidate is only carried for access mode 1.
 */

public class PITViewRepositoryCreationDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public PITViewRepositoryCreationDescriptor()
    {
    }

    /**
     * Shares the access-mode and candidate objects with the original instead of copying them.
     */
    public PITViewRepositoryCreationDescriptor(PITViewRepositoryCreationDescriptor original)
    {
        accessMode = original.accessMode;
        repositoryCandidate = original.repositoryCandidate;
    }

    private PITViewAccessMode accessMode = new PITViewAccessMode();
    public PITViewAccessMode getAccessMode()
    {
        return accessMode;
    }

    public void setAccessMode(PITViewAccessMode _x)
    {
        accessMode = _x;
    }

    private ConcatVolumeCreationDescriptor repositoryCandidate = new ConcatVolumeCreationDescriptor();
    public ConcatVolumeCreationDescriptor getRepositoryCandidate()
    {
        return repositoryCandidate;
    }

    public void setRepositoryCandidate(ConcatVolumeCreationDescriptor _x)
    {
        repositoryCandidate = _x;
    }

    /**
    	*
    		Encode the data for transmission via XDR
    	*
    */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        accessMode.xdrEncode(xdrs);
        // Value 1 adds the candidate after the mode. Any other value ends the body after the mode;
        // for example, mode 0 encodes only the mode.
        switch (accessMode.getValue())
        {
        case 1: 
        	repositoryCandidate.xdrEncode(xdrs);
        	break;
        default: 
        	break;
        }
        xdrs.setLength(_base);
    }

    /**
    	*
    		Decode the data received via XDR
    	*
    */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // The mode is read without checking the end offset, since the switch below depends on it.
        int _last = xdrs.getInt() + xdrs.getPosition();
        accessMode.xdrDecode(xdrs);
        switch (accessMode.getValue())
        {
        // When the mode is not 1, the candidate is not read and keeps whatever it held before, so
        // a reused object can still carry an earlier candidate.
        case 1: 
        	repositoryCandidate.xdrDecode(xdrs);
        	break;
        default: 
        	break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}
