/*
 * Locates an initiator by a single name string, set through a setter that returns this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The location of an initiator.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(728)
public class InitiatorLocation implements Serializable {

    /**
     * A plain string that is null until set. Unlike Initiator, this class has no initiatorRef,
     * only this name.
     */
    @ApiModelProperty(value = "The initiator related to this structure.", required = true)
    @XmlElement(required = true)
    private String initiatorName;

    public String getInitiatorName() {
        return initiatorName;
    }

    public InitiatorLocation setInitiatorName(String x) {
        this.initiatorName = x;
        return this;
    }
}
