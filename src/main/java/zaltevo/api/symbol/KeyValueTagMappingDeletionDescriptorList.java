/*
 * Batches KeyValueTagMappingDeletionDescriptor entries in one array field. The setter keeps the
 * caller's array and the getter returns that same array, so later edits to it are visible. A null
 * or empty array is stored as given, with no check.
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
@TypeTableIndex(880)
public class KeyValueTagMappingDeletionDescriptorList implements Serializable {

    @ApiModelProperty(value = "Fields", required = true)
    @XmlElement(required = true)
    private KeyValueTagMappingDeletionDescriptor[] descriptorList;

    public KeyValueTagMappingDeletionDescriptor[] getDescriptorList() {
        return descriptorList;
    }

    public KeyValueTagMappingDeletionDescriptorList setDescriptorList(KeyValueTagMappingDeletionDescriptor[] x) {
        this.descriptorList = x;
        return this;
    }
}
