/*
 * Gives a diagnostic test's status as an integer code: none is -1, success 0 and failure 1, with
 * __UNDEFINED as the unset default.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Controller diagnostic test results.
 *
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(93)
public enum RuntimeDiagTestStatus implements Serializable {

    none(-1), success(0), failure(1), __UNDEFINED(464378545);

    public final int value;

    RuntimeDiagTestStatus(int type) {
        value = type;
    }
}
