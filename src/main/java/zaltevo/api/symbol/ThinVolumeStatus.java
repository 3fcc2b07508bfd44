/*
 * Names the states a thin volume can report, with codes 0 to 5 from unknown to initializing; for
 * example, failed has value 4, the same as its ordinal.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(184)
public enum ThinVolumeStatus implements Serializable {
    unknown(0),
    optimal(1),
    full(2),
    overThresh(3),
    failed(4),
    initializing(5),
    __UNDEFINED(464378545);

    public final int value;

    private ThinVolumeStatus(int value) {
        this.value = value;
    }
}
