/*
 * Pairs one object reference with a KeyValueTagRefList, giving the tags to map onto that object.
 * Setters store their arguments and return this.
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
@TypeTableIndex(881)
public class KeyValueTagMappingSetDescriptor implements Serializable {

    /**
     * Uses the same KeyValueTagObjectReference type as KeyValueTagMapping.associatedObject and the
     * deletion descriptor, so one reference value can be passed among these classes.
     */
    @ApiModelProperty(value = "Fields", required = true)
    @XmlElement(required = true)
    private KeyValueTagObjectReference object;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private KeyValueTagRefList keyValueTagRefList;

    public KeyValueTagObjectReference getObject() {
        return object;
    }

    public KeyValueTagMappingSetDescriptor setObject(KeyValueTagObjectReference x) {
        this.object = x;
        return this;
    }

    public KeyValueTagRefList getKeyValueTagRefList() {
        return keyValueTagRefList;
    }

    public KeyValueTagMappingSetDescriptor setKeyValueTagRefList(KeyValueTagRefList x) {
        this.keyValueTagRefList = x;
        return this;
    }
}
