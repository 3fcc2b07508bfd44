/*
 * Wraps a String array of PIT references in one JAXB root element and Swagger model; the setter
 * stores the given array reference without copying it and returns this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A list of PIT references
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1005)
public class PITRefList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] pitRef;

    public String[] getPitRef() {
        return pitRef;
    }

    public PITRefList setPitRef(String[] x) {
        this.pitRef = x;
        return this;
    }
}
