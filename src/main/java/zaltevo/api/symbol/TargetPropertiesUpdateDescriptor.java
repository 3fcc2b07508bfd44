/*
 * Names a target by string and pairs it with the TargetChangeableProperties to apply to it. Both
 * fields are null until set, and each setter returns this for chaining.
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
@TypeTableIndex(1192)
public class TargetPropertiesUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String target;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TargetChangeableProperties settings;

    public String getTarget() {
        return target;
    }

    /**
     * Any string is accepted; nothing here checks that it matches an existing Target's targetRef.
     */
    public TargetPropertiesUpdateDescriptor setTarget(String x) {
        this.target = x;
        return this;
    }

    public TargetChangeableProperties getSettings() {
        return settings;
    }

    public TargetPropertiesUpdateDescriptor setSettings(TargetChangeableProperties x) {
        this.settings = x;
        return this;
    }
}
