/*
 * Lists volume copy states whose int values start at 1, so value is ordinal() plus one, e.g.
 * failed has ordinal 3 and value 4, except for __UNDEFINED.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1301)
public enum VolumeCopyStatus implements Serializable {
    inProgress(1),
    complete(2),
    halted(3),
    failed(4),
    pending(5),
    __UNDEFINED(464378545);

    public final int value;

    VolumeCopyStatus(int v) {
        value = v;
    }
}
