/*
 * Holds four required text fields that describe a vendor's part, with field annotations that
 * expose them to XML binding and API model documentation. Each setter stores its argument and
 * returns the same object, so calls can be chained, as in new
 * VendorPartData().setVendorName(a).setPartNumber(b). Fields stay null until set, and the required
 * markers describe the schema only, since nothing here checks them.
 */
package zaltevo.api.symbol;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@io.swagger.annotations.ApiModel
@zaltevo.api.runtime.TypeTableIndex(491)
public class VendorPartData implements java.io.Serializable
{
    @io.swagger.annotations.ApiModelProperty(value="The name of the vendor.", required=true)
    @XmlElement(required=true)
    private String vendorName;

    @io.swagger.annotations.ApiModelProperty(value="The part number.", required=true)
    @XmlElement(required=true)
    private String partNumber;

    @io.swagger.annotations.ApiModelProperty(value="The part revision number.", required=true)
    @XmlElement(required=true)
    private String revisionNumber;

    @io.swagger.annotations.ApiModelProperty(value="The part serial number.", required=true)
    @XmlElement(required=true)
    private String serialNumber;


    /** The name of the vendor. */
    public String getVendorName() {
        return vendorName;
    }
    /**
     * Stores x as given, null included, with no check or trimming, and returns this so the next
     * setter can follow.
     */
    public VendorPartData setVendorName(String x) {
        vendorName = x;
        return this;
    }

    /** The part number. */
    public String getPartNumber() {
        return partNumber;
    }
    public VendorPartData setPartNumber(String x) {
        partNumber = x;
        return this;
    }

    /** The part revision number. */
    public String getRevisionNumber() {
        return revisionNumber;
    }
    public VendorPartData setRevisionNumber(String x) {
        revisionNumber = x;
        return this;
    }

    /** The part serial number. */
    public String getSerialNumber() {
        return serialNumber;
    }
    public VendorPartData setSerialNumber(String x) {
        serialNumber = x;
        return this;
    }

}
