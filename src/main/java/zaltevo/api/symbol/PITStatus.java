/*
 * Lists PIT states, each with an int code in value. For every constant except __UNDEFINED that
 * code equals the ordinal, so encode with value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1011)
public enum PITStatus implements Serializable {
    unknown(0),
    optimal(1),
    failed(2),
    purged(3),
    __UNDEFINED(464378545);

    public final int value;

    PITStatus(int v) {
        value = v;
    }
}
