/*
 * Wraps interface-specific channel diagnostic results as a union keyed by IOInterfaceType: tag
 * value 2 sends the Fibre Channel results, 4 sends the SAS results, and any other value sends only
 * the tag. The tag and the chosen result share one length-prefixed body, and decode skips whatever
 * remains after the selected branch. Both result objects exist from construction, so the one not
 * picked by the tag still holds its previous or empty content.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ChannelDiagInterfaceDepResults implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public ChannelDiagInterfaceDepResults()
    {
    }
    
    /**
     * Copies references, so the copy shares the interface type and both result objects with the
     * source.
     */
    public ChannelDiagInterfaceDepResults( ChannelDiagInterfaceDepResults results )
    {
        this.interfaceType = results.interfaceType;
        this.fcResults = results.fcResults;
        this.sasResults = results.sasResults;
	}

    private IOInterfaceType interfaceType = new IOInterfaceType();
    public IOInterfaceType getInterfaceType()
    {
        return interfaceType;
    }
    
    public void setInterfaceType(IOInterfaceType interfaceType)
    {
        this.interfaceType = interfaceType;
    }
    
    private ChannelDiagFcDependentResults fcResults = new ChannelDiagFcDependentResults();
    public ChannelDiagFcDependentResults getFcResults()
    {
        return fcResults;
    }
    
    public void setFcResults(ChannelDiagFcDependentResults fcResults)
    {
        this.fcResults = fcResults;
    }
    
    private ChannelDiagSasDependentResults sasResults = new ChannelDiagSasDependentResults();
    public ChannelDiagSasDependentResults getSasResults()
    {
        return sasResults;
    }
    
    public void setSasResults(ChannelDiagSasDependentResults sasResults)
    {
        this.sasResults = sasResults;
    }
    
    
    
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int i_length = xdrs.prepareLength();
        
        interfaceType.xdrEncode(xdrs);
        switch (interfaceType.getValue())  
        {
        case 2: // Fibre Channel
            fcResults.xdrEncode(xdrs);
            break;
        case 4: // SAS
            sasResults.xdrEncode(xdrs);
            break;
        }
        xdrs.setLength(i_length);
    }
    
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int i_end = xdrs.getInt() + xdrs.getPosition();
        interfaceType.xdrDecode(xdrs);
        switch (interfaceType.getValue())  
        {
        case 2: // Fibre Channel
            fcResults.xdrDecode(xdrs);
            break;
        case 4: // SAS
            sasResults.xdrDecode(xdrs);
            break;
        }
        // For a tag other than 2 or 4, only the tag is consumed and this skip jumps over the rest
        // of the body, leaving both result objects unchanged.
        xdrs.skip(i_end - xdrs.getPosition());
    }
}
