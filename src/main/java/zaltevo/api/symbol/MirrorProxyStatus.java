/*
 * Lists the states of a mirror proxy, from optimal through suspended, failed and degraded forms,
 * each mapped to a fixed integer code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(22)
public enum MirrorProxyStatus implements Serializable
{
    optimal(0x00000000),
    unsynchronized(0x00000001),
    synchronizing(0x00000002),
    notready(0x00000003),
    suspended(0x00000004),
    failed(0x00000005),
    failedsuspended(0x00000006),
    degradedSynchronizing(0x00000007),
    degradedUnsynchronized(0x00000008),
    __UNDEFINED(0x1baddab1);

    /**
     * For the nine named states value equals ordinal(), 0 through 8; __UNDEFINED has ordinal 9 but
     * a different value.
     */
    public final int value;

    private MirrorProxyStatus(int v)
    {
        value = v;
    }

}
