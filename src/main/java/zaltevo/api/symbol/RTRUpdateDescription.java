/*
 * Holds a request that pairs an RTRObject with an RTRControl. JAXB maps it to XML and Swagger
 * describes it. Each setter returns the same instance, so calls chain, as in new
 * RTRUpdateDescription().setRtrObject(o).setRtrControl(c).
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
@TypeTableIndex(807)
public class RTRUpdateDescription implements Serializable {

    @ApiModelProperty(value = "The reference that indicates the object to modify.", required = true)
    @XmlElement(required = true)
    private RTRObject rtrObject;
    public RTRObject getRtrObject() {
        return rtrObject;
    }
    /**
     * The setter does no null check, and the required flag only shapes the XML schema and the
     * Swagger model, so rtrObject stays null until a caller sets it.
     */
    public RTRUpdateDescription setRtrObject(RTRObject x) {
        rtrObject = x;
        return this;
    }

    @ApiModelProperty(value = "Indicates the ready-to-remove control to activate on the specified component (enable, disable, or put the indicator in automatic mode).", required = true)
    @XmlElement(required = true)
    private RTRControl rtrControl = RTRControl.__UNDEFINED;
    public RTRControl getRtrControl() {
        return rtrControl;
    }
    public RTRUpdateDescription setRtrControl(RTRControl x) {
        rtrControl = x;
        return this;
    }
}
