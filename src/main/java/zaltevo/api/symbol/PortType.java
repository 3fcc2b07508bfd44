package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

// The SYMbol type implementation of portType
@XmlRootElement
@ApiModel(description="")
@TypeTableIndex( 40)
@SuppressWarnings("unused")
public enum PortType implements Serializable {

  // "The port is a fibre channel GBIC."
  gbic(1),
  
  // "The port is a Db9."
  db9(2),
  
  // "The port is a SFP."
  sfp(3),
  
  __UNDEFINED(464378545);
  
  public final int value;
  private PortType(int v) { value = v; }
  
  

}
