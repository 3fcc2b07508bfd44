/*
 * Holds the contents of a feature key as plain fields: an integer version, limit, duration and
 * bundle id, a Capability, an SAIdentifier and two strings. Each setter returns this and none
 * validates, so the object is only as consistent as the sequence of setters that filled it.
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
@TypeTableIndex(505)
public class FeatureKey implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int keyVersion;

    /**
     * Starts at Capability.__UNDEFINED rather than null, while saId, digest and keyId start null,
     * so a partly filled key mixes a sentinel with nulls.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Capability capability = Capability.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SAIdentifier saId;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String digest;

    /**
     * This and duration below are primitives that read 0 until set, so a key built without them
     * cannot be told apart from one that carries 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int limit;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int duration;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String keyId;

    /**
     * A plain int with no range check, so negative codes are stored as given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int supportedFeatureBundleId;

    public int getKeyVersion() {
        return keyVersion;
    }

    public FeatureKey setKeyVersion(int x) {
        this.keyVersion = x;
        return this;
    }

    public Capability getCapability() {
        return capability;
    }

    public FeatureKey setCapability(Capability x) {
        this.capability = x;
        return this;
    }

    public SAIdentifier getSaId() {
        return saId;
    }

    public FeatureKey setSaId(SAIdentifier x) {
        this.saId = x;
        return this;
    }

    public String getDigest() {
        return digest;
    }

    public FeatureKey setDigest(String x) {
        this.digest = x;
        return this;
    }

    public int getLimit() {
        return limit;
    }

    public FeatureKey setLimit(int x) {
        this.limit = x;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public FeatureKey setDuration(int x) {
        this.duration = x;
        return this;
    }

    public String getKeyId() {
        return keyId;
    }

    public FeatureKey setKeyId(String x) {
        this.keyId = x;
        return this;
    }

    public int getSupportedFeatureBundleId() {
        return supportedFeatureBundleId;
    }

    public FeatureKey setSupportedFeatureBundleId(int x) {
        this.supportedFeatureBundleId = x;
        return this;
    }
}
