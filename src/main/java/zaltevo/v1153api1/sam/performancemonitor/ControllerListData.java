package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ManagementObjectReference;

/**************************************************************************************************
 * 
 * ControllerListData represents any controller object that is to be maintained by the data panel.
 */
public class ControllerListData 
    extends DeviceListData
{
  /***********************************************************************************************
   * ControllerListData - Constructor.
   *
   * @param controllerRef The JAL controller reference
   * @param key Unique identifier for controllers
   */
  ControllerListData(ManagementObjectReference controllerRef, String key)
  {
    super(controllerRef, 
          key,
          PerfMonUtils.getControllerDisplayName(key));
  }
}
