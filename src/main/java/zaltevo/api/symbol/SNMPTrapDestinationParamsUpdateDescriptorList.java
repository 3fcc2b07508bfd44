/*
 * Collects SNMPTrapDestinationParamsUpdateDescriptor entries into a single serializable root
 * element, so several trap destinations can be updated in one payload.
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
@TypeTableIndex(977)
public class SNMPTrapDestinationParamsUpdateDescriptorList implements Serializable  {
    /**
     * Stored and returned by reference. The setter accepts null and returns this for chaining.
     */
    @ApiModelProperty(required=true, value="An array of SNMP trap destination parameters update descriptors") 
    @XmlElement(required=true)
    private SNMPTrapDestinationParamsUpdateDescriptor[] trapDestinationUpdateDescriptor; public SNMPTrapDestinationParamsUpdateDescriptor[] getTrapDestinationUpdateDescriptor(){ return trapDestinationUpdateDescriptor; } public SNMPTrapDestinationParamsUpdateDescriptorList setTrapDestinationUpdateDescriptor(SNMPTrapDestinationParamsUpdateDescriptor[] x) { trapDestinationUpdateDescriptor = x; return this; }
}
