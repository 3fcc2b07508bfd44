package zaltevo.v0912api01.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.VersionStamp;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.shared.AbstractExceptionHandler;
import zaltevo.v0912api01.symbol.ControllerRef;

import java.awt.Window;
import java.awt.event.WindowListener;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * An object that manages the handling of a failure that occurs
 * while communicating with a storage array. Provides support
 * for both displaying dialogs containing error details and
 * saving out those error details to a file. Provides a general
 * capability for storing exception/error detail information prior to
 * dialog display or report generation.
 */
public class ExceptionHandler extends AbstractExceptionHandler
{
    private static final String PROCEDURE_FIELD_PREFIX = "PROC_";
    private final static String UNKNOWN_PROCEDURE_NAME = Resource.getString("UNKNOWN_PROCEDURE");

    private static Field[] procedureFields;

    private StorageArrayFacade m_StorageArrayFacade;
    static Class symbolAPIClientV1Class;

    /**
     * A default constructor that simply sets the amw version
     * and initializes reporting.
     */
    public ExceptionHandler()
    {
        setAMWVersion(VersionStamp.getVersion());
        initializeReport();
    }
    /**
     * Constructor; useful for instances in which additional, SAF-specific, information
     * should be extracted.
     */
    public ExceptionHandler(StorageArrayFacade storageArrayFacadeInstance)
    {
        setAMWVersion(VersionStamp.getVersion());
        m_StorageArrayFacade = storageArrayFacadeInstance;
        populateSAFFields();
        initializeReport();
    }

    /**
     * Cause a details dialog to be displayed. The appearance of the dialog is controlled by the
     * state of this ExceptionHandler instance.
     */
     public static void showDialog(Window parent, Exception errorSource, String eventString, String errorMessage)
     {
         ExceptionHandler exceptionHandler = new ExceptionHandler();
         exceptionHandler.addException(errorSource, eventString, errorMessage);
         exceptionHandler.showDetailsDialog(parent);
     }

/**
  * Cause a details dialog to be displayed. The appearance of the dialog is controlled
  * by the state of this ExceptionHandler instance.
  */
 public static void showDialog(Window parent, Exception errorSource, String eventString,
  String errorMessage, String helpKey, HelpBroker broker )
 {
     ExceptionHandler exceptionHandler = new ExceptionHandler();
     exceptionHandler.addException(errorSource, eventString, errorMessage);
     exceptionHandler.showDetailsDialog(parent, helpKey, broker);
 }

    /**
     * Cause a details dialog to be displayed. The appearance of the dialog is controlled
     * by the state of this ExceptionHandler instance.
     */
     public static void showDialog(Window parent, Exception errorSource, String eventString,
     String errorMessage, StorageArrayFacade storageArrayFacadeInstance)
     {
         ExceptionHandler exceptionHandler = new ExceptionHandler(storageArrayFacadeInstance);
         exceptionHandler.addException(errorSource, eventString, errorMessage);
         exceptionHandler.showDetailsDialog(parent);
     }

	/**
	 * Cause a details dialog to be displayed. The appearance of the dialog is controlled
	 * by the state of this ExceptionHandler instance.
	 */
	public static void showDialog(Window parent, Exception errorSource, String eventString,
	 String errorMessage, String helpKey, HelpBroker broker, StorageArrayFacade
	 storageArrayFacadeInstance)
	{
		ExceptionHandler exceptionHandler = new ExceptionHandler(storageArrayFacadeInstance);
		exceptionHandler.addException(errorSource, eventString, errorMessage);
		exceptionHandler.showDetailsDialog(parent, helpKey, broker);
	}

     /**
      * Cause a details dialog to be displayed. The appearance of the dialog is controlled
      * by the state of this ExceptionHandler instance. The supplied WindowListener is
      * passed on to the dialog.
      */
     public static void showDialog(Window parent, Exception errorSource, String eventString,
     String errorMessage, StorageArrayFacade storageArrayFacadeInstance, WindowListener associatedWindowListener)
     {
         ExceptionHandler exceptionHandler = new ExceptionHandler(storageArrayFacadeInstance);
         exceptionHandler.addException(errorSource, eventString, errorMessage);
         exceptionHandler.showDetailsDialog(parent, associatedWindowListener);
     }


