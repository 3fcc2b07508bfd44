/*
 * Carries the change to apply to one SNMP community: communityRef picks the community, and
 * communityPermissions and communityName hold the new values. Setters return this, so a descriptor
 * can be built in one chained expression.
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
@TypeTableIndex(769)
public class SNMPCommunityParamsUpdateDescriptor implements Serializable  {
    @ApiModelProperty(required=true, value="Community to update") 
    @XmlElement(required=true)
    private String communityRef; public String getCommunityRef(){ return communityRef; } public SNMPCommunityParamsUpdateDescriptor setCommunityRef(String x) { communityRef = x; return this; }
    /**
     * Starts at __UNDEFINED rather than null, so a descriptor built without
     * setCommunityPermissions reads back that constant. The setter still accepts null.
     */
    @ApiModelProperty(required=true, value="New permissions to set") 
    @XmlElement(required=true)
    private SNMPCommunityPermissions communityPermissions = SNMPCommunityPermissions.__UNDEFINED; public SNMPCommunityPermissions getCommunityPermissions(){ return communityPermissions; } public SNMPCommunityParamsUpdateDescriptor setCommunityPermissions(SNMPCommunityPermissions x) { communityPermissions = x; return this; }
    @ApiModelProperty(required=true, value="New community name.") 
    @XmlElement(required=true)
    private String communityName; public String getCommunityName(){ return communityName; } public SNMPCommunityParamsUpdateDescriptor setCommunityName(String x) { communityName = x; return this; }
}
