/*
 * Identifies the parent component of a replaceable unit as a tagged union: the type field names
 * the kind of parent, and each of six reference fields is described as valid only for one type
 * value. The type field is deprecated, yet every reference field's description still ties its
 * validity to it. All reference fields are optional Strings that start as null, and setters return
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
@TypeTableIndex(764)
public class ParentCru implements Serializable {
	
	@Deprecated
	@ApiModelProperty(required = true, value = "This field has been deprecated and should not be used.")
	@XmlElement(required = true)
	private ParentCruType type = ParentCruType.__UNDEFINED;
	public ParentCruType getType() { return type; }
	@Deprecated
	public ParentCru setType(ParentCruType type) { this.type = type; return this; }
	
	/**
	 * Valid only for the controller type per its description; the class stores and returns it
	 * whatever type holds, so a reader must check type before trusting it.
	 */
	@ApiModelProperty(required = false, value = "This field contains a reference to the parent controller. "
			+ "It is only valid if the type field is equal to "
			+ "PARENT_CRU_TYPE_CONTROLLER.")
	@XmlElement(required = false)
	private String parentController;
	public String getParentController() { return parentController; }
	public ParentCru setParentController(String parentController) { this.parentController = parentController; return this; }
	
	@ApiModelProperty(required = false, value = "This field contains a reference to the parent ESM. "
			+ "It is only valid if the type field is equal to "
			+ "PARENT_CRU_TYPE_ESM.")
	@XmlElement(required = false)
	private String parentEsm;
	public String getParentEsm() { return parentEsm; }
	public ParentCru setParentEsm(String parentEsm) { this.parentEsm = parentEsm; return this; }
	
	@ApiModelProperty(required = false, value = "This field contains a reference to the parent Fan. "
			+ "It is only valid if the type field is equal to "
			+ "PARENT_CRU_TYPE_FAN.")
	@XmlElement(required = false)
	private String parentFan;
	public String getParentFan() { return parentFan; }
	public ParentCru setParentFan(String parentFan) { this.parentFan = parentFan; return this; }
	
	@ApiModelProperty(required = false, value = "This field contains a reference to the parent interconnect CRU. "
			+ "It is only valid if the type field is equal to "
			+ "PARENT_CRU_TYPE_ICC_CRU.")
	@XmlElement(required = false)
	private String parentInterconnectCru;
	public String getParentInterconnectCru() { return parentInterconnectCru; }
	public ParentCru setParentInterconnectCru(String parentInterconnectCru) { this.parentInterconnectCru = parentInterconnectCru; return this; }
	
	@ApiModelProperty(required = false, value = "This field contains a reference to the parent support CRU. "
			+ "It is only valid if the type field is equal to "
			+ "PARENT_CRU_TYPE_SUPPORT_CRU.")
	@XmlElement(required = false)
	private String parentSupportCru;
	public String getParentSupportCru() { return parentSupportCru; }
	public ParentCru setParentSupportCru(String parentSupportCru) { this.parentSupportCru = parentSupportCru; return this; }
	
	/**
	 * As with the other parent references, setting this neither changes type nor clears the other
	 * references, so several can be non-null at once.
	 */
	@ApiModelProperty(required = false, value = "This field contains a reference to the parent drawer. "
			+ "It is only valid if the type field is equal to "
			+ "PARENT_CRU_TYPE_DRAWER.")
	@XmlElement(required = false)
	private String parentDrawer;
	public String getParentDrawer() { return parentDrawer; }
	public ParentCru setParentDrawer(String parentDrawer) { this.parentDrawer = parentDrawer; return this; }
	
}
