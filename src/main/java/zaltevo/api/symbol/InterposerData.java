/*
 * Holds identity strings for one interposer: vendorID, productID, revision, deviceWWN, serial and
 * part numbers, and driveFwVersion. All seven fields are String, required in the XML and Swagger
 * metadata, and filled through setters that return this; the class applies no format, length or
 * null checks.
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
@TypeTableIndex(755)
public class InterposerData implements Serializable {

    /**
     * Every field starts null, so a new instance has all seven required elements empty until the
     * setters run.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String vendorID;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String productID;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String revision;

    /**
     * Kept as an opaque string; nothing here parses or normalizes it, so two spellings of the same
     * value compare unequal under String.equals.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String deviceWWN;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String serialNumber;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String partNumber;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String driveFwVersion;

    public String getVendorID() {
        return vendorID;
    }

    public InterposerData setVendorID(String x) {
        this.vendorID = x;
        return this;
    }

    public String getProductID() {
        return productID;
    }

    public InterposerData setProductID(String x) {
        this.productID = x;
        return this;
    }

    public String getRevision() {
        return revision;
    }

    public InterposerData setRevision(String x) {
        this.revision = x;
        return this;
    }

    public String getDeviceWWN() {
        return deviceWWN;
    }

    public InterposerData setDeviceWWN(String x) {
        this.deviceWWN = x;
        return this;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Chaining example: new InterposerData().setSerialNumber(s).setPartNumber(p) returns the same
     * instance with two of the seven fields set.
     */
    public InterposerData setSerialNumber(String x) {
        this.serialNumber = x;
        return this;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public InterposerData setPartNumber(String x) {
        this.partNumber = x;
        return this;
    }

    public String getDriveFwVersion() {
        return driveFwVersion;
    }

    public InterposerData setDriveFwVersion(String x) {
        this.driveFwVersion = x;
        return this;
    }
}
