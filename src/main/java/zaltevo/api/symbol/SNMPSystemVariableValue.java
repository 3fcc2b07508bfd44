/*
 * Describes one SNMP system variable assignment as a tagged value: variable says which variable is
 * meant, and per the annotations only the matching one of newSysName, newSysContact or
 * newSysLocation is filled. Nothing in the class ties the tag to the strings, so callers must keep
 * them consistent. For example, variable = sysname goes with newSysName set and the other two left
 * null. SNMPSystemVariablesUpdateDescriptor carries an array of these values.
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
@TypeTableIndex(565)
public class SNMPSystemVariableValue implements Serializable  {
    /**
     * Defaults to __UNDEFINED, so a value built without setVariable names no real variable.
     */
    @ApiModelProperty(required=true, value="This enumeration represents possible SNMP system variables that can be set via SYMbol.") 
    @XmlElement(required=true)
    private SNMPSystemVariableID variable = SNMPSystemVariableID.__UNDEFINED; public SNMPSystemVariableID getVariable(){ return variable; } public SNMPSystemVariableValue setVariable(SNMPSystemVariableID x) { variable = x; return this; }
    /**
     * Optional, so it stays null unless set, and JAXB leaves null elements out of its output.
     */
    @ApiModelProperty(required=false, value="This field is returned if the value of variable is equal to SNMP_SYSTEM_VARIABLE_SYSNAME.") 
    @XmlElement(required=false)
    private String newSysName; public String getNewSysName(){ return newSysName; } public SNMPSystemVariableValue setNewSysName(String x) { newSysName = x; return this; }
    @ApiModelProperty(required=false, value="This field is returned if the value of variable is equal to SNMP_SYSTEM_VARIABLE_SYSCONTACT.") 
    @XmlElement(required=false)
    private String newSysContact; public String getNewSysContact(){ return newSysContact; } public SNMPSystemVariableValue setNewSysContact(String x) { newSysContact = x; return this; }
    @ApiModelProperty(required=false, value="This field is returned if the value of variable is equal to SNMP_SYSTEM_VARIABLE_SYSLOCATION.") 
    @XmlElement(required=false)
    private String newSysLocation; public String getNewSysLocation(){ return newSysLocation; } public SNMPSystemVariableValue setNewSysLocation(String x) { newSysLocation = x; return this; }
}
