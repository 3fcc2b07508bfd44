/*
 * Wraps an array of KeyValueTagMappingSetDescriptor so that several object-to-tags assignments
 * travel as one JAXB root element. The array is held by reference: the setter does not copy it,
 * and the getter hands back that same array.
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
@TypeTableIndex(884)
public class KeyValueTagMappingSetDescriptorList implements Serializable {

    @ApiModelProperty(value = "Fields", required = true)
    @XmlElement(required = true)
    private KeyValueTagMappingSetDescriptor[] descriptorList;

    public KeyValueTagMappingSetDescriptor[] getDescriptorList() {
        return descriptorList;
    }

    public KeyValueTagMappingSetDescriptorList setDescriptorList(KeyValueTagMappingSetDescriptor[] x) {
        this.descriptorList = x;
        return this;
    }
}
