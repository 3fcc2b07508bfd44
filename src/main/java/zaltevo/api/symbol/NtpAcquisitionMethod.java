/*
 * Lists the ways NTP server addresses can be acquired, and pairs each constant with a fixed
 * integer code held in its public value field.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(166)
public enum NtpAcquisitionMethod implements Serializable {
    unknown (0),
    stat    (1),
    dhcp    (2),
    disabled(3),
    __UNDEFINED (464378545);

    public final int  value;
    NtpAcquisitionMethod (int v) {
        value = v;
    }
}
