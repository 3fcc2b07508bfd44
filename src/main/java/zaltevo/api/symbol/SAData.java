/*
 * Mutable bean that JAXB marshals and Swagger documents, filled by chaining setters that each
 * store the argument and return this. No setter validates or copies its input, so the saId,
 * arrayAttributes and extendedSAData objects are shared with whoever passed them in. Reference
 * fields start null and primitive fields start at false or 0 until set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Storage array data: identity, label, firmware versions and state of the storage array, as getSAData returns it. managementClassName names the class that manages this array version (SYMbolAPIConstants.MANAGEMENT_CLASS).
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1089)
public class SAData implements Serializable {

    @ApiModelProperty(value = "Unique identifier of the storage array.", required = true)
    @XmlElement(required = true)
    private SAIdentifier saId;

    @ApiModelProperty(value = "User assigned label of the storage array.", required = true)
    @XmlElement(required = true)
    private String storageArrayLabel;

    @ApiModelProperty(value = "Firmware version.", required = true)
    @XmlElement(required = true)
    private String fwVersion;

    @ApiModelProperty(value = "Controller application version.", required = true)
    @XmlElement(required = true)
    private String appVersion;

    @ApiModelProperty(value = "Controller boot code version.", required = true)
    @XmlElement(required = true)
    private String bootVersion;

    @ApiModelProperty(value = "NVSRAM version.", required = true)
    @XmlElement(required = true)
    private String nvsramVersion;

    /**
     * Stored independently of fwVersion; the class does not derive one from the other or keep them
     * consistent.
     */
    @ApiModelProperty(value = "Firmware version prefix.", required = true)
    @XmlElement(required = true)
    private String fwPrefix;

    @ApiModelProperty(value = "Serial number of the chassis.", required = true)
    @XmlElement(required = true)
    private String chassisSerialNumber;

    /**
     * needsAttention and fixing are separate flags set by separate setters, so any combination of
     * the two can be stored.
     */
    @ApiModelProperty(value = "True if some component of the array needs attention.", required = true)
    @XmlElement(required = true)
    private boolean needsAttention;

    @ApiModelProperty(value = "True if a repair is in progress.", required = true)
    @XmlElement(required = true)
    private boolean fixing;

    /**
     * Holds seconds, whereas java.util.Date and Instant.ofEpochMilli take milliseconds: a value of
     * 1 must become new Date(1000L), or be passed to Instant.ofEpochSecond as is.
     */
    @ApiModelProperty(value = "Controller boot time, seconds since midnight GMT, January 1, 1970.", required = true)
    @XmlElement(required = true)
    private long bootTime;

    /**
     * Only a string; this class loads and checks nothing by that name.
     */
    @ApiModelProperty(value = "Name of the class that manages the array.", required = true)
    @XmlElement(required = true)
    private String managementClassName;

    /**
     * A flat array read two entries at a time, so {5, 1, 7, 0} holds two pairs, id 5 with value 1
     * and id 7 with value 0; an odd length would leave a final id with no value, which this class
     * does not check.
     */
    @ApiModelProperty(value = "Array attributes as (attribute id, value) pairs.", required = true)
    @XmlElement(required = true)
    private int[] arrayAttributes;

    @ApiModelProperty(value = "Version of the event configuration data.", required = true)
    @XmlElement(required = true)
    private String eventConfigurationDataVersion;

    /**
     * Starts null like the other object fields, so code that reaches into the extended data must
     * handle a null here.
     */
    @ApiModelProperty(value = "Further storage array data.", required = true)
    @XmlElement(required = true)
    private ExtendedSAData extendedSAData;

    public SAIdentifier getSaId() {
        return saId;
    }

    public SAData setSaId(SAIdentifier x) {
        this.saId = x;
        return this;
    }

    public String getStorageArrayLabel() {
        return storageArrayLabel;
    }

    public SAData setStorageArrayLabel(String x) {
        this.storageArrayLabel = x;
        return this;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public SAData setFwVersion(String x) {
        this.fwVersion = x;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public SAData setAppVersion(String x) {
        this.appVersion = x;
        return this;
    }

    public String getBootVersion() {
        return bootVersion;
    }

    public SAData setBootVersion(String x) {
        this.bootVersion = x;
        return this;
    }

    public String getNvsramVersion() {
        return nvsramVersion;
    }

    public SAData setNvsramVersion(String x) {
        this.nvsramVersion = x;
        return this;
    }

    public String getFwPrefix() {
        return fwPrefix;
    }

    public SAData setFwPrefix(String x) {
        this.fwPrefix = x;
        return this;
    }

    public String getChassisSerialNumber() {
        return chassisSerialNumber;
    }

    public SAData setChassisSerialNumber(String x) {
        this.chassisSerialNumber = x;
        return this;
    }

    public boolean isNeedsAttention() {
        return needsAttention;
    }

    public SAData setNeedsAttention(boolean x) {
        this.needsAttention = x;
        return this;
    }

    public boolean isFixing() {
        return fixing;
    }

    public SAData setFixing(boolean x) {
        this.fixing = x;
        return this;
    }

    public long getBootTime() {
        return bootTime;
    }

    public SAData setBootTime(long x) {
        this.bootTime = x;
        return this;
    }

    public String getManagementClassName() {
        return managementClassName;
    }

    public SAData setManagementClassName(String x) {
        this.managementClassName = x;
        return this;
    }

    /**
     * Returns the stored array itself, so writing into the result changes this object's attributes
     * too.
     */
    public int[] getArrayAttributes() {
        return arrayAttributes;
    }

    public SAData setArrayAttributes(int[] x) {
        this.arrayAttributes = x;
        return this;
    }

    public String getEventConfigurationDataVersion() {
        return eventConfigurationDataVersion;
    }

    public SAData setEventConfigurationDataVersion(String x) {
        this.eventConfigurationDataVersion = x;
        return this;
    }

    public ExtendedSAData getExtendedSAData() {
        return extendedSAData;
    }

    public SAData setExtendedSAData(ExtendedSAData x) {
        this.extendedSAData = x;
        return this;
    }
}
