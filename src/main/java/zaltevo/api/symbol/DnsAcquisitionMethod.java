package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Defines the methods that can be used to obtain a Domain Name Service address.
 *
 */
@XmlRootElement 
@ApiModel
@TypeTableIndex(31)
public enum DnsAcquisitionMethod implements Serializable {
  unknown(0),
  stat(1),
  dhcp(2),
  __UNDEFINED(464378545);
  
  public final int value; private DnsAcquisitionMethod(int v) { value = v; }
}
