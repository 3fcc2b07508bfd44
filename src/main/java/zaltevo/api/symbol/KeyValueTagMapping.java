/*
 * Links one key-value tag, named by keyValueTagRef, to the object given by a
 * KeyValueTagObjectReference, and has its own mappingRef for the link itself. Setters store values
 * unchanged and return this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Describes a Key Value Tag Mapping
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(877)
public class KeyValueTagMapping implements Serializable {

    /**
     * Same field name as KeyValueTag's reference; no lookup or check ties the two together here.
     */
    @ApiModelProperty(value = "Fields", required = true)
    @XmlElement(required = true)
    private String keyValueTagRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private KeyValueTagObjectReference associatedObject;

    /**
     * The reference of the mapping itself, kept apart from both the tag reference and the
     * associated object.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String mappingRef;

    public String getKeyValueTagRef() {
        return keyValueTagRef;
    }

    public KeyValueTagMapping setKeyValueTagRef(String x) {
        this.keyValueTagRef = x;
        return this;
    }

    public KeyValueTagObjectReference getAssociatedObject() {
        return associatedObject;
    }

    public KeyValueTagMapping setAssociatedObject(KeyValueTagObjectReference x) {
        this.associatedObject = x;
        return this;
    }

    public String getMappingRef() {
        return mappingRef;
    }

    public KeyValueTagMapping setMappingRef(String x) {
        this.mappingRef = x;
        return this;
    }
}
