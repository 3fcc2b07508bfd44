package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

// The SYMbol type implementation of pendingHostMatchType
@XmlRootElement
@ApiModel(description="")
@TypeTableIndex( 259)
@SuppressWarnings("unused")
public enum PendingHostMatchType implements Serializable {

  // "This match type specifies that label matching should be performed."
  nameOnly(1),
  
  // "This match type specifies that hostPort matching should be performed."
  portsOnly(2),
  
  // "This match type specifies that both label and hostPort matching should be performed."
  nameAndPorts(3),
  
  __UNDEFINED(464378545);
  
  public final int value;
  private PendingHostMatchType(int v) { value = v; }
  
  

}
