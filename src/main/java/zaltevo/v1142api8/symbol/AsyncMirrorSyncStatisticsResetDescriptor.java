/*
 * Holds a sync-statistics request type together with a list of mirror group members, and converts
 * both to and from the XDR stream. Encoding writes the request type and then the member list
 * between prepareLength and setLength. Decoding reads the leading body length and fills each field
 * only while bytes remain. It then skips whatever follows the known fields.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorSyncStatisticsResetDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public AsyncMirrorSyncStatisticsResetDescriptor() {
    }

    /**
     * Copies references, not contents, so the new instance shares its request type and member list
     * objects with the source.
     */
    public AsyncMirrorSyncStatisticsResetDescriptor(AsyncMirrorSyncStatisticsResetDescriptor _xdrCopyInstance) {
        statsRequestType = _xdrCopyInstance.statsRequestType;
        memberList = _xdrCopyInstance.memberList;
    }

    private AsyncMirrorSyncStatisticsRequestType statsRequestType = new AsyncMirrorSyncStatisticsRequestType();

    public AsyncMirrorSyncStatisticsRequestType getStatsRequestType() {
        return this.statsRequestType;
    }

    public void setStatsRequestType(AsyncMirrorSyncStatisticsRequestType _xdrVar) {
        this.statsRequestType = _xdrVar;
    }

    private AsyncMirrorGroupMemberRefList memberList = new AsyncMirrorGroupMemberRefList();

    public AsyncMirrorGroupMemberRefList getMemberList() {
        return this.memberList;
    }

    public void setMemberList(AsyncMirrorGroupMemberRefList _xdrVar) {
        this.memberList = _xdrVar;
    }

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        int _xdrSize = _xdrs.prepareLength();
        statsRequestType.xdrEncode(_xdrs);
        memberList.xdrEncode(_xdrs);
        _xdrs.setLength(_xdrSize);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        // End offset of this body: for a length of 16 read with the position then at 40, fields
        // are read up to 56, and any bytes before 56 left after memberList are skipped.
        int _xdrSize = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _xdrSize)
            statsRequestType.xdrDecode(_xdrs);
        if (_xdrs.getPosition() < _xdrSize)
            memberList.xdrDecode(_xdrs);
        _xdrs.skip(_xdrSize - _xdrs.getPosition());
    }
}
