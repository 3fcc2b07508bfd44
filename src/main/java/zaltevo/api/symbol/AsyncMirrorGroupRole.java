/*
 * Gives the group roles int codes 0 to 2, with __UNDEFINED as the default marker outside that
 * range.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(108)
public enum AsyncMirrorGroupRole implements Serializable {
    unknown(0),
    primary(1),
    secondary(2),
    __UNDEFINED(464378545);

    public final int value;

    AsyncMirrorGroupRole(int v) {
        value = v;
    }
}
