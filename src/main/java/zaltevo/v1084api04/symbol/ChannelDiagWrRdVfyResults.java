/*
 * Carries the outcome of one channel diagnostic run for a device: a device and a status object,
 * sixteen int counters and timing figures, a nested interface-dependent result and a drive
 * channel. Its wire form is a length-prefixed XDR body. xdrEncode writes the fields in declaration
 * order, and xdrDecode reads them back in the same order. On decode, each field is read only while
 * bytes remain in the body, so a shorter body leaves the later fields untouched. Trailing bytes
 * the class does not know are skipped, which keeps the stream aligned for the next object.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/***
* ChannelDiagWrRdVfyResults object.
*
*/
public class ChannelDiagWrRdVfyResults implements XDRType, SYMbolAPIConstants  {
private static final long serialVersionUID = 1L;

    /**
     * A new instance has every int at zero and fresh device, status and interfaceDependentResults
     * objects, so it can be encoded at once without any setter being called.
     */
    public ChannelDiagWrRdVfyResults() {}

    
    /**
     * The int fields are copied by value, but device, status and interfaceDependentResults are
     * assigned by reference. The copy therefore shares those three objects with the original, and
     * decoding into or mutating one of them changes both instances.
     */
    public ChannelDiagWrRdVfyResults(ChannelDiagWrRdVfyResults original) {
        device = original.device;
        status = original.status;
        actualTimeInterval = original.actualTimeInterval;
        iterationsAttempted = original.iterationsAttempted;
        channelResetsDetected = original.channelResetsDetected;
        iterationsPassed = original.iterationsPassed;
        iterationsFailedWithMiscompares = original.iterationsFailedWithMiscompares;
        iterationsFailedWithSetupErrors = original.iterationsFailedWithSetupErrors;
        iterationsFailedWithOutboundTimeouts = original.iterationsFailedWithOutboundTimeouts;
        iterationsFailedWithOutboundResets = original.iterationsFailedWithOutboundResets;
        iterationsFailedWithOutboundMiscErrors = original.iterationsFailedWithOutboundMiscErrors;
        iterationsFailedWithInboundTimeouts = original.iterationsFailedWithInboundTimeouts;
        iterationsFailedWithInboundResets = original.iterationsFailedWithInboundResets;
        iterationsFailedWithInboundMiscErrors = original.iterationsFailedWithInboundMiscErrors;
        averageElapsedTimeForOutboundPhases = original.averageElapsedTimeForOutboundPhases;
        varianceInElapsedTimeForOutboundPhases = original.varianceInElapsedTimeForOutboundPhases;
        averageElapsedTimeForInboundPhases = original.averageElapsedTimeForInboundPhases;
        varianceInElapsedTimeForInboundPhases = original.varianceInElapsedTimeForInboundPhases;
        interfaceDependentResults = original.interfaceDependentResults;
        driveChannel = original.driveChannel;
    }//C'Tor

    /**
     * Created up front because xdrDecode decodes into the existing object rather than building a
     * new one. A null set here makes both xdrEncode and xdrDecode throw NullPointerException.
     */
    private ChannelDiagDevice device = new ChannelDiagDevice();
    /**
     * Returns the live object, not a copy, so changes made through it alter this result.
     */
    public ChannelDiagDevice getDevice() {
        return this.device;
    }
    public void setDevice(final ChannelDiagDevice device) {
        this.device = device;
    }

    /**
     * Like device, this must stay non-null for either codec method to work, because both call
     * straight into it.
     */
    private ChannelDiagStatus status = new ChannelDiagStatus();
    
    /**
     * These sixteen ints go on the wire in exactly this declaration order, between status and
     * interfaceDependentResults. The setters do no range checks, so any 32-bit value, negative
     * ones included, is encoded as given.
     */
    private int actualTimeInterval ;
    private int iterationsAttempted ;
    private int channelResetsDetected ;
    private int iterationsPassed ;
    private int iterationsFailedWithMiscompares ;
    private int iterationsFailedWithSetupErrors ;
    private int iterationsFailedWithOutboundTimeouts ;
    private int iterationsFailedWithOutboundResets ;
    private int iterationsFailedWithOutboundMiscErrors ;
    private int iterationsFailedWithInboundTimeouts ;
    private int iterationsFailedWithInboundResets ;
    private int iterationsFailedWithInboundMiscErrors ;
    private int averageElapsedTimeForOutboundPhases ;
    private int varianceInElapsedTimeForOutboundPhases ;
    private int averageElapsedTimeForInboundPhases ;
    private int varianceInElapsedTimeForInboundPhases ;
    
