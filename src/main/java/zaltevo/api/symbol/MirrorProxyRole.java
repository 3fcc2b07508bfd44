/*
 * Lists the roles a mirror proxy can hold, each with a fixed integer code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(262)
public enum MirrorProxyRole implements Serializable
{
    primary(0x00000000),
    secondary(0x00000001),
    invalid(0x00000002),
    __UNDEFINED(0x1baddab1);

    /**
     * value matches ordinal() for primary, secondary and invalid (0, 1, 2) but not for
     * __UNDEFINED.
     */
    public final int value;

    private MirrorProxyRole(int v)
    {
        value = v;
    }

}
