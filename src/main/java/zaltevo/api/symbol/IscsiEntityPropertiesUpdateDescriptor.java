/*
 * Wraps one IscsiEntityChangeableProperties in a JAXB and Swagger model, so the changeable entity
 * settings travel as a single settings element. The setter stores the given reference, returns
 * this, and accepts null.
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
@TypeTableIndex(813)
public class IscsiEntityPropertiesUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IscsiEntityChangeableProperties settings;

    public IscsiEntityChangeableProperties getSettings() {
        return settings;
    }

    public IscsiEntityPropertiesUpdateDescriptor setSettings(IscsiEntityChangeableProperties x) {
        this.settings = x;
        return this;
    }
}
