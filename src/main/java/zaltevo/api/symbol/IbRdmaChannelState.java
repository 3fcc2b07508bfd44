/*
 * Lists RDMA channel states in connection order, from uninitialized (1) to disconnected (5). The
 * codes live in value and start at 1, so each is one more than its ordinal.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(705)
public enum IbRdmaChannelState implements Serializable {
    uninitialized(1),
    connecting(2),
    connected(3),
    disconnecting(4),
    disconnected(5),
    __UNDEFINED(464378545);

    public final int value;

    IbRdmaChannelState(int v) {
        value = v;
    }
}
