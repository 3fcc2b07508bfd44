package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * AsyncMirrorGroupSuspendDescriptor Specifies the asynchronous mirror group to suspend. @field groupRef The reference to the asynchronous mirror group.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(117)
public class AsyncMirrorGroupSuspendDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String groupRef;

    public String getGroupRef() {
        return groupRef;
    }

    public AsyncMirrorGroupSuspendDescriptor setGroupRef(String x) {
        this.groupRef = x;
        return this;
    }
}
