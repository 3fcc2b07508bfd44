/*
 * Carries a request to set a thin volume's warning threshold, made of a volume reference string
 * and an int threshold set through chainable setters.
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
@TypeTableIndex(1076)
public class ThinVolumeThresholdUpdateDescriptor implements Serializable {
    public String getVolumeRef() {
        return volumeRef;
    }

    public ThinVolumeThresholdUpdateDescriptor setVolumeRef(String val) {
        volumeRef = val;
        return this;
    }

    public int getThreshold() {
        return threshold;
    }

    public ThinVolumeThresholdUpdateDescriptor setThreshold(int val) {
        threshold = val;
        return this;
    }

    @ApiModelProperty(value = "A reference to the thin volume.", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    /**
     * A primitive int that defaults to 0; the class applies no range check, so any int, negative
     * included, is stored and sent as given.
     */
    @ApiModelProperty(value = "The thin volume's warning threshold.", required = true)
    @XmlElement(required = true)
    private int threshold;
}
