/*
 * Lists PIT group states, each with an int code in value. For every constant except __UNDEFINED
 * that code equals the ordinal, so encode with value and not ordinal().
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1001)
public enum PITGroupStatus implements Serializable {
    unknown(0),
    optimal(1),
    full(2),
    failed(3),
    overThreshold(4),
    __UNDEFINED(464378545);

    public final int value;

    PITGroupStatus(int v) {
        value = v;
    }
}
