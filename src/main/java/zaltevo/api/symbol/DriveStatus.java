/*
 * Lists drive states with int codes in value starting at 1; from optimal to preFailCopyPending
 * value is ordinal() plus one, e.g. optimal is 0 and 1, preFailCopyPending 9 and 10.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(246)
public enum DriveStatus implements Serializable {
    optimal(1),
    failed(2),
    replaced(3),
    bypassed(4),
    unresponsive(5),
    removed(6),
    incompatible(7),
    dataRelocation(8),
    preFailCopy(9),
    preFailCopyPending(10),
    __UNDEFINED(464378545);

    public final int value;

    DriveStatus(int v) {
        value = v;
    }
}
