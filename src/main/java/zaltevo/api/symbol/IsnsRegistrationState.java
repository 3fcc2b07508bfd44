/*
 * Lists the iSNS registration states, from disabled through locating and connecting to the server
 * to completed. Each state carries a fixed int code in value, and __UNDEFINED is included for an
 * unset state.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(862)
public enum IsnsRegistrationState implements Serializable {
    disabled(1),
    locatingServer(2),
    connectingToServer(3),
    completed(4),
    __UNDEFINED(464378545);

    public final int value;

    IsnsRegistrationState(int v) {
        value = v;
    }
}
