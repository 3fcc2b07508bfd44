/*
 * Records a fault on a mirror member as a JAXB/Swagger bean: a String member reference, a long
 * fault time and an int percentage. Setters return this for chaining and accept any value.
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
@TypeTableIndex(64)
public class AsyncMirrorGroupMemberFaultIndication implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String mirrorMember;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long faultTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int percentComplete;

    public String getMirrorMember() {
        return mirrorMember;
    }

    public AsyncMirrorGroupMemberFaultIndication setMirrorMember(String x) {
        this.mirrorMember = x;
        return this;
    }

    public long getFaultTime() {
        return faultTime;
    }

    public AsyncMirrorGroupMemberFaultIndication setFaultTime(long x) {
        this.faultTime = x;
        return this;
    }

    public int getPercentComplete() {
        return percentComplete;
    }

    public AsyncMirrorGroupMemberFaultIndication setPercentComplete(int x) {
        this.percentComplete = x;
        return this;
    }
}
