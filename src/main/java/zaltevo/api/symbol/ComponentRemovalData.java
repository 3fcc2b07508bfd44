/*
 * Holds how a component is to be removed, as a serializable bean described by JAXB and Swagger
 * annotations. The removal method and the optional ready-to-remove attributes are set
 * independently, and nothing in this class ties one to the other.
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
@TypeTableIndex(0x2B1)
public class ComponentRemovalData implements Serializable {

  /**
   * Starts as __UNDEFINED rather than null, so a fresh instance returns __UNDEFINED from the
   * getter.
   */
  @ApiModelProperty(value = "This enumeration defines the removal methods that apply to any component.", required = true)
  @XmlElement(required = true)
  private ComponentRemovalMethod removalMethod = ComponentRemovalMethod.__UNDEFINED;

  @ApiModelProperty(value = "This field holds the component's ready-to-remove attributes. It is only present when the removalMethod is equal to COMP_RMV_METHOD_REMOVE_SELF.", required = false)
  @XmlElement(required = false)
  private RTRAttributeData rtrAttributes;

  public ComponentRemovalMethod getRemovalMethod() { return removalMethod; }
  /**
   * Returns this so calls can be chained. It does not clear rtrAttributes when the method changes
   * to one that no longer uses them.
   */
  public ComponentRemovalData setRemovalMethod(ComponentRemovalMethod x) {removalMethod = x; return this;}

  public RTRAttributeData getRtrAttributes() { return rtrAttributes; }
  public ComponentRemovalData setRtrAttributes(RTRAttributeData x) {rtrAttributes = x; return this;}

}
