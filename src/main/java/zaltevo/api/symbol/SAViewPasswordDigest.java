/*
 * Holds a view-array password digest together with the salt that was mixed in to produce it, as a
 * JAXB and Swagger bean; the two values belong together, so setting one without the other leaves
 * the pair inconsistent.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Digest of the view array password together with its salt.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(414)
public class SAViewPasswordDigest implements Serializable {

    /**
     * Both strings are stored exactly as passed, with no encoding or length check, so their format
     * is whatever the producer supplies.
     */
    @ApiModelProperty(
            value =
                    "SHA-1 message digest value of the salt and view array password.",
            required = true )
    @XmlElement( required = true )
    private String digest;

    @ApiModelProperty(
            value =
                    "Salt value used to mix with the view array password for generating the digest.",
            required = true )
    @XmlElement( required = true )
    private String salt;

    public String getDigest() {
        return digest;
    }

    public SAViewPasswordDigest setDigest( String obj ) {
        this.digest = obj;
        return this;
    }

    public String getSalt() {
        return salt;
    }

    public SAViewPasswordDigest setSalt( String obj ) {
        this.salt = obj;
        return this;
    }

}
