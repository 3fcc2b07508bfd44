/*
 * Identifies an iSCSI target port as the pair of a target node name and a portal group tag. The
 * setters store each part and return this.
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
@TypeTableIndex(859)
public class IscsiTargetPortId implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String targetNodeName;

    /**
     * The tag is held as a signed Java short, with a range of -32768 to 32767. Narrowing an int
     * such as 40000 with a cast stores -25536.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private short targetPortalGroupTag;

    public String getTargetNodeName() {
        return targetNodeName;
    }

    public IscsiTargetPortId setTargetNodeName(String x) {
        this.targetNodeName = x;
        return this;
    }

    public short getTargetPortalGroupTag() {
        return targetPortalGroupTag;
    }

    public IscsiTargetPortId setTargetPortalGroupTag(short x) {
        this.targetPortalGroupTag = x;
        return this;
    }
}
