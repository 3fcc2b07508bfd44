package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

// The SYMbol type implementation of portStatus
@XmlRootElement
@ApiModel(description="")
@TypeTableIndex( 92)
@SuppressWarnings("unused")
public enum PortStatus implements Serializable {

  // "The port is bypassed."
  bypassed(1),
  
  // "The port is not bypassed."
  notBypassed(2),
  
  __UNDEFINED(464378545);
  
  public final int value;
  private PortStatus(int v) { value = v; }
  
  

}
