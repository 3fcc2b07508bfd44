/*
 * Adapts one storage array, reached through a set of link paths, to the firmware utility's coupler
 * interface. initialization must run before anything else: it turns each link path into a
 * discovered controller, builds the facade that every later query and factory goes through,
 * creates the data capture object and records a class-path prefix. Query methods read fresh values
 * from the facade's array info on each call, while the factory methods hand the shared facade and
 * data capture to check threads, download progress threads and dialogs. The two exception text
 * methods read details from a management-operation exception by reflection, choosing method and
 * class names by the recorded prefix.
 */
package zaltevo.v1084api04.fwutility;

import zaltevo.fwutility.AbstractCheckConditionsThread;
import zaltevo.fwutility.AbstractDownloadProgressThread;
import zaltevo.fwutility.CFWDeviceCouplerInterface;
import zaltevo.fwutility.CFWDeviceCouplerInterfaceV2;
import zaltevo.fwutility.CFWFirmwareDownloadInterface;
import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.fwutility.FWUStorageArrayEvent;
import zaltevo.fwutility.FWUStorageArrayListener;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.SALinkPath;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.fwutility.controllerdownload.CFWCompatibilityChecker;
import zaltevo.v1084api04.fwutility.controllerdownload.CFWFirmwareDownloadDialog;
import zaltevo.v1084api04.fwutility.controllerdownload.DownloadProgressThread;
import zaltevo.v1084api04.sam.SamResource;
import zaltevo.v1084api04.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1084api04.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DiscoveredController;
import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.util.PasswordEnter;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.ControllerRef;
import zaltevo.v1084api04.symbol.SAIdentifier;

import java.awt.Window;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

public class CFWDeviceCoupler implements CFWDeviceCouplerInterfaceV2
{
  /**
   * Start and end of the substring taken from the facade's class text in initialization; the
   * result is kept in m_VersionedClassPath.
   */
  private static final int BEGINNING_INDEX = 0;    // Beginning index in zaltevo.v<version>api<api#>
  private static final int ENDING_INDEX = 17;      // ending index in zaltevo.v<version>api<api#>

  /**
   * Prefix value that sends both exception text methods down their second reflection branch.
   */
  private static final String YUMA_VERSION_NUMBER = "zaltevo.v0914api00.";

  /**
   * Method names looked up by reflection in getExceptionDescriptionText and
   * getExceptionOperationText.
   */
  private static final String METHOD_GET_ERROR_STRING = "getErrorString";
  private static final String METHOD_GET_JAL_RETURN_CODE = "getJALReturnCode";  
  private static final String METHOD_GET_SYMBOL_OPERATION = "getSYMbolOperation";
  private static final String METHOD_GET_OPERATION = "getOperation"; 
  private static final String METHOD_GET_PROCEDURE_NAME = "getProcedureName";

  /**
   * Loaded with Class.forName and instantiated in getExceptionOperationText: the first on the
   * non-Yuma branch, the second on the Yuma branch.
   */
  private static final String m_GenericExceptionHandlerClassName = "zaltevo.v1084api04.shared.GenericExceptionHandler";
  private static final String m_ExceptionHandlerClassName = "zaltevo.v1084api04.sam.util.ExceptionHandler";

  private DeviceCoupler          m_DeviceCoupler;
  private CFWStorageArrayFacade  m_CFWStorageArrayFacade; 
  /**
   * Created lazily by getArrayDataCapture and shared with every download thread and dialog this
   * coupler creates.
   */
  private CFWStorageArrayDataCapture m_ArrayDataCapture;
  private String                 m_VersionedClassPath;
  private PasswordEnter          m_PasswordEnter = new PasswordEnter();
  /**
   * Reassigned on each invalidateStagedFirmware call.
   */
  private CFWLogger              m_CFWLogger;


