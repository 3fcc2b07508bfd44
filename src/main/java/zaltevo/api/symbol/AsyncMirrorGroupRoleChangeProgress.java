/*
 * Lists role change progress stages with int codes 0 to 3, plus __UNDEFINED as the out-of-range
 * default marker.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(113)
public enum AsyncMirrorGroupRoleChangeProgress implements Serializable {
    unknown(0),
    none(1),
    pending(2),
    inProgress(3),
    __UNDEFINED(464378545);

    public final int value;

    AsyncMirrorGroupRoleChangeProgress(int v) {
        value = v;
    }
}