    /**
     * Returns the shared status instance, so callers that change it change this object's encoded
     * form.
     */
    public ChannelDiagStatus getStatus() {
        return this.status;
    }
    public void setStatus( final ChannelDiagStatus status) {
        this.status = status;
    }
    
    public int getActualTimeInterval() {
        return this.actualTimeInterval;
    }
    public void setActualTimeInterval( final int actualTimeInterval) {
        this.actualTimeInterval = actualTimeInterval;
    }
    
    public int getIterationsAttempted() {
        return this.iterationsAttempted;
    }
    public void setIterationsAttempted( final int iterationsAttempted) {
        this.iterationsAttempted = iterationsAttempted;
    }
    
    public int getChannelResetsDetected() {
        return this.channelResetsDetected;
    }
    public void setChannelResetsDetected( final int channelResetsDetected) {
        this.channelResetsDetected = channelResetsDetected;
    }
    
    public int getIterationsPassed() {
        return this.iterationsPassed;
    }
    public void setIterationsPassed( final int iterationsPassed) {
        this.iterationsPassed = iterationsPassed;
    }
    
    public int getIterationsFailedWithMiscompares() {
        return this.iterationsFailedWithMiscompares;
    }
    public void setIterationsFailedWithMiscompares( final int iterationsFailedWithMiscompares) {
        this.iterationsFailedWithMiscompares = iterationsFailedWithMiscompares;
    }
    
    public int getIterationsFailedWithSetupErrors() {
        return this.iterationsFailedWithSetupErrors;
    }
    public void setIterationsFailedWithSetupErrors( final int iterationsFailedWithSetupErrors) {
        this.iterationsFailedWithSetupErrors = iterationsFailedWithSetupErrors;
    }
    
    public int getIterationsFailedWithOutboundTimeouts() {
        return this.iterationsFailedWithOutboundTimeouts;
    }
    public void setIterationsFailedWithOutboundTimeouts( final int iterationsFailedWithOutboundTimeouts) {
        this.iterationsFailedWithOutboundTimeouts = iterationsFailedWithOutboundTimeouts;
    }
    
    public int getIterationsFailedWithOutboundResets() {
        return this.iterationsFailedWithOutboundResets;
    }
    public void setIterationsFailedWithOutboundResets( final int iterationsFailedWithOutboundResets) {
        this.iterationsFailedWithOutboundResets = iterationsFailedWithOutboundResets;
    }
    
    public int getIterationsFailedWithOutboundMiscErrors() {
        return this.iterationsFailedWithOutboundMiscErrors;
    }
    public void setIterationsFailedWithOutboundMiscErrors( final int iterationsFailedWithOutboundMiscErrors) {
        this.iterationsFailedWithOutboundMiscErrors = iterationsFailedWithOutboundMiscErrors;
    }
    
    public int getIterationsFailedWithInboundTimeouts() {
        return this.iterationsFailedWithInboundTimeouts;
    }
    public void setIterationsFailedWithInboundTimeouts( final int iterationsFailedWithInboundTimeouts) {
        this.iterationsFailedWithInboundTimeouts = iterationsFailedWithInboundTimeouts;
    }
    
    public int getIterationsFailedWithInboundResets() {
        return this.iterationsFailedWithInboundResets;
    }
    public void setIterationsFailedWithInboundResets( final int iterationsFailedWithInboundResets) {
        this.iterationsFailedWithInboundResets = iterationsFailedWithInboundResets;
    }
    
