/*
 * Carries the name and permissions for a community to be added. It has the same two fields as
 * SNMPCommunity but no communityRef, and its setters return the object for chaining.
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
@TypeTableIndex( 396 )
public class SNMPCommunityAddDescriptor implements Serializable
{
    @ApiModelProperty(value = "community name", required = true)
    @XmlElement( required = true )
    private String communityName;

    public String getCommunityName() {
        return communityName;
    }

    public SNMPCommunityAddDescriptor setCommunityName(String x) {
        communityName = x;
        return this;
    }

    @ApiModelProperty(value = "SNMP community permissions", required = true)
    @XmlElement( required = true )
    private SNMPCommunityPermissions communityPermissions = SNMPCommunityPermissions.__UNDEFINED;

    public SNMPCommunityPermissions getCommunityPermissions() {
        return communityPermissions;
    }

    public SNMPCommunityAddDescriptor setCommunityPermissions(SNMPCommunityPermissions x) {
        communityPermissions = x;
        return this;
    }
}
