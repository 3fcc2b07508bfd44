/*
 * Describes an encrypted password as an encryption type plus two optional PKCS5EncryptionData
 * slots, one for each scheme named in the annotations. The type starts at
 * EncryptionType.__UNDEFINED and both slots at null. The setters return this for chaining.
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
@TypeTableIndex(403)
public class EncryptedPassword implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EncryptionType type = EncryptionType.__UNDEFINED;

    /**
     * The setters do not link either slot to type, so both, one or neither can be filled. The two
     * slots share the PKCS5EncryptionData type and differ only in which type value they belong to.
     */
    @ApiModelProperty(value = "This field is present only if the type value is equal to ENCRYPT_PKCS5_SHA1_DES.", required = false)
    @XmlElement(required = false)
    private PKCS5EncryptionData pkcs5Data;

    @ApiModelProperty(value = "This field is present only if the type value is equal to ENCRYPT_PKCS5_SHA2_AES.", required = false)
    @XmlElement(required = false)
    private PKCS5EncryptionData pkcs5AesData;

    public EncryptionType getType() {
        return type;
    }

    public EncryptedPassword setType(EncryptionType x) {
        this.type = x;
        return this;
    }

    public PKCS5EncryptionData getPkcs5Data() {
        return pkcs5Data;
    }

    public EncryptedPassword setPkcs5Data(PKCS5EncryptionData x) {
        this.pkcs5Data = x;
        return this;
    }

    public PKCS5EncryptionData getPkcs5AesData() {
        return pkcs5AesData;
    }

    public EncryptedPassword setPkcs5AesData(PKCS5EncryptionData x) {
        this.pkcs5AesData = x;
        return this;
    }
}
