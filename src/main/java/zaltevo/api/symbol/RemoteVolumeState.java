/*
 * Lists the states a remote volume can report, each tagged with a fixed integer in value. value
 * matches ordinal() for the six named states but not for __UNDEFINED, so code must read value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1069)
public enum RemoteVolumeState implements Serializable {
    optimal(0),
    noLun(1),
    noArray(2),
    noFabric(3),
    initializing(4),
    wwnChangeFailed(5),
    __UNDEFINED(464378545);

    public final int value;

    RemoteVolumeState(int v) {
        value = v;
    }
}
