/*
 * Carries only a KeyValueTagObjectReference. Unlike KeyValueTagMapping it has no tag or mapping
 * reference, so it names an object but cannot single out one mapping of that object.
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
@TypeTableIndex(878)
public class KeyValueTagMappingDeletionDescriptor implements Serializable {

    /**
     * Null until set; the setter accepts null and returns this for chaining.
     */
    @ApiModelProperty(value = "Fields", required = true)
    @XmlElement(required = true)
    private KeyValueTagObjectReference associatedObject;

    public KeyValueTagObjectReference getAssociatedObject() {
        return associatedObject;
    }

    public KeyValueTagMappingDeletionDescriptor setAssociatedObject(KeyValueTagObjectReference x) {
        this.associatedObject = x;
        return this;
    }
}
