/*
 * Lists DrivePfaReason values, each with an int code in value; unknown through dataLoss use codes
 * 0 to 5, so for them value equals ordinal().
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(77)
public enum DrivePfaReason implements Serializable {
    unknown(0),
    none(1),
    driveReported(2),
    synthesized(3),
    ssdEndOfLife(4),
    dataLoss(5),
    __UNDEFINED(464378545);

    public final int value;

    DrivePfaReason(int v) {
        value = v;
    }
}
