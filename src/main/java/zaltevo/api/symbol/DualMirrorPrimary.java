/*
 * Names, by String reference, the mirror volume involved in a role conflict; the bean has one
 * field with a getter and a setter that returns this.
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
@TypeTableIndex(1108)
public class DualMirrorPrimary implements Serializable {
    @ApiModelProperty(value = "The reference to the mirror volume with a role conflict.", required = true)
    @XmlElement(required = true)
    private String mirrorVolume;

    public String getMirrorVolume() {
        return mirrorVolume;
    }

    public DualMirrorPrimary setMirrorVolume(String x) {
        this.mirrorVolume = x;
        return this;
    }
}
