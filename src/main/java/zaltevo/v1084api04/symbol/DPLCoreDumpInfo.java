/*
 * Gathers the descriptive fields of one core dump, including two controller references with their
 * serial numbers and a nested DPLCoreDumpDetail, and serialises them as one length-prefixed XDR
 * record. xdrEncode writes every field unconditionally in a fixed order. xdrDecode reads them back
 * in that same order and stops at each step once the record's end is reached, so a shorter record
 * still decodes. Nested types decode in place into the objects this class already holds, and any
 * unread tail of the record is skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * DPL Core Dump Information.
 */
public class  DPLCoreDumpInfo implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;


    public DPLCoreDumpInfo() {}

    /**
     * The copy shares the two ControllerRef objects and the DPLCoreDumpDetail with the source, so
     * a change made to one of those nested objects through either instance affects both; the
     * primitive and String fields are independent.
     */
    public DPLCoreDumpInfo(DPLCoreDumpInfo source) {
        this.dplCoreDumpTag = source.dplCoreDumpTag;
        this.captureTime = source.captureTime;
        this.fullCaptureSize = source.fullCaptureSize;
        this.AltCaptureSize = source.AltCaptureSize;
        this.fwVersion = source.fwVersion;
        this.platformType = source.platformType;
        this.fullCtlr = source.fullCtlr;
        this.fullCtlrSerialNumber = source.fullCtlrSerialNumber;
        this.altCtlr = source.altCtlr;
        this.altCtlrSerialNumber = source.altCtlrSerialNumber;
        this.triggerReason = source.triggerReason;
        this.detail = source.detail;
    }

    private int dplCoreDumpTag;

    public int getDplCoreDumpTag() {
        return dplCoreDumpTag;
    }

    public void setDplCoreDumpTag(int dplCoreDumpTag) {
        this.dplCoreDumpTag = dplCoreDumpTag;
    }

    private long captureTime;

    public long getCaptureTime() {
        return captureTime;
    }

    public void setCaptureTime(long captureTime) {
        this.captureTime = captureTime;
    }

    private int fullCaptureSize;

    public int getFullCaptureSize() {
        return fullCaptureSize;
    }

    public void setFullCaptureSize(int fullCaptureSize) {
        this.fullCaptureSize = fullCaptureSize;
    }

    private int AltCaptureSize;

    public int getAltCaptureSize() {
        return AltCaptureSize;
    }

    public void setAltCaptureSize(int AltCaptureSize) {
        this.AltCaptureSize = AltCaptureSize;
    }

    private String fwVersion;

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    private String platformType;

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    /**
     * Starts as a new ControllerRef so encoding and decoding can call into it without a null
     * check; xdrDecode fills this object in place rather than creating a new one.
     */
    private ControllerRef fullCtlr = new ControllerRef();

    public ControllerRef getFullCtlr() {
        return fullCtlr;
    }

    public void setFullCtlr(ControllerRef fullCtlr) {
        this.fullCtlr = fullCtlr;
    }

    private String fullCtlrSerialNumber;

    public String getFullCtlrSerialNumber() {
        return fullCtlrSerialNumber;
    }

    public void setFullCtlrSerialNumber(String fullCtlrSerialNumber) {
        this.fullCtlrSerialNumber = fullCtlrSerialNumber;
    }

    private ControllerRef altCtlr = new ControllerRef();

    public ControllerRef getAltCtlr() {
        return altCtlr;
    }

    public void setAltCtlr(ControllerRef altCtlr) {
        this.altCtlr = altCtlr;
    }

    private String altCtlrSerialNumber;

    public String getAltCtlrSerialNumber() {
        return altCtlrSerialNumber;
    }

    public void setAltCtlrSerialNumber(String altCtlrSerialNumber) {
        this.altCtlrSerialNumber = altCtlrSerialNumber;
    }

    private int triggerReason;

    public int getTriggerReason() {
        return triggerReason;
    }

    public void setTriggerReason(int triggerReason) {
        this.triggerReason = triggerReason;
    }

    /**
     * Starts non-null for the same reason as the controller fields; its contents depend on the
     * reason it carries, and only the branch for that reason is decoded.
     */
    private DPLCoreDumpDetail detail = new DPLCoreDumpDetail();

    public DPLCoreDumpDetail getDetail() {
        return detail;
    }

    public void setDetail(DPLCoreDumpDetail detail) {
        this.detail = detail;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrOut) throws RPCError {
        // The sequence of writes defines the wire layout: moving, adding or removing a field here
        // without the matching change in xdrDecode shifts every later field out of place.
        int dplCoreDumpTagPosition = xdrOut.prepareLength();
        xdrOut.putInt(dplCoreDumpTag);
        xdrOut.putLong(captureTime);
        xdrOut.putInt(fullCaptureSize);
        xdrOut.putInt(AltCaptureSize);
        xdrOut.putString(fwVersion);
        xdrOut.putString(platformType);
        fullCtlr.xdrEncode(xdrOut);
        xdrOut.putString(fullCtlrSerialNumber);
        altCtlr.xdrEncode(xdrOut);
        xdrOut.putString(altCtlrSerialNumber);
        xdrOut.putInt(triggerReason);
        detail.xdrEncode(xdrOut);
        xdrOut.setLength(dplCoreDumpTagPosition);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrIn) throws RPCError {
        // The end is the length value plus the position after the length word, since getInt() runs
        // before getPosition().
        int dplCoreDumpTagPosition = xdrIn.getInt() + xdrIn.getPosition();
        // Each field is read only if the stream is still before the end; for example, if the
        // record stops after platformType, both controllers, their serial numbers, triggerReason
        // and detail keep their earlier values.
        if (xdrIn.getPosition() < dplCoreDumpTagPosition)
            dplCoreDumpTag = xdrIn.getInt();
        if (xdrIn.getPosition() < dplCoreDumpTagPosition)
            captureTime = xdrIn.getLong();
        if (xdrIn.getPosition() < dplCoreDumpTagPosition)
            fullCaptureSize = xdrIn.getInt();
        if (xdrIn.getPosition() < dplCoreDumpTagPosition)
            AltCaptureSize = xdrIn.getInt();
        if (xdrIn.getPosition() < dplCoreDumpTagPosition)
            fwVersion = xdrIn.getString();
        if (xdrIn.getPosition() < dplCoreDumpTagPosition)
            platformType = xdrIn.getString();
        if (xdrIn.getPosition() < dplCoreDumpTagPosition)
            fullCtlr.xdrDecode(xdrIn);
        if (xdrIn.getPosition() < dplCoreDumpTagPosition)
            fullCtlrSerialNumber = xdrIn.getString();
        if (xdrIn.getPosition() < dplCoreDumpTagPosition)
            altCtlr.xdrDecode(xdrIn);
        if (xdrIn.getPosition() < dplCoreDumpTagPosition)
            altCtlrSerialNumber = xdrIn.getString();
        if (xdrIn.getPosition() < dplCoreDumpTagPosition)
            triggerReason = xdrIn.getInt();
        // The nested detail reads its own length word and skips to its own end, so an unrecognised
        // reason inside it still leaves the stream at the end of the detail record.
        if (xdrIn.getPosition() < dplCoreDumpTagPosition)
            detail.xdrDecode(xdrIn);
        // Skips anything after detail so the stream ends exactly at this record's end.
        xdrIn.skip(dplCoreDumpTagPosition - xdrIn.getPosition());
    }

}
