/*
 * Gives the level a diagnostic test ran at, internal at code 0 or external at code 1, plus an
 * __UNDEFINED default.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Controller diagnostic test levels.
 *
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(152)
public enum RuntimeDiagTestLevel implements Serializable {

    internal(0), external(1),
    __UNDEFINED(464378545);

    public final int value;

    RuntimeDiagTestLevel(int type) {
        value = type;
    }
}
