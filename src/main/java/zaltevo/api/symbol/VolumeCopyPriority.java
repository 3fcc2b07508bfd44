/*
 * Lists copy priority levels, each carrying an int value; for priority0 to priority4 the value
 * equals ordinal(), but __UNDEFINED has ordinal 5 and a different value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1299)
public enum VolumeCopyPriority implements Serializable {
    priority0(0),
    priority1(1),
    priority2(2),
    priority3(3),
    priority4(4),
    __UNDEFINED(464378545);

    public final int value;

    VolumeCopyPriority(int v) {
        value = v;
    }
}
