/*
 * Holds the full set of three SNMP system strings, all marked required. By contrast,
 * SNMPSystemVariableValue carries one variable per entry. Setters return this for chaining.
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
@TypeTableIndex(549)
public class SNMPSystemVariables implements Serializable  {
    /**
     * Required only in the JAXB and Swagger metadata. The plain setter accepts null, and all three
     * fields start as null.
     */
    @ApiModelProperty(required=true, value="Value to be returned for system.sysName variable") 
    @XmlElement(required=true)
    private String sysName; public String getSysName(){ return sysName; } public SNMPSystemVariables setSysName(String x) { sysName = x; return this; }
    @ApiModelProperty(required=true, value="Value to be returned for system.sysContact variable") 
    @XmlElement(required=true)
    private String sysContact; public String getSysContact(){ return sysContact; } public SNMPSystemVariables setSysContact(String x) { sysContact = x; return this; }
    @ApiModelProperty(required=true, value="Value to be returned for system.sysLocation variable") 
    @XmlElement(required=true)
    private String sysLocation; public String getSysLocation(){ return sysLocation; } public SNMPSystemVariables setSysLocation(String x) { sysLocation = x; return this; }
}
