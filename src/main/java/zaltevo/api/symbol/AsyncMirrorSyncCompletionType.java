/*
 * Names how a mirror sync completed, with an int code per constant.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(153)
public enum AsyncMirrorSyncCompletionType implements Serializable {
    /**
     * Codes 0 to 2 match ordinal(); ok has both equal to 2.
     */
    unknown(0),
    terminated(1),
    ok(2),
    __UNDEFINED(464378545);

    public final int value;

    AsyncMirrorSyncCompletionType(int v) {
        value = v;
    }
}
