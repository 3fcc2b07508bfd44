/*
 * Lists the pending state of PIT creation (unknown, none, waiting or failed), each constant with a
 * fixed int code, plus __UNDEFINED, which is the default PITGroup uses.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(970)
public enum PITCreationPendingStatus implements Serializable {
    unknown(0),
    none(1),
    waiting(2),
    failed(3),
    __UNDEFINED(464378545);

    public final int value;

    PITCreationPendingStatus(int v) {
        value = v;
    }
}
