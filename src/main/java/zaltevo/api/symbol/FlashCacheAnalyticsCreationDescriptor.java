/*
 * Carries the two inputs for creating flash cache analytics, a cache type and a user label, both
 * marked required; the setters return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Flash cache creation descriptor.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(531)
public class FlashCacheAnalyticsCreationDescriptor implements Serializable {

    /**
     * Starts at the __UNDEFINED constant rather than null, so getFlashCacheType never returns null
     * unless null is passed to the setter.
     */
    @ApiModelProperty(value = "The type of the flash cache.", required = true)
    @XmlElement(required = true)
    private FlashCacheType flashCacheType = FlashCacheType.__UNDEFINED;

    /**
     * Has no default, so the label is null until setFlashCacheLabel runs, even though it is marked
     * required.
     */
    @ApiModelProperty(value = "The user assigned label for the flash cache.", required = true)
    @XmlElement(required = true)
    private String flashCacheLabel;

    public FlashCacheType getFlashCacheType() {
        return flashCacheType;
    }

    public FlashCacheAnalyticsCreationDescriptor setFlashCacheType(FlashCacheType x) {
        this.flashCacheType = x;
        return this;
    }

    public String getFlashCacheLabel() {
        return flashCacheLabel;
    }

    public FlashCacheAnalyticsCreationDescriptor setFlashCacheLabel(String x) {
        this.flashCacheLabel = x;
        return this;
    }
}
