/*
 * Enumerates encryption types with explicit values that skip 3, so value and ordinal() differ:
 * pkcs5Sha2Aes has ordinal 2 but value 4.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(404)
public enum EncryptionType implements Serializable {
    pkcs5Sha1Des(1),
    unspecified(2),
    pkcs5Sha2Aes(4),
    __UNDEFINED(464378545);

    public final int value;

    EncryptionType(int v) {
        value = v;
    }
}
