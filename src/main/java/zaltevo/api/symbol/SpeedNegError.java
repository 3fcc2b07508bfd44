/*
 * Identifies where a speed negotiation error occurred, using a controller reference string plus a
 * channel number, with chainable setters and XML and Swagger metadata.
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
@TypeTableIndex(400)
public class SpeedNegError implements Serializable {

    @ApiModelProperty(value="The controller reference.", required=true)
    @XmlElement(required=true)
    private String parentRef;
    public String getParentRef() {
        return parentRef;
    }
    public SpeedNegError setParentRef(String x) {
        parentRef = x;
        return this;
    }

    @ApiModelProperty(value="The channel number.", required=true)
    @XmlElement(required=true)
    private int channel;
    public int getChannel() {
        return channel;
    }
    public SpeedNegError setChannel(int x) {
        channel = x;
        return this;
    }
}
