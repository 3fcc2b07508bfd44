/*
 * Describes a flash cache's label and five state enums: status, config type, analytics status,
 * analytics cause and status cause. Each enum field starts at its __UNDEFINED constant, so a
 * freshly built object reports every state as undefined rather than null, while label starts as
 * null. FlashCache holds one instance, reached through getFlashCacheBase, and every setter returns
 * this for chaining.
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
@TypeTableIndex(543)
public class FlashCacheBase implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FlashCacheStatus status = FlashCacheStatus.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FlashCacheConfigType configType = FlashCacheConfigType.__UNDEFINED;

    /**
     * analyticsStatus and analyticsCause are set separately and nothing here keeps them
     * consistent, so a started status can carry any cause, including __UNDEFINED.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FlashCacheAnalyticsStatus analyticsStatus = FlashCacheAnalyticsStatus.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FlashCacheAnalyticsStatusCause analyticsCause = FlashCacheAnalyticsStatusCause.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FlashCacheStatusCause statusCause = FlashCacheStatusCause.__UNDEFINED;

    public String getLabel() {
        return label;
    }

    /**
     * Stores the label as given, with no length or emptiness check.
     */
    public FlashCacheBase setLabel(String x) {
        this.label = x;
        return this;
    }

    public FlashCacheStatus getStatus() {
        return status;
    }

    /**
     * Accepts null, which replaces the __UNDEFINED default; each enum setter in this class behaves
     * the same way.
     */
    public FlashCacheBase setStatus(FlashCacheStatus x) {
        this.status = x;
        return this;
    }

    public FlashCacheConfigType getConfigType() {
        return configType;
    }

    public FlashCacheBase setConfigType(FlashCacheConfigType x) {
        this.configType = x;
        return this;
    }

    public FlashCacheAnalyticsStatus getAnalyticsStatus() {
        return analyticsStatus;
    }

    public FlashCacheBase setAnalyticsStatus(FlashCacheAnalyticsStatus x) {
        this.analyticsStatus = x;
        return this;
    }

    public FlashCacheAnalyticsStatusCause getAnalyticsCause() {
        return analyticsCause;
    }

    public FlashCacheBase setAnalyticsCause(FlashCacheAnalyticsStatusCause x) {
        this.analyticsCause = x;
        return this;
    }

    public FlashCacheStatusCause getStatusCause() {
        return statusCause;
    }

    public FlashCacheBase setStatusCause(FlashCacheStatusCause x) {
        this.statusCause = x;
        return this;
    }
}
