/*
 * Lists the states a volume can report, optimal through deleting numbered 1 to 6, plus
 * __UNDEFINED. Each constant's number sits in the public final value field.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1338)
public enum VolumeStatus implements Serializable {
    optimal(1),
    degraded(2),
    failed(3),
    impaired(4),
    creating(5),
    deleting(6),
    __UNDEFINED(464378545);

    public final int value;

    VolumeStatus(int v) {
        value = v;
    }
}
