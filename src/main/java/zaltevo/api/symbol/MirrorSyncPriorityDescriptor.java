/*
 * Pairs a mirror proxy reference string with a MirrorSyncPriority, each with a getter and a setter
 * that returns this for chaining.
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
@TypeTableIndex(918)
public class MirrorSyncPriorityDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String mirrorProxy;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private MirrorSyncPriority syncPriority = MirrorSyncPriority.__UNDEFINED;

    public String getMirrorProxy() {
        return mirrorProxy;
    }

    public MirrorSyncPriorityDescriptor setMirrorProxy(String x) {
        this.mirrorProxy = x;
        return this;
    }

    public MirrorSyncPriority getSyncPriority() {
        return syncPriority;
    }

    public MirrorSyncPriorityDescriptor setSyncPriority(MirrorSyncPriority x) {
        this.syncPriority = x;
        return this;
    }
}
