/*
 * Wraps an array of SNMPCommunityAddDescriptor entries as one JAXB root element and Swagger model,
 * so several community additions travel together in a single payload.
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
@TypeTableIndex(675)
public class SNMPCommunityAddDescriptorList implements Serializable  {
    /**
     * The setter keeps the caller's array itself rather than a copy, accepts null, and returns
     * this so calls can be chained.
     */
    @ApiModelProperty(required=true, value="SNMP community add descriptor.") 
    @XmlElement(required=true)
    private SNMPCommunityAddDescriptor[] communityAddDescriptor; public SNMPCommunityAddDescriptor[] getCommunityAddDescriptor(){ return communityAddDescriptor; } public SNMPCommunityAddDescriptorList setCommunityAddDescriptor(SNMPCommunityAddDescriptor[] x) { communityAddDescriptor = x; return this; }
}
