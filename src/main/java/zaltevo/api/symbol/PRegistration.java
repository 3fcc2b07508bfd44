/*
 * Describes one persistent reservation on a mapped volume: the volume reference and LUN, the
 * reservation type, the registrants through a nested PRegistrantList, the holding nexus and the
 * persist-through-power-loss flag. PRegistrationList gathers these in an array. Setters return
 * this for chaining.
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
@TypeTableIndex(1250)
public class PRegistration implements Serializable {
	
	@ApiModelProperty(required = true, value = "The volume identifier")
	@XmlElement(required = true)
	private String volumeRef;
	public String getVolumeRef() { return volumeRef; }
	public PRegistration setVolumeRef(String volumeRef) { this.volumeRef = volumeRef; return this; }
	
	/**
	 * Starts at 0, which cannot be told apart from an explicitly set LUN 0.
	 */
	@ApiModelProperty(required = true, value = "LUN (mapped)")
	@XmlElement(required = true)
	private int lun;
	public int getLun() { return lun; }
	public PRegistration setLun(int lun) { this.lun = lun; return this; }

	/**
	 * Defaults to __UNDEFINED rather than null, so a fresh instance reports an explicit unknown
	 * type; the getter returns null only if null was set.
	 */
	@ApiModelProperty(required = true, // mandatory always
			value = "Reservation Type")
	@XmlElement(required = true)
	private ReservationTypeID reservationTypeID = ReservationTypeID.__UNDEFINED;
	public ReservationTypeID getReservationTypeID() { return reservationTypeID; }
	public PRegistration setReservationTypeID(ReservationTypeID reservationTypeID) { this.reservationTypeID = reservationTypeID; return this; }

	@ApiModelProperty(required = true, // mandatory always
			value = "List of registrants")
	@XmlElement(required = true)
	private PRegistrantList registrantList;
	public PRegistrantList getRegistrantList() { return registrantList; }
	public PRegistration setRegistrantList(PRegistrantList registrantList) { this.registrantList = registrantList; return this; }

	/**
	 * Per its description it has no meaning when the type is all-registrants, but the class stores
	 * and returns it whatever the type is.
	 */
	@ApiModelProperty(required = true, // mandatory always
			value = "Invalid if Type = ALL_REG")
	@XmlElement(required = true)
	private ITNexus holdingITNexus;
	public ITNexus getHoldingITNexus() { return holdingITNexus; }
	public PRegistration setHoldingITNexus(ITNexus holdingITNexus) { this.holdingITNexus = holdingITNexus; return this; }

	/**
	 * The underscore name is kept as is, which gives the accessor names isPtpl_A and setPtpl_A;
	 * false until set.
	 */
	@ApiModelProperty(required = true, // mandatory always
			value = "Persist through power loss")
	@XmlElement(required = true)
	private boolean ptpl_A;
	public boolean isPtpl_A() { return ptpl_A; }
	public PRegistration setPtpl_A(boolean ptpl_A) { this.ptpl_A = ptpl_A; return this; }

}
