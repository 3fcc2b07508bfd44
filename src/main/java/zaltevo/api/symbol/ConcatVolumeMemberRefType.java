/*
 * Lists the ways a concatenated-volume member can be referred to, each constant carrying a fixed
 * int code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(268)
public enum ConcatVolumeMemberRefType implements Serializable {
    unknown(0),
    volref(1),
    label(2),
    __UNDEFINED(464378545);

    /**
     * Matches ordinal() except for __UNDEFINED, whose ordinal is 3.
     */
    public final int value;

    ConcatVolumeMemberRefType(int v) {
        value = v;
    }
}
