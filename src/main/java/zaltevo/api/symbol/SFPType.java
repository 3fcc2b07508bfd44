/*
 * Holds the description of an SFP as a serializable model for JAXB and Swagger. It has six
 * enum-typed fields that each start at __UNDEFINED, a long manufacturer date, five vendor strings
 * and two reserved strings. Each setter stores its argument and returns this, so a caller can fill
 * an instance in one chained expression. Each getter returns the stored value unchanged.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * XmlRootElement lets JAXB marshal an instance as a document root on its own, and the class
 * carries type table index 1102.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1102)
public class SFPType implements Serializable {

    /**
     * The enum fields start at __UNDEFINED rather than null, so a getter on a fresh instance
     * returns that constant until a setter stores another value, null included.
     */
    @ApiModelProperty(value = "XDR Data Members", required = true)
    @XmlElement(required = true)
    private SFP_IDENT_TYPE sfpIdentType = SFP_IDENT_TYPE.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SFP_CONNECT_TYPE sfpConnectType = SFP_CONNECT_TYPE.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SFP_LINKL_TYPE sfpLinkLType = SFP_LINKL_TYPE.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SFP_TRANSMITTER_TYPE sfpTransmitterType = SFP_TRANSMITTER_TYPE.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SFP_SPEED sfpSpeed = SFP_SPEED.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SFP_TRANSMISSION_MEDIA sfpTransmissionMedia = SFP_TRANSMISSION_MEDIA.__UNDEFINED;

    /**
     * Stays 0 until set; the shown code applies no unit or range to it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long manufacturerDate;

    /**
     * The setters do not check for null or length here; required=true only marks the field in the
     * binding and API metadata.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String vendorName;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String vendorPN;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String vendorRev;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String vendorSN;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String vendorOUI;

    /**
     * XmlTransient keeps these two strings out of the XML mapping, and no getter or setter here
     * exposes them. They are not Java-transient, so default serialization still writes them.
     */
    @XmlTransient
    private String reserved1;

    @XmlTransient
    private String reserved2;

    public SFP_IDENT_TYPE getSfpIdentType() {
        return sfpIdentType;
    }

    /**
     * Returns this, so new SFPType().setSfpIdentType(a).setSfpSpeed(b) sets two fields in one
     * expression.
     */
    public SFPType setSfpIdentType(SFP_IDENT_TYPE x) {
        this.sfpIdentType = x;
        return this;
    }

    public SFP_CONNECT_TYPE getSfpConnectType() {
        return sfpConnectType;
    }

    public SFPType setSfpConnectType(SFP_CONNECT_TYPE x) {
        this.sfpConnectType = x;
        return this;
    }

    public SFP_LINKL_TYPE getSfpLinkLType() {
        return sfpLinkLType;
    }

    public SFPType setSfpLinkLType(SFP_LINKL_TYPE x) {
        this.sfpLinkLType = x;
        return this;
    }

    public SFP_TRANSMITTER_TYPE getSfpTransmitterType() {
        return sfpTransmitterType;
    }

    public SFPType setSfpTransmitterType(SFP_TRANSMITTER_TYPE x) {
        this.sfpTransmitterType = x;
        return this;
    }

    public SFP_SPEED getSfpSpeed() {
        return sfpSpeed;
    }

    public SFPType setSfpSpeed(SFP_SPEED x) {
        this.sfpSpeed = x;
        return this;
    }

    public SFP_TRANSMISSION_MEDIA getSfpTransmissionMedia() {
        return sfpTransmissionMedia;
    }

    public SFPType setSfpTransmissionMedia(SFP_TRANSMISSION_MEDIA x) {
        this.sfpTransmissionMedia = x;
        return this;
    }

    public long getManufacturerDate() {
        return manufacturerDate;
    }

    public SFPType setManufacturerDate(long x) {
        this.manufacturerDate = x;
        return this;
    }

    public String getVendorName() {
        return vendorName;
    }

    public SFPType setVendorName(String x) {
        this.vendorName = x;
        return this;
    }

    public String getVendorPN() {
        return vendorPN;
    }

    public SFPType setVendorPN(String x) {
        this.vendorPN = x;
        return this;
    }

    public String getVendorRev() {
        return vendorRev;
    }

    public SFPType setVendorRev(String x) {
        this.vendorRev = x;
        return this;
    }

    public String getVendorSN() {
        return vendorSN;
    }

    public SFPType setVendorSN(String x) {
        this.vendorSN = x;
        return this;
    }

    public String getVendorOUI() {
        return vendorOUI;
    }

    /**
     * Like every setter in the class, this one keeps the given reference as is, with no trimming
     * or validation.
     */
    public SFPType setVendorOUI(String x) {
        this.vendorOUI = x;
        return this;
    }
}
