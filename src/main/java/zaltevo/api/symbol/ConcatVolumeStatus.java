/*
 * Gives the health states of a concatenated volume, each constant mapped to its own int code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(272)
public enum ConcatVolumeStatus implements Serializable {
    unknown(0),
    optimal(1),
    degraded(2),
    failed(3),
    __UNDEFINED(464378545);

    /**
     * Equals ordinal() for every constant except __UNDEFINED, whose ordinal is 4.
     */
    public final int value;

    ConcatVolumeStatus(int v) {
        value = v;
    }
}
