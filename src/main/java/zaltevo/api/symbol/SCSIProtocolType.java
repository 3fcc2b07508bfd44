/*
 * Lists command protocol kinds from unknown (0) through iser (5), plus __UNDEFINED; value equals
 * ordinal() for each constant but __UNDEFINED, and SCSICommandProtocolProperties uses this type as
 * its union tag.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1100)
public enum SCSIProtocolType implements Serializable {
    unknown(0),
    sas(1),
    fcp(2),
    iscsi(3),
    srp(4),
    iser(5),
    __UNDEFINED(464378545);

    public final int value;

    SCSIProtocolType(int v) {
        value = v;
    }
}
