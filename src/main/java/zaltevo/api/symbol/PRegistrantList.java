/*
 * Wraps an array of PRegistrant so the registrant list can be serialized as its own XML root
 * element and Swagger model.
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
@TypeTableIndex(1229)
public class PRegistrantList implements Serializable {
	
	/**
	 * Null until set; the setter stores the given array itself, so changing its elements
	 * afterwards changes this list too.
	 */
	@ApiModelProperty(required = true, value = "A list of persistent registrants.")
	@XmlElement(required = true)
	private PRegistrant[] registrant;
	public PRegistrant[] getRegistrant() { return registrant; }
	public PRegistrantList setRegistrant(PRegistrant[] registrant) { this.registrant = registrant; return this; }
	
}
