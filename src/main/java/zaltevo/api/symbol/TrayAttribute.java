/*
 * Pairs one attribute identifier with its text value; Tray holds an array of these. Both fields
 * are required for Swagger and JAXB and are set through chained setters that store values as
 * given.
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
@TypeTableIndex(1214)
public class TrayAttribute implements Serializable {

    /**
     * Starts at __UNDEFINED while attributeValue starts at null, and no setter checks the value
     * against the id.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TrayAttributeId attributeId = TrayAttributeId.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String attributeValue;

    public TrayAttributeId getAttributeId() {
        return attributeId;
    }

    public TrayAttribute setAttributeId(TrayAttributeId x) {
        this.attributeId = x;
        return this;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public TrayAttribute setAttributeValue(String x) {
        this.attributeValue = x;
        return this;
    }
}
