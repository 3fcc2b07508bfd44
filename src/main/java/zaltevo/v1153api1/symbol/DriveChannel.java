/*
 * Holds one drive channel's number, state, degrade reason, degrading controller, and the
 * statistics kept for controller A and controller B, and converts them to and from a
 * length-prefixed XDR record. xdrEncode writes the fields in a fixed order and xdrDecode reads
 * them back in that same order, so the two methods must change together when a field is added.
 * Decoding stops at the record's declared end. A shorter record therefore leaves the later fields
 * at their current values, and any extra trailing bytes are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveChannel implements XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DriveChannel() {}

    /**
     * Copies field references, so the new object shares the nested state, reason, controller and
     * statistics objects with the original; a change made through one object's getter shows in the
     * other.
     */
    public DriveChannel(DriveChannel __that) {
        channel = __that.channel;
        state = __that.state;
        reason = __that.reason;
        degradingController = __that.degradingController;
        statsControllerA = __that.statsControllerA;
        statsControllerB = __that.statsControllerB;
    }

    // the channel number
    private int channel;
    public int getChannel() {
        return channel;
    }
    public DriveChannel setChannel(int __v) {
        channel = __v;
        return this;
    }

    // the state of the channel
    private DriveChannelState state = new DriveChannelState();
    public DriveChannelState getState() {
        return state;
    }
    public DriveChannel setState(DriveChannelState __v) {
        state = __v;
        return this;
    }

    // the reason the channel was degraded
    private DriveChannelDegradeReason reason = new DriveChannelDegradeReason();
    public DriveChannelDegradeReason getReason() {
        return reason;
    }
    public DriveChannel setReason(DriveChannelDegradeReason __v) {
        reason = __v;
        return this;
    }

    private ControllerRef degradingController = new ControllerRef();
    public ControllerRef getDegradingController() {
        return degradingController;
    }
    public DriveChannel setDegradingController(ControllerRef __v) {
        degradingController = __v;
        return this;
    }

    private DriveChannelStatistics statsControllerA = new DriveChannelStatistics();
    public DriveChannelStatistics getStatsControllerA() {
        return statsControllerA;
    }
    public DriveChannel setStatsControllerA(DriveChannelStatistics __v) {
        statsControllerA = __v;
        return this;
    }

    private DriveChannelStatistics statsControllerB = new DriveChannelStatistics();
    public DriveChannelStatistics getStatsControllerB() {
        return statsControllerB;
    }
    public DriveChannel setStatsControllerB(DriveChannelStatistics __v) {
        statsControllerB = __v;
        return this;
    }

    public void xdrEncode(final XDROutputStream __xdr)
        throws RPCError
    {
        // The length prefix reserved here is filled in by setLength once every field is written,
        // and xdrDecode uses it to find where this record ends.
        int _base = __xdr.prepareLength();
        __xdr.putInt(channel);
        state.xdrEncode(__xdr);
        reason.xdrEncode(__xdr);
        degradingController.xdrEncode(__xdr);
        statsControllerA.xdrEncode(__xdr);
        statsControllerB.xdrEncode(__xdr);
        __xdr.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream __xdr)
        throws RPCError
    {
        // The length is read before the position is taken, so the end is measured from just past
        // the length word: a length of 8 read at position 0 leaves the position at 4 and gives an
        // end of 12.
        int _last = __xdr.getInt() + __xdr.getPosition();
        if (__xdr.getPosition() < _last) channel = __xdr.getInt();
        if (__xdr.getPosition() < _last) state.xdrDecode(__xdr);
        if (__xdr.getPosition() < _last) reason.xdrDecode(__xdr);
        if (__xdr.getPosition() < _last) degradingController.xdrDecode(__xdr);
        if (__xdr.getPosition() < _last) statsControllerA.xdrDecode(__xdr);
        if (__xdr.getPosition() < _last) statsControllerB.xdrDecode(__xdr);
        // Moves past whatever the record holds beyond the fields read here, leaving the stream at
        // the start of the next value.
        __xdr.skip(_last - __xdr.getPosition());
    }
}
