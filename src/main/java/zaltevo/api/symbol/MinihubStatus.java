/*
 * Lists the operational states a minihub can report, each tied to a fixed integer code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(148)
public enum MinihubStatus implements Serializable
{
    optimal(0x00000001),
    failed(0x00000002),
    unsupported(0x00000003),
    unknown(0x00000004),
    __UNDEFINED(0x1baddab1);

    /**
     * Differs from ordinal(): optimal.value is 1 while optimal.ordinal() is 0.
     */
    public final int value;

    private MinihubStatus(int v)
    {
        value = v;
    }

}
