/*
 * Pairs a ReturnCode with an optional array of IscsiSession inside one length-framed XDR body. The
 * return code is always written and read first, and its value decides what follows. Only value 1
 * carries a session count and the sessions; any other value carries nothing more.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiSessionsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public IscsiSessionsReturned()
    {
    }

    /**
     * Shares the ReturnCode object and the sessions array with the original.
     */
    public IscsiSessionsReturned(IscsiSessionsReturned original)
    {
        returnCode = original.returnCode;
        sessions = original.sessions;
    }
    
    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode()
    {
        return returnCode;
    }
    
    public IscsiSessionsReturned setReturnCode(ReturnCode _x)
    {
        returnCode = _x;
        return this;
    }
    
    private IscsiSession sessions[];
    
    public IscsiSession[] getSessions()
    {
        return sessions;
    }
    
    public IscsiSessionsReturned setSessions(IscsiSession[] _x)
    {
        sessions = _x;
        return this;
    }
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        
        returnCode.xdrEncode(xdrs);
        // With any code other than 1, the sessions array is not written, even if it has been set.
        switch (returnCode.getValue())
        {
        case 1:
            {
                int _cnt;
                // A null array with code 1 goes out as count 0, so the receiver decodes an empty
                // array, not null.
                _cnt = sessions == null ? 0 : sessions.length;
                xdrs.putInt(_cnt);
                for (int _i = 0; _i < _cnt; _i++)
                    sessions[_i].xdrEncode(xdrs);
            }
            break;
        default:
            break;
        }
        
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // The code is read with no check against _last, unlike the optional fields in other
        // bodies, so the body must hold at least the return code.
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue())
        {
        case 1:
            {
                int _cnt;
                _cnt = xdrs.getInt();
                // The count is limited to the bytes left in the body: a count of 5 with only 3
                // bytes left throws IllegalArgumentException, not RPCError.
                if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
                    throw new IllegalArgumentException("invalid array count: " + _cnt);
                sessions = new IscsiSession[_cnt];
                for (int _i = 0; _i < _cnt; _i++)
                {
                    sessions[_i] = new IscsiSession();
                    sessions[_i].xdrDecode(xdrs);
                }
            }
            break;
        // For other codes, sessions is left as it was (null on a new instance), and the skip below
        // discards the rest of the body.
        default:
            break;
        }
        
        xdrs.skip(_last - xdrs.getPosition());
    }
}
