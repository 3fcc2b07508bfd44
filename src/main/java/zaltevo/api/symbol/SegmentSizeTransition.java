/*
 * Lists the segment size transitions transitionHalf and transitionDouble, numbered 1 and 2 through
 * value, plus __UNDEFINED; no constant takes the value 0.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(140)
public enum SegmentSizeTransition implements Serializable {

    transitionHalf(1),

    transitionDouble(2),

    __UNDEFINED(464378545);

    private SegmentSizeTransition(int value){
        this.value = value;
    }

    public final int value;
}
