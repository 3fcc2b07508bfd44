/*
 * Groups a named set of BundledFeature entries under a submodel identifier string. All three
 * fields start null and are filled by chaining setters.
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
@TypeTableIndex(501)
public class FeatureBundle implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String name;

    /**
     * The setter keeps the caller's array itself, so the bundle and the caller share it, and
     * nothing checks for duplicate or null entries.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private BundledFeature[] bundledFeatures;

    /**
     * Held as a String and not tied by any code here to the name or the feature list.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String bundleSubmodelId;

    public String getName() {
        return name;
    }

    public FeatureBundle setName(String x) {
        this.name = x;
        return this;
    }

    public BundledFeature[] getBundledFeatures() {
        return bundledFeatures;
    }

    public FeatureBundle setBundledFeatures(BundledFeature[] x) {
        this.bundledFeatures = x;
        return this;
    }

    public String getBundleSubmodelId() {
        return bundleSubmodelId;
    }

    public FeatureBundle setBundleSubmodelId(String x) {
        this.bundleSubmodelId = x;
        return this;
    }
}
