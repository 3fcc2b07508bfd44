/*
 * Reports the outcome of a write/read/verify diagnostic for one device: the device and status
 * records, a run of int counters and timings, an interface-dependent results record and a drive
 * channel. xdrEncode writes them as one length-prefixed XDR record in a fixed order, and xdrDecode
 * reads them back in that same order, stopping at the record's stated length. Fields that a
 * shorter record does not reach keep whatever they held before decoding, which for a fresh object
 * is 0 or the default nested object.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ChannelDiagWrRdVfyResults implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public ChannelDiagWrRdVfyResults() { }

    /**
     * Copies field by field; the three nested records are shared by reference rather than
     * duplicated, so decoding into the copy's device, status or interface results also changes the
     * original's.
     */
    public ChannelDiagWrRdVfyResults(ChannelDiagWrRdVfyResults original) {
        this.device = original.device;
        this.status = original.status;
        this.actualTimeInterval = original.actualTimeInterval;
        this.iterationsAttempted = original.iterationsAttempted;
        this.channelResetsDetected = original.channelResetsDetected;
        this.iterationsPassed = original.iterationsPassed;
        this.iterationsFailedWithMiscompares = original.iterationsFailedWithMiscompares;
        this.iterationsFailedWithSetupErrors = original.iterationsFailedWithSetupErrors;
        this.iterationsFailedWithOutboundTimeouts = original.iterationsFailedWithOutboundTimeouts;
        this.iterationsFailedWithOutboundResets = original.iterationsFailedWithOutboundResets;
        this.iterationsFailedWithOutboundMiscErrors = original.iterationsFailedWithOutboundMiscErrors;
        this.iterationsFailedWithInboundTimeouts = original.iterationsFailedWithInboundTimeouts;
        this.iterationsFailedWithInboundResets = original.iterationsFailedWithInboundResets;
        this.iterationsFailedWithInboundMiscErrors = original.iterationsFailedWithInboundMiscErrors;
        this.averageElapsedTimeForOutboundPhases = original.averageElapsedTimeForOutboundPhases;
        this.varianceInElapsedTimeForOutboundPhases = original.varianceInElapsedTimeForOutboundPhases;
        this.averageElapsedTimeForInboundPhases = original.averageElapsedTimeForInboundPhases;
        this.varianceInElapsedTimeForInboundPhases = original.varianceInElapsedTimeForInboundPhases;
        this.interfaceDependentResults = original.interfaceDependentResults;
        this.driveChannel = original.driveChannel;
    }

    /**
     * Each instance starts with its own device record, and xdrDecode fills this object in place
     * instead of replacing it.
     */
    private ChannelDiagDevice device = new ChannelDiagDevice();
    public ChannelDiagDevice getDevice() { return this.device; }
    public void setDevice(ChannelDiagDevice value) { this.device = value; }

    private ChannelDiagStatus status = new ChannelDiagStatus();
    public ChannelDiagStatus getStatus() { return this.status; }
    public void setStatus(ChannelDiagStatus value) { this.status = value; }

    /**
     * The int fields from here through varianceInElapsedTimeForInboundPhases go on the wire as
     * consecutive 4-byte XDR ints in this order; moving or inserting one shifts every later field
     * for any reader.
     */
    private int actualTimeInterval;
    public int getActualTimeInterval() { return this.actualTimeInterval; }
    public void setActualTimeInterval(int value) { this.actualTimeInterval = value; }

    private int iterationsAttempted;
    public int getIterationsAttempted() { return this.iterationsAttempted; }
    public void setIterationsAttempted(int value) { this.iterationsAttempted = value; }

    private int channelResetsDetected;
    public int getChannelResetsDetected() { return this.channelResetsDetected; }
    public void setChannelResetsDetected(int value) { this.channelResetsDetected = value; }

    private int iterationsPassed;
    public int getIterationsPassed() { return this.iterationsPassed; }
    public void setIterationsPassed(int value) { this.iterationsPassed = value; }

    private int iterationsFailedWithMiscompares;
    public int getIterationsFailedWithMiscompares() { return this.iterationsFailedWithMiscompares; }
    public void setIterationsFailedWithMiscompares(int value) { this.iterationsFailedWithMiscompares = value; }

    private int iterationsFailedWithSetupErrors;
    public int getIterationsFailedWithSetupErrors() { return this.iterationsFailedWithSetupErrors; }
    public void setIterationsFailedWithSetupErrors(int value) { this.iterationsFailedWithSetupErrors = value; }

    private int iterationsFailedWithOutboundTimeouts;
    public int getIterationsFailedWithOutboundTimeouts() { return this.iterationsFailedWithOutboundTimeouts; }
    public void setIterationsFailedWithOutboundTimeouts(int value) { this.iterationsFailedWithOutboundTimeouts = value; }

    private int iterationsFailedWithOutboundResets;
    public int getIterationsFailedWithOutboundResets() { return this.iterationsFailedWithOutboundResets; }
    public void setIterationsFailedWithOutboundResets(int value) { this.iterationsFailedWithOutboundResets = value; }

    private int iterationsFailedWithOutboundMiscErrors;
    public int getIterationsFailedWithOutboundMiscErrors() { return this.iterationsFailedWithOutboundMiscErrors; }
    public void setIterationsFailedWithOutboundMiscErrors(int value) { this.iterationsFailedWithOutboundMiscErrors = value; }

    private int iterationsFailedWithInboundTimeouts;
    public int getIterationsFailedWithInboundTimeouts() { return this.iterationsFailedWithInboundTimeouts; }
    public void setIterationsFailedWithInboundTimeouts(int value) { this.iterationsFailedWithInboundTimeouts = value; }

    private int iterationsFailedWithInboundResets;
    public int getIterationsFailedWithInboundResets() { return this.iterationsFailedWithInboundResets; }
    public void setIterationsFailedWithInboundResets(int value) { this.iterationsFailedWithInboundResets = value; }

    private int iterationsFailedWithInboundMiscErrors;
    public int getIterationsFailedWithInboundMiscErrors() { return this.iterationsFailedWithInboundMiscErrors; }
    public void setIterationsFailedWithInboundMiscErrors(int value) { this.iterationsFailedWithInboundMiscErrors = value; }

    private int averageElapsedTimeForOutboundPhases;
    public int getAverageElapsedTimeForOutboundPhases() { return this.averageElapsedTimeForOutboundPhases; }
    public void setAverageElapsedTimeForOutboundPhases(int value) { this.averageElapsedTimeForOutboundPhases = value; }

    private int varianceInElapsedTimeForOutboundPhases;
    public int getVarianceInElapsedTimeForOutboundPhases() { return this.varianceInElapsedTimeForOutboundPhases; }
    public void setVarianceInElapsedTimeForOutboundPhases(int value) { this.varianceInElapsedTimeForOutboundPhases = value; }

    private int averageElapsedTimeForInboundPhases;
    public int getAverageElapsedTimeForInboundPhases() { return this.averageElapsedTimeForInboundPhases; }
    public void setAverageElapsedTimeForInboundPhases(int value) { this.averageElapsedTimeForInboundPhases = value; }

    private int varianceInElapsedTimeForInboundPhases;
    public int getVarianceInElapsedTimeForInboundPhases() { return this.varianceInElapsedTimeForInboundPhases; }
    public void setVarianceInElapsedTimeForInboundPhases(int value) { this.varianceInElapsedTimeForInboundPhases = value; }

    /**
     * Decoded by its own xdrDecode between the timing ints and driveChannel, so it must consume
     * exactly the bytes it was encoded with for driveChannel to line up.
     */
    private ChannelDiagInterfaceDepResults interfaceDependentResults = new ChannelDiagInterfaceDepResults();
    public ChannelDiagInterfaceDepResults getInterfaceDependentResults() { return this.interfaceDependentResults; }
    public void setInterfaceDependentResults(ChannelDiagInterfaceDepResults value) { this.interfaceDependentResults = value; }

    /**
     * Last field on the wire, so it is the first to be left unread when a received record is
     * shorter than this class expects; it then keeps its prior value.
     */
    private int driveChannel;
    public int getDriveChannel() { return this.driveChannel; }
    public void setDriveChannel(int value) { this.driveChannel = value; }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // prepareLength reserves the spot for the length word and setLength(_base) fills it once
        // the whole body is written, so a reader can find the end of the record without knowing
        // its fields.
        int _base = xdrs.prepareLength();
        // Nested records are written inline by their own xdrEncode, inside this record's body.
        this.device.xdrEncode(xdrs);
        this.status.xdrEncode(xdrs);
        // The sixteen ints below must stay in the same order as the reads in xdrDecode; fields
        // carry no tag, so only position identifies them.
        xdrs.putInt(this.actualTimeInterval);
        xdrs.putInt(this.iterationsAttempted);
        xdrs.putInt(this.channelResetsDetected);
        xdrs.putInt(this.iterationsPassed);
        xdrs.putInt(this.iterationsFailedWithMiscompares);
        xdrs.putInt(this.iterationsFailedWithSetupErrors);
        xdrs.putInt(this.iterationsFailedWithOutboundTimeouts);
        xdrs.putInt(this.iterationsFailedWithOutboundResets);
        xdrs.putInt(this.iterationsFailedWithOutboundMiscErrors);
        xdrs.putInt(this.iterationsFailedWithInboundTimeouts);
        xdrs.putInt(this.iterationsFailedWithInboundResets);
        xdrs.putInt(this.iterationsFailedWithInboundMiscErrors);
        xdrs.putInt(this.averageElapsedTimeForOutboundPhases);
        xdrs.putInt(this.varianceInElapsedTimeForOutboundPhases);
        xdrs.putInt(this.averageElapsedTimeForInboundPhases);
        xdrs.putInt(this.varianceInElapsedTimeForInboundPhases);
        this.interfaceDependentResults.xdrEncode(xdrs);
        xdrs.putInt(this.driveChannel);
        // Called only after driveChannel, so the length covers the whole body.
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // getInt runs before getPosition, so _last points one past the body: with the length word
        // at position 0 holding 8, the position after it is 4 and _last is 12.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each guard checks that the body still has bytes before reading the next field; a record
        // whose body ends after iterationsPassed leaves every later counter, the interface results
        // and driveChannel unchanged.
        if (xdrs.getPosition() < _last) {
            this.device.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.status.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.actualTimeInterval = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.iterationsAttempted = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.channelResetsDetected = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.iterationsPassed = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.iterationsFailedWithMiscompares = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.iterationsFailedWithSetupErrors = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.iterationsFailedWithOutboundTimeouts = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.iterationsFailedWithOutboundResets = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.iterationsFailedWithOutboundMiscErrors = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.iterationsFailedWithInboundTimeouts = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.iterationsFailedWithInboundResets = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.iterationsFailedWithInboundMiscErrors = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.averageElapsedTimeForOutboundPhases = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.varianceInElapsedTimeForOutboundPhases = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.averageElapsedTimeForInboundPhases = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.varianceInElapsedTimeForInboundPhases = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            // Decoded in place into the existing object, which the copy constructor may share with
            // another instance.
            this.interfaceDependentResults.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.driveChannel = xdrs.getInt();
        }
        // Skipping to _last discards any bytes past the fields this class reads, so a record with
        // extra trailing fields still leaves the stream positioned at whatever follows it.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
