/*
 * Records the progress of a mirror synchronisation for one mirror proxy reference as two ints, a
 * percentage and a time to completion, with setters that return this.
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
@TypeTableIndex(916)
public class MirrorSyncOperation implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int percentComplete;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int timeToCompletion;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String mirrorProxyRef;

    public int getPercentComplete() {
        return percentComplete;
    }

    public MirrorSyncOperation setPercentComplete(int x) {
        this.percentComplete = x;
        return this;
    }

    public int getTimeToCompletion() {
        return timeToCompletion;
    }

    public MirrorSyncOperation setTimeToCompletion(int x) {
        this.timeToCompletion = x;
        return this;
    }

    public String getMirrorProxyRef() {
        return mirrorProxyRef;
    }

    public MirrorSyncOperation setMirrorProxyRef(String x) {
        this.mirrorProxyRef = x;
        return this;
    }
}
