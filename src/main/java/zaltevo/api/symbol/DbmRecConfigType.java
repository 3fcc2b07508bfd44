/*
 * Names the sets of record types that can be read, each with a fixed code from 0 to 3 in value,
 * plus an __UNDEFINED sentinel used as a default.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(value = 135)
public enum DbmRecConfigType implements Serializable 
{

    configNone(0),
    traditionalConfig(1),
    configAll(2),
    partialConfig(3),
    __UNDEFINED(464378545);

    /**
     * Codes and ordinals agree for the first four constants only; __UNDEFINED has ordinal 4.
     */
    public final int value;
    private DbmRecConfigType(int value)
    {
        this.value = value;
    }
}
