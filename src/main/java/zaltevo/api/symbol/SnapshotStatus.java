/*
 * Enumerates snapshot states with codes 1 through 4 and no code 0, plus __UNDEFINED, the initial
 * value of SnapshotVolume.status.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1173)
public enum SnapshotStatus implements Serializable {
    active(1),
    failed(2),
    disabled(3),
    offline(4),
    __UNDEFINED(464378545);

    public final int value;

    SnapshotStatus(int v) {
        value = v;
    }
}
