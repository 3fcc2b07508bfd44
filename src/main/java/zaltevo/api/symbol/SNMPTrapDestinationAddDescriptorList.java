/*
 * Bundles SNMPTrapDestinationAddDescriptor entries into one JAXB root element and Swagger model,
 * so several trap destinations can be added in one payload.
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
@TypeTableIndex(1070)
public class SNMPTrapDestinationAddDescriptorList implements Serializable  {
    /**
     * The caller's array is stored directly, so changes made to it afterwards remain visible
     * through the getter.
     */
    @ApiModelProperty(required=true, value="An array of trap destination add descriptors.") 
    @XmlElement(required=true)
    private SNMPTrapDestinationAddDescriptor[] trapDestinationAddDescriptor; public SNMPTrapDestinationAddDescriptor[] getTrapDestinationAddDescriptor(){ return trapDestinationAddDescriptor; } public SNMPTrapDestinationAddDescriptorList setTrapDestinationAddDescriptor(SNMPTrapDestinationAddDescriptor[] x) { trapDestinationAddDescriptor = x; return this; }
}