  /**
   * Stores the coupler, then builds the facade from the link paths; any failure is traced and
   * rethrown, so the fields set before the failure stay set.
   */
  public void initialization(SALinkPath[] linkPaths, DeviceCoupler deviceCoupler) throws Exception
  {
    m_DeviceCoupler  = deviceCoupler;

    //create the facade
    try
    {
      // The storage array discoveredcontrollers array is built in this method.
      DiscoveredController[] discoveredControllers = buildDiscoveredControllers(linkPaths);
      m_CFWStorageArrayFacade = new CFWStorageArrayFacade(discoveredControllers);
      // Must follow facade creation, because getArrayDataCapture passes the facade into the new
      // capture object.
      m_ArrayDataCapture = getArrayDataCapture();
      // Keeps characters 0 to 16 of the facade class's toString text; the exception text methods
      // compare this value with YUMA_VERSION_NUMBER.
      m_VersionedClassPath = m_CFWStorageArrayFacade.getClass().toString().substring(BEGINNING_INDEX,ENDING_INDEX);
    }
    catch(Exception e)
    {
      if (Trace.isTracing(79))
      {
        Trace.println(79,getClass().getCanonicalName() +
                                      ".initialization() : creating SAF exception.");
        Trace.printStackTrace(79, e);
      }
      throw e;
    }
  }


  /**
   * Needs a completed initialization; extra paths are added to the existing facade rather than
   * building a new one.
   */
  public void addLinkPathList(SALinkPath[] altPaths)
  {
    // The storage array discoveredcontrollers array is built in this method.
    DiscoveredController[] discoveredControllers = buildDiscoveredControllers(altPaths);

    m_CFWStorageArrayFacade.addDiscoveredControllers(discoveredControllers);
  }


  /**
   * One board ID per controller info, in the facade's order; an array with no controllers gives an
   * empty result.
   */
  public String[] getControllerModels()
  {
    ControllerInfo[] controllerInfos = m_CFWStorageArrayFacade.getStorageArrayInfo().getControllerInfos();
    String[] allControllerModels = new String[controllerInfos.length];

    for (int i = 0; i < controllerInfos.length; i++)
    {
      allControllerModels[i] = controllerInfos[i].getBoardID();
    }

    return allControllerModels;
  }

  public String[] getProductIDs()
  {
    ControllerInfo[] controllerInfos = m_CFWStorageArrayFacade.getStorageArrayInfo().getControllerInfos();
    String[] allProductIDs = new String[controllerInfos.length];

    for (int i = 0; i < controllerInfos.length; i++)
    {
      allProductIDs[i] = controllerInfos[i].getProductID();
    }

    return allProductIDs;
  }


  public byte[] getCurrentFirmwareByteArray()
  {
    return m_CFWStorageArrayFacade.getStorageArrayInfo().getSaData().getFwVersion();
  }


  public String getCurrentNVSRAMVersionString()
  {
    return m_CFWStorageArrayFacade.getStorageArrayInfo().getSaData().getNvsramVersion();
  }


  public byte[] getStagedFirmwareByteArray()
  {
    return m_CFWStorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getFwVersion();
  }


  /**
   * Unlike getCurrentNVSRAMVersionString, the staged value comes back as bytes and is turned into
   * a string by SamUtilities.trimByteArray.
   */
  public String getStagedNVSRAMVersionString()
  {
    return SamUtilities.trimByteArray(m_CFWStorageArrayFacade.getStorageArrayInfo().getStagedFirmware().
                                      getNvsramVersion());
  }


  public byte[] getArrayWWN()
  {
      return m_CFWStorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
  }


  public String getArrayUserLabel()
  {
    return m_CFWStorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
  }


  public void addStorageArrayListener(final FWUStorageArrayListener nonSamListener)
  {
    // Each registration adds a new adapter, so adding the same listener twice gives two facade
    // listeners.
    StorageArrayListener samListener = new CouplerStorageArrayListener(nonSamListener);
    m_CFWStorageArrayFacade.addStorageArrayListener(samListener);
  }


  /**
   * Logs the outcome for the user either way; on failure the exception is rethrown after logging,
   * so the method never returns false.
   */
  public boolean invalidateStagedFirmware() throws Exception
  {
    m_CFWLogger = CFWLogger.getCFWLogger(Resource.getString("LOG_FIRMWARE_OPERATIONS"));
    try
    {
      m_CFWStorageArrayFacade.invalidateStagedFirmware();
    }
    catch (Exception e)
    {
      // The failure message is filled with the numeric value of the exception's JAL return code.
      m_CFWLogger.logToUser(m_CFWStorageArrayFacade.getStorageArrayInfo(), 
                            Resource.getString("LOG_CLEAR_PENDING_FIRMWARE_OPERATION"),
                            MessageFormat.format(Resource.getString("LOG_CLEAR_PENDING_FIRMWARE_FAILURE"),
                                                 (((ManagementOperationFailedException)e).
                                                   getJALReturnCode()).getValue()));
      throw e;
    }

    m_CFWLogger.logToUser(m_CFWStorageArrayFacade.getStorageArrayInfo(), 
                          Resource.getString("LOG_CLEAR_PENDING_FIRMWARE_OPERATION"),
                          Resource.getString("LOG_CLEAR_PENDING_FIRMWARE_SUCCESS"));
    return true;
  }


