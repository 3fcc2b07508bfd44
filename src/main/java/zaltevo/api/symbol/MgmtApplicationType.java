/*
 * Lists management application kinds, and each kind is tied to a fixed integer code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel @TypeTableIndex(17)
public enum MgmtApplicationType implements Serializable
{
    /**
     * The first five values match their ordinals 0 to 4, but the value of __UNDEFINED does not, so
     * read value rather than ordinal().
     */
    none(0),
    santricity(1),
    simplicity(2),
    santricityOrSimplicity(3),
    umw(4),
    __UNDEFINED(0x1baddab1)

    ;  private MgmtApplicationType(int value)  { this.value = value; } 
    
    public final int value;  
}
