/*
 * Lists the policies for a full PIT repository, each with an int code in value. For every constant
 * except __UNDEFINED that code equals the ordinal, so encode with value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1006)
public enum PITRepositoryFullPolicy implements Serializable {
    unknown(0),
    failbasewrites(1),
    purgepit(2),
    __UNDEFINED(464378545);

    public final int value;

    PITRepositoryFullPolicy(int v) {
        value = v;
    }
}
