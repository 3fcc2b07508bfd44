/*
 * Describes how new volume candidates are chosen: a selection-type enum that starts at its
 * undefined constant, plus an optional list of drive references. Per the annotation the list
 * belongs only with manual selection, but the setters store either member independently and never
 * cross-check them.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure gives the details about where the new volume candidates should be allocated.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1013)
public class CandidateSelectionTypeData implements Serializable {

	public	CandidateSelectionType	getCandidateSelectionType() { return candidateSelectionType; }
	public CandidateSelectionTypeData setCandidateSelectionType(CandidateSelectionType x) {
		candidateSelectionType = x;
		return this;
	}
	@ApiModelProperty(value="This enumeration object is used to specify the type of volume candidate that the client wishes to obtain in a getVolumeCandidates procedure call.", required=true)
	@XmlElement(required=true)
	private	CandidateSelectionType	candidateSelectionType=CandidateSelectionType.__UNDEFINED;

	public	DriveRefList	getDriveRefList() { return driveRefList; }
	/**
	 * The list is null until set; its annotation describes it as the drives for the new volume
	 * group under manual selection, and for any other type it is simply left unset.
	 */
	public CandidateSelectionTypeData setDriveRefList(DriveRefList x) {
		driveRefList = x;
		return this;
	}
	@ApiModelProperty(value="This field is present only if the candidateSelectionType value is equal to CANDIDATE_SEL_MANUAL. It contains the reference values for the drives on which a new volume group (and volume) are to be created.", required=false)
	@XmlElement(required=false)
	private	DriveRefList	driveRefList;

}
