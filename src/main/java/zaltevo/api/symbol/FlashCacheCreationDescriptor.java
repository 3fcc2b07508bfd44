/*
 * Collects what creating a flash cache takes: a type, a VolumeCandidate, a label and an
 * enableExisting flag, all marked required. The setters return this, so a request is built by
 * chaining.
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
@TypeTableIndex(552)
public class FlashCacheCreationDescriptor implements Serializable {

    /**
     * Defaults to the __UNDEFINED constant, not null, until setFlashCacheType runs.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FlashCacheType flashCacheType = FlashCacheType.__UNDEFINED;

    /**
     * Holds the caller's VolumeCandidate by reference and starts as null; the class does not check
     * whether it was set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeCandidate candidate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String flashCacheLabel;

    /**
     * A primitive boolean, so it defaults to false and cannot be absent; a request that never
     * calls setEnableExisting sends false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean enableExisting;

    public FlashCacheType getFlashCacheType() {
        return flashCacheType;
    }

    public FlashCacheCreationDescriptor setFlashCacheType(FlashCacheType x) {
        this.flashCacheType = x;
        return this;
    }

    public VolumeCandidate getCandidate() {
        return candidate;
    }

    public FlashCacheCreationDescriptor setCandidate(VolumeCandidate x) {
        this.candidate = x;
        return this;
    }

    public String getFlashCacheLabel() {
        return flashCacheLabel;
    }

    public FlashCacheCreationDescriptor setFlashCacheLabel(String x) {
        this.flashCacheLabel = x;
        return this;
    }

    public boolean isEnableExisting() {
        return enableExisting;
    }

    public FlashCacheCreationDescriptor setEnableExisting(boolean x) {
        this.enableExisting = x;
        return this;
    }
}
