/*
 * Wraps a String array of PIT view references in one JAXB root element and Swagger model; the
 * setter stores the given array reference without copying it and returns this.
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
@TypeTableIndex(1024)
public class PITViewRefList implements Serializable {

    @ApiModelProperty(value = "Properties", required = true)
    @XmlElement(required = true)
    private String[] pitViewRef;

    public String[] getPitViewRef() {
        return pitViewRef;
    }

    public PITViewRefList setPitViewRef(String[] x) {
        this.pitViewRef = x;
        return this;
    }
}