    public int getIterationsFailedWithInboundMiscErrors() {
        return this.iterationsFailedWithInboundMiscErrors;
    }
    public void setIterationsFailedWithInboundMiscErrors( final int iterationsFailedWithInboundMiscErrors) {
        this.iterationsFailedWithInboundMiscErrors = iterationsFailedWithInboundMiscErrors;
    }
    
    public int getAverageElapsedTimeForOutboundPhases() {
        return this.averageElapsedTimeForOutboundPhases;
    }
    public void setAverageElapsedTimeForOutboundPhases( final int averageElapsedTimeForOutboundPhases) {
        this.averageElapsedTimeForOutboundPhases = averageElapsedTimeForOutboundPhases;
    }
    
    public int getVarianceInElapsedTimeForOutboundPhases() {
        return this.varianceInElapsedTimeForOutboundPhases;
    }
    public void setVarianceInElapsedTimeForOutboundPhases( final int varianceInElapsedTimeForOutboundPhases) {
        this.varianceInElapsedTimeForOutboundPhases = varianceInElapsedTimeForOutboundPhases;
    }
    
    public int getAverageElapsedTimeForInboundPhases() {
        return this.averageElapsedTimeForInboundPhases;
    }
    public void setAverageElapsedTimeForInboundPhases( final int averageElapsedTimeForInboundPhases) {
        this.averageElapsedTimeForInboundPhases = averageElapsedTimeForInboundPhases;
    }
    
    public int getVarianceInElapsedTimeForInboundPhases() {
        return this.varianceInElapsedTimeForInboundPhases;
    }
    public void setVarianceInElapsedTimeForInboundPhases( final int varianceInElapsedTimeForInboundPhases) {
        this.varianceInElapsedTimeForInboundPhases = varianceInElapsedTimeForInboundPhases;
    }
    
    /**
     * Held as a non-null default for the same reason as device and status. It sits between the
     * timing ints and driveChannel on the wire, so moving it would shift how every later field is
     * read.
     */
    private ChannelDiagInterfaceDepResults interfaceDependentResults = new ChannelDiagInterfaceDepResults();
    public ChannelDiagInterfaceDepResults getInterfaceDependentResults() {
        return this.interfaceDependentResults;
    }
    public void setInterfaceDependentResults( final ChannelDiagInterfaceDepResults interfaceDependentResults) {
        this.interfaceDependentResults = interfaceDependentResults;
    }
    
    /**
     * Last field in the body, so a peer that sends a shorter body leaves this value at zero or at
     * whatever it held before.
     */
    private int driveChannel ;
    public int getDriveChannel() {
        return this.driveChannel;
    }
    public void setDriveChannel(final int driveChannel) {
        this.driveChannel = driveChannel;
    }
    
    /**
     * The order of the calls below is the wire layout and has to stay in step with xdrDecode.
     * Adding a field is only compatible if it goes at the end, because readers stop at the body
     * length and skip what they do not know.
     */
    public void xdrEncode(XDROutputStream xdr) throws RPCError{
        // Opens the body; the returned value must reach setLength after the final put, or the
        // length prefix will not match the bytes written.
        final int containerSize = xdr.prepareLength();
            // The nested objects write their own bodies inline at this point, so their size is
            // counted in this object's length.
            this.device.xdrEncode(xdr);
            this.status.xdrEncode(xdr);
                // Each putInt writes a 4-byte XDR integer, so the sixteen counters add 64 bytes to
                // the body.
                xdr.putInt(this.actualTimeInterval);
                xdr.putInt(this.iterationsAttempted);
                xdr.putInt(this.channelResetsDetected);
                xdr.putInt(this.iterationsPassed);
                xdr.putInt(this.iterationsFailedWithMiscompares);
                xdr.putInt(this.iterationsFailedWithSetupErrors);
                xdr.putInt(this.iterationsFailedWithOutboundTimeouts);
                xdr.putInt(this.iterationsFailedWithOutboundResets);
                xdr.putInt(this.iterationsFailedWithOutboundMiscErrors);
                xdr.putInt(this.iterationsFailedWithInboundTimeouts);
                xdr.putInt(this.iterationsFailedWithInboundResets);
                xdr.putInt(this.iterationsFailedWithInboundMiscErrors);
                xdr.putInt(this.averageElapsedTimeForOutboundPhases);
                xdr.putInt(this.varianceInElapsedTimeForOutboundPhases);
                xdr.putInt(this.averageElapsedTimeForInboundPhases);
                xdr.putInt(this.varianceInElapsedTimeForInboundPhases);
            // Written after all sixteen ints and before driveChannel; xdrDecode expects it in
            // exactly this slot.
            this.interfaceDependentResults.xdrEncode(xdr);
                xdr.putInt(this.driveChannel);
        // Closes the body with the length captured at the start, covering the nested objects and
        // all ints.
        xdr.setLength(containerSize);}
    
