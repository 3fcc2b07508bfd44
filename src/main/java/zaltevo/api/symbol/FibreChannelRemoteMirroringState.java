/*
 * Enumerates Fibre Channel remote mirroring states, each carrying a fixed int code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(511)
public enum FibreChannelRemoteMirroringState implements Serializable {
    unknown(0),
    disabled(1),
    enabledLegacyRvm(2),
    enabledArvm(3),
    enabledAll(4),
    __UNDEFINED(464378545);

    /**
     * Equals ordinal() from unknown (0) to enabledAll (4), while __UNDEFINED is ordinal 5 but
     * holds a far larger code.
     */
    public final int value;

    FibreChannelRemoteMirroringState(int v) {
        value = v;
    }
}