    public static void showDialog(Window parent, ManagementOperationFailedException e, StorageArrayFacade storageArrayFacadeInstance)
    {
       ExceptionHandler exceptionHandler = new ExceptionHandler(storageArrayFacadeInstance);
        exceptionHandler.addException(e);
        exceptionHandler.showDetailsDialog(parent);
    }


     public static void showDialog(Window parent, ManagementOperationFailedException e, StorageArrayFacade storageArrayFacadeInstance,
                                      WindowListener associatedWindowListener)
     {
         ExceptionHandler exceptionHandler = new ExceptionHandler(storageArrayFacadeInstance);
         exceptionHandler.addException(e);
         exceptionHandler.showDetailsDialog(parent, associatedWindowListener);
     }


    public static void showDialog(Window parent, ManagementOperationFailedException e, String supplementalInfo, StorageArrayFacade storageArrayFacadeInstance)
    {
        ExceptionHandler exceptionHandler = new ExceptionHandler(storageArrayFacadeInstance);
        exceptionHandler.addException(e, supplementalInfo);
        exceptionHandler.showDetailsDialog(parent);
    }

    public static void showDialog(Window parent, ManagementOperationFailedException e)
    {
        ExceptionHandler exceptionHandler = new ExceptionHandler();
        exceptionHandler.addException(e);
        exceptionHandler.showDetailsDialog(parent);
    }

    /**
     * Save a report out to the supplied file location.
     */
     public static void saveReport(File outFile, Exception errorSource, String eventString, String errorMessage)
     {
         ExceptionHandler exceptionHandler = new ExceptionHandler();
         exceptionHandler.addException(errorSource, eventString, errorMessage);
         exceptionHandler.saveReport(outFile);
     }

     /**
      * Save a report out to the supplied file location, including storage array details.
      */
      public static void saveReport(File outFile, Exception errorSource, String eventString, String errorMessage, StorageArrayFacade storageArrayFacadeInstance)
      {
          ExceptionHandler exceptionHandler = new ExceptionHandler(storageArrayFacadeInstance);
          exceptionHandler.addException(errorSource, eventString, errorMessage);
          exceptionHandler.saveReport(outFile);
      }

    public static void saveReport(File outFile, ManagementOperationFailedException e, StorageArrayFacade
       storageArrayFacadeInstance)
    {
        ExceptionHandler exceptionHandler = new ExceptionHandler(storageArrayFacadeInstance);
        exceptionHandler.addException(e);
        exceptionHandler.saveReport(outFile);
    }

    public static void saveReport(File outFile, ManagementOperationFailedException e, String supplementalInfo, StorageArrayFacade
       storageArrayFacadeInstance)
    {
        ExceptionHandler exceptionHandler = new ExceptionHandler(storageArrayFacadeInstance);
        exceptionHandler.addException(e, supplementalInfo);
        exceptionHandler.saveReport(outFile);
    }

    private static Field[] getProcedureFields()
    {
        if(procedureFields == null)
        {
            // Get all public static fields and collect all procedure IDs.
            Collection procedureFieldCollection = new Vector();
            Field[] apiFields = (symbolAPIClientV1Class == null
                    ? (symbolAPIClientV1Class = loadClass("zaltevo.v0912api01.symbol.SYMbolAPIClientV1"))
                    : symbolAPIClientV1Class).getDeclaredFields();
            Field apiField;
            for(int counter = 0; counter < apiFields.length; counter++)
            {
                apiField = apiFields[counter];

                if(isAProcedureField(apiField))
                {
                    procedureFieldCollection.add(apiFields[counter]);
                }
            }

            procedureFields = new Field[procedureFieldCollection.size()];
            Iterator iterator = procedureFieldCollection.iterator();
            int counter = 0;
            while(iterator.hasNext())
            {
                procedureFields[counter] = (Field) iterator.next();
                counter++;
            }
        }

        return procedureFields;
    }

