/*
 * Wraps a single controller reference string as a serializable detail object, with a getter and a
 * setter that returns this.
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
@TypeTableIndex(314)
public class ControllerWithDirtyCacheDetails implements Serializable {

    /**
     * Starts null and is marked required, though setControllerRef accepts any string or null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    public String getControllerRef() {
        return controllerRef;
    }

    public ControllerWithDirtyCacheDetails setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }
}
