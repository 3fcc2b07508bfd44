package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

// The SYMbol type implementation of performanceRingChunkDetails
@XmlRootElement
@ApiModel(description="")
@TypeTableIndex( 541)
@SuppressWarnings("unused")
public class PerformanceRingChunkDetails implements Serializable {

  // "This is the CSV formatted ascii data used to describe the controller's performance statistics."
  @XmlElement(required=true)
  @ApiModelProperty(required = true, value="This is the CSV formatted ascii data used to describe the controller's performance statistics.")
  private String performanceRingLogData;
  
  /**
   * @return performanceRingLogData
   */
  public String getPerformanceRingLogData() {
    return performanceRingLogData;
  }
  
  /** 
   * @param x performanceRingLogData
   */
  public PerformanceRingChunkDetails setPerformanceRingLogData(String x) {
    this.performanceRingLogData = x;
    return this;
  }
  
}
