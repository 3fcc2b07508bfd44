/*
 * Wraps an array of ProductCapability constants as one XML and Swagger model, with a setter that
 * can be chained.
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
@TypeTableIndex(604)
public class ProductCapabilityList implements Serializable {

    /**
     * Although the schema marks it required, the field starts as null until setProductCapabilities
     * is called.
     */
    @ApiModelProperty(value = "A variable length list of product capabilities.", required = true)
    @XmlElement(required = true)
    private ProductCapability[] productCapabilities;

    public ProductCapability[] getProductCapabilities() { return productCapabilities; }
    /**
     * Stores the caller's array itself rather than a copy, so later changes to that array show
     * through the getter; returns this for chaining.
     */
    public ProductCapabilityList setProductCapabilities(ProductCapability[] x) { this.productCapabilities = x; return this; }


}
