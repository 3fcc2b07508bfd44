/*
 * Lists metadata volume types, and each type carries a fixed integer code in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel @TypeTableIndex(120)
public enum MetadataVolType implements Serializable
{
    /**
     * The value is not the ordinal: allMdatTypes has ordinal 0 but value -1, so read value when
     * the numeric code is needed.
     */
    allMdatTypes(-1),
    remoteMirror(1),
    __UNDEFINED(0x1baddab1)

    ;  private MetadataVolType(int value)  { this.value = value; } 
    
    public final int value;  
}
