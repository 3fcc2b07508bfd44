package zaltevo.v1152api2.fwutility;

import zaltevo.fwutility.AbstractCheckConditionsThread;
import zaltevo.fwutility.AbstractDownloadProgressThread;
import zaltevo.fwutility.CFWDeviceCouplerInterfaceV2;
import zaltevo.fwutility.CFWDeviceCouplerInterfaceV5;
import zaltevo.fwutility.CFWFirmwareDownloadInterface;
import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.fwutility.FWUStorageArrayEvent;
import zaltevo.fwutility.FWUStorageArrayListener;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.SALinkPath;
import zaltevo.trace.Trace;
import zaltevo.v1152api2.fwutility.controllerdownload.CFWCompatibilityChecker;
import zaltevo.v1152api2.fwutility.controllerdownload.CFWFirmwareDownloadDialog;
import zaltevo.v1152api2.fwutility.controllerdownload.DownloadProgressThread;
import zaltevo.v1152api2.sam.SamResource;
import zaltevo.v1152api2.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1152api2.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.DiscoveredController;
import zaltevo.v1152api2.sam.jal.JALReturnCode;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayEvent;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayListener;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.symbol.ControllerRef;
import zaltevo.v1152api2.symbol.SAIdentifier;
import zaltevo.v1152api2.symbol.StagedFirmware;
import zaltevo.v1152api2.symbol.VersionDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

public class CFWDeviceCoupler implements CFWDeviceCouplerInterfaceV5
{
  private final static int BEGINNING_INDEX = 0;
  private final static int ENDING_INDEX = 17;

  private final static String YUMA_VERSION_NUMBER = "zaltevo.v0914api00.";

  private final static String METHOD_GET_ERROR_STRING = "getErrorString";
  private final static String METHOD_GET_JAL_RETURN_CODE = "getJALReturnCode";

  private final static String METHOD_GET_SYMBOL_OPERATION = "getSYMbolOperation";
  private final static String METHOD_GET_OPERATION = "getOperation";
  private final static String METHOD_GET_PROCEDURE_NAME = "getProcedureName";
  private final static String m_GenericExceptionHandlerClassName = "zaltevo.v1152api2.shared.GenericExceptionHandler";
  private final static String m_ExceptionHandlerClassName = "zaltevo.v1152api2.sam.util.ExceptionHandler";

  private StorageArrayFacade  m_StorageArrayFacade;
  private CFWStorageArrayDataCapture m_ArrayDataCapture; // stored as member so the same instance is handed back
  private CFWLogger m_CFWLogger;

  private String m_VersionedClassPath;

  private DeviceCoupler m_DeviceCoupler;
  private ServiceBroker m_ServiceBroker = null;

  public void initialization(SALinkPath[] linkPathList, DeviceCoupler deviceCoupler) throws Exception
  {
    m_DeviceCoupler = deviceCoupler;

    try
    {
      DiscoveredController[] discoveredControllers = buildDiscoveredControllers(linkPathList);

      m_StorageArrayFacade = new StorageArrayFacade(discoveredControllers);

      m_StorageArrayFacade.setIsInstanceFromCFWDeviceCoupler(true);

      // Hook up the ServiceBroker to the JAL.
      // Also, make sure to grab CertificateManagementService now.
      m_ServiceBroker.getServiceForDevice("CertificateManagementService", m_DeviceCoupler);
      m_StorageArrayFacade.setServiceBroker(m_ServiceBroker);
      
      m_ArrayDataCapture = getArrayDataCapture();
    
      // Used later to decide which reflection path to use for SA exceptions
      m_VersionedClassPath = (m_StorageArrayFacade.getClass()).toString().substring(BEGINNING_INDEX,ENDING_INDEX);

    }
    catch(Exception e)
    {
      if(Trace.isTracing(79))
      {
        Trace.println(79,
                      this.getClass().getCanonicalName() + ".initialization() : creating SAF exception.");
        Trace.printStackTrace(79, e);
      }
      // Go ahead and throw exceptions in creating the SAF.
      throw e;
    }
  }

