/*
 * Enumerates Fibre Channel host interface protocols, each carrying a fixed int code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(509)
public enum FibreChannelHICProtocol implements Serializable {
    notSupported(0),
    scsiFcp(1),
    nvmeof(2),
    __UNDEFINED(464378545);

    /**
     * Matches ordinal() for the first three constants, but __UNDEFINED has ordinal 3 and a
     * different code.
     */
    public final int value;

    FibreChannelHICProtocol(int v) {
        value = v;
    }
}
