package zaltevo.v0912api03.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.VersionStamp;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.shared.AbstractExceptionHandler;
import zaltevo.v0912api03.symbol.ControllerRef;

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
 * This class provides a dialog interface for displaying
 * exception information to the user and an interface for 
 * saving the exception information to a file. JAL exception
 * information includes the return value with a corresponding
 * message and the name of the procedure performed.
 */
public class ExceptionHandler
    extends AbstractExceptionHandler
{
    /**
     * Constant used to identify constants that correspond to procedure
     * numbers.
     */
    private static final String PROCEDURE_FIELD_PREFIX = "PROC_";

    /**
     * Returned for <code>getProcedureName()</code> when it could not be
     * found.
     */
    private static final String UNKNOWN_PROCEDURE_NAME =
        Resource.getString("UNKNOWN_PROCEDURE");

    /**
     * Contains the set of <code>Field</code> objects representing the
     * procedures defined in <code>SYMbolAPIClientV1</code>.
     */
    private static Field[] procedureFields;

    /* Facade that was used to make the SYMbol calls */
    private StorageArrayFacade m_StorageArrayFacade;

    static Class sYMbolAPIClientV1Class;

    /**
     * Default constructor. This constructor sets the AMW version
     * and initializes the report.
     */
    public ExceptionHandler()
    {
        setAMWVersion(VersionStamp.getVersion());
        initializeReport();
    }

    /**
     * Exception handler constructor taking a StorageArrayFacade reference.
     * This constructor sets the AMW version, initializes the report and
     * populates the storage devices related information like name, firmware etc.
     *
     * @param safRef the StorageArrayFacade
     */
    public ExceptionHandler(StorageArrayFacade safRef)
    {
        setAMWVersion(VersionStamp.getVersion());
        m_StorageArrayFacade = safRef;
        populateSAFFields();
        initializeReport();
    }

    /**
     * Display exception information in a non-modal dialog. 
     *
     * @param owner the parent window 
     * @param t the <code>Throwable</code> whose information will be
     * saved
     * @param description short description of the event
     * @param operation operation performed to throw the exception
     */
    public static void showDialog(Window owner, Exception t, String description, String operation)
    {
        AbstractExceptionHandler handler = new ExceptionHandler();
        handler.addException(t, description, operation);
        handler.showDetailsDialog(owner);
    }
    
    /**
     * Display exception information in a non-modal dialog. 
     *
     * @param owner the parent window 
     * @param t the <code>Throwable</code> whose information will be
     * saved
     * @param description short description of the event
     * @param operation operation performed to throw the exception
     * @param helpTag help key value based on the currently active dialog.
     * @param hb HelpBroker instance for the application
     */
    public static void showDialog(Window owner, Exception t, String description, String operation,
    							  String helpTag, HelpBroker hb)
    {
        AbstractExceptionHandler handler = new ExceptionHandler();
        handler.addException(t, description, operation);
        handler.showDetailsDialog(owner, helpTag, hb);
    }

    /**
     * Display exception information in a non-modal dialog. 
     *
     * @param owner the parent window 
     * @param t the <code>Throwable</code> whose information will be
     * saved
     * @param description short description of the event
     * @param operation operation performed to throw the exception
     * @param safRef the StorageArrayFacade
     */
    public static void showDialog(Window owner, Exception t, String description, String operation,
                                  StorageArrayFacade safRef)
    {
        AbstractExceptionHandler handler = new ExceptionHandler(safRef);
        handler.addException(t, description, operation);
        handler.showDetailsDialog(owner);
    }
    
    /**
     * Display exception information in a non-modal dialog. 
     *
     * @param owner the parent window 
     * @param t the <code>Throwable</code> whose information will be
     * saved
     * @param description short description of the event
     * @param operation operation performed to throw the exception
     * @param helpTag help key value based on the currently active dialog.
     * @param hb HelpBroker instance for the application
     * @param safRef the StorageArrayFacade
     */
    public static void showDialog(Window owner, Exception t, String description, String operation,
    							  String helpTag, HelpBroker hb, StorageArrayFacade safRef)
    {
        AbstractExceptionHandler handler = new ExceptionHandler(safRef);
        handler.addException(t, description, operation);
        handler.showDetailsDialog(owner, helpTag, hb);
    }

    /**
     * Display exception information in a non-modal dialog with the given
     * window listener.
     *
     * @param owner the parent window 
     * @param t the <code>Throwable</code> whose information will be
     * saved
     * @param description short description of the event
     * @param operation operation performed to throw the exception
     * @param safRef the StorageArrayFacade
     * @param windowListener the <code>WindowListener</code> to be added to
     * the <code>DetailsDialog</code>
     */
    public static void showDialog(Window owner, Exception t, String description, String operation,
                                  StorageArrayFacade safRef, WindowListener windowListener)
    {
        AbstractExceptionHandler handler = new ExceptionHandler(safRef);
        handler.addException(t, description, operation);
        handler.showDetailsDialog(owner, windowListener);
    }
    
    /**
     * Display JAL exception information in a non-modal dialog. 
     *
     * @param owner the parent window 
     * @param joe the <code>ManagementOperationFailedException</code> whose 
     * information will be saved
     * @param safRef the StorageArrayFacade
     */
    public static void showDialog(Window owner, ManagementOperationFailedException joe, StorageArrayFacade safRef)
    {
        ExceptionHandler handler = new ExceptionHandler(safRef);
        handler.addException(joe);
        handler.showDetailsDialog(owner);
    }

    /**
     * Display JAL exception information in a non-modal dialog with the
     * given window listener.
     *
     * @param owner the parent window 
     * @param joe the <code>ManagementOperationFailedException</code> whose 
     * information will be saved
     * @param safRef the StorageArrayFacade
     * @param windowListener the <code>WindowListener</code> to be added to
     * the <code>DetailsDialog</code>
     */
    public static void showDialog(Window owner, ManagementOperationFailedException joe, StorageArrayFacade safRef,
                                  WindowListener windowListener)
    {
        ExceptionHandler handler = new ExceptionHandler(safRef);
        handler.addException(joe);
        handler.showDetailsDialog(owner, windowListener);
    }    
    
    /**
     * Display JAL exception information in a non-modal dialog. 
     *
     * @param owner the parent window 
     * @param joe the <code>ManagementOperationFailedException</code> whose 
     * information will be saved
     * @param description exception description
     * @param safRef the StorageArrayFacade
     */
    public static void showDialog(Window owner, ManagementOperationFailedException joe,
                                  String description, StorageArrayFacade safRef)
    {
        ExceptionHandler handler = new ExceptionHandler(safRef);
        handler.addException(joe, description);
        handler.showDetailsDialog(owner);
    }
   
    /**
     * Display JAL exception information in a non-modal dialog. 
     *
     * @param owner the parent window 
     * @param joe the <code>ManagementOperationFailedException</code> whose 
     * information will be saved
     */
    public static void showDialog(Window owner, ManagementOperationFailedException joe)
    {
        ExceptionHandler handler = new ExceptionHandler();
        handler.addException(joe);
        handler.showDetailsDialog(owner);
    }

    /**
     *  Save exception information to a file. 
     *
     * @param f the <code>File</code> in which the exception
     * information will  be saved
     * @param t the <code>Throwable</code> whose information will be
     * saved
     * @param description short description of the event
     * @param operation operation performed to throw the exception
     */
    public static void saveReport(File f, Exception t, String description, String operation)
    {
        AbstractExceptionHandler handler = new ExceptionHandler();
        handler.addException(t, description, operation);
        handler.saveReport(f);
    }

    /**
     *  Save exception information to a file. 
     *
     * @param f the <code>File</code> in which the exception
     * information will  be saved
     * @param t the <code>Throwable</code> whose information will be
     * saved
     * @param description short description of the event
     * @param operation operation performed to throw the exception
     * @param safRef the StorageArrayFacade
     */
    public static void saveReport(File f, Exception t, String description, String operation,
                                  StorageArrayFacade safRef)
    {
        AbstractExceptionHandler handler = new ExceptionHandler(safRef);
        handler.addException(t, description, operation);
        handler.saveReport(f);
    }

    /**
     *  Save JAL exception information to a file. 
     *
     * @param f the <code>File</code> in which the exception
     * information will  be saved
     * @param joe the <code>ManagementOperationFailedException</code> whose 
     * information will be saved
     * @param safRef the StorageArrayFacade
     */
    public static void saveReport(File f, ManagementOperationFailedException joe, StorageArrayFacade safRef)
    {
        ExceptionHandler handler = new ExceptionHandler(safRef);
        handler.addException(joe);
        handler.saveReport(f);
    }
    
    /**
     *  Save JAL exception information to a file. 
     *
     * @param f the <code>File</code> in which the exception
     * information will  be saved
     * @param joe the <code>ManagementOperationFailedException</code> whose 
     * information will be saved
     * @param description short description of the event
     * @param safRef the StorageArrayFacade
     */

    public static void saveReport(File f, ManagementOperationFailedException joe, 
                                  String description, StorageArrayFacade safRef)
    {
        ExceptionHandler handler = new ExceptionHandler(safRef);
        handler.addException(joe, description);
        handler.saveReport(f);
    }
    
    /**
     * Gets all the <code>Field</code> objects defined in 
     * <code>SYMbolAPIClientV1</code> that are procedure numbers.
     *
     * @return an array of <code>Field</code> objects that contains the
     * procedure fields.
     */
    private static Field[] getProcedureFields()
    {
        // Build the array lazily on first use.
        if (procedureFields == null)
        {
            // Create a temporary collection for the procedure fields.
            Collection procedures = new Vector();

            // Loop over all the fields in SYMbolAPIClientV1 and add
            // them to the procedures collection if they qualify.
            Field[] allSymbolFields = ((sYMbolAPIClientV1Class == null)
                                          ? sYMbolAPIClientV1Class = 
                                                classForName(
                                                    "zaltevo.v0912api03.symbol.SYMbolAPIClientV1")
                                          : sYMbolAPIClientV1Class).
                                          getDeclaredFields();
            for (int j = 0; j < allSymbolFields.length; j++)
            {
                if (isAProcedureField(allSymbolFields[j]))
                {
                    procedures.add(allSymbolFields[j]);
                }
            }

            // Now create the procedureFields array and populate it.
            procedureFields = new Field[procedures.size()];
            int i = 0;
            for (Iterator iter = procedures.iterator(); iter.hasNext(); i++)
            {
                procedureFields[i] = (Field)iter.next();
            }
        }
        return procedureFields;
    }

    /**
     * Determines if the specified field is a procedure field constant
     * defined in <code>SYMbolAPIClientV1</code>.
     *
     * @return <code>true</code> if the field is a procedure field constant;
     * <code>false</code> otherwise.
     */
    private static boolean isAProcedureField(Field field)
    {
        int modifiers = field.getModifiers();
        return Modifier.isPublic(modifiers) &&
               Modifier.isStatic(modifiers) &&
               Modifier.isFinal(modifiers) &&
               field.getType() == Integer.TYPE &&
               field.getName().startsWith(PROCEDURE_FIELD_PREFIX);
    }
    
    /**
     * Add JAL specific information to the exception table.
     * @param joe the <code>ManagementOperationFailedException</code> whose information will 
     * be saved
     */
    public void addException(ManagementOperationFailedException joe)
    {
        addException(joe, SamResource.getErrorString(joe.getJALReturnCode()),
                     getProcedureName(joe.getOperation()));
    }

    /**
     * Add JAL specific information to the exception table.
     * @param description short description of the event
     * @param joe the <code>ManagementOperationFailedException</code> whose information will 
     * be saved
     */
    public void addException(String description, ManagementOperationFailedException joe)
    {
        addException(joe, description,
                     getProcedureName(joe.getOperation()));
    }

    /**
     * Add JAL specific information to the exception table.
     * @param joe the <code>ManagementOperationFailedException</code> whose information will 
     * be saved
     * @param desc the operation name
     */
    public void addException(ManagementOperationFailedException joe, String desc)
    {
        addException(joe, SamResource.getErrorString(joe.getJALReturnCode()),
                     desc);
    }

    protected String getControllerSlot(Exception t)
    {
        if ((null != m_StorageArrayFacade) &&
             (t instanceof ManagementOperationFailedException))
        {
            ControllerRef contRef =
                ((ManagementOperationFailedException)t).getControllerRef();
            if (null != contRef)
            {
                return m_StorageArrayFacade.getStorageArrayInfo().getControllerInfoFor(contRef).getControllerSlotName();
            }
        }
        return UNAVAILABLE;
    }

    protected String getDestinationAddress(Exception t)
    {
        if (t instanceof ManagementOperationFailedException)
        {
            InetAddress ip = ((ManagementOperationFailedException)t).getInetAddress();
            if (null != ip)
            {
                return ip.getHostAddress();
            }
        }
        return super.getDestinationAddress(t);
    }

    protected String getDestinationName(Exception t)
    {
        if (t instanceof ManagementOperationFailedException)
        {
            InetAddress ip = ((ManagementOperationFailedException)t).getInetAddress();
            if (null != ip)
            {
                return ip.getHostName();
            }
        }
        return super.getDestinationName(t);
    }

    /** 
     * Populate information about the storage array that we are connecting to.
     */
    private void populateSAFFields()
    {
        if (m_StorageArrayFacade != null)
        {
            setFirmwareVersion(m_StorageArrayFacade.
                               getStorageArrayInfo().
                               getFwVersionString());
            setManagementClass(m_StorageArrayFacade.
                               getStorageArrayInfo().
                               getSaData().
                               getManagementClassName());
            setStorageArrayName(m_StorageArrayFacade.
                                getStorageArrayInfo().
                                getUserAssignedLabel());
        }
    }
    
    private String getProcedureName(int aProcedureNumber)
    {
        Field[] allFields = getProcedureFields();
            for (int j = 0; j < allFields.length; j++)
            {
                try
                {
                    if (allFields[j].get(null).
                        equals(new Integer(aProcedureNumber)))
                    {
                        return allFields[j].getName();
                    }
                }
                catch (IllegalAccessException e)
                {
                    Trace.println(79, e.getMessage());
                }            
            }
        return UNKNOWN_PROCEDURE_NAME;
    }
    
    static Class classForName(String className)
    {
        try 
        {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException e) 
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }  
}
