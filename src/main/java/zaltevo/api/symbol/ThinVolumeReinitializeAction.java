/*
 * Lists the reinitialize actions for a thin volume; value holds each constant's numeric code,
 * which matches its declaration position for every constant except __UNDEFINED.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(269)
public enum ThinVolumeReinitializeAction implements Serializable {
    unknown(0),
    only(1),
    andResize(2),
    newRepository(3),
    __UNDEFINED(464378545);

    public final int value;

    private ThinVolumeReinitializeAction(int value) {
        this.value = value;
    }
}
