/*
 * Wraps a single HostPortMutableProperties settings object as a serializable annotated model;
 * settings is null until setSettings is called, and that setter returns this for chaining.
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
@TypeTableIndex(636)
public class HostPortCreateDescriptor implements Serializable {

    /**
     * The only field; getSettings returns the stored object itself, not a copy.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HostPortMutableProperties settings;

    public HostPortMutableProperties getSettings() {
        return settings;
    }

    public HostPortCreateDescriptor setSettings(HostPortMutableProperties x) {
        this.settings = x;
        return this;
    }
}