    private static boolean isAProcedureField(Field field)
    {
        int modifiers = field.getModifiers();
        return (Modifier.isPublic(modifiers)
                && Modifier.isStatic(modifiers)
                && Modifier.isFinal(modifiers)
                && field.getType() == Integer.TYPE
                && field.getName().startsWith(PROCEDURE_FIELD_PREFIX));
    }

    /**
     * Add the occurrence of a OSM exception/error to the set to be reported.
     */
     public void addException(ManagementOperationFailedException managementOperationFailedException)
     {
        addException(managementOperationFailedException,
                     SamResource.getErrorString(managementOperationFailedException.getJALReturnCode()),
                     getProcedureName(managementOperationFailedException.getOperation()));
    }

    /**
     * Add the supplied OSM exception with a String providing some additional insight
     * into operation context.
     */
     public void addException(String supplementalInfo, ManagementOperationFailedException operationFailedException)
     {
         addException(operationFailedException, supplementalInfo, getProcedureName(operationFailedException.getOperation()));
     }

    /**
     * Add the occurrence of a OSM exception/error to the set to be reported. The primary
     * difference between this variation and addException(ManagementOperationFailedException e)
     * is that this variation allows the caller to supply information that is additional to the
     * exception value.
     */
     public void addException(ManagementOperationFailedException managementOperationFailedException, String supplementalInfo)
     {
         addException(managementOperationFailedException, SamResource.getErrorString(managementOperationFailedException.getJALReturnCode()), supplementalInfo);
     }

    /**
     * Utility to determine from the supplied exception the chassis name of the Controller instance
     * that received the command that generated the supplied exception.
     */
    protected String getControllerSlot(Exception e)
    {
        String slotName = AbstractExceptionHandler.UNAVAILABLE;

        if(m_StorageArrayFacade != null)
        {
            if(e instanceof ManagementOperationFailedException)
            {
                ControllerRef controllerRef = ((ManagementOperationFailedException) e).getControllerRef();
                if(controllerRef != null)
                {
                    slotName = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfoFor(controllerRef).getControllerSlotName();
                }
            }
        }

        return slotName;
    }
    /**
     * Utility to extract ip from arbitrary exception.
     */
    protected String getDestinationAddress(Exception e)
    {
        String address = null;

        if(e instanceof ManagementOperationFailedException)
        {
            InetAddress inetAddress = ((ManagementOperationFailedException) e).getInetAddress();
            if(inetAddress != null)
            {
                address = inetAddress.getHostAddress();
            }
        }

        if(address == null)
        {
            return super.getDestinationAddress(e);
        }
        else
        {
            return address;
        }
    }

    protected String getDestinationName(Exception e)
    {
        String name = null;

        if(e instanceof ManagementOperationFailedException)
        {
            InetAddress inetAddress = ((ManagementOperationFailedException) e).getInetAddress();
            if(inetAddress != null)
            {
                name = inetAddress.getHostName();
            }
        }

        if(name == null)
        {
            return super.getDestinationName(e);
        }
        else
        {
            return name;
        }
    }

    private void populateSAFFields()
    {
        if(m_StorageArrayFacade != null)
        {
            setFirmwareVersion(m_StorageArrayFacade.getStorageArrayInfo().getFwVersionString());
            setManagementClass(m_StorageArrayFacade.getStorageArrayInfo().getSaData().getManagementClassName());
            setStorageArrayName(m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel());
        }
    }

    private String getProcedureName(int operationId)
    {
        String procedureName = null;
        Field[] apiFields = getProcedureFields();
        Field procField;
        for(int counter = 0; counter < apiFields.length; counter++)
        {
            procField = apiFields[counter];
            try
            {
                if(procField.get(null).equals(new Integer(operationId)))
                {
                    procedureName = procField.getName();
                    break;
                }
            }
            catch(IllegalAccessException iae)
            {
                Trace.println(79, iae.getMessage());
            }
        }

        if(procedureName == null)
        {
            procedureName = UNKNOWN_PROCEDURE_NAME;
        }

        return procedureName;
    }

    /**
    * Performs a class load. A missing class is treated as a fatal error.
    */
    static Class loadClass(String className)
    {
        try
        {
            return (Class.forName(className));
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