  public boolean isStagedFirmwareValid()
  {
    return  m_CFWStorageArrayFacade.getStorageArrayInfo().isStagedAreaValid();
  }


  public boolean isStagedDownloadSupported()
  {
    return m_CFWStorageArrayFacade.getStorageArrayInfo().isStagedDownloadSupported();
  }


  public boolean getNeedsAttention()
  {
    return m_CFWStorageArrayFacade.getStorageArrayInfo().getSaData().getNeedsAttention();
  }


  /**
   * Arrays with equal world wide names, compared byte by byte, have the other coupler's facade
   * merged into this one; for different arrays nothing changes and false is returned.
   */
  public boolean mergeCoupler(CFWDeviceCouplerInterface couplerInterface)
  {
    boolean isMerge = false;

    if( Arrays.equals(m_CFWStorageArrayFacade.getStorageArrayInfo().getSaData().
                                              getSaId().getWorldWideName(),
                       couplerInterface.getArrayWWN() ) == true )
    {
        m_CFWStorageArrayFacade.mergeFacades(couplerInterface.getStorageArrayFacade());
        isMerge = true;
    }

    return isMerge;
  }

  /*
   * This method is used to secure a CFWStorageArrayDataCapture object without providing any array specific
   * information in the method call.  The cfwStorageArrayDataCapture object is created and returned so it can be used to
   * dump array information.
   */
  public CFWStorageArrayDataCapture getArrayDataCapture()
  {
    // initialization already calls this, so after it succeeds the field is set and the same object
    // is returned each time.
    if (m_ArrayDataCapture == null)
    {
      m_ArrayDataCapture = new ArrayDataCapture(m_CFWStorageArrayFacade, m_DeviceCoupler);
    }

    return m_ArrayDataCapture;
  }


