/*
 * Models a tagged union of IO interface kinds: interfaceType names the kind, and one matching
 * section field holds its details. The class does not enforce that pairing. Each setter only
 * assigns its own field and returns this, so setting interfaceType leaves every section untouched,
 * and setting a section does not change interfaceType. A builder must set both the type and its
 * matching section, and a reader should check interfaceType before choosing which section getter
 * to call.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(670)
public class IOInterfaceTypeData implements Serializable {

    /**
     * Starts as IOInterfaceType.__UNDEFINED, so an instance with no kind chosen reports that
     * constant rather than null.
     */
    @ApiModelProperty(value = "This is a representation of an IO interface type. The union discriminator selects which interface-specific section is encoded. The type of this interface.", required = true)
    @XmlElement(required = true)
    private IOInterfaceType interfaceType = IOInterfaceType.__UNDEFINED;

    /**
     * Each of the eight section fields stays null unless its own setter is called. Because no
     * setter clears the others, more than one section can be non-null at the same time.
     */
    @ApiModelProperty(value = "This field is present only if the interfaceType value is equal to IO_IF_SCSI.", required = false)
    @XmlElement(required = false)
    private SCSIInterface scsi;

    @ApiModelProperty(value = "This field is present only if the interfaceType value is equal to IO_IF_FC.", required = false)
    @XmlElement(required = false)
    private FibreInterface fibre;

    @ApiModelProperty(value = "This field is present only if the interfaceType value is equal to IO_IF_SATA.", required = false)
    @XmlElement(required = false)
    private SATAInterface sata;

    @ApiModelProperty(value = "This field is present only if the interfaceType value is equal to IO_IF_SAS.", required = false)
    @XmlElement(required = false)
    private SasInterface sas;

    @ApiModelProperty(value = "This field is present only if the interfaceType value is equal to IO_IF_ISCSI.", required = false)
    @XmlElement(required = false)
    private IscsiInterface iscsi;

    @ApiModelProperty(value = "This field is present only if the interfaceType value is equal to IO_IF_IB.", required = false)
    @XmlElement(required = false)
    private IbInterface ib;

    @ApiModelProperty(value = "This field is present only if the interfaceType value is equal to IO_IF_ETHERNET.", required = false)
    @XmlElement(required = false)
    private EthernetIoInterface ethernet;

    @ApiModelProperty(value = "This field is present only if the interfaceType value is equal to IO_IF_NVME_COUPLING_DRIVER.", required = false)
    @XmlElement(required = false)
    private CouplingDriverNVMeInterface couplingDriverNvme;

    /**
     * Read this before any section getter. For example, when it returns IO_IF_SAS, getSas is the
     * section meant to carry data, and the other seven sections are described as absent.
     */
    public IOInterfaceType getInterfaceType() {
        return interfaceType;
    }

    public IOInterfaceTypeData setInterfaceType(IOInterfaceType x) {
        this.interfaceType = x;
        return this;
    }

    /**
     * Each section getter returns the stored object itself, not a copy, so changes made through it
     * show up in this instance.
     */
    public SCSIInterface getScsi() {
        return scsi;
    }

    /**
     * Replaces only this section. A section set earlier under a different interfaceType stays in
     * place until its own setter is given null.
     */
    public IOInterfaceTypeData setScsi(SCSIInterface x) {
        this.scsi = x;
        return this;
    }

    public FibreInterface getFibre() {
        return fibre;
    }

    public IOInterfaceTypeData setFibre(FibreInterface x) {
        this.fibre = x;
        return this;
    }

    public SATAInterface getSata() {
        return sata;
    }

    public IOInterfaceTypeData setSata(SATAInterface x) {
        this.sata = x;
        return this;
    }

    public SasInterface getSas() {
        return sas;
    }

    public IOInterfaceTypeData setSas(SasInterface x) {
        this.sas = x;
        return this;
    }

    public IscsiInterface getIscsi() {
        return iscsi;
    }

    public IOInterfaceTypeData setIscsi(IscsiInterface x) {
        this.iscsi = x;
        return this;
    }

    public IbInterface getIb() {
        return ib;
    }

    public IOInterfaceTypeData setIb(IbInterface x) {
        this.ib = x;
        return this;
    }

    public EthernetIoInterface getEthernet() {
        return ethernet;
    }

    public IOInterfaceTypeData setEthernet(EthernetIoInterface x) {
        this.ethernet = x;
        return this;
    }

    public CouplingDriverNVMeInterface getCouplingDriverNvme() {
        return couplingDriverNvme;
    }

    public IOInterfaceTypeData setCouplingDriverNvme(CouplingDriverNVMeInterface x) {
        this.couplingDriverNvme = x;
        return this;
    }
}
