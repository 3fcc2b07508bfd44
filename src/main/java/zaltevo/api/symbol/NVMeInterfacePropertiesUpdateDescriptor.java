/*
 * Pairs a string reference naming the target interface with the NVMeInterfaceChangeableProperties
 * to apply to it, forming one update request. Both fields are marked required for XML binding and
 * the Swagger model, yet they stay null until the chained setters assign them.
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
@TypeTableIndex(961)
public class NVMeInterfacePropertiesUpdateDescriptor implements Serializable
{
  @ApiModelProperty(
    value = "Reference for the interface.",
    required = true)
  @XmlElement(required = true)
  private String nvmeInterface;

  @ApiModelProperty(
    value = "NVMe over Fabrics transport changeable properties settings.",
    required = true)
  @XmlElement(required = true)
  private NVMeInterfaceChangeableProperties settings;

  public String getNvmeInterface() {return nvmeInterface;}

  public NVMeInterfacePropertiesUpdateDescriptor setNvmeInterface(String x) { nvmeInterface = x; return this; }

  public NVMeInterfaceChangeableProperties getSettings() {return settings;}

  public NVMeInterfacePropertiesUpdateDescriptor setSettings(NVMeInterfaceChangeableProperties x) { settings = x; return this; }
}
