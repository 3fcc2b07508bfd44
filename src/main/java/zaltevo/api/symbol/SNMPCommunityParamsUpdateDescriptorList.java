/*
 * Groups SNMPCommunityParamsUpdateDescriptor entries into one serializable JAXB root element, so
 * several communities can be updated through a single payload.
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
@TypeTableIndex(783)
public class SNMPCommunityParamsUpdateDescriptorList implements Serializable  {
    /**
     * The array is stored and returned by reference, so later edits to it by the caller show
     * through the getter. The setter accepts null and returns this.
     */
    @ApiModelProperty(required=true, value="SNMP community parameters update descriptor") 
    @XmlElement(required=true)
    private SNMPCommunityParamsUpdateDescriptor[] communityUpdateDescriptor; public SNMPCommunityParamsUpdateDescriptor[] getCommunityUpdateDescriptor(){ return communityUpdateDescriptor; } public SNMPCommunityParamsUpdateDescriptorList setCommunityUpdateDescriptor(SNMPCommunityParamsUpdateDescriptor[] x) { communityUpdateDescriptor = x; return this; }
}
