/*
 * Wraps an array of KeyValueTagCreationDescriptor so a batch of them travels as one object. The
 * setter keeps the caller's array and the getter returns that same array, so later edits to it
 * show through.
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
@TypeTableIndex(876)
public class KeyValueTagCreationDescriptorList implements Serializable {

    @ApiModelProperty(value = "Fields", required = true)
    @XmlElement(required = true)
    private KeyValueTagCreationDescriptor[] descriptorList;

    public KeyValueTagCreationDescriptor[] getDescriptorList() {
        return descriptorList;
    }

    public KeyValueTagCreationDescriptorList setDescriptorList(KeyValueTagCreationDescriptor[] x) {
        this.descriptorList = x;
        return this;
    }
}
