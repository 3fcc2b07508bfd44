/*
 * Holds the SAS-specific diagnostic results as one array of SasData, sent as a count and that many
 * elements inside a length-prefixed body. Decode reads the array only if the body has bytes after
 * its length, and skips any remainder.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ChannelDiagSasDependentResults implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public ChannelDiagSasDependentResults()
    {
    }
    
    /**
     * Shares the array with the source rather than copying its elements.
     */
    public ChannelDiagSasDependentResults( ChannelDiagSasDependentResults results )
    {
        this.sasData = results.sasData;
	}

    private SasData[] sasData;
    public SasData[] getSasData()
    {
        return sasData;
    }
    
    public void setSasData(SasData[] sasData)
    {
        this.sasData = sasData;
    }
    
    
    
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int i_length = xdrs.prepareLength();
        
        int i_sasData_count = 0;
        // A null array encodes as count 0 and so decodes back as an empty array, not null.
        if (sasData != null)
            i_sasData_count = sasData.length;
        xdrs.putInt(i_sasData_count);
        for (int i_sasData_index = 0; i_sasData_index < i_sasData_count; i_sasData_index++)
        {
            sasData[i_sasData_index].xdrEncode(xdrs);
        }
                
        xdrs.setLength(i_length);
    }
    
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int i_end = xdrs.getInt() + xdrs.getPosition();
        // A body of length 0 leaves sasData as it was, which is null for a new object.
        if (xdrs.getPosition() < i_end)
        {
            int i_sasData_count1 = xdrs.getInt();
            sasData = new SasData[i_sasData_count1];
            for (int i_sasData_index2 = 0; i_sasData_index2 < i_sasData_count1; i_sasData_index2++)
            {
                sasData[i_sasData_index2] = new SasData();
                sasData[i_sasData_index2].xdrDecode(xdrs);
            }
        }
        xdrs.skip(i_end - xdrs.getPosition());
    }
}
