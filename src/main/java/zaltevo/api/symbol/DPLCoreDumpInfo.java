/*
 * Gathers the metadata of one DPL core dump capture: its tag, capture times and sizes, firmware
 * version and platform type, the names and serial numbers of the full and alternate controllers, a
 * trigger reason, a nested DPLCoreDumpDetail, and dom0 capture sizes and times. Like its
 * neighbours it is a plain serializable, XML-bindable holder whose setters assign one field and
 * return this for chaining. No method derives one value from another; every value is stored
 * exactly as passed in.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(334)
public class DPLCoreDumpInfo implements Serializable {

    /**
     * Shares its name and int type with the tag in DPLCoreDumpData, but nothing in this class
     * refers to that class, so matching the two is up to the caller.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int dplCoreDumpTag;

    /**
     * The capture times are longs and the sizes are ints; all default to 0 until set, so a 0
     * cannot be told from a value never supplied.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long captureTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int fullCaptureSize;

    /**
     * Unlike fullCaptureSize, this field's name starts upper case; its accessors are still named
     * getAltCaptureSize and setAltCaptureSize.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int AltCaptureSize;

    /**
     * The six string fields have no defaults and stay null until their setters run, even though
     * each is marked required.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String fwVersion;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String platformType;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String fullCtlr;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String fullCtlrSerialNumber;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String altCtlr;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String altCtlrSerialNumber;

    /**
     * A plain int rather than one of the enum types used elsewhere in this package; it defaults to
     * 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int triggerReason;

    /**
     * A nested object with no default, so getDetail returns null until setDetail is called; code
     * reading detail.getReason() needs a null check first.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DPLCoreDumpDetail detail;

    /**
     * The four dom0 values are kept apart from the main capture size and time above and are set
     * independently of them.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int dom0CaptureSize;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int dom0AltCaptureSize;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long dom0CaptureTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long dom0AltCaptureTime;

    public int getDplCoreDumpTag() {
        return dplCoreDumpTag;
    }

    public DPLCoreDumpInfo setDplCoreDumpTag(int x) {
        this.dplCoreDumpTag = x;
        return this;
    }

    public long getCaptureTime() {
        return captureTime;
    }

    public DPLCoreDumpInfo setCaptureTime(long x) {
        this.captureTime = x;
        return this;
    }

    public int getFullCaptureSize() {
        return fullCaptureSize;
    }

    public DPLCoreDumpInfo setFullCaptureSize(int x) {
        this.fullCaptureSize = x;
        return this;
    }

    public int getAltCaptureSize() {
        return AltCaptureSize;
    }

    public DPLCoreDumpInfo setAltCaptureSize(int x) {
        this.AltCaptureSize = x;
        return this;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public DPLCoreDumpInfo setFwVersion(String x) {
        this.fwVersion = x;
        return this;
    }

    public String getPlatformType() {
        return platformType;
    }

    public DPLCoreDumpInfo setPlatformType(String x) {
        this.platformType = x;
        return this;
    }

    public String getFullCtlr() {
        return fullCtlr;
    }

    public DPLCoreDumpInfo setFullCtlr(String x) {
        this.fullCtlr = x;
        return this;
    }

    public String getFullCtlrSerialNumber() {
        return fullCtlrSerialNumber;
    }

    public DPLCoreDumpInfo setFullCtlrSerialNumber(String x) {
        this.fullCtlrSerialNumber = x;
        return this;
    }

    public String getAltCtlr() {
        return altCtlr;
    }

    public DPLCoreDumpInfo setAltCtlr(String x) {
        this.altCtlr = x;
        return this;
    }

    public String getAltCtlrSerialNumber() {
        return altCtlrSerialNumber;
    }

    public DPLCoreDumpInfo setAltCtlrSerialNumber(String x) {
        this.altCtlrSerialNumber = x;
        return this;
    }

    public int getTriggerReason() {
        return triggerReason;
    }

    public DPLCoreDumpInfo setTriggerReason(int x) {
        this.triggerReason = x;
        return this;
    }

    public DPLCoreDumpDetail getDetail() {
        return detail;
    }

    public DPLCoreDumpInfo setDetail(DPLCoreDumpDetail x) {
        // Stores the reference as given, so later changes made through the passed
        // DPLCoreDumpDetail show through this object.
        this.detail = x;
        return this;
    }

    public int getDom0CaptureSize() {
        return dom0CaptureSize;
    }

    public DPLCoreDumpInfo setDom0CaptureSize(int x) {
        this.dom0CaptureSize = x;
        return this;
    }

    public int getDom0AltCaptureSize() {
        return dom0AltCaptureSize;
    }

    public DPLCoreDumpInfo setDom0AltCaptureSize(int x) {
        this.dom0AltCaptureSize = x;
        return this;
    }

    public long getDom0CaptureTime() {
        return dom0CaptureTime;
    }

    public DPLCoreDumpInfo setDom0CaptureTime(long x) {
        this.dom0CaptureTime = x;
        return this;
    }

    public long getDom0AltCaptureTime() {
        return dom0AltCaptureTime;
    }

    public DPLCoreDumpInfo setDom0AltCaptureTime(long x) {
        this.dom0AltCaptureTime = x;
        return this;
    }
}
