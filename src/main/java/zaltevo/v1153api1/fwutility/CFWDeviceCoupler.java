/*
 * Adapts one storage array to the firmware-utility coupler interface, reaching it through a
 * StorageArrayFacade built from discovered link paths. Callers set the service broker and then
 * call initialization, which builds the facade, gives it the broker and prepares the shared data
 * capture; every other method reads through that facade. Query methods pull controller, firmware,
 * NVSRAM and staged-firmware details from the facade's storage array info. Factory methods hand
 * the facade and data capture to check-condition threads, download threads, dialogs and a
 * compatibility checker. Exception text is pulled from failed-operation exceptions by reflection,
 * along one of two paths chosen by comparing the facade's class-path prefix.
 */
package zaltevo.v1153api1.fwutility;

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
import zaltevo.v1153api1.fwutility.controllerdownload.CFWCompatibilityChecker;
import zaltevo.v1153api1.fwutility.controllerdownload.CFWFirmwareDownloadDialog;
import zaltevo.v1153api1.fwutility.controllerdownload.DownloadProgressThread;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1153api1.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DiscoveredController;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.SAIdentifier;
import zaltevo.v1153api1.symbol.StagedFirmware;
import zaltevo.v1153api1.symbol.VersionDescriptor;

import java.awt.Window;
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
  /**
   * Built by initialization and shared with every thread, dialog and checker this class creates;
   * all query methods read through it.
   */
  private StorageArrayFacade m_StorageArrayFacade;
  private CFWStorageArrayDataCapture m_ArrayDataCapture;
  private CFWLogger          m_CFWLogger;
  /**
   * Prefix of the facade class's toString, compared by the two exception-text methods to choose
   * their reflection path.
   */
  private String             m_VersionedClassPath;
  private DeviceCoupler      m_DeviceCoupler;
  private ServiceBroker      m_ServiceBroker;
  
  /**
   * Bounds for the substring kept in m_VersionedClassPath: for the imported facade class, toString
   * gives "class zaltevo.v1153api1.sam.jal.StorageArrayFacade", so characters 0 to 16 give "class
   * zaltevo.v11".
   */
  private static final int BEGINNING_INDEX = 0;
  private static final int ENDING_INDEX = 17;
  private static final String YUMA_VERSION_NUMBER = "zaltevo.v0914api00.";
  /**
   * Names of methods looked up by reflection on the exception and on the handler classes below; a
   * name that no longer matches fails only at run time, where it is traced and yields null text.
   */
  private static final String METHOD_GET_ERROR_STRING = "getErrorString";
  private static final String METHOD_GET_JAL_RETURN_CODE = "getJALReturnCode";
  private static final String METHOD_GET_SYMBOL_OPERATION = "getSYMbolOperation";
  private static final String METHOD_GET_OPERATION = "getOperation";
  private static final String METHOD_GET_PROCEDURE_NAME = "getProcedureName";
  
  /**
   * Handler classes loaded by name in getExceptionOperationText; each must have a public
   * no-argument constructor and a getProcedureName(int) method.
   */
  private static final String m_GenericExceptionHandlerClassName = "zaltevo.v1153api1.shared.GenericExceptionHandler";
  private static final String m_ExceptionHandlerClassName = "zaltevo.v1153api1.sam.util.ExceptionHandler";

  
  /**
   * Leaves the broker unset; setServiceBroker must run before initialization, which calls through
   * m_ServiceBroker.
   */
  public CFWDeviceCoupler()
  {
      m_ServiceBroker = null;
  }

  /**
   * Create a new StorageArrayFacade instance and initialization
   */
  public void initialization(SALinkPath[] linkPathList, DeviceCoupler deviceCoupler)
  throws Exception
  {

    // Stored before the try so that getArrayDataCapture, called later in this method, can pass it
    // to the new data capture.
    m_DeviceCoupler = deviceCoupler;
    
    try
    {
        DiscoveredController[] discoveredControllers =
            buildDiscoveredControllers(linkPathList);
        // Each link path becomes one discovered controller of the new facade.
        m_StorageArrayFacade = new StorageArrayFacade(discoveredControllers);
        m_StorageArrayFacade.setIsInstanceFromCFWDeviceCoupler(true);
        
        m_ServiceBroker.getServiceForDevice(
            "CertificateManagementService",
            m_DeviceCoupler);

        // The facade is given the same broker this coupler was given.
        m_StorageArrayFacade.setServiceBroker(m_ServiceBroker);
        
        // Fills the shared capture here so the download thread and dialogs receive it; a capture
        // that already exists is kept.
        m_ArrayDataCapture = getArrayDataCapture();
        // Taken last, so it is set only when every earlier step succeeded.
        m_VersionedClassPath = m_StorageArrayFacade.getClass().toString().substring(BEGINNING_INDEX, ENDING_INDEX);
    }
    catch (Exception jalException)
    {
        // Any failure is traced at level 79 and rethrown unchanged; fields assigned before the
        // failing step keep their new values.
        if (Trace.isTracing(79))
        {
            Trace.println(79,getClass().getCanonicalName() + ".initialization() : creating SAF exception.");
            Trace.printStackTrace(79, jalException);
        }
        throw jalException;
    }
  }
  
  /**
   * Set the ServiceBroker value
   * @param broker
   */
  public void setServiceBroker(ServiceBroker broker)
  {
      m_ServiceBroker = broker;
  }

  /**
   * Add discovered controllers to the SAF instance.
   * @param linkPathList
   */
  public void addLinkPathList(SALinkPath[] linkPathList)
  {
    // Extends the existing facade, so initialization must have run first.
    DiscoveredController[] discoveredControllers =
       buildDiscoveredControllers(linkPathList);
    m_StorageArrayFacade.addDiscoveredControllers(discoveredControllers);
  }

  /**
   * Get the board ID of each controller
   * @return the controller models
   */
  public String[] getControllerModels()
  {
    // The result keeps the facade's controller order, one entry per controller, and is empty when
    // the array reports no controllers.
    ControllerInfo[] controllers =
      m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
    String[] controllerModels     = new String[controllers.length];
    for (int i = 0; i < controllers.length; i++)
      controllerModels[i] = controllers[i].getBoardID();
    return controllerModels;
  }

  /**
   * Get Product ID from each controller
   * @return the product IDs
   */
  public String[] getProductIDs()
  {
     ControllerInfo[] controllers =
       m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
     String[] productIDs     = new String[controllers.length];
     for (int i = 0; i < controllers.length; i++)
       productIDs[i] = controllers[i].getProductID();
     return productIDs;
  }

  /**
    * get the current Firmware version from the storage array
    * @return the current Firmware version
    */
  public byte[] getCurrentFirmwareByteArray()
  {
    return m_StorageArrayFacade.getStorageArrayInfo().getSaData().getFwVersion();
  }

  /**
    * get the current NVSRAM version from the storage array
    * @return the current NVSRAM version
    */
  public String getCurrentNVSRAMVersionString()
  {
    return m_StorageArrayFacade.getStorageArrayInfo().getSaData().
      getNvsramVersion();
  }

  /**
    * get the current staged firmware version from the storage array
    * @return the current staged firmware version
    */
  public byte[] getStagedFirmwareByteArray()
  {
    return m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().
      getFwVersion();
  }

  /**
    * get the current staged NVSRAM version from the storage array
    * @return the current staged NVSRAM version
    */
  public String getStagedNVSRAMVersionString()
  {
    // Unlike the current NVSRAM version, the staged one is held as bytes and goes through
    // SamUtilities.trimByteArray to become a String.
    return SamUtilities.trimByteArray(m_StorageArrayFacade.getStorageArrayInfo().
      getStagedFirmware().getNvsramVersion());
  }

  /**
   * get the array WWN from the storage array info.
   * @return the ArrayWWN in byte array format
   */
  public byte[] getArrayWWN()
  {
    return m_StorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().
      getWorldWideName();
  }

  /**
   * get the array user label
   * @return the array name.
   */
  public String getArrayUserLabel()
  {
    return m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
  }

  /**
   * Add storage array listener
   * @param fwuStorageArrayListener
   */
  public void addStorageArrayListener(FWUStorageArrayListener fwuStorageArrayListener)
  {
    // Wraps the caller's listener so facade events reach it as FWUStorageArrayEvent objects; each
    // call adds a new wrapper.
    m_StorageArrayFacade.addStorageArrayListener(
             new CouplerStorageArrayListener(fwuStorageArrayListener));
  }
  
  /**
   * Invalidate staged firmware.
   *@return true when the operation is successful.
   */
  public boolean invalidateStagedFirmware()
  throws Exception
  {
    // Fetched on every call; CFWLogger hands back its cached instance for the same log name.
    m_CFWLogger = CFWLogger.getCFWLogger(Resource.getString("LOG_FIRMWARE_OPERATIONS"));
    
    try
    {
      m_StorageArrayFacade.invalidateStagedFirmware();
    }
    catch(Exception exception)
    {
      // On failure the exception is treated as a ManagementOperationFailedException, its JAL
      // return code value is formatted into the failure message, and the same exception is
      // rethrown, so no success entry is logged.
      m_CFWLogger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(),
                            Resource.getString("LOG_CLEAR_PENDING_FIRMWARE_OPERATION"),
                            MessageFormat.format(Resource.getString("LOG_CLEAR_PENDING_FIRMWARE_FAILURE"), new Object[] {new Integer(((ManagementOperationFailedException) exception).getJALReturnCode().getValue())}));
      throw exception;
    }    
    // Reached only when the facade call returned normally.
    m_CFWLogger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(),
                          Resource.getString("LOG_CLEAR_PENDING_FIRMWARE_OPERATION"),
                          Resource.getString("LOG_CLEAR_PENDING_FIRMWARE_SUCCESS"));
    return true;
    
  }

  /**
   * Determine if the staged firmware is valid.
   * @return boolean - true if valid, false if not
   */
  public boolean isStagedFirmwareValid()
  {
    return this.m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid();
  }
  
  /**
   * Determine if the array supports staged download
   * @return boolean - true if staged downloads are supported.  False if unsupported
   */
  public boolean isStagedDownloadSupported()
  {
    return this.m_StorageArrayFacade.getStorageArrayInfo().isStagedDownloadSupported();
  }
  
  public boolean getNeedsAttention()
  {
    return m_StorageArrayFacade.
               getStorageArrayInfo().getSaData().getNeedsAttention();
  }
  
  /**
   * Returns the array data capture, creating it on first use.
   */
  public CFWStorageArrayDataCapture getArrayDataCapture()
  {
    // Built once on first use; initialization normally triggers that, so later calls return the
    // same object.
    if (m_ArrayDataCapture == null)
    {
        m_ArrayDataCapture = new ArrayDataCapture(m_StorageArrayFacade, m_DeviceCoupler);
    }
    return m_ArrayDataCapture;
  }
  
  public AbstractCheckConditionsThread getCheckConditionThread(
          AbstractCheckConditionsThread.CheckType checkType,
          String upgradeFirmwareVersion, 
          File firmwareFile)
  {
    AbstractCheckConditionsThread abstractCheckConditionsThread = null;

    // Stays null when no file is given or when reading the file fails; those failures are only
    // traced at level 16, and the check thread is still built with a null wrapper.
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
        catch(IOException ex)
        {
            Trace.printStackTrace(16, Level.SEVERE, ex);
        }
        catch (FileNotDownloadableException fndE)
        {
            Trace.printStackTrace(16, Level.SEVERE, fndE);
        }
    }
    
    StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
    // Both check configurations are keyed on the array's current firmware version string.
    String currentFWVersion = saInfo.getFwVersionString();
    
    // Preflight also passes whether product capability 79 is supported, upgrade passes the target
    // version; any other check type leaves the result null.
    if (checkType == AbstractCheckConditionsThread.CheckType.PREFLIGHT)
    {
        boolean isIntegratedHealthCheckCapable =
            saInfo.isProductCapabilitySupported(79);

        abstractCheckConditionsThread = new CheckConditionsThread(
          m_StorageArrayFacade,
          Configuration.getPreflightCheckConfiguration(currentFWVersion,
                                                       isIntegratedHealthCheckCapable),
          wrapper);
    }
    else if (checkType == AbstractCheckConditionsThread.CheckType.UPGRADE)
    {
        abstractCheckConditionsThread = new CheckConditionsThread(
          m_StorageArrayFacade,
          Configuration.getUpgradeCheckConfiguration(currentFWVersion,
                                                     upgradeFirmwareVersion),
          wrapper);
    }

    return abstractCheckConditionsThread;
  }
  
  public boolean areAllControllersOptimal()
  {
    // Starts true, so an array that reports no controllers counts as optimal.
    boolean success=true;;
    ControllerInfo[] controllers =
       m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
    for (int i = 0; i < controllers.length; i++)
        if (m_StorageArrayFacade.isSimplexConfiguration() && i == 1)
        {
            break;
        }
        else
        {
            if (!(controllers[i].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL))
            {
                success=false;
                break;
            }
        }
    return success;
  }

  public AbstractDownloadProgressThread
  getDownloadProgressThread(int task, File firmwareFile,
                            File nvsramFile)
  {
    // Passes the field rather than calling getArrayDataCapture, so it carries whatever capture
    // initialization set up.
    return new DownloadProgressThread(m_StorageArrayFacade,task,
                                      firmwareFile,nvsramFile,
                                      m_ArrayDataCapture);
  }

  public CFWFirmwareDownloadInterface
  getFirmwareDownloadDialog(CFWDeviceCouplerInterfaceV2[] couplers,Window parent)
  {
    // Firmware and NVSRAM dialogs are the same class and differ only in the last argument, 1 here
    // and 0 below.
    return new CFWFirmwareDownloadDialog(parent,m_StorageArrayFacade, m_ArrayDataCapture,couplers, 1);
  }

  public CFWFirmwareDownloadInterface
  getNVSRAMDownloadDialog(CFWDeviceCouplerInterfaceV2[] couplers,Window parent)
  {
    return new CFWFirmwareDownloadDialog(parent,m_StorageArrayFacade, m_ArrayDataCapture,couplers, 0);
  }

  public void setPasswordEntry()
       throws Exception
  {
    m_StorageArrayFacade.setShowPasswordDialog(true);
  }

  public void setPasswordEntry(Window parent)
       throws Exception
  {

    // Turns the password-dialog flag on first, then gives the facade the parent window for that
    // dialog.
    this.setPasswordEntry();
    m_StorageArrayFacade.setParentToPasswordDialog(parent,true);

  }

  public String getExceptionDescriptionText(Exception e)
  {
    Object returnCode = null;
    Object errorStringObject = null;
    // Whatever exception is passed in is cast to ManagementOperationFailedException before either
    // branch runs.
    ManagementOperationFailedException m_Exception = (ManagementOperationFailedException)e;
    // != compares references, so the else branch runs only when m_VersionedClassPath is the same
    // String object as YUMA_VERSION_NUMBER.
    if(m_VersionedClassPath != YUMA_VERSION_NUMBER)
    {
        try
        {
            Method method = m_Exception.getClass().getMethod(METHOD_GET_ERROR_STRING, (Class[]) (null));
            // A null argument array invokes the no-argument method; any reflection failure is
            // traced at level 79 and null is returned.
            errorStringObject = method.invoke((Object)m_Exception, (Object[])(null) );
        }
        catch (Exception exception)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,"Reflection Error in CFWDeviceCoupler.getDescriptionText.");
                Trace.printStackTrace(79, e);
            }
        }
        return (String)errorStringObject ;
    }
    else
    { // if YUMA
        try
        {
          // Reflection stands in for getJALReturnCode() and
          // SamResource.getErrorString(JALReturnCode).
          Method method = m_Exception.getClass().getMethod(METHOD_GET_JAL_RETURN_CODE,
                                       (Class[]) (null));

          returnCode = method.invoke(
                    (Object)m_Exception, (Object[])(null) );

          // getErrorString here is the static SamResource method taking a JALReturnCode, so the
          // invoke below passes null as its target.
          method = SamResource.class.getMethod(METHOD_GET_ERROR_STRING,
                        new Class[]{JALReturnCode.class});
          errorStringObject = method.invoke((Object)null, new Object[]{returnCode});
        }
        catch (Exception exception)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,"Reflection Error in CFWDeviceCoupler.getDescriptionText.");
                Trace.printStackTrace(79, e);
            }
        }
        return (String) errorStringObject;
    }
  }

  public String getExceptionOperationText(Exception e)
  {
    Object operationText = null;
    Object returnObject = null;
    ManagementOperationFailedException m_Exception = (ManagementOperationFailedException)e;
    if(m_VersionedClassPath != YUMA_VERSION_NUMBER)
    {  //if NOT Yuma
        try
        {
            // The operation value from the exception becomes the int argument of getProcedureName;
            // reflection unboxes it for the call.
            Method method1 = m_Exception.getClass().getMethod(CFWDeviceCoupler.METHOD_GET_SYMBOL_OPERATION, (Class[])null);
            returnObject = method1.invoke(m_Exception,(Object[])null);
            // A new handler is created with its no-argument constructor on every call.
            Class clazz = Class.forName(m_GenericExceptionHandlerClassName);
            Object obj = clazz.newInstance();
            method1 = obj.getClass().getMethod(METHOD_GET_PROCEDURE_NAME, new Class[]{int.class});
            operationText = method1.invoke(obj, new Object[]{returnObject});
        }
        catch (Exception exception)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,"Reflection Error in CFWDeviceCoupler.getOperationText.");
                Trace.printStackTrace(79, e);
            }
        }
        // Null when any step failed or the handler returned null; otherwise the procedure name's
        // toString.
        return operationText == null ? null : operationText.toString();
    }
    else
    { // If YUMA
        try
        {
            // Same steps as the branch above, but with getOperation and the sam.util handler; the
            // method is invoked on e, which is the same object as m_Exception.
            Method method1 = m_Exception.getClass().getMethod(CFWDeviceCoupler.METHOD_GET_OPERATION, (Class[])null);
            returnObject = method1.invoke(e, (Object[])null);
            Class exceptionHandlerClass = Class.forName(CFWDeviceCoupler.m_ExceptionHandlerClassName);
            Object eHandlerObject = exceptionHandlerClass.newInstance();
            method1 = eHandlerObject.getClass().getMethod(CFWDeviceCoupler.METHOD_GET_PROCEDURE_NAME, new Class[]{int.class});
            operationText = method1.invoke(eHandlerObject, new Object[]{returnObject});
        }
        catch (Exception exception)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,"Reflection Error in CFWDeviceCoupler.getOperationText.");
                Trace.printStackTrace(79, e);
            }
        }
        return operationText == null ? null : operationText.toString();
    }
  }

  public Object getFirmwareCompatibilityChecker()
  {
      // A new checker on every call, bound to this coupler's facade.
      return new CFWCompatibilityChecker(m_StorageArrayFacade);
  }

  public StorageArrayFacade getStorageArrayFacade()
  {
    return m_StorageArrayFacade;
  }

  /**
    * Build the DiscoveredController array.
    * @param linkPathList
    * @return DiscoveredController[]
    */
  private DiscoveredController[] buildDiscoveredControllers(SALinkPath[]
    linkPathList)
  {
    InetAddress[] ipAdress = null;

    // One entry per link path in the same order; an empty list gives an empty array.
    DiscoveredController[] discoveredControllers =
      new DiscoveredController[linkPathList.length];
      
    for (int i = 0; i < linkPathList.length; i++)
    {

      // A new one-element array for each controller, so no two controllers share an address array.
      ipAdress    = new InetAddress[1];

      ipAdress[0] = linkPathList[i].getIPAddress();
      ControllerRef controllerRef = new ControllerRef();
      // The link path's controller reference and array id are copied into the facade's
      // ControllerRef and SAIdentifier types.
      controllerRef.setRefToken(linkPathList[i].getControllerRef());
      SAIdentifier saIdentifier = new SAIdentifier();
      saIdentifier.setWorldWideName(linkPathList[i].getSAId());
      discoveredControllers[i] = new DiscoveredController(controllerRef,
          saIdentifier, ipAdress);

    }
    return discoveredControllers;
  }


  /**
   * Adapts facade events to the firmware-utility listener type.
   */
  private class CouplerStorageArrayListener implements StorageArrayListener
  {
        private FWUStorageArrayListener mi_FWUStorageArrayListener;
        CouplerStorageArrayListener(FWUStorageArrayListener storageArrayListener)
        {
          mi_FWUStorageArrayListener = storageArrayListener;
        }
        public void notify(final StorageArrayEvent event)
        {
          // The anonymous event reads through to the original event on each getter call instead of
          // copying its values.
          mi_FWUStorageArrayListener.notify(new FWUStorageArrayEvent()
          {
            public long getConfigNum()    {return event.getConfigNum();}
            public int  getEventType()    {return event.getEventType();}
            public String getInfoString() {return event.getInfoString();}
          });
        }
  }
  
  /**
   * Maps code module to version string for valid staged firmware.
   */
  public Map<Integer, String> getCodeVersions(){
    HashMap<Integer,String> returnMap = new HashMap<Integer, String>();
    StorageArrayFacade storageArrayFacade = this.getStorageArrayFacade();
    
    StagedFirmware stagedFirmware = storageArrayFacade.getStorageArrayInfo().getStagedFirmware();
    // Versions are read before the validity check but copied only when the staged firmware is
    // valid, so an invalid staged area yields an empty map; descriptors sharing a code module
    // leave the last one's version in the map.
    VersionDescriptor[] verDescriptor = stagedFirmware.getCodeVersions();
    if(stagedFirmware.getStagedFwValid()){
      for(VersionDescriptor vd : verDescriptor){
        returnMap.put(vd.getCodeModule().getValue(), vd.getVersionString());
      }
    }
    return returnMap;
  }
  
}
