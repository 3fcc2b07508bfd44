/*
 * Records one registration on a volume: the volume, its LUN, the cluster and host references, the
 * reservation type, the registrant list and a boolean flag, all held as a bindable bean whose
 * setters return the instance for chaining.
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
@TypeTableIndex(1034)
public class PersistentRegistration implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    /**
     * Plain int with default 0, so an unset LUN cannot be told apart from LUN 0 once marshalled.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int lun;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String clusterRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String hostRef;

    /**
     * Initialised to __UNDEFINED, so this required element is never null unless a caller passes
     * null to the setter.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReservationTypeID reservationTypeID = ReservationTypeID.__UNDEFINED;

    /**
     * Held by reference; the setter neither copies nor validates the list, so the caller keeps
     * sharing it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RegistrantList registrantList;

    /**
     * The underscore name carries through to the accessors, giving isPtpl_A and setPtpl_A, and by
     * JAXB default also to the XML element name.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean ptpl_A;

    public String getVolumeRef() {
        return volumeRef;
    }

    public PersistentRegistration setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public int getLun() {
        return lun;
    }

    public PersistentRegistration setLun(int x) {
        this.lun = x;
        return this;
    }

    public String getClusterRef() {
        return clusterRef;
    }

    public PersistentRegistration setClusterRef(String x) {
        this.clusterRef = x;
        return this;
    }

    public String getHostRef() {
        return hostRef;
    }

    public PersistentRegistration setHostRef(String x) {
        this.hostRef = x;
        return this;
    }

    public ReservationTypeID getReservationTypeID() {
        return reservationTypeID;
    }

    public PersistentRegistration setReservationTypeID(ReservationTypeID x) {
        this.reservationTypeID = x;
        return this;
    }

    public RegistrantList getRegistrantList() {
        return registrantList;
    }

    public PersistentRegistration setRegistrantList(RegistrantList x) {
        this.registrantList = x;
        return this;
    }

    public boolean isPtpl_A() {
        return ptpl_A;
    }

    public PersistentRegistration setPtpl_A(boolean x) {
        this.ptpl_A = x;
        return this;
    }
}
