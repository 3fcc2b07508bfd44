/*
 * Pairs one FeatureId with its list of FeatureAttribute entries, forming one feature within a
 * bundle.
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
@TypeTableIndex(790)
public class BundledFeature implements Serializable {

    /**
     * Starts at __UNDEFINED, so an instance built without setFeatureId reports an undefined
     * feature rather than null.
     */
    @ApiModelProperty(value = "This field indicate what feature this instance of BundledFeature represents.",
    required = true)
    @XmlElement(required = true)
    private FeatureId featureId = FeatureId.__UNDEFINED;

    @ApiModelProperty(value = "This field is a variable-length array of FeatureAttribute instances representing the attributes that apply for this particular feature.",
    required = true)
    @XmlElement(required = true)
    private FeatureAttribute[] featureAttribute;

    public FeatureId getFeatureId() {
        return featureId;
    }

    public BundledFeature setFeatureId(FeatureId x) {
        this.featureId = x;
        return this;
    }

    public FeatureAttribute[] getFeatureAttribute() {
        return featureAttribute;
    }

    /**
     * Stores the caller's array as is. The attribute list starts null, and later changes to the
     * passed array appear in getFeatureAttribute.
     */
    public BundledFeature setFeatureAttribute(FeatureAttribute[] x) {
        this.featureAttribute = x;
        return this;
    }
}
