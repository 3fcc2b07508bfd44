/*
 * Carries the result of a persistent-registration listing: a return code plus an array of
 * PRegistration entries, each of which nests its own PRegistrantList. Setters return this for
 * chaining.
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
@TypeTableIndex(1270)
public class PRegistrationList implements Serializable {
	
	/**
	 * Starts as __UNDEFINED, so an instance that was never filled in stands apart from every real
	 * return code.
	 */
	@ApiModelProperty(required = true, value = "The return code from the getPersistentRegistrationList procedure. (Update)")
	@XmlElement(required = true)
	private ReturnCode returnCode = ReturnCode.__UNDEFINED;
	public ReturnCode getReturnCode() { return returnCode; }
	public PRegistrationList setReturnCode(ReturnCode returnCode) { this.returnCode = returnCode; return this; }
	
	/**
	 * Null until set; the array reference is stored exactly as given.
	 */
	@ApiModelProperty(required = true, value = "A list of persistent registrations.")
	@XmlElement(required = true)
	private PRegistration[] persistentRegistration;
	public PRegistration[] getPersistentRegistration() { return persistentRegistration; }
	public PRegistrationList setPersistentRegistration(PRegistration[] persistentRegistration) { this.persistentRegistration = persistentRegistration; return this; }

}
