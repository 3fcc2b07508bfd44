/*
 * Lists the external KMS key states ok, keyNeeded, newKeyNeeded and validationNeeded, numbered 0
 * to 3 through the public value field, plus __UNDEFINED.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(50)
public enum SecurityExternalKMSKeyStatus implements Serializable {

    ok(0),

    keyNeeded(1),

    newKeyNeeded(2),

    validationNeeded(3),

    __UNDEFINED(464378545);

    private SecurityExternalKMSKeyStatus(int value){
        this.value = value;
    }

    public final int value;
}
