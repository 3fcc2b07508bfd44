/*
 * Holds the esmLostRedundancy reference string and an int workingChannel, with plain getters and
 * chaining setters. workingChannel defaults to 0 when it is never set, so a reader cannot tell an
 * unset channel from channel 0, and the class places no range on the value.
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
@TypeTableIndex(453)
public class EsmLostRedundancyFailure implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String esmLostRedundancy;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int workingChannel;

    public String getEsmLostRedundancy() {
        return esmLostRedundancy;
    }

    public EsmLostRedundancyFailure setEsmLostRedundancy(String x) {
        this.esmLostRedundancy = x;
        return this;
    }

    public int getWorkingChannel() {
        return workingChannel;
    }

    public EsmLostRedundancyFailure setWorkingChannel(int x) {
        this.workingChannel = x;
        return this;
    }
}
