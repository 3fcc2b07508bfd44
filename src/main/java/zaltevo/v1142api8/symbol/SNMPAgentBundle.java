/*
 * Groups an agent's community entries, trap destinations and system variables into one
 * length-prefixed XDR record. Each array is written as an int count followed by each element's own
 * encoding, and then the system variables object is written. Decoding reads the parts back in the
 * same order, checking the record's end before each one and skipping any unknown tail.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class SNMPAgentBundle implements XDRType, SYMbolAPIConstants {
    /**
     * Version number for serialized java object
     */
    private static final long serialVersionUID = 1L;

    public SNMPAgentBundle() {
    }

    /**
     * Assigns the arrays and the system variables object by reference, so the copy and the
     * original share them.
     */
    public SNMPAgentBundle(SNMPAgentBundle original) {
        community = original.community;
        trapDestination = original.trapDestination;
        systemVariables = original.systemVariables;
    }

    private SNMPCommunity[] community;

    /**
     * @return SNMPCommunity[] value
     */
    public SNMPCommunity[] getCommunity() {
        return community;
    }

    public void setCommunity(SNMPCommunity[] _x) {
        community = _x;
    }

    private SNMPTrapDestination[] trapDestination;

    /**
     * @return SNMPTrapDestination[] value
     */
    public SNMPTrapDestination[] getTrapDestination() {
        return trapDestination;
    }

    public void setTrapDestination(SNMPTrapDestination[] _x) {
        trapDestination = _x;
    }

    private SNMPSystemVariables systemVariables = new SNMPSystemVariables();

    /**
     * @return SNMPSystemVariables value
     */
    public SNMPSystemVariables getSystemVariables() {
        return systemVariables;
    }

    public void setSystemVariables(SNMPSystemVariables _x) {
        systemVariables = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        final int _base = xdrs.prepareLength();
        // A null array is written as count 0. After a round trip it therefore comes back as an
        // empty array, not null.
        final int _cnt = (community == null) ? 0 : community.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            community[_i].xdrEncode(xdrs);
        }
        final int _cnt1 = (trapDestination == null) ? 0 : trapDestination.length;
        xdrs.putInt(_cnt1);
        for (int _i = 0; _i < _cnt1; _i++) {
            trapDestination[_i].xdrEncode(xdrs);
        }
        systemVariables.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        final int _len = xdrs.getInt();
        final int _last = _len + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            final int _cnt = xdrs.getInt();
            // The initial capacity is the count capped at the remaining bytes divided by four, and
            // never below zero. For example, _cnt 1000 with 48 bytes left starts the list at 12.
            // The loop still runs _cnt times, and a negative count runs no iterations and gives an
            // empty array.
            final List<SNMPCommunity> _list = new ArrayList<SNMPCommunity>(Math.max(0, Math.min(_cnt, (_last - xdrs.getPosition()) / 4)));
            for (int _i = 0; _i < _cnt; _i++) {
                final SNMPCommunity _e = new SNMPCommunity();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            community = _list.toArray(new SNMPCommunity[_list.size()]);
        }
        // The trap destinations are read only if the community list ended before the record's end.
        if (xdrs.getPosition() < _last) {
            final int _cnt = xdrs.getInt();
            final List<SNMPTrapDestination> _list = new ArrayList<SNMPTrapDestination>(Math.max(0, Math.min(_cnt, (_last - xdrs.getPosition()) / 4)));
            for (int _i = 0; _i < _cnt; _i++) {
                final SNMPTrapDestination _e = new SNMPTrapDestination();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            trapDestination = _list.toArray(new SNMPTrapDestination[_list.size()]);
        }
        if (xdrs.getPosition() < _last) {
            // The system variables are decoded into the existing object rather than a new one, so
            // the field must be non-null here.
            systemVariables.xdrDecode(xdrs);
        }
        // Moves the stream to the end of the record so that bytes this class does not know about
        // are passed over.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
