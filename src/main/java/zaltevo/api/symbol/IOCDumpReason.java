package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/*
 *      IOC Dump Reason
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(10)
public enum IOCDumpReason implements Serializable {
    unknown(0),                      /* IOC Dump reason is unknown */
    userInitiated(1),                /* IOC Dump triggered by the user */
    reboot(2),                       /* IOC Dump triggered by reboot */
    other(3),                        /* IOC Dump triggered for other than above reasons like error diag */
    __UNDEFINED(464378545);

    public final int value;
    private IOCDumpReason(int v) { this.value = v; }

} /* IOCDumpReason */
