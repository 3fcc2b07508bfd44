/*
 * Describes a staged firmware package as a validity flag, several version strings, a long
 * timestamp and an array of version descriptors, bound to XML and Swagger through the field
 * annotations. Getters return fields as stored, and setters assign and return this so they can be
 * chained.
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
@TypeTableIndex(1180)
public class StagedFirmware implements Serializable {

    /**
     * The flag is kept apart from the version fields; setting it false does not clear them, so
     * they may still hold values while it is false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean stagedFwValid;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String fwVersion;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String appVersion;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String bootVersion;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String nvsramVersion;

    /**
     * Held as a long, so values beyond the int range need no narrowing; no unit or epoch is fixed
     * by this class.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long timeStamp;

    /**
     * nvsramVersion and nvsramVersionString are two independent fields; setting one does not
     * update the other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String nvsramVersionString;

    /**
     * Null until set; the getter returns the same array object the setter received, so changing an
     * element through either reference changes what this object reports.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VersionDescriptor[] codeVersions;

    public boolean isStagedFwValid() {
        return stagedFwValid;
    }

    public StagedFirmware setStagedFwValid(boolean x) {
        this.stagedFwValid = x;
        return this;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public StagedFirmware setFwVersion(String x) {
        this.fwVersion = x;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public StagedFirmware setAppVersion(String x) {
        this.appVersion = x;
        return this;
    }

    public String getBootVersion() {
        return bootVersion;
    }

    public StagedFirmware setBootVersion(String x) {
        this.bootVersion = x;
        return this;
    }

    public String getNvsramVersion() {
        return nvsramVersion;
    }

    public StagedFirmware setNvsramVersion(String x) {
        this.nvsramVersion = x;
        return this;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public StagedFirmware setTimeStamp(long x) {
        this.timeStamp = x;
        return this;
    }

    public String getNvsramVersionString() {
        return nvsramVersionString;
    }

    public StagedFirmware setNvsramVersionString(String x) {
        this.nvsramVersionString = x;
        return this;
    }

    public VersionDescriptor[] getCodeVersions() {
        return codeVersions;
    }

    public StagedFirmware setCodeVersions(VersionDescriptor[] x) {
        this.codeVersions = x;
        return this;
    }
}