    /**
     * Reads into the existing nested objects and fields instead of allocating new ones, so any
     * field the body does not reach keeps its prior value.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError{
        // The end is the length read here plus the position right after it. Each read below is
        // guarded by a check that the position is still short of that end.
        int endOfObjectInPacket = xdr.getInt() + xdr.getPosition();if(xdr.getPosition()<endOfObjectInPacket)
            this.device.xdrDecode(xdr);
            if(xdr.getPosition()<endOfObjectInPacket)
            this.status.xdrDecode(xdr);
            // From here on each int takes 4 bytes. For example, if the body ends right after
            // iterationsPassed, every later counter, interfaceDependentResults and driveChannel
            // stay as they were.
            if(xdr.getPosition()<endOfObjectInPacket)
            this.actualTimeInterval = xdr.getInt();
            if(xdr.getPosition()<endOfObjectInPacket)
            this.iterationsAttempted = xdr.getInt();
            if(xdr.getPosition()<endOfObjectInPacket)
            this.channelResetsDetected = xdr.getInt();
            if(xdr.getPosition()<endOfObjectInPacket)
            this.iterationsPassed = xdr.getInt();
            if(xdr.getPosition()<endOfObjectInPacket)
            this.iterationsFailedWithMiscompares = xdr.getInt();
            if(xdr.getPosition()<endOfObjectInPacket)
            this.iterationsFailedWithSetupErrors = xdr.getInt();
            if(xdr.getPosition()<endOfObjectInPacket)
            this.iterationsFailedWithOutboundTimeouts = xdr.getInt();
            if(xdr.getPosition()<endOfObjectInPacket)
            this.iterationsFailedWithOutboundResets = xdr.getInt();
            if(xdr.getPosition()<endOfObjectInPacket)
            this.iterationsFailedWithOutboundMiscErrors = xdr.getInt();
            if(xdr.getPosition()<endOfObjectInPacket)
            this.iterationsFailedWithInboundTimeouts = xdr.getInt();
            if(xdr.getPosition()<endOfObjectInPacket)
            this.iterationsFailedWithInboundResets = xdr.getInt();
            if(xdr.getPosition()<endOfObjectInPacket)
            this.iterationsFailedWithInboundMiscErrors = xdr.getInt();
            if(xdr.getPosition()<endOfObjectInPacket)
            this.averageElapsedTimeForOutboundPhases = xdr.getInt();
            if(xdr.getPosition()<endOfObjectInPacket)
            this.varianceInElapsedTimeForOutboundPhases = xdr.getInt();
            if(xdr.getPosition()<endOfObjectInPacket)
            this.averageElapsedTimeForInboundPhases = xdr.getInt();
            if(xdr.getPosition()<endOfObjectInPacket)
            this.varianceInElapsedTimeForInboundPhases = xdr.getInt();
            // The nested decoder reads its own length-prefixed body and moves the position past it
            // before driveChannel is checked.
            if(xdr.getPosition()<endOfObjectInPacket)
            this.interfaceDependentResults.xdrDecode(xdr);
            // Read only when bytes remain after interfaceDependentResults, so a body that stops
            // there leaves driveChannel unchanged.
            if(xdr.getPosition()<endOfObjectInPacket)
            this.driveChannel = xdr.getInt();
            
        // Moves past any trailing bytes in the body that this class does not read, so the caller's
        // next read starts at the following object.
        xdr.skip(endOfObjectInPacket - xdr.getPosition());
    }
}
