package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(846)
public class ExtendedNVMeInterfaceChangableProperties implements
    Serializable {
  /**
     * This enumeration is used to identify the provider
     * (i.e. intermediate transport protocol) of the RDMA transport.
     */
    @ApiModelProperty(
        value = "This enumeration is used to identify the provider (i.e. intermediate transport protocol) of the RDMA transport.",
        required = true)
    @XmlElement(required = true)
  private NVMeoFRDMAProvider rdmaProvider;

  /**
     * These are changable properties for RDMA interfaces over IB
     */
    @ApiModelProperty(
        value = "These are changable properties for RDMA interfaces over IB",
        required = false)
    @XmlElement(required = false)
  private NVMeoFIbChangeableProperties ibProperties;

  /**
     * These are changable properties for ROCEv2 Interfaces
     */
    @ApiModelProperty(
        value = "These are changable properties for ROCEv2 Interfaces",
        required = false)
    @XmlElement(required = false)
  private NVMeoFRoceV2ChangeableProperties roceV2Properties;

  public ExtendedNVMeInterfaceChangableProperties() {
    rdmaProvider = NVMeoFRDMAProvider.__UNDEFINED;
  }

  
/**
   * This enumeration is used to identify the provider
   * (i.e. intermediate transport protocol) of the RDMA transport.
   * @return value of rdmaProvider
   */
  
  public NVMeoFRDMAProvider getRdmaProvider() {
    return rdmaProvider;
  }

  
/**
   * This enumeration is used to identify the provider
   * (i.e. intermediate transport protocol) of the RDMA transport.
   * @param _x new value for rdmaProvider
   * @return Self-reference for chaining
   */
  
  public ExtendedNVMeInterfaceChangableProperties setRdmaProvider(
      NVMeoFRDMAProvider _x) {
    rdmaProvider = _x;
    return this;
  }

  
/**
   * These are changable properties for RDMA interfaces over IB
   * @return value of ibProperties
   */
  
  public NVMeoFIbChangeableProperties getIbProperties() {
    return ibProperties;
  }

  
/**
   * These are changable properties for RDMA interfaces over IB
   * @param _x new value for ibProperties
   * @return Self-reference for chaining
   */
  
  public ExtendedNVMeInterfaceChangableProperties setIbProperties(
      NVMeoFIbChangeableProperties _x) {
    ibProperties = _x;
    return this;
  }

  
/**
   * These are changable properties for ROCEv2 Interfaces
   * @return value of roceV2Properties
   */
  
  public NVMeoFRoceV2ChangeableProperties getRoceV2Properties() {
    return roceV2Properties;
  }

  
/**
   * These are changable properties for ROCEv2 Interfaces
   * @param _x new value for roceV2Properties
   * @return Self-reference for chaining
   */
  
  public ExtendedNVMeInterfaceChangableProperties setRoceV2Properties(
      NVMeoFRoceV2ChangeableProperties _x) {
    roceV2Properties = _x;
    return this;
  }
}
