/*
 * Wraps one ComponentTypeData value for XML and API exposure, alongside two reserved strings that
 * have no accessors.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@ApiModel
@TypeTableIndex(230)
public class Component implements Serializable {

    @ApiModelProperty(value = "Field componentData", required = true)
    @XmlElement(required = true)
    private ComponentTypeData componentData;

    @XmlTransient
    private String reserved1;

    @XmlTransient
    private String reserved2;

    public ComponentTypeData getComponentData() {
        return componentData;
    }

    public Component setComponentData(ComponentTypeData x) {
        this.componentData = x;
        return this;
    }
}
