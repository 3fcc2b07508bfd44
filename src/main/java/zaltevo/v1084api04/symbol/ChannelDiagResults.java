/*
 * Holds the results of one channel diagnostic as a union on ChannelDiagType. Its only case,
 * write-read-verify, carries an array of ChannelDiagWrRdVfyResults sent as a count and that many
 * elements. Tag and array sit inside a length-prefixed body: decode reads the tag, then the array
 * if the tag matches, and then skips to the body's end. Other tag values send and read only the
 * tag.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ChannelDiagResults implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public ChannelDiagResults()
    {
    }
    
    public ChannelDiagResults( ChannelDiagResults results )
    {
        this.type = results.type;
        this.writeReadVerifyData = results.writeReadVerifyData;
	}

    private ChannelDiagType type = new ChannelDiagType();
    public ChannelDiagType getType()
    {
        return type;
    }
    
    public void setType(ChannelDiagType type)
    {
        this.type = type;
    }
    
    /**
     * Starts null; a new object with the default tag 0 still encodes, as count 0, because a null
     * array counts as empty.
     */
    private ChannelDiagWrRdVfyResults[] writeReadVerifyData;
    public ChannelDiagWrRdVfyResults[] getWriteReadVerifyData()
    {
        return writeReadVerifyData;
    }
    
    public void setWriteReadVerifyData(ChannelDiagWrRdVfyResults[] writeReadVerifyData)
    {
        this.writeReadVerifyData = writeReadVerifyData;
    }
    
    
    
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int i_length = xdrs.prepareLength();
        
        type.xdrEncode(xdrs);
        switch (type.getValue())  
        {
        case ChannelDiagType.CHANNEL_DIAG_WRITE_READ_VERIFY:
                    
            int i_writeReadVerifyData_count = 0;
            if (writeReadVerifyData != null)
                i_writeReadVerifyData_count = writeReadVerifyData.length;
            xdrs.putInt(i_writeReadVerifyData_count);
            for (int i_writeReadVerifyData_index = 0; i_writeReadVerifyData_index < i_writeReadVerifyData_count; i_writeReadVerifyData_index++)
            {
                // Each element must be non-null, since each one is asked to encode itself.
                writeReadVerifyData[i_writeReadVerifyData_index].xdrEncode(xdrs);
            }
            break;
        }
        xdrs.setLength(i_length);
    }
    
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int i_end = xdrs.getInt() + xdrs.getPosition();
        type.xdrDecode(xdrs);
        switch (type.getValue())  
        {
        case ChannelDiagType.CHANNEL_DIAG_WRITE_READ_VERIFY:
            // The count is read as soon as the tag matches, with no check against i_end, so the
            // body must contain it when the tag is write-read-verify. A count of 0 yields an empty
            // array, not null.
            int i_writeReadVerifyData_count1 = xdrs.getInt();
            writeReadVerifyData = new ChannelDiagWrRdVfyResults[i_writeReadVerifyData_count1];
            for (int i_writeReadVerifyData_index2 = 0; i_writeReadVerifyData_index2 < i_writeReadVerifyData_count1; i_writeReadVerifyData_index2++)
            {
                writeReadVerifyData[i_writeReadVerifyData_index2] = new ChannelDiagWrRdVfyResults();
                writeReadVerifyData[i_writeReadVerifyData_index2].xdrDecode(xdrs);
            }
            break;
        }
        xdrs.skip(i_end - xdrs.getPosition());
    }
}
