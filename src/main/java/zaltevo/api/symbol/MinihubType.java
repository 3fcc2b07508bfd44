/*
 * Names the two minihub kinds, hostside and driveside, each with a fixed integer code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(155)
public enum MinihubType implements Serializable
{
    hostside(0x00000001),
    driveside(0x00000002),
    __UNDEFINED(0x1baddab1);

    /**
     * Holds the code passed to the constructor; hostside.value is 1 while its ordinal is 0.
     */
    public final int value;

    private MinihubType(int v)
    {
        value = v;
    }

}