  /**
   * Builds a check thread whose configuration depends on the check type and on the array's current
   * firmware version string.
   */
  public AbstractCheckConditionsThread getCheckConditionThread(AbstractCheckConditionsThread.CheckType requestedCheckType,
                                                               String packagePathAndFile,
                                                               File logFile)
  {
    DownloadablePackageWrapper downloadableWrapper = null;
    AbstractCheckConditionsThread checkConditionThread = null;

    // A log file that cannot be wrapped only leaves its failure in the trace; the wrapper stays
    // null and the thread is still created.
    if (logFile != null)
    {
      try
      {
        downloadableWrapper = new DownloadablePackageWrapper(logFile);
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

    StorageArrayInfo arrayInfo = m_CFWStorageArrayFacade.getStorageArrayInfo();
    String  fwVersionString = arrayInfo.getFwVersionString();

    if (requestedCheckType == AbstractCheckConditionsThread.CheckType.PREFLIGHT)
    {
      checkConditionThread = new CheckConditionsThread(m_CFWStorageArrayFacade,
                                                       Configuration.getPreflightCheckConfiguration(fwVersionString),
                                                       downloadableWrapper);
    }
    else if (requestedCheckType == AbstractCheckConditionsThread.CheckType.UPGRADE)
    {
      checkConditionThread = new CheckConditionsThread(m_CFWStorageArrayFacade,
                                                       Configuration.getUpgradeCheckConfiguration(fwVersionString,
                                                                                                  packagePathAndFile),
                                                       downloadableWrapper);
    }

    // Null for any check type other than PREFLIGHT and UPGRADE.
    return checkConditionThread;
  }


  /**
   * Reports whether each existing controller has status value 1; with no controllers the loop is
   * skipped and true is returned.
   */
  public boolean areAllControllersOptimal()
  {
    ControllerInfo controllerInfo[] = m_CFWStorageArrayFacade.getStorageArrayInfo().getControllerInfos();

    // Iterate through the controller array checking the controller status
    for (int i = 0; i < controllerInfo.length; i++)
    {
      // In a simplex configuration controller 1 does not exist,
      // so ignore it if it's a simplex configuration.
      if (m_CFWStorageArrayFacade.isSimplexConfiguration() && i == 1)
      {
        return true;
      }
      else
      {
        // Status value 1 means optimal
        if (controllerInfo[i].getStatus().getValue() != 1)
        {
          return false;
        }
      }
    }
    return true;
  }


  public AbstractDownloadProgressThread getDownloadProgressThread(int downloadType,
                                                                  File packageFile, 
                                                                  File packageFileToRevert)
  {
      // Reads the field directly, so the thread gets whatever capture object initialization set
      // up.
      CFWStorageArrayDataCapture parent = m_ArrayDataCapture;
      AbstractDownloadProgressThread downloadProgressThread = new DownloadProgressThread(m_CFWStorageArrayFacade,
                                                                                         downloadType,
                                                                                         packageFile,
                                                                                         packageFileToRevert,
                                                                                         parent);
      return downloadProgressThread;
  }


  /**
   * Both dialog factories build the same dialog class and differ only in the download type
   * argument.
   */
  public CFWFirmwareDownloadInterface getFirmwareDownloadDialog(CFWDeviceCouplerInterfaceV2[] coupler,
                                                                Window parentHandle)
  {
    CFWFirmwareDownloadInterface firmwareDialog;
    CFWStorageArrayDataCapture parent = m_ArrayDataCapture;
    // Download type 1: firmware
    firmwareDialog = new CFWFirmwareDownloadDialog(parentHandle, m_CFWStorageArrayFacade, parent, coupler, 
                                                   1);
    return firmwareDialog;
  }


  public CFWFirmwareDownloadInterface getNVSRAMDownloadDialog(CFWDeviceCouplerInterfaceV2[] coupler,
                                                              Window parentHandle)
  {
    CFWFirmwareDownloadInterface nvsramDialog;
    CFWStorageArrayDataCapture parent = m_ArrayDataCapture;
    // Download type 0: NVSRAM
    nvsramDialog = new CFWFirmwareDownloadDialog(parentHandle, m_CFWStorageArrayFacade, parent, coupler,
                                                 0);
    return nvsramDialog;
  }


  /**
   * Passes the same PasswordEnter instance, created along with this coupler, on every call.
   */
  public void setPasswordEntry() throws Exception
  {
    m_CFWStorageArrayFacade.setPasswordEntry(m_PasswordEnter);
  }


  /*
   *  Getting the exception's "description" text differs between the Yuma API and other
   *  versions.  Other versions give direct access to the exception's error string.
   */
  public String getExceptionDescriptionText(Exception e)
  {
    Method m_Method = null;
    String description = null;
    ManagementOperationFailedException mgtOpFailEx;

    mgtOpFailEx = (ManagementOperationFailedException) e;

    // Versions other than Yuma.
    if (m_VersionedClassPath != YUMA_VERSION_NUMBER)
    {
      try
      {
        m_Method = mgtOpFailEx.getClass().getMethod(METHOD_GET_ERROR_STRING, (Class[])null);
        // Non-Yuma branch: the exception's own getErrorString supplies the text.
        description = (String)m_Method.invoke(mgtOpFailEx, (Object[])null);
      }
      catch (Exception ex)
      {
        if (Trace.isTracing(79))
        {
          Trace.println(79,"Reflection Error in CFWDeviceCoupler.getDescriptionText.");
          Trace.printStackTrace(79, e);
        }
      }
    }
    else // Yuma.
    {
      try
      {
        // Yuma branch: the exception's JAL return code is fetched and turned into text by
        // SamResource's static getErrorString.
        m_Method = mgtOpFailEx.getClass().getMethod(METHOD_GET_JAL_RETURN_CODE, (Class[])null);      
        JALReturnCode jalReturnCode = (JALReturnCode) m_Method.invoke(mgtOpFailEx, (Object[])null);
        // Call the static getErrorString method of the SAM resource class.
        m_Method = SamResource.class.getMethod(METHOD_GET_ERROR_STRING, 
                                               new Class[] { JALReturnCode.class });
        // The invoke target is null because the looked-up method is static.
        description = (String)m_Method.invoke(null, new Object[] { jalReturnCode });
      }
      catch (Exception ex)
      {
        if (Trace.isTracing(79))
        {
          Trace.println(79,"Reflection Error in CFWDeviceCoupler.getDescriptionText.");
          Trace.printStackTrace(79, e);
        }
      }
    }
    return description;
  }


  /*
   * Similar to the String description, the operation text needs to be acquired
   * differently for the Yuma API and other versions.
   */
  public String getExceptionOperationText(Exception e)
  {
    Method m_Method = null;
    Object returnObject = null;
    ManagementOperationFailedException mgtOpFailEx;
    mgtOpFailEx = (ManagementOperationFailedException) e;   

    // Versions other than Yuma.
    if (m_VersionedClassPath != YUMA_VERSION_NUMBER)
    {
      try
      {
        m_Method = mgtOpFailEx.getClass().getMethod(METHOD_GET_SYMBOL_OPERATION, (Class[])null); 
        Object op = m_Method.invoke(mgtOpFailEx, (Object[])null);
        Object gen = Class.forName(m_GenericExceptionHandlerClassName).newInstance();
        m_Method = gen.getClass().getMethod(METHOD_GET_PROCEDURE_NAME, new Class[] { int.class });
        // Method.invoke unboxes the operation value for the int parameter; a value that cannot be
        // unboxed throws IllegalArgumentException, caught below.
        returnObject = m_Method.invoke(gen, new Object[] { op });
      }
      catch (Exception ex)
      {
        if (Trace.isTracing(79))
        {
          Trace.println(79,"Reflection Error in CFWDeviceCoupler.getOperationText.");
          Trace.printStackTrace(79, e);
        }
      }
    }
    else // Yuma.
    {
      try
      {
        m_Method = mgtOpFailEx.getClass().getMethod(METHOD_GET_OPERATION, (Class[])null);      
        Object op = m_Method.invoke(e, (Object[])null);
        Object excepHandler = Class.forName(m_ExceptionHandlerClassName).newInstance();
        m_Method = excepHandler.getClass().getMethod(METHOD_GET_PROCEDURE_NAME, new Class[] { int.class } );
        returnObject = m_Method.invoke(excepHandler, new Object[] { op });
      }
      catch (Exception ex)
      {
        if (Trace.isTracing(79))
        {
          Trace.println(79,"Reflection Error in CFWDeviceCoupler.getOperationText.");
          Trace.printStackTrace(79, e);
        }
      }
    }
    return (returnObject == null) ? null : returnObject.toString();
  }


  /**
   * A new checker, bound to this coupler's facade, is built on each call.
   */
  public Object getFirmwareCompatibilityChecker()
  {
    return new CFWCompatibilityChecker(m_CFWStorageArrayFacade);
  }


  /**
   * Adapts facade events to the firmware utility's listener type.
   */
  private class CouplerStorageArrayListener implements StorageArrayListener
  {
    private FWUStorageArrayListener listener;

    CouplerStorageArrayListener(FWUStorageArrayListener nonSamListener)
    {
      listener = nonSamListener;
    }

    public void notify(final StorageArrayEvent event)
    {
      // Each event is wrapped in an adapter that reads the original event on every getter call
      // instead of copying its values.
      listener.notify( new FWUStorageArrayEvent()
                         {
                          public long getConfigNum()
                          { return event.getConfigNum(); }

                          public int getEventType()
                          {return event.getEventType(); }

                         public String getInfoString()
                         { return event.getInfoString(); }
                         } );
     }
   }


   /**
    * Builds one discovered controller per link path, in the same order, each with a single
    * management address; an empty path array gives an empty result.
    */
   private DiscoveredController[] buildDiscoveredControllers(SALinkPath[] linkPaths)
   {
     InetAddress[] mgmtIPs;
     ControllerRef controllerRef;
     DiscoveredController[] discoveredControllers = new DiscoveredController[linkPaths.length];
     SAIdentifier identifier;

     for (int i = 0; i < linkPaths.length; i++)
      {
        mgmtIPs = new InetAddress[1];
        mgmtIPs[0] = linkPaths[i].getIPAddress();

        /*  Set the controller ref of the discovered controller if it is in the Link Path, 
         *  otherwise, leave it null. 
         */ 
        controllerRef = new ControllerRef();
        controllerRef.setRefToken(linkPaths[i].getControllerRef());
        // The identifier carries the link path's array world wide name, so paths to the same array
        // share it.
        identifier = new SAIdentifier();
        identifier.setWorldWideName(linkPaths[i].getSAId());
        discoveredControllers[i] = new DiscoveredController(controllerRef, 
                                                           identifier,
                                                           mgmtIPs);
      }
      return discoveredControllers;
   }


   /**
    * Used by mergeCoupler on another coupler to fetch the facade to merge.
    */
   public StorageArrayFacade getStorageArrayFacade()
   {
      return m_CFWStorageArrayFacade;
   }
}
