/*
 * Identifies which SNMP system variable a value applies to. SNMPSystemVariableValue uses it as the
 * selector for its three optional strings.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(265)
public enum SNMPSystemVariableID implements Serializable {
    unknown(0),
    sysname(1),
    syscontact(2),
    syslocation(3),
    __UNDEFINED(464378545);
    
    /**
     * Matches ordinal() for every constant except __UNDEFINED.
     */
    public final int value;
    
    private SNMPSystemVariableID(int nValue) {
        value = nValue;
    }

}
