/*
 * Carries the identity strings of a SCSI-to-ATA translation device, namely vendor, product and
 * revision level, together with the device type. All four fields are required XML elements. The
 * three strings start as null and satType starts as __UNDEFINED, so each must be set before
 * serializing. Setters return this for chaining.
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
@TypeTableIndex(420)
public class ScsiToAtaTranslatorData implements Serializable {

    public String getVendorId() {
        return vendorId;
    }

    public ScsiToAtaTranslatorData setVendorId(String x) {
        vendorId = x;
        return this;
    }

    @ApiModelProperty(value = "The vendor identification string.", required = true)
    @XmlElement(required = true)
    private String vendorId;


    public String getProductId() {
        return productId;
    }

    public ScsiToAtaTranslatorData setProductId(String x) {
        productId = x;
        return this;
    }

    @ApiModelProperty(value = "The product identification string.", required = true)
    @XmlElement(required = true)
    private String productId;


    public String getProductRevLevel() {
        return productRevLevel;
    }

    public ScsiToAtaTranslatorData setProductRevLevel(String x) {
        productRevLevel = x;
        return this;
    }

    @ApiModelProperty(value = "The product revision level string. When no interposer card is available, this string is set to \"----\" (four dashes).", required = true)
    @XmlElement(required = true)
    private String productRevLevel;


    public SatType getSatType() {
        return satType;
    }

    public ScsiToAtaTranslatorData setSatType(SatType x) {
        satType = x;
        return this;
    }

    /**
     * When the type is the unknown one, the property text calls for a zero-length productId and
     * four dashes in productRevLevel. setSatType does not apply these, so a caller that sets the
     * unknown type must also set both strings.
     */
    @ApiModelProperty(value = "This field identifies the type of the SCSI-to-ATA translation hardware. Note that if this field is set to SAT_TYPE_UNKNOWN, the string in the productId field will have zero length, and the string in the productRevLevel field will be set to \"----\" (four dashes).", required = true)
    @XmlElement(required = true)
    private SatType satType = SatType.__UNDEFINED;

}
