package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.symbol.VolumePerformance;

import java.util.Vector;

/**
 * <p>SpecifierForRealTimeGraph holds a controller and a list of
 * the volumes that it currently manages.  The class has methods to add
 * a volume to the list and to get performance data for those volumes
 * from the controller.</p>
 */
public class SpecifierForRealTimeGraph
{

  //Holds all the volumes related to a specific controller
  private Vector<VolumeInterface> m_RelatedVolumes = null;
  //Holds the current controller
  private ControllerInfo m_ControllerInfo = null;

  /**
   * <p>Initializes m_RelatedVolumes to an empty Vector and
   * m_ControllerInfo to the given controller </p>
   * @param controllerInfo Contains the controller information.
   *
   */
  public SpecifierForRealTimeGraph(ControllerInfo controllerInfo)
  {
    m_ControllerInfo = controllerInfo;
    m_RelatedVolumes = new Vector<VolumeInterface>();
  }

  /**
   * <p>Receives all of the volumes for a particular storage array
   * and returns a list of SpecifierForRealTimeGraph objects, one for each
   * controller, each holding the volumes currently managed by that controller.</p>
   * @param facade StorageArrayFacade object to be used to query for information
   * @param volumes The volumes to distribute among the controllers
   */
  public static SpecifierForRealTimeGraph[] buildList(
      StorageArrayFacade facade, VolumeInterface[] volumes)
  {
    //Holds the list of SpecifierForRealTimeGraph objects to be returned
    SpecifierForRealTimeGraph[] returnSpecifiers = null;
    //Holds the controller information that relates to controllers
    ControllerInfo[] controllerInfos = null;
    //Information about the storage array
    StorageArrayInfo storageArrayInfo = null;
    //Used as loop indices
    int controllerIndex = 0;
    int volumeIndex = 0;
    //To be used for comparing ControllerInfos
    ManagementObjectReference compareToControllersReference = null;

    // Get the controller info
    storageArrayInfo = facade.getStorageArrayInfo();
    controllerInfos = storageArrayInfo.getControllerInfos();

    // Initialize the returned Specifiers with the controller info
    returnSpecifiers = new SpecifierForRealTimeGraph[controllerInfos.length];
    // Initialize each obj to the corresponding controller in the array
    for (controllerIndex = 0; controllerIndex < controllerInfos.length; controllerIndex++)
    {
      returnSpecifiers[controllerIndex] = new SpecifierForRealTimeGraph(
                  controllerInfos[controllerIndex]);
    }

    //For each volume
    for (volumeIndex = 0; volumeIndex < volumes.length; volumeIndex++)
    {
      ControllerInfo currentManager;
      //Skip volumes that have volume role 2
      if (!volumes[volumeIndex].hasVolumeRole(2))
      {
        currentManager = PerfMonUtils.getCurrentManager(volumes[volumeIndex]);
        // If no one owns it, currentManager is set to null
        if (currentManager != null)
        {
          //Now we search for controller that owns this volume
          for (controllerIndex = 0; controllerIndex < controllerInfos.length; controllerIndex++)
          {
            //Set compareToControllersReference to the given controller's reference
            compareToControllersReference = controllerInfos[controllerIndex].getReference();
            //If the controllers match
            if (currentManager.getReference().equals(compareToControllersReference))
            {
              //Add the volume
              returnSpecifiers[controllerIndex].addVolumeInfo(volumes[volumeIndex]);
              //Break out of loop
              break;
            }
          }
        }
      }
    }

    //Return the list
    return returnSpecifiers;
  }

  /**
   * <p>Add a VolumeInfo to the Vector holding the related volumes</p>
   * @param newVolumeInfo The VolumeInfo to add.
   */
  private void addVolumeInfo(VolumeInterface newVolumeInfo)
  {
    int index = 0;
    int numVolumes = m_RelatedVolumes.size();
    String volumeName = newVolumeInfo.getDisplayLabel();

    // Check for a null input.
    if (newVolumeInfo != null)
    {
      // Insert into the volume vector according to volume name.
      for (index = 0; index < numVolumes; index++)
      {
        if (m_RelatedVolumes.elementAt(index).getDisplayLabel().compareTo(volumeName) > 0)
        {
          m_RelatedVolumes.insertElementAt(newVolumeInfo, index);
          break;
        }
      }
      if (index == numVolumes)
      {
        // If not then add it to the end of the Vector
        m_RelatedVolumes.addElement(newVolumeInfo);
      }
    }
  }

  /**
   * <p>Returns the most recent polling of the performance data for the given
   * object.  </p>
   * @param facade StorageArrayFacade object to be used to query for information
   * @return VolumePerformance[] The measured performance during the last sample interval
   */
  public VolumePerformance[] getPerformanceData(StorageArrayFacade facade)
  {
    //Holds the set of perfomance data to be returned
    VolumePerformance[] latestPerfData = null;
    //Holds the volume interfaces
    VolumeInterface[] volumeInterfaces = null;

    //Check to make sure we have some volumes
    if (m_RelatedVolumes.size() > 0)
    {
      //Create the VolumeInterface array
      volumeInterfaces = new VolumeInterface[m_RelatedVolumes.size()];
      //Copy over volume vector into volume interfaces array
      m_RelatedVolumes.toArray(volumeInterfaces);

      try
      {
        //Get the Volume Performance
        latestPerfData = facade.getVolumePerformance(m_ControllerInfo, volumeInterfaces);
      }
      catch (ManagementOperationFailedException managementOperationFailedException)
      {
        if (Trace.isTracing(12))
        {
          Trace.println(12,
                        "Got exception on getVolumePerformance: ");
          Trace.println(12,
                        "JAL return code is "
                        + managementOperationFailedException.getJALReturnCode().getValue());
        }
        return null;
      }
    }

    //Return the polled data
    return latestPerfData;
  }

  /**
   * <p>Return the ControllerInfo specified by the SpecifierObject </p>
   * @return the ControllerInfo that is held by this SpecifierForRealTimeGraph
   */
  public ControllerInfo getControllerInfo()
  {
    return m_ControllerInfo;
  }

}
