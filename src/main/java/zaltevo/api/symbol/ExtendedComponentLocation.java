/*
 * Identifies a component location in one of several forms chosen by extLocType. Each form has one
 * companion field, such as a tray number, a tray slot, a minihub or channel location, a label, a
 * PIT sequence number or a reference string. It is a serializable value annotated for JAXB and
 * Swagger, with a getter and a fluent setter per field that assigns the value and returns this.
 * The class does not check that the filled field matches extLocType. A reader is expected to
 * switch on extLocType and then read only the companion field that its property note names.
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
@TypeTableIndex(471)
public class ExtendedComponentLocation implements Serializable {

    /**
     * This starts as __UNDEFINED, so a new instance selects no form and every companion field
     * holds its 0 or null default.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ExtendedComponentLocationType extLocType = ExtendedComponentLocationType.__UNDEFINED;

    /**
     * This is a primitive int, so when extLocType names another form it still reads 0 rather than
     * being absent. A value of 0 cannot by itself tell an unset tray from tray 0.
     */
    @ApiModelProperty(value = "This field is present only if the extLocType value is equal to EXT_COMP_LOCTYPE_TRAY.", required = false)
    @XmlElement(required = false)
    private int compTray;

    /**
     * Object-typed companions such as this one stay null unless they are set, which lets a reader
     * detect that they are absent.
     */
    @ApiModelProperty(value = "This field is present only if the extLocType value is equal to EXT_COMP_LOCTYPE_TRAYSLOT.", required = false)
    @XmlElement(required = false)
    private TraySlot compTraySlot;

    @ApiModelProperty(value = "This field is present only if the extLocType value is equal to EXT_COMP_LOCTYPE_MINIHUB.", required = false)
    @XmlElement(required = false)
    private MinihubLocation compMinihubLoc;

    @ApiModelProperty(value = "This field is present only if the extLocType value is equal to EXT_COMP_LOCTYPE_CHANNEL.", required = false)
    @XmlElement(required = false)
    private ChannelLocation compChannelLoc;

    @ApiModelProperty(value = "This field is present only if the extLocType value is equal to EXT_COMP_LOCTYPE_VOLUME.", required = false)
    @XmlElement(required = false)
    private String compLabel;

    /**
     * Like compTray, this is a primitive that reads 0 when unused. Because it is a long, sequence
     * values above the int range fit.
     */
    @ApiModelProperty(value = "This field is present only if the extLocType value is equal to EXT_COMP_LOCTYPE_PIT.", required = false)
    @XmlElement(required = false)
    private long pitSequence;

    @ApiModelProperty(value = "This field is present only if the extLocType value is equal to EXT_COMP_LOCTYPE_CONTROLLER.", required = false)
    @XmlElement(required = false)
    private String controllerReference;

    @ApiModelProperty(value = "This field is present only if the extLocType value is equal to EXT_COMP_LOCTYPE_REF.", required = false)
    @XmlElement(required = false)
    private String compReference;

    /**
     * This is one of four label strings, alongside compLabel, volumeGroupLabel and diskPoolLabel.
     * Each belongs to a different extLocType value, so the same text may go into a different field
     * depending on the form chosen.
     */
    @ApiModelProperty(value = "This field is present only if the extLocType value is equal to EXT_COMP_LOCTYPE_LABEL.", required = false)
    @XmlElement(required = false)
    private String locationLabel;

    @ApiModelProperty(value = "This field is present only if the extLocType value is equal to EXT_COMP_LOCTYPE_VOLUME_GRP.", required = false)
    @XmlElement(required = false)
    private String volumeGroupLabel;

    @ApiModelProperty(value = "This field is present only if the extLocType value is equal to EXT_COMP_LOCTYPE_DISK_POOL.", required = false)
    @XmlElement(required = false)
    private String diskPoolLabel;

    public ExtendedComponentLocationType getExtLocType() {
        return extLocType;
    }

    /**
     * Switching extLocType leaves any previously set companion field unchanged. For example,
     * moving from EXT_COMP_LOCTYPE_TRAY with compTray 3 to EXT_COMP_LOCTYPE_LABEL still leaves
     * getCompTray returning 3.
     */
    public ExtendedComponentLocation setExtLocType(ExtendedComponentLocationType x) {
        this.extLocType = x;
        return this;
    }

    public int getCompTray() {
        return compTray;
    }

    /**
     * This accepts any int, including negative ones, with no range check.
     */
    public ExtendedComponentLocation setCompTray(int x) {
        this.compTray = x;
        return this;
    }

    public TraySlot getCompTraySlot() {
        return compTraySlot;
    }

    /**
     * This keeps the given TraySlot reference without copying it, so if that object is changed
     * later, this location reflects the change.
     */
    public ExtendedComponentLocation setCompTraySlot(TraySlot x) {
        this.compTraySlot = x;
        return this;
    }

    public MinihubLocation getCompMinihubLoc() {
        return compMinihubLoc;
    }

    public ExtendedComponentLocation setCompMinihubLoc(MinihubLocation x) {
        this.compMinihubLoc = x;
        return this;
    }

    public ChannelLocation getCompChannelLoc() {
        return compChannelLoc;
    }

    public ExtendedComponentLocation setCompChannelLoc(ChannelLocation x) {
        this.compChannelLoc = x;
        return this;
    }

    public String getCompLabel() {
        return compLabel;
    }

    public ExtendedComponentLocation setCompLabel(String x) {
        this.compLabel = x;
        return this;
    }

    public long getPitSequence() {
        return pitSequence;
    }

    public ExtendedComponentLocation setPitSequence(long x) {
        this.pitSequence = x;
        return this;
    }

    public String getControllerReference() {
        return controllerReference;
    }

    public ExtendedComponentLocation setControllerReference(String x) {
        this.controllerReference = x;
        return this;
    }

    public String getCompReference() {
        return compReference;
    }

    public ExtendedComponentLocation setCompReference(String x) {
        this.compReference = x;
        return this;
    }

    public String getLocationLabel() {
        return locationLabel;
    }

    public ExtendedComponentLocation setLocationLabel(String x) {
        this.locationLabel = x;
        return this;
    }

    public String getVolumeGroupLabel() {
        return volumeGroupLabel;
    }

    public ExtendedComponentLocation setVolumeGroupLabel(String x) {
        this.volumeGroupLabel = x;
        return this;
    }

    public String getDiskPoolLabel() {
        return diskPoolLabel;
    }

    /**
     * This is the last setter. A complete disk pool location reads new
     * ExtendedComponentLocation().setExtLocType(ExtendedComponentLocationType.EXT_COMP_LOCTYPE_DISK_POOL).setDiskPoolLabel(label).
     */
    public ExtendedComponentLocation setDiskPoolLabel(String x) {
        this.diskPoolLabel = x;
        return this;
    }
}
