/*
 * Same shape as RTRUpdateDescription, but it names its target through an RTRTypeRef instead of an
 * RTRObject. It keeps the same RTRControl field and the chainable setters that return this.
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
@TypeTableIndex(986)
public class RTRUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "The reference that indicates the object to modify.", required = true)
    @XmlElement(required = true)
    private RTRTypeRef rtrRef;
    public RTRTypeRef getRtrRef() {
        return rtrRef;
    }
    public RTRUpdateDescriptor setRtrRef(RTRTypeRef x) {
        rtrRef = x;
        return this;
    }

    @ApiModelProperty(value = "Indicates the ready-to-remove control to activate on the specified component (enable, disable, or put the indicator in automatic mode).", required = true)
    @XmlElement(required = true)
    private RTRControl rtrControl = RTRControl.__UNDEFINED;
    public RTRControl getRtrControl() {
        return rtrControl;
    }
    public RTRUpdateDescriptor setRtrControl(RTRControl x) {
        rtrControl = x;
        return this;
    }
}
