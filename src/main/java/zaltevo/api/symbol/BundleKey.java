/*
 * Holds a feature bundle key: a key version, the submodel ids to migrate from and to, a SAFE
 * identifier and a digest meant to prove authenticity. It is a passive bean with chaining setters
 * that computes and checks nothing. The digest is therefore only as current as whatever last
 * called setDigest.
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
@TypeTableIndex(702)
public class BundleKey implements Serializable {

    @ApiModelProperty(value = "An internal indication of the version of the bundle key.",
    required = true)
    @XmlElement(required = true)
    private int keyVersion;

    @ApiModelProperty(value = "The submodel identifier of current feature bundle.",
    required = true)
    @XmlElement(required = true)
    private String sourceSubmodelId;

    /**
     * Paired with sourceSubmodelId; the class accepts equal source and target ids without
     * complaint.
     */
    @ApiModelProperty(value = "The submodel identifier of feature bundle to migrate to.",
    required = true)
    @XmlElement(required = true)
    private String targetSubmodelId;

    @ApiModelProperty(value = "This field contains a unique identifier maintained by SAFE for use by storage management software. Storage management software uses this data to enable SAFE features and perform Feature Bundle migration.",
    required = true)
    @XmlElement(required = true)
    private SAIdentifier saId;

    /**
     * No code here ties the digest to the other fields. Changing keyVersion, either submodel id or
     * saId after the digest is set leaves a digest that no longer matches them.
     */
    @ApiModelProperty(value = "A computed message digest that verifies the authenticity of this bundle key.",
    required = true)
    @XmlElement(required = true)
    private String digest;

    public int getKeyVersion() {
        return keyVersion;
    }

    public BundleKey setKeyVersion(int x) {
        this.keyVersion = x;
        return this;
    }

    public String getSourceSubmodelId() {
        return sourceSubmodelId;
    }

    public BundleKey setSourceSubmodelId(String x) {
        this.sourceSubmodelId = x;
        return this;
    }

    public String getTargetSubmodelId() {
        return targetSubmodelId;
    }

    public BundleKey setTargetSubmodelId(String x) {
        this.targetSubmodelId = x;
        return this;
    }

    public SAIdentifier getSaId() {
        return saId;
    }

    public BundleKey setSaId(SAIdentifier x) {
        this.saId = x;
        return this;
    }

    public String getDigest() {
        return digest;
    }

    public BundleKey setDigest(String x) {
        this.digest = x;
        return this;
    }
}
