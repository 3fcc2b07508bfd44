/*
 * Carries channel diagnostic parameters as a union on ChannelDiagType: for write-read-verify the
 * ChannelDiagWrRdVfyParams follow the tag, and for any other value only the tag is sent. Both sit
 * in one length-prefixed body, and decode skips whatever the chosen branch did not read.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ChannelDiagTypeParams implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public ChannelDiagTypeParams()
    {
    }
    
    /**
     * Shares the type and parameter objects with the source instead of copying them.
     */
    public ChannelDiagTypeParams( ChannelDiagTypeParams params )
    {
        this.type = params.type;
        this.writeReadVerifyParams = params.writeReadVerifyParams;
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
    
    private ChannelDiagWrRdVfyParams writeReadVerifyParams = new ChannelDiagWrRdVfyParams();
    public ChannelDiagWrRdVfyParams getWriteReadVerifyParams()
    {
        return writeReadVerifyParams;
    }
    
    public void setWriteReadVerifyParams(ChannelDiagWrRdVfyParams writeReadVerifyParams)
    {
        this.writeReadVerifyParams = writeReadVerifyParams;
    }
    
    
    
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int i_length = xdrs.prepareLength();
        
        type.xdrEncode(xdrs);
        switch (type.getValue())  
        {
        case ChannelDiagType.CHANNEL_DIAG_WRITE_READ_VERIFY:
            writeReadVerifyParams.xdrEncode(xdrs);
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
            writeReadVerifyParams.xdrDecode(xdrs);
            break;
        }
        // With an unknown tag the parameters stay as they were and the rest of the body is
        // skipped, keeping the stream aligned for the next field.
        xdrs.skip(i_end - xdrs.getPosition());
    }
}
