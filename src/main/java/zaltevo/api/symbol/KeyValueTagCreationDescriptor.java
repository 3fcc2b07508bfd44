/*
 * Input for making a key-value tag: only the key and the value. It has no tag reference, unlike
 * KeyValueTag, which carries one as well.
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
@TypeTableIndex(874)
public class KeyValueTagCreationDescriptor implements Serializable {

    @ApiModelProperty(value = "Fields", required = true)
    @XmlElement(required = true)
    private String key;

    /**
     * Carries the same sixteen-character note as KeyValueTag.value, yet the setter stores any
     * string, including null or one of a different length, without checking it.
     */
    @ApiModelProperty(value = "fixed length 16", required = true)
    @XmlElement(required = true)
    private String value;

    public String getKey() {
        return key;
    }

    public KeyValueTagCreationDescriptor setKey(String x) {
        this.key = x;
        return this;
    }

    public String getValue() {
        return value;
    }

    public KeyValueTagCreationDescriptor setValue(String x) {
        this.value = x;
        return this;
    }
}
