package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/*
 *      IOInterfaceType
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(290)
public enum IOInterfaceType implements Serializable {
    notImplemented(0),                /* IO interface type is not implemented */
    scsi(1),                          /* IO interface type is SCSI */
    fc(2),                            /* IO interface type is Fiber Channel */
    sata(3),                          /* IO interface type is Serial Advanced Technology Attachment (S-ATA) */
    sas(4),                           /* IO interface type is Serial Attached SCSI */
    iscsi(5),                         /* IO interface type is iSCSI */
    ib(6),                            /* IO interface type is Infiniband */
    fcoe(7),                          /* IO interface type is Fibre Channel over Ethernet */
    nvmeof(8),                        /* IO interface type is Nvme Over Fabric */
    ethernet(9),
    nvmeCouplingDriver(10),
    __UNDEFINED(464378545);

    public final int value;
    private IOInterfaceType(int v) { this.value = v; }

} /* IOInterfaceType */
