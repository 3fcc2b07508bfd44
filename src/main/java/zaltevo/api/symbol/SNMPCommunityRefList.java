/*
 * Holds an array of SNMP community reference strings as a JAXB root element and Swagger model, so
 * several communities can be named in one payload.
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
@TypeTableIndex(695)
public class SNMPCommunityRefList implements Serializable  {
    /**
     * Stored by reference without copying. The setter returns this for chaining.
     */
    @ApiModelProperty(required=true, value="An array of SNMPCommunity references") 
    @XmlElement(required=true)
    private String[] communityRef; public String[] getCommunityRef(){ return communityRef; } public SNMPCommunityRefList setCommunityRef(String[] x) { communityRef = x; return this; }
}
