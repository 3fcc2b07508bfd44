/*
 * Holds a record of sixteen data fields (a tag, capture times and sizes, two strings, two
 * ControllerRef objects with serial-number strings, a trigger reason, a nested DPLCoreDumpDetail
 * and four more size and time values) and converts it to and from XDR. xdrEncode writes every
 * field in declaration order between prepareLength and setLength, so the body is preceded by a
 * length that xdrDecode reads first. xdrDecode reads the fields back in the same order and stops
 * at that framed end. A shorter body therefore leaves later fields untouched, and a longer one has
 * its surplus skipped. Setters return this so calls can be chained.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DPLCoreDumpInfo
implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public DPLCoreDumpInfo() {}

    /**
     * Copies field by field. The ControllerRef and DPLCoreDumpDetail fields are copied as
     * references, so the copy and the original share those objects, and decoding into one changes
     * the other.
     */
    public DPLCoreDumpInfo(DPLCoreDumpInfo original)
    {
        dplCoreDumpTag = original.dplCoreDumpTag;
        captureTime = original.captureTime;
        fullCaptureSize = original.fullCaptureSize;
        AltCaptureSize = original.AltCaptureSize;
        fwVersion = original.fwVersion;
        platformType = original.platformType;
        fullCtlr = original.fullCtlr;
        fullCtlrSerialNumber = original.fullCtlrSerialNumber;
        altCtlr = original.altCtlr;
        altCtlrSerialNumber = original.altCtlrSerialNumber;
        triggerReason = original.triggerReason;
        detail = original.detail;
        dom0CaptureSize = original.dom0CaptureSize;
        dom0AltCaptureSize = original.dom0AltCaptureSize;
        dom0CaptureTime = original.dom0CaptureTime;
        dom0AltCaptureTime = original.dom0AltCaptureTime;
    }

    private int dplCoreDumpTag;

    public int getDplCoreDumpTag()
    {
        return dplCoreDumpTag;
    }

    public DPLCoreDumpInfo setDplCoreDumpTag(int _x)
    {
        this.dplCoreDumpTag = _x;
        return this;
    }

    private long captureTime;

    public long getCaptureTime()
    {
        return captureTime;
    }

    public DPLCoreDumpInfo setCaptureTime(long _x)
    {
        this.captureTime = _x;
        return this;
    }

    private int fullCaptureSize;

    public int getFullCaptureSize()
    {
        return fullCaptureSize;
    }

    public DPLCoreDumpInfo setFullCaptureSize(int _x)
    {
        this.fullCaptureSize = _x;
        return this;
    }

    private int AltCaptureSize;

    public int getAltCaptureSize()
    {
        return AltCaptureSize;
    }

    public DPLCoreDumpInfo setAltCaptureSize(int _x)
    {
        this.AltCaptureSize = _x;
        return this;
    }

    private String fwVersion;

    public String getFwVersion()
    {
        return fwVersion;
    }

    public DPLCoreDumpInfo setFwVersion(String _x)
    {
        this.fwVersion = _x;
        return this;
    }

    private String platformType;

    public String getPlatformType()
    {
        return platformType;
    }

    public DPLCoreDumpInfo setPlatformType(String _x)
    {
        this.platformType = _x;
        return this;
    }

    /**
     * Starts non-null because xdrEncode and xdrDecode call into it directly; decode fills this
     * instance in place rather than replacing it.
     */
    private ControllerRef fullCtlr = new ControllerRef();

    public ControllerRef getFullCtlr()
    {
        return fullCtlr;
    }

    public DPLCoreDumpInfo setFullCtlr(ControllerRef _x)
    {
        this.fullCtlr = _x;
        return this;
    }

    private String fullCtlrSerialNumber;

    public String getFullCtlrSerialNumber()
    {
        return fullCtlrSerialNumber;
    }

    public DPLCoreDumpInfo setFullCtlrSerialNumber(String _x)
    {
        this.fullCtlrSerialNumber = _x;
        return this;
    }

    /**
     * Starts non-null for the same reason as fullCtlr: both encode and decode call it without a
     * check.
     */
    private ControllerRef altCtlr = new ControllerRef();

    public ControllerRef getAltCtlr()
    {
        return altCtlr;
    }

    public DPLCoreDumpInfo setAltCtlr(ControllerRef _x)
    {
        this.altCtlr = _x;
        return this;
    }

    private String altCtlrSerialNumber;

    public String getAltCtlrSerialNumber()
    {
        return altCtlrSerialNumber;
    }

    public DPLCoreDumpInfo setAltCtlrSerialNumber(String _x)
    {
        this.altCtlrSerialNumber = _x;
        return this;
    }

    private int triggerReason;

    public int getTriggerReason()
    {
        return triggerReason;
    }

    public DPLCoreDumpInfo setTriggerReason(int _x)
    {
        this.triggerReason = _x;
        return this;
    }

    /**
     * Starts non-null because the nested record is encoded and decoded through this instance, not
     * through a newly built one.
     */
    private DPLCoreDumpDetail detail = new DPLCoreDumpDetail();

    public DPLCoreDumpDetail getDetail()
    {
        return detail;
    }

    public DPLCoreDumpInfo setDetail(DPLCoreDumpDetail _x)
    {
        this.detail = _x;
        return this;
    }

    private int dom0CaptureSize;

    public int getDom0CaptureSize()
    {
        return dom0CaptureSize;
    }

    public DPLCoreDumpInfo setDom0CaptureSize(int _x)
    {
        this.dom0CaptureSize = _x;
        return this;
    }

    private int dom0AltCaptureSize;

    public int getDom0AltCaptureSize()
    {
        return dom0AltCaptureSize;
    }

    public DPLCoreDumpInfo setDom0AltCaptureSize(int _x)
    {
        this.dom0AltCaptureSize = _x;
        return this;
    }

    private long dom0CaptureTime;

    public long getDom0CaptureTime()
    {
        return dom0CaptureTime;
    }

    public DPLCoreDumpInfo setDom0CaptureTime(long _x)
    {
        this.dom0CaptureTime = _x;
        return this;
    }

    private long dom0AltCaptureTime;

    public long getDom0AltCaptureTime()
    {
        return dom0AltCaptureTime;
    }

    public DPLCoreDumpInfo setDom0AltCaptureTime(long _x)
    {
        this.dom0AltCaptureTime = _x;
        return this;
    }

    /**
     * The write order here must match the read order in xdrDecode exactly. A new field belongs
     * after dom0AltCaptureTime in both methods, so that a reader knowing fewer fields still gets
     * the leading ones and skips the rest.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // _base marks the reserved length slot; setLength(_base) after the last field records the
        // body size, which xdrDecode reads as its first int.
        int _base = xdrs.prepareLength();
        xdrs.putInt(dplCoreDumpTag);
        xdrs.putLong(captureTime);
        xdrs.putInt(fullCaptureSize);
        xdrs.putInt(AltCaptureSize);
        xdrs.putString(fwVersion);
        xdrs.putString(platformType);
        fullCtlr.xdrEncode(xdrs);
        xdrs.putString(fullCtlrSerialNumber);
        altCtlr.xdrEncode(xdrs);
        xdrs.putString(altCtlrSerialNumber);
        xdrs.putInt(triggerReason);
        detail.xdrEncode(xdrs);
        xdrs.putInt(dom0CaptureSize);
        xdrs.putInt(dom0AltCaptureSize);
        xdrs.putLong(dom0CaptureTime);
        xdrs.putLong(dom0AltCaptureTime);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // _last is the end of this record. Java evaluates getInt() before getPosition(), so the
        // length is counted from just after the length word. For example, a leading 60 read when
        // the position becomes 100 gives _last = 160.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only while the position is short of _last. When the body ends early,
        // this field and all later ones keep their current values: constructor defaults, or values
        // from an earlier set or decode.
        if(xdrs.getPosition() < _last)
            dplCoreDumpTag = xdrs.getInt();
        if(xdrs.getPosition() < _last)
            captureTime = xdrs.getLong();
        if(xdrs.getPosition() < _last)
            fullCaptureSize = xdrs.getInt();
        if(xdrs.getPosition() < _last)
            AltCaptureSize = xdrs.getInt();
        if(xdrs.getPosition() < _last)
            fwVersion = xdrs.getString();
        if(xdrs.getPosition() < _last)
            platformType = xdrs.getString();
        if(xdrs.getPosition() < _last)
            fullCtlr.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            fullCtlrSerialNumber = xdrs.getString();
        if(xdrs.getPosition() < _last)
            altCtlr.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            altCtlrSerialNumber = xdrs.getString();
        if(xdrs.getPosition() < _last)
            triggerReason = xdrs.getInt();
        if(xdrs.getPosition() < _last)
            detail.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            dom0CaptureSize = xdrs.getInt();
        if(xdrs.getPosition() < _last)
            dom0AltCaptureSize = xdrs.getInt();
        if(xdrs.getPosition() < _last)
            dom0CaptureTime = xdrs.getLong();
        if(xdrs.getPosition() < _last)
            dom0AltCaptureTime = xdrs.getLong();
        // Moves past any bytes left in the body, such as trailing fields this class does not read,
        // so the stream stands at _last for whatever is decoded next.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
