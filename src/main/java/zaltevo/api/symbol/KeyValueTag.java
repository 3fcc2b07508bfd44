/*
 * Describes one key-value tag as three strings: its own reference, the key and the value. Setters
 * store their arguments unchanged and return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Describes a Key-Value Tag
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(873)
public class KeyValueTag implements Serializable {

    /**
     * Identifies this tag; KeyValueTagMapping links an object to a tag through a field with the
     * same name, and nothing here checks that the two match.
     */
    @ApiModelProperty(value = "Fields", required = true)
    @XmlElement(required = true)
    private String keyValueTagRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String key;

    /**
     * No length check happens here. The sixteen-character length noted in the annotation must be
     * met by the caller, and null is accepted.
     */
    @ApiModelProperty(value = "fixed length 16", required = true)
    @XmlElement(required = true)
    private String value;

    public String getKeyValueTagRef() {
        return keyValueTagRef;
    }

    public KeyValueTag setKeyValueTagRef(String x) {
        this.keyValueTagRef = x;
        return this;
    }

    public String getKey() {
        return key;
    }

    public KeyValueTag setKey(String x) {
        this.key = x;
        return this;
    }

    public String getValue() {
        return value;
    }

    public KeyValueTag setValue(String x) {
        this.value = x;
        return this;
    }
}
