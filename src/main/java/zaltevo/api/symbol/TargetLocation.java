/*
 * Wraps a single target name string for XML binding and the API model. setTargetName stores it and
 * returns this, and the field stays null until then.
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
@TypeTableIndex(1189)
public class TargetLocation implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String targetName;

    public String getTargetName() {
        return targetName;
    }

    /**
     * Any string is accepted, including an empty one.
     */
    public TargetLocation setTargetName(String x) {
        this.targetName = x;
        return this;
    }
}
