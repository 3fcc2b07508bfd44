/*
 * Wraps an array of SNMPSystemVariableValue entries so several system variables can be changed in
 * one payload. Each entry names its own variable.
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
@TypeTableIndex(744)
public class SNMPSystemVariablesUpdateDescriptor implements Serializable  {
    /**
     * The array is kept as given, not copied. The setter returns this.
     */
    @ApiModelProperty(required=true, value="SNMP system variable value object containing the new variables.") 
    @XmlElement(required=true)
    private SNMPSystemVariableValue[] newValues; public SNMPSystemVariableValue[] getNewValues(){ return newValues; } public SNMPSystemVariablesUpdateDescriptor setNewValues(SNMPSystemVariableValue[] x) { newValues = x; return this; }
}
