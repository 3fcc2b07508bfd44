/*
 * Describes a remote array by its reference, its SAIdentifier and a list of ScsiNodeRef targets,
 * encoded in that order inside a length-prefixed XDR body. The target list is written as a count
 * followed by each element. xdrDecode decodes each part only while bytes of the body remain and
 * checks the count against the remaining bytes. It finally skips to the body's end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RemoteArray implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * Default constructor
     */
    public RemoteArray() {
    }

    /**
     * Copy constructor
     */
    public RemoteArray(RemoteArray original) {
        // The copy shares the reference, the identifier and the target array with the original
        // rather than duplicating them, so in-place decoding of one is seen through the other.
        remoteArrayRef = original.remoteArrayRef;
        saId = original.saId;
        remoteTargets = original.remoteTargets;
    }

    /*
     * RemoteArrayRef remoteArrayRef
     */
    private RemoteArrayRef remoteArrayRef = new RemoteArrayRef();
    public RemoteArrayRef getRemoteArrayRef() {
        return remoteArrayRef;
    }
    public void setRemoteArrayRef(RemoteArrayRef _x) {
        remoteArrayRef = _x;
    }

    /*
     * SAIdentifier saId
     */
    private SAIdentifier saId = new SAIdentifier();
    public SAIdentifier getSaId() {
        return saId;
    }
    public void setSaId(SAIdentifier _x) {
        saId = _x;
    }

    /*
     * ScsiNodeRef[] remoteTargets
     */
    private ScsiNodeRef[] remoteTargets;
    public ScsiNodeRef[] getRemoteTargets() {
        return remoteTargets;
    }
    public void setRemoteTargets(ScsiNodeRef[] _x) {
        remoteTargets = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {


        int _base = xdrs.prepareLength();

        /*
         * RemoteArrayRef remoteArrayRef
         */
        remoteArrayRef.xdrEncode(xdrs);

        /*
         * SAIdentifier saId
         */
        saId.xdrEncode(xdrs);

        /*
         * ScsiNodeRef[] remoteTargets
         */
        int _cnt = remoteTargets == null ? 0 : remoteTargets.length;
        // A null target array is written as count 0 and decodes as an empty array, not null.
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
            remoteTargets[_i].xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {


        // _last is the end offset of the body, the leading int size plus the position after
        // reading it. Each part below is decoded only while the position is still before it.
        int _last = xdrs.getInt() + xdrs.getPosition();

        /*
         * RemoteArrayRef remoteArrayRef
         */
        if (xdrs.getPosition() < _last)
            remoteArrayRef.xdrDecode(xdrs);

        /*
         * SAIdentifier saId
         */
        if (xdrs.getPosition() < _last)
            saId.xdrDecode(xdrs);

        /*
         * ScsiNodeRef[] remoteTargets
         */
        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            // A count below zero or above the bytes remaining in the body throws
            // IllegalArgumentException before any array is allocated. For example, 12 remaining
            // bytes with a count of 13 fails.
            if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
                throw new IllegalArgumentException("invalid array length: " + _cnt);
            // Decoded targets go into a new array of new ScsiNodeRef objects, replacing any array
            // set before.
            remoteTargets = new ScsiNodeRef[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                remoteTargets[_i] = new ScsiNodeRef();
                remoteTargets[_i].xdrDecode(xdrs);
            }
        }
        xdrs.skip(_last - xdrs.getPosition());
    }}
