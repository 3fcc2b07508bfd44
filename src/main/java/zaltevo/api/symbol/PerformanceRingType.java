package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

// The SYMbol type implementation of performanceRingType
@XmlRootElement
@ApiModel(description="")
@TypeTableIndex( 131)
@SuppressWarnings("unused")
public enum PerformanceRingType implements Serializable {

  // "Request the controller's summary performance statistics buffer"
  summary(1),
  
  // "Request the controller's channel performance statistics buffer"
  channel(2),
  
  // "Request the controller's latency performance statistics buffer"
  latency(3),
  
  // "Request the controller's drive performance statistics buffer"
  drive(4),
  
  // "Request all (summary, channel, drive, and latency) the controller's\nperformance statistics buffers are returned in a TAR archive."
  all(5),
  
  __UNDEFINED(464378545);
  
  public final int value;
  private PerformanceRingType(int v) { value = v; }
  
  

}
