/*
 * Reports how a cable diagnostics run ended with codes 0 through 4, unknown, complete,
 * startFailed, unsupported and timeout, plus an out-of-range __UNDEFINED.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(795)
public enum IscsiCableDiagCompletionStatus implements Serializable {
    unknown(0),
    complete(1),
    startFailed(2),
    unsupported(3),
    timeout(4),
    __UNDEFINED(464378545);

    public final int value;

    IscsiCableDiagCompletionStatus(int v) {
        value = v;
    }
}
