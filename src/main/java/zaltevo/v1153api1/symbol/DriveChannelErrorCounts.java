/*
 * Carries five error counters for a drive channel and writes them as a length-prefixed XDR record
 * of five ints in a fixed order: non-channel, timeout, controller-detected, drive-detected and
 * link-down. Decoding reads each counter only while the position is before the record end. A
 * shorter record therefore fills just the leading counters.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveChannelErrorCounts implements XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DriveChannelErrorCounts() {}

    /**
     * All fields are plain ints, so the copy is fully independent of the original.
     */
    public DriveChannelErrorCounts(DriveChannelErrorCounts __that) {
        nonChannelErrors = __that.nonChannelErrors;
        timeoutErrors = __that.timeoutErrors;
        controllerDetectedErrors = __that.controllerDetectedErrors;
        driveDetectedErrors = __that.driveDetectedErrors;
        linkDownErrors = __that.linkDownErrors;
    }

    private int nonChannelErrors; // < Non-channel errors other than Timeout, Controller 
                                 // or Drive detected
    public int getNonChannelErrors() {
        return nonChannelErrors;
    }
    public DriveChannelErrorCounts setNonChannelErrors(int __v) {
        nonChannelErrors = __v;
        return this;
    }

    private int timeoutErrors; // < Channel 1 Errors (Timeout Errors)
    public int getTimeoutErrors() {
        return timeoutErrors;
    }
    public DriveChannelErrorCounts setTimeoutErrors(int __v) {
        timeoutErrors = __v;
        return this;
    }

    private int controllerDetectedErrors; // < Channel 2 Errors (Controller Detected Errors)
    public int getControllerDetectedErrors() {
        return controllerDetectedErrors;
    }
    public DriveChannelErrorCounts setControllerDetectedErrors(int __v) {
        controllerDetectedErrors = __v;
        return this;
    }

    private int driveDetectedErrors; // < Channel 3 Errors (Drive Detected Errors)
    public int getDriveDetectedErrors() {
        return driveDetectedErrors;
    }
    public DriveChannelErrorCounts setDriveDetectedErrors(int __v) {
        driveDetectedErrors = __v;
        return this;
    }

    private int linkDownErrors; // < Channel 4 Errors (Link Down Errors)
    public int getLinkDownErrors() {
        return linkDownErrors;
    }
    public DriveChannelErrorCounts setLinkDownErrors(int __v) {
        linkDownErrors = __v;
        return this;
    }

    public void xdrEncode(final XDROutputStream __xdr)
        throws RPCError
    {
        // The reserved length word is followed by five four-byte XDR ints, so a complete record
        // declares a length of 20.
        int _base = __xdr.prepareLength();
        __xdr.putInt(nonChannelErrors);
        __xdr.putInt(timeoutErrors);
        __xdr.putInt(controllerDetectedErrors);
        __xdr.putInt(driveDetectedErrors);
        __xdr.putInt(linkDownErrors);
        __xdr.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream __xdr)
        throws RPCError
    {
        // With a declared length of 12, the first three counters are read and the position then
        // equals the end. driveDetectedErrors and linkDownErrors keep their current values, which
        // are zero on a fresh object.
        int _last = __xdr.getInt() + __xdr.getPosition();
        if (__xdr.getPosition() < _last) nonChannelErrors = __xdr.getInt();
        if (__xdr.getPosition() < _last) timeoutErrors = __xdr.getInt();
        if (__xdr.getPosition() < _last) controllerDetectedErrors = __xdr.getInt();
        if (__xdr.getPosition() < _last) driveDetectedErrors = __xdr.getInt();
        if (__xdr.getPosition() < _last) linkDownErrors = __xdr.getInt();
        // The skip is zero for an exactly sized record and positive when a longer record carries
        // counters this class does not read.
        __xdr.skip(_last - __xdr.getPosition());
    }
}
