/*
 * Represents one attribute of a feature as a tagged record: featureAttrId says which attribute
 * this is, and only the matching optional field holds meaningful data. The setters do not check
 * that tag and field agree, and they do not clear the other fields. A caller therefore sets the
 * tag first and then the one field it names. The remaining fields keep the Java defaults false, 0
 * or null.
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
@TypeTableIndex(499)
public class FeatureAttribute implements Serializable {

    /**
     * Starts as __UNDEFINED, which none of the optional fields corresponds to, so an object whose
     * tag was never set has no meaningful payload.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FeatureAttrId featureAttrId = FeatureAttrId.__UNDEFINED;

    /**
     * This and the other boolean and int fields are primitives, so absent and zero look the same.
     * For example, with featureAttrId set to keyLimit and keyLimit set to 8, keyEnabled still
     * reads false, and that false means not present rather than disabled.
     */
    @ApiModelProperty(value = "This field is present only if the featureAttrId value is equal to FEATURE_ATTR_KEY_ENABLED.", required = false)
    @XmlElement(required = false)
    private boolean keyEnabled;

    @ApiModelProperty(value = "This field is present only if the featureAttrId value is equal to FEATURE_ATTR_KEY_LIMIT.", required = false)
    @XmlElement(required = false)
    private int keyLimit;

    @ApiModelProperty(value = "This field is present only if the featureAttrId value is equal to FEATURE_ATTR_SHIPPED_ENABLED.", required = false)
    @XmlElement(required = false)
    private boolean shippedEnabled;

    @ApiModelProperty(value = "This field is present only if the featureAttrId value is equal to FEATURE_ATTR_SHIPPED_LIMIT.", required = false)
    @XmlElement(required = false)
    private int shippedLimit;

    /**
     * The only optional field of a reference type, so it alone is null rather than a default value
     * when absent.
     */
    @ApiModelProperty(value = "This field is present only if the featureAttrId value is equal to FEATURE_ATTR_SUPPORTED_VALUES.", required = false)
    @XmlElement(required = false)
    private String[] supportedValues;

    @ApiModelProperty(value = "This field is present only if the featureAttrId value is equal to FEATURE_ATTR_SUBJECT_TO_GOLD_KEY.", required = false)
    @XmlElement(required = false)
    private boolean subjectToGoldKey;

    /**
     * A primitive int like keyLimit and shippedLimit, so 0 is also what it reads whenever another
     * attribute is selected.
     */
    @ApiModelProperty(value = "This field is present only if the featureAttrId value is equal to FEATURE_ATTR_EVAL_DURATION.", required = false)
    @XmlElement(required = false)
    private int evaluationDuration;

    public FeatureAttrId getFeatureAttrId() {
        return featureAttrId;
    }

    public FeatureAttribute setFeatureAttrId(FeatureAttrId x) {
        this.featureAttrId = x;
        return this;
    }

    public boolean isKeyEnabled() {
        return keyEnabled;
    }

    public FeatureAttribute setKeyEnabled(boolean x) {
        this.keyEnabled = x;
        return this;
    }

    public int getKeyLimit() {
        return keyLimit;
    }

    public FeatureAttribute setKeyLimit(int x) {
        this.keyLimit = x;
        return this;
    }

    public boolean isShippedEnabled() {
        return shippedEnabled;
    }

    public FeatureAttribute setShippedEnabled(boolean x) {
        this.shippedEnabled = x;
        return this;
    }

    public int getShippedLimit() {
        return shippedLimit;
    }

    public FeatureAttribute setShippedLimit(int x) {
        this.shippedLimit = x;
        return this;
    }

    public String[] getSupportedValues() {
        return supportedValues;
    }

    public FeatureAttribute setSupportedValues(String[] x) {
        this.supportedValues = x;
        return this;
    }

    public boolean isSubjectToGoldKey() {
        return subjectToGoldKey;
    }

    public FeatureAttribute setSubjectToGoldKey(boolean x) {
        this.subjectToGoldKey = x;
        return this;
    }

    public int getEvaluationDuration() {
        return evaluationDuration;
    }

    public FeatureAttribute setEvaluationDuration(int x) {
        this.evaluationDuration = x;
        return this;
    }
}