  public void setServiceBroker(ServiceBroker broker)
  {
    m_ServiceBroker = broker;
  }

  /**
   * This method takes an SALinkPath object and attempts to add
   * a controller to the StorageArrayFacade.
   *
   * @param  linkPathList  An array of SALinkPath objects.
   */
  public void addLinkPathList(SALinkPath[] linkPathList)
  {
    DiscoveredController[] discoveredControllers = buildDiscoveredControllers(linkPathList);

    m_StorageArrayFacade.addDiscoveredControllers(discoveredControllers);
  }

  public String[] getControllerModels()
  {
    ControllerInfo[] controllers = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
    String[] controllerModels = new String[controllers.length];
    for(int controller = 0; controller < controllers.length; controller++)
    {
      controllerModels[controller] = controllers[controller].getBoardID();
    }

    return controllerModels;
  }

  public byte[] getCurrentFirmwareByteArray()
  {
    byte[] tempBA;
    tempBA = m_StorageArrayFacade.getStorageArrayInfo().getSaData().getFwVersion();
    return tempBA;
  }

  public String getCurrentNVSRAMVersionString()
  {
    String tempNVSRAMVer;

    tempNVSRAMVer = m_StorageArrayFacade.getStorageArrayInfo().getSaData().getNvsramVersion();

    return tempNVSRAMVer;
  }

  public byte[] getStagedFirmwareByteArray()
  {
    byte[] tempBA;
    tempBA = m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getFwVersion();
    return tempBA;
  }

  public String getStagedNVSRAMVersionString()
  {
    byte[] tempBA;
    String tempNVSRAMVer;
    tempBA = m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getNvsramVersion();
    tempNVSRAMVer = SamUtilities.trimByteArray(tempBA);
    return tempNVSRAMVer;
  }

  public byte[] getArrayWWN()
  {
    byte[] tempBA;
    tempBA = m_StorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
    return tempBA;
  }

  public String getArrayUserLabel()
  {
    String temp;
    temp = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
    return temp;
  }

  private class CouplerStorageArrayListener implements StorageArrayListener
  {
    private FWUStorageArrayListener mi_FWUStorageArrayListener;

    CouplerStorageArrayListener(FWUStorageArrayListener storageArrayListener)
    {
      mi_FWUStorageArrayListener = storageArrayListener;
    }

    public void notify(final StorageArrayEvent event)
    {
      mi_FWUStorageArrayListener.notify(new FWUStorageArrayEvent()
      {
        public long getConfigNum()
        {
          return event.getConfigNum();
        }

        public int getEventType()
        {
          return event.getEventType();
        }

        public String getInfoString()
        {
          return event.getInfoString();
        }
      });
    }
  }

  public void addStorageArrayListener(FWUStorageArrayListener storageArrayDeviceListener)
  {
    m_StorageArrayFacade.addStorageArrayListener(new CouplerStorageArrayListener(storageArrayDeviceListener));
  }

