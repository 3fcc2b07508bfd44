/*
 * Lists SNMP community access levels, each carrying a fixed int code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(100)
public enum SNMPCommunityPermissions implements Serializable {
    unknown(0),
    readOnly(1),
    readWrite(2),
    __UNDEFINED(464378545);
    
    /**
     * Numeric code. It matches ordinal() for unknown through readWrite, but __UNDEFINED has
     * ordinal 3 and a different value.
     */
    public final int value;
    
    private SNMPCommunityPermissions(int nValue) {
        value = nValue;
    }

}
