/*
 * Wraps one remote volume string, its only field, in its own XML root and API model type.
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
@TypeTableIndex(1062)
public class RemoteVolNoLUN implements Serializable {

    @ApiModelProperty(value = "member variables", required = true)
    @XmlElement(required = true)
    private String remoteVolume;

    public String getRemoteVolume() {
        return remoteVolume;
    }

    /**
     * Returns this for chaining. A null argument simply clears the stored value.
     */
    public RemoteVolNoLUN setRemoteVolume(String x) {
        this.remoteVolume = x;
        return this;
    }
}