  public boolean invalidateStagedFirmware() throws Exception
  {
    //Initializing the logger for invalidateStagedFirmware
    m_CFWLogger = CFWLogger.getCFWLogger(Resource.getString("LOG_FIRMWARE_OPERATIONS"));

    try
    {
      m_StorageArrayFacade.invalidateStagedFirmware();
    }
    catch (Exception exception)
    {
      //Logging error message.
      m_CFWLogger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(),Resource.getString("LOG_CLEAR_PENDING_FIRMWARE_OPERATION"),MessageFormat.format(Resource.getString("LOG_CLEAR_PENDING_FIRMWARE_FAILURE"),new Object[] {Integer.valueOf(((ManagementOperationFailedException)exception).getJALReturnCode().getValue())}));
      throw exception;
    }
    //Logging success message.
    m_CFWLogger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(),Resource.getString("LOG_CLEAR_PENDING_FIRMWARE_OPERATION"),Resource.getString("LOG_CLEAR_PENDING_FIRMWARE_SUCCESS"));
    return true;
  }

  public boolean isStagedFirmwareValid()
  {
    boolean stagedAreaValid;
    stagedAreaValid = m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid();

    return stagedAreaValid;
  }

  public boolean isStagedDownloadSupported()
  {
    boolean downloadSupported;
    downloadSupported = m_StorageArrayFacade.getStorageArrayInfo().isStagedDownloadSupported();

    return downloadSupported;
  }

  public boolean getNeedsAttention()
  {
    boolean rstValue;

    rstValue = m_StorageArrayFacade.getStorageArrayInfo().getSaData().getNeedsAttention();

    return rstValue;
  }

  // Always hands back the same ArrayDataCapture instance
  public CFWStorageArrayDataCapture getArrayDataCapture()
  {
    if (m_ArrayDataCapture == null)
    {
      m_ArrayDataCapture = new ArrayDataCapture(m_StorageArrayFacade, m_DeviceCoupler);
    }
    return m_ArrayDataCapture;
  }

  public AbstractCheckConditionsThread getCheckConditionThread(AbstractCheckConditionsThread.CheckType checkType,
                                                               String upgradeFirmwareVersion, File firmwareFile)
  {
    AbstractCheckConditionsThread checkConditionsThread = null;
    DownloadablePackageWrapper wrapper = null;
    if (firmwareFile != null)
    {
      try
      {
        wrapper = new DownloadablePackageWrapper(firmwareFile);
      }
      catch (FileNotFoundException e)
      {
        Trace.printStackTrace(16, Level.SEVERE, e);
      }
      catch (IOException e)
      {
        Trace.printStackTrace(16, Level.SEVERE, e);
      }
      catch (FileNotDownloadableException e)
      {
        Trace.printStackTrace(16, Level.SEVERE, e);
      }
    }

    StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
    String currentFWVersion = saInfo.getFwVersionString();
    if (checkType == AbstractCheckConditionsThread.CheckType.PREFLIGHT)
    {
      boolean isIntegratedHealthCheckCapable = saInfo.isProductCapabilitySupported(79);
      checkConditionsThread = new CheckConditionsThread(m_StorageArrayFacade,
              Configuration.getPreflightCheckConfiguration(currentFWVersion, isIntegratedHealthCheckCapable),
              wrapper);
    }
    else if (checkType == AbstractCheckConditionsThread.CheckType.UPGRADE)
    {
      checkConditionsThread = new CheckConditionsThread(m_StorageArrayFacade,
              Configuration.getUpgradeCheckConfiguration(currentFWVersion, upgradeFirmwareVersion), wrapper);
    }
    return checkConditionsThread;
  }

  public boolean areAllControllersOptimal()
  {
    ControllerInfo[] controllers = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
    boolean bControllersOnline = true;
    for(int iControllerCntr = 0; iControllerCntr < controllers.length; iControllerCntr++)
    {
      // In a Simplex config the status of the second controller is ignored.
      if(m_StorageArrayFacade.isSimplexConfiguration() && (iControllerCntr == 1))
      {
        bControllersOnline = true;
        break;
      }
      else if(controllers[iControllerCntr].getStatus().getValue() != 1)
      {
        bControllersOnline = false;
        break;
      }
    }
    return bControllersOnline;
  }


  public AbstractDownloadProgressThread getDownloadProgressThread(int downloadRequestType, File firmwareFileName, File softwareFileName)
  {
    return new DownloadProgressThread(m_StorageArrayFacade, downloadRequestType, firmwareFileName, softwareFileName, m_ArrayDataCapture);
  }

  public CFWFirmwareDownloadInterface getFirmwareDownloadDialog(CFWDeviceCouplerInterfaceV2[] couplerList, java.awt.Window parentFrame)
  {
    return new CFWFirmwareDownloadDialog(parentFrame, m_StorageArrayFacade, m_ArrayDataCapture, couplerList, 1);
  }

  public CFWFirmwareDownloadInterface getNVSRAMDownloadDialog(CFWDeviceCouplerInterfaceV2[] couplerList, java.awt.Window parentFrame)
  {
    return new CFWFirmwareDownloadDialog(parentFrame, m_StorageArrayFacade, m_ArrayDataCapture, couplerList, 0);
  }


  public void setPasswordEntry() throws Exception
  {
    m_StorageArrayFacade.setShowPasswordDialog(true);
  }
  public void setPasswordEntry(java.awt.Window parentFrame) throws Exception
  {
    setPasswordEntry();
    m_StorageArrayFacade.setParentToPasswordDialog(parentFrame, true);
  }

  /**
   * This method returns the descriptive text associated with an exception
   * thrown on a failed operation.
   *
   * @return String
   */
  public String getExceptionDescriptionText(Exception caughtException)
  {

    Object obj = null;
    Object returnCodeObj = null;
    ManagementOperationFailedException m_Exception = (ManagementOperationFailedException) caughtException;
    if (m_VersionedClassPath != YUMA_VERSION_NUMBER)
    {
        try
        {
            Class cls = m_Exception.getClass();
            Method method = cls.getMethod(METHOD_GET_ERROR_STRING, (Class[])null);
            obj = method.invoke(m_Exception, (Object[])null);
        }
        catch( Exception e)
        {
          if (Trace.isTracing(79))
          {
            Trace.println(79,"Reflection Error in CFWDeviceCoupler.getDescriptionText.");
            Trace.printStackTrace(79,caughtException);
          }
        }
        return (String)obj;
    }
    else
    {
        try
        {
            Class cls = m_Exception.getClass();
            Method method = cls.getMethod(METHOD_GET_JAL_RETURN_CODE, (Class[])null);

            // The object returned below is of the type JALReturnCode.  This is from JAL.
            // IMPORTANT: this code is based on the ability to take the result of the
            //            getJALReturnCode() method and pass it in as the parameter to
            //            invoke the appropriate SamResource.getErrorString() method.
            //            If JAL ever changes the getJALReturnCode() method so that it
            //            returns something that is not of the type JALReturnCode, then
            //            this logic will break and this code will need to be modified
            //            accordingly.
            returnCodeObj = method.invoke(m_Exception, (Object[])null);

            // Retrieve the appropriate getErrorString() method from SamResource.
            method = SamResource.class.getMethod(METHOD_GET_ERROR_STRING, new Class[] { JALReturnCode.class });

            // Invoke the easily-retrieved getErrorString() method from SamResource.
            // Only needs a single parameter, the object from getJALReturnCode().
            obj = method.invoke(null, new Object[] { returnCodeObj });
        }
        catch( Exception e)
        {
          if (Trace.isTracing(79))
          {
            Trace.println(79,"Reflection Error in CFWDeviceCoupler.getDescriptionText.");
            Trace.printStackTrace(79,caughtException);
          }
        }
        return (String)obj;
    }
  }

  /**
   * This method returns the operation associated with an exception
   * thrown on a failed operation.
   *
   * @return String
   */
  public String getExceptionOperationText(Exception caughtException)
  {
    Object obj = null;
    Object retObj = null;
    // Different method objects are used depending on the device api version
    // that is currently running
    ManagementOperationFailedException m_Exception = (ManagementOperationFailedException) caughtException;
    if (m_VersionedClassPath != YUMA_VERSION_NUMBER)
    {
        try
        {
            Class cls = caughtException.getClass();

            // Get the basic method to call that will provide access to
            // the necessary data to provide back here
            Method method = cls.getMethod(METHOD_GET_SYMBOL_OPERATION, (Class[])null);
            // retrieve the data necessary to translate get the procedure name
            obj = method.invoke(caughtException, (Object[])null);

            // Locate a reference to the GenericExceptionHandler class
            Class exceptionClass = Class.forName(m_GenericExceptionHandlerClassName);
            // create an instance of this class
            Object exceptionObj = exceptionClass.newInstance();
            // store a reference to this objects getProcedureName method
            method = exceptionObj.getClass().getMethod(METHOD_GET_PROCEDURE_NAME,new Class[] {Integer.TYPE});
            // use the reference to the instances getProcedureName method and
            // the parameter that we retrieved via the getSYMbolOperation method to
            // retrieve the procedure name to be returned by this method
            retObj = method.invoke(exceptionObj, new Object[] { obj });
        }
        catch( Exception e)
        {
          if (Trace.isTracing(79))
          {
            Trace.println(79,"Reflection Error in CFWDeviceCoupler.getOperationText.");
            Trace.printStackTrace(79,caughtException);
          }
        }
        return retObj.toString();
    }
    else
    {
        try
        {

            Class cls = caughtException.getClass();

            // Get the basic method to call that will provide access to
            // the necessary data to provide back here
            Method method = cls.getMethod(METHOD_GET_OPERATION, (Class[])null);
            // retrieve the data necessary to translate the procedure name
            obj = method.invoke(caughtException, (Object[])null);

            // Locate a reference to the ExceptionHandler class
            Class exceptionClass = Class.forName(m_ExceptionHandlerClassName);
            // create an instance of this class
            Object exceptionObj = exceptionClass.newInstance();
            // store a reference to this objects getProcedureName method
            method = exceptionObj.getClass().getMethod(METHOD_GET_PROCEDURE_NAME,new Class[] {Integer.TYPE});
            // use the reference to the instances getProcedureName instance and
            // the parameter that we retrieved via the getOperation method to
            // retrieve the procedure name to be returned by this method
            retObj = method.invoke(exceptionObj, new Object[] { obj });
        }
        catch( Exception e)
        {
          if (Trace.isTracing(79))
          {
            Trace.println(79,"Reflection Error in CFWDeviceCoupler.getOperationText.");
            Trace.printStackTrace(79,caughtException);
          }
        }
        return retObj.toString();
    }

  }

  public Object getFirmwareCompatibilityChecker()
  {
    return new CFWCompatibilityChecker(m_StorageArrayFacade);
  }



    public String[] getProductIDs()
    {
        // Collects the product ID of each controller.
        ControllerInfo[] controllers = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
        String[] ProductIDs = new String[controllers.length];
        for(int controller = 0; controller < controllers.length; controller++)
        {
            ProductIDs[controller] = controllers[controller].getProductID();
        }

        return ProductIDs;
    }

    public StorageArrayFacade getStorageArrayFacade()
    {
        return m_StorageArrayFacade;
    }

  private DiscoveredController[] buildDiscoveredControllers(SALinkPath[] linkPathList)
  {
    // Build a DiscoveredController for every link path.
    InetAddress[] ipAdress = null;
    DiscoveredController[] discoveredControllers = new DiscoveredController[linkPathList.length];

    for (int controllerVal = 0; controllerVal < linkPathList.length; controllerVal++)
    {
      ipAdress = new InetAddress[1];

      ipAdress[0] = linkPathList[controllerVal].getIPAddress();

      ControllerRef controllerRef = new ControllerRef();
      controllerRef.setRefToken(linkPathList[controllerVal].getControllerRef());

      SAIdentifier saIdentifier = new SAIdentifier();
      saIdentifier.setWorldWideName(linkPathList[controllerVal].getSAId());

      discoveredControllers[controllerVal] = new DiscoveredController(controllerRef, saIdentifier, ipAdress);
    }

    return discoveredControllers;
  }

  /**
   * getCodeVersions
   * get staged code versions from SAF
   * @return map containing staged code versions
   */
  public Map<Integer, String> getCodeVersions()
  {
    Map<Integer, String> descriptorMap = new HashMap<>();
    StorageArrayFacade myFacade = getStorageArrayFacade();
    StagedFirmware stagedFw = myFacade.getStorageArrayInfo().getStagedFirmware();
    VersionDescriptor vd[] = stagedFw.getCodeVersions();
    if(stagedFw.getStagedFwValid())
    {
      for(VersionDescriptor vdItem : vd)
      {
        descriptorMap.put(vdItem.getCodeModule().getValue(), vdItem.getVersionString());
      }
    }
    return descriptorMap;
  }
}
