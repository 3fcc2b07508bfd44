/*
 * Lists the security levels unknown, none, mixed, fde and fips, numbered 0 to 4 through value,
 * with __UNDEFINED set outside that range.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(90)
public enum SecurityLevel implements Serializable {

    unknown(0),

    none(1),

    mixed(2),

    fde(3),

    fips(4),

    __UNDEFINED(464378545);

    private SecurityLevel(int value){
        this.value = value;
    }

    public final int value;
}
