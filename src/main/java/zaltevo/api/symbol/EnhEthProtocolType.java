/*
 * Enumerates the protocol types unk, fcoe, fip and iscsi as values 0 to 3, matching their
 * ordinals. __UNDEFINED, at ordinal 4, has a separate value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(418)
public enum EnhEthProtocolType implements Serializable {
    unk(0),
    fcoe(1),
    fip(2),
    iscsi(3),
    __UNDEFINED(464378545);

    public final int value;

    EnhEthProtocolType(int v) {
        value = v;
    }
}
