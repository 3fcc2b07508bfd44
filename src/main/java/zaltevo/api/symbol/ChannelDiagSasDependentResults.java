package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure contains the I/O interface type-dependent information returned with the channel diagnostic test results for SAS host interfaces.
 */
@XmlRootElement
@ApiModel

@TypeTableIndex(1283)
public class ChannelDiagSasDependentResults implements Serializable {

  @ApiModelProperty(value = "An array of SAS statistical data for the channel under test. Only data for SAS ports in the I/O path are included. All fields of the SasData structure contain meaningful data.", required = true)
  @XmlElement(required = true)
  private SasData[] sasData;


  /**
   * An array of SAS statistical data for the channel under test. Only data for SAS ports in the I/O path are included. All fields of the SasData structure contain meaningful data.
   */
  public SasData[] getSasData() {
    return sasData;
  }

  public ChannelDiagSasDependentResults setSasData(SasData[] x) {
    this.sasData = x;
    return this;
  }

}
