/*
 * Names the controller diagnostic tests a request can select: all at code 0, then read,
 * loopbackData and write at 1 to 3.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Controller diagnostic test types.
 *
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(190)
public enum RuntimeDiagTestID implements Serializable {

    all(0), read(1), loopbackData(2), write(3), __UNDEFINED(464378545);

    public final int value;

    RuntimeDiagTestID(int type) {
        value = type;
    }
}
