/*
 * Carries the reply to a session listing: a return code and, only when that code's value is 1, an
 * array of IscsiSession records, all inside one length-prefixed XDR record. The return code is
 * encoded first and then switched on, so a decoder must read it before it can know whether a
 * session count follows. Any other return code encodes nothing after it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class IscsiSessionsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    public IscsiSessionsReturned() {}

    public IscsiSessionsReturned(IscsiSessionsReturned source) {
        this.returnCode = source.returnCode;
        this.sessions = source.sessions;
    }

    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Stays null when decoding a return code other than 1; encoding treats null as an empty list.
     */
    private IscsiSession[] sessions;

    public IscsiSession[] getSessions() {
        return sessions;
    }

    public void setSessions(IscsiSession[] sessions) {
        this.sessions = sessions;
    }

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        int _base = _xdrs.prepareLength();
        returnCode.xdrEncode(_xdrs);
        switch (returnCode.getValue()) {
            case 1: {
                int _cnt = (sessions == null) ? 0 : sessions.length;
                _xdrs.putInt(_cnt);
                for (int _i = 0; _i < _cnt; _i++) {
                    sessions[_i].xdrEncode(_xdrs);
                }
            }
            break;
        }
        _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        // This record end is used both to bound the session count and to skip trailing bytes,
        // whatever the return code.
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        returnCode.xdrDecode(_xdrs);
        switch (returnCode.getValue()) {
            case 1: {
                int _cnt = readCount(_xdrs, _last);
                List<IscsiSession> _list = new ArrayList<IscsiSession>();
                for (int _i = 0; _i < _cnt; _i++) {
                    IscsiSession _elem = new IscsiSession();
                    _elem.xdrDecode(_xdrs);
                    _list.add(_elem);
                }
                sessions = _list.toArray(new IscsiSession[_list.size()]);
            }
            break;
        }
        _xdrs.skip(_last - _xdrs.getPosition());
    }

    /**
     * Rejects negative counts and counts larger than a quarter of the remaining bytes. For
     * example, 12 bytes left allows at most 3 sessions.
     */
    private static int readCount(XDRInputStream _xdrs, int _last) throws RPCError {
        int _cnt = _xdrs.getInt();
        if (_cnt < 0 || _cnt > (_last - _xdrs.getPosition()) / 4) {
            throw new IllegalArgumentException("element count " + _cnt + " exceeds encoded length");
        }
        return _cnt;
    }

    private static final long serialVersionUID = 1L;
}
