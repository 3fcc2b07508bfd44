/*
 * Lists five priority levels, an unknown level and __UNDEFINED, each with a fixed int in value.
 * value equals ordinal() from priority0 through unknown (0 to 5) but not for __UNDEFINED.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(917)
public enum MirrorSyncPriority implements Serializable {
    priority0(0),
    priority1(1),
    priority2(2),
    priority3(3),
    priority4(4),
    unknown(5),
    __UNDEFINED(464378545);

    public final int value;

    MirrorSyncPriority(int v) {
        value = v;
    }
}
