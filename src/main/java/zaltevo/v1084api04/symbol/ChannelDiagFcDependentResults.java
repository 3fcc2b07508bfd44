/*
 * Holds the Fibre Channel-specific diagnostic results as two arrays, RLSData and SocData, each
 * sent as a count followed by that many elements inside one length-prefixed body. Encoding treats
 * a null array as empty. Decoding reads each array only while the position is still before the
 * body's end. A body that holds only the first array, or neither, therefore decodes without
 * reading past it, and any remainder is skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ChannelDiagFcDependentResults implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public ChannelDiagFcDependentResults()
    {
    }
    
    /**
     * Shares the two arrays with the source; changing an element through one object changes it in
     * the other.
     */
    public ChannelDiagFcDependentResults( ChannelDiagFcDependentResults results )
    {
        this.rlsData = results.rlsData;
        this.socData = results.socData;
	}

    private RLSData[] rlsData;
    public RLSData[] getRlsData()
    {
        return rlsData;
    }
    
    public void setRlsData(RLSData[] rlsData)
    {
        this.rlsData = rlsData;
    }
    
    private SocData[] socData;
    public SocData[] getSocData()
    {
        return socData;
    }
    
    public void setSocData(SocData[] socData)
    {
        this.socData = socData;
    }
    
    
    
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int i_length = xdrs.prepareLength();
        
        int i_rlsData_count = 0;
        // A null array is written as count 0, so after a round trip it comes back as an empty
        // array, not null. Every element of a non-null array must itself be non-null.
        if (rlsData != null)
            i_rlsData_count = rlsData.length;
        xdrs.putInt(i_rlsData_count);
        for (int i_rlsData_index = 0; i_rlsData_index < i_rlsData_count; i_rlsData_index++)
        {
            rlsData[i_rlsData_index].xdrEncode(xdrs);
        }
                
        int i_socData_count = 0;
        if (socData != null)
            i_socData_count = socData.length;
        xdrs.putInt(i_socData_count);
        for (int i_socData_index = 0; i_socData_index < i_socData_count; i_socData_index++)
        {
            socData[i_socData_index].xdrEncode(xdrs);
        }
                
        xdrs.setLength(i_length);
    }
    
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int i_end = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < i_end)
        {
            int i_rlsData_count1 = xdrs.getInt();
            rlsData = new RLSData[i_rlsData_count1];
            for (int i_rlsData_index2 = 0; i_rlsData_index2 < i_rlsData_count1; i_rlsData_index2++)
            {
                rlsData[i_rlsData_index2] = new RLSData();
                rlsData[i_rlsData_index2].xdrDecode(xdrs);
            }
        }
        // If the body ended after the RLS array, socData is left as it was, which is null for a
        // new object.
        if (xdrs.getPosition() < i_end)
        {
            int i_socData_count3 = xdrs.getInt();
            socData = new SocData[i_socData_count3];
            for (int i_socData_index4 = 0; i_socData_index4 < i_socData_count3; i_socData_index4++)
            {
                socData[i_socData_index4] = new SocData();
                socData[i_socData_index4].xdrDecode(xdrs);
            }
        }
        xdrs.skip(i_end - xdrs.getPosition());
    }
}
