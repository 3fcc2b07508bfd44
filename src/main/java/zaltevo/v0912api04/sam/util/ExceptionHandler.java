package zaltevo.v0912api04.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.VersionStamp;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.shared.AbstractExceptionHandler;
import zaltevo.v0912api04.symbol.ControllerRef;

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

public class ExceptionHandler extends AbstractExceptionHandler {
    /**
     * The field that start with this prefix are available procedures.
     */
    private static final String PROCEDURE_FIELD_PREFIX = "PROC_";


    private static final String UNKNOWN_PROCEDURE_NAME = Resource.getString("UNKNOWN_PROCEDURE");

    private StorageArrayFacade m_StorageArrayFacade;
    private static Field[] procedureFields;

    /**
     * Constructs an ExceptionHandler and initializes with application specific data.
     */
    public ExceptionHandler() {
        super();
        setAMWVersion(VersionStamp.getVersion());
        initializeReport();
    }

    public ExceptionHandler(StorageArrayFacade storageArrayFacade) {
        super();
        setAMWVersion(VersionStamp.getVersion());
        m_StorageArrayFacade = storageArrayFacade;
        populateSAFFields();
        initializeReport();
    }

    /**
     * Show an exception dialog to inform user an non-jal exception occurring on the
     * specified Window.
     *
     * @param parentWin the parent window
     * @param exception Exception which occurred
     * @param procedure functional unit in which exception occurred
     * @param destination on which exception occurred
     */
    public static void showDialog(Window parentWin, Exception exception, String procedure, String destination) {
        AbstractExceptionHandler exceptionHandler = new ExceptionHandler();
        exceptionHandler.addException(exception, procedure, destination);

        exceptionHandler.showDetailsDialog(parentWin);
    }

    /**
     * Show an exception dialog to inform user an non-jal exception occurring on the
     * specified Window.
     *
     * @param parentWin  the parent window
     * @param exception  exception which occurred
     * @param procedure  functional unit in which exception occurred
     * @param destination on which exception occurred
     * @param helpTopicId the help ID of this error dialog
     * @param helpBroker HelpBroker to invoke help for this error dialog
     */
    public static void showDialog(Window parentWin, Exception exception, String procedure, String destination,  String helpTopicId, HelpBroker helpBroker) {
        AbstractExceptionHandler exceptionHandler = new ExceptionHandler();
        exceptionHandler.addException(exception, procedure, destination);

        exceptionHandler.showDetailsDialog(parentWin,helpTopicId,helpBroker);
    }

    /**
     * Show an exception dialog to inform user an non-jal exception occurring on the
     * specified Window.
     *
     * @param parentWin the parent window
     * @param exception Exception which occurred
     * @param procedure functional unit in which exception occurred
     * @param destination on which exception occurred
     * @param storageArrayFacade StorageArrayFacade containing configuration information
     */
    public static void showDialog(Window parentWin, Exception exception, String procedure, String destination, StorageArrayFacade storageArrayFacade) {
        AbstractExceptionHandler exceptionHandler = new ExceptionHandler(storageArrayFacade);
        exceptionHandler.addException(exception, procedure, destination);

        exceptionHandler.showDetailsDialog(parentWin);
    }

    /**
     * Show an exception dialog to inform user an non-jal exception occurring on the
     * specified Window.
     *
     * @param parentWin  the parent window
     * @param exception  exception which occurred
     * @param procedure  functional unit in which exception occurred
     * @param destination on which exception occurred
     * @param helpTopicId the help ID of this error dialog
     * @param helpBroker HelpBroker to invoke help for this error dialog
     * @param storageArrayFacade StorageArrayFacade containing configuration information
     */
    public static void showDialog(Window parentWin, Exception exception, String procedure, String destination,  String helpTopicId, HelpBroker helpBroker, StorageArrayFacade storageArrayFacade) {
        AbstractExceptionHandler exceptionHandler = new ExceptionHandler(storageArrayFacade);
        exceptionHandler.addException(exception, procedure, destination);

        exceptionHandler.showDetailsDialog(parentWin,helpTopicId,helpBroker);
    }

    /**
     * Show an exception dialog to inform user an non-jal exception occurring on the
     * specified Window.
     *
     * @param parentWin the parent window
     * @param exception Exception which occurred
     * @param procedure functional unit in which exception occurred
     * @param destination on which exception occurred
     * @param storageArrayFacade StorageArrayFacade containing configuration information
     */
    public static void showDialog(Window parentWin, Exception exception, String procedure, String destination, StorageArrayFacade storageArrayFacade, WindowListener windowListener) {
        AbstractExceptionHandler exceptionHandler = new ExceptionHandler(storageArrayFacade);
        exceptionHandler.addException(exception, procedure, destination);

        exceptionHandler.showDetailsDialog(parentWin, windowListener);
    }


    /**
     * Show an exception dialog to inform user an jal failure occurred.
     * The information about the failure is extracted from the exception
     *
     * @param parentWin       the window for the dialog to attach to
     * @param failureInfo     the failure's details
     * @param storageArrayFacade StorageArrayFacade containing configuration information
     */
    public static void showDialog(Window parentWin, ManagementOperationFailedException failureInfo, StorageArrayFacade storageArrayFacade) {
        ExceptionHandler exceptionHandler = new ExceptionHandler(storageArrayFacade);
        exceptionHandler.addException(failureInfo);

        exceptionHandler.showDetailsDialog(parentWin);
    }

    /**
     * Show an exception dialog to inform user an jal failure occurred.
     * The information about the failure is extracted from the exception
     *
     * @param parentWin       the window for the dialog to attach to
     * @param failureInfo     the failure's details
     * @param storageArrayFacade StorageArrayFacade containing configuration information
     */
    public static void showDialog(Window parentWin, ManagementOperationFailedException failureInfo, StorageArrayFacade storageArrayFacade, WindowListener windowListener) {
        ExceptionHandler exceptionHandler = new ExceptionHandler(storageArrayFacade);
        exceptionHandler.addException(failureInfo);

        exceptionHandler.showDetailsDialog(parentWin, windowListener);
    }

    /**
     * Show an exception dialog to inform user an jal failure occurred.
     * @param parentWin the parent window for this dialog
     * @param failureInfo failure details
     * @param procedure functional portion of the program being run
     * @param storageArrayFacade StorageArrayFacade containing configuration information
     */
    public static void showDialog(Window parentWin, ManagementOperationFailedException failureInfo, String procedure, StorageArrayFacade storageArrayFacade) {
        ExceptionHandler exceptionHandler = new ExceptionHandler(storageArrayFacade);
        exceptionHandler.addException(failureInfo, procedure);

        exceptionHandler.showDetailsDialog(parentWin);
    }

    /**
     * Show an exception dialog to inform user an jal failure occurred.
     * @param parentWin the parent window for this dialog
     * @param failureInfo failure details
     */
    public static void showDialog(Window parentWin, ManagementOperationFailedException failureInfo) {
        ExceptionHandler exceptionHandler = new ExceptionHandler();
        exceptionHandler.addException(failureInfo);

        exceptionHandler.showDetailsDialog(parentWin);
    }

    /**
     * Save the error report to a file
     * @param saveFile the filename to save to
     * @param exception Exception which occurred
     * @param procedure functional unit in which exception occurred
     * @param destination errored object
     */
    public static void saveReport(File saveFile, Exception exception, String procedure, String destination) {
        AbstractExceptionHandler exceptionHandler = new ExceptionHandler();
        exceptionHandler.addException(exception, procedure, destination);

        exceptionHandler.saveReport(saveFile);
    }

    /**
     * Save the error report to a file
     * @param saveFile the filename to save to
     * @param exception Exception which occurred
     * @param procedure functional unit in which exception occurred
     * @param destination errored object
     * @param storageArrayFacade StorageArrayFacade containing configuration information
     */
    public static void saveReport(File saveFile, Exception exception, String procedure, String destination, StorageArrayFacade storageArrayFacade) {
        AbstractExceptionHandler exceptionHandler = new ExceptionHandler(storageArrayFacade);
        exceptionHandler.addException(exception, procedure, destination);

        exceptionHandler.saveReport(saveFile);
    }

    /**
     * Save the error report to a file
     * @param saveFile the filename to save to
     * @param failureInfo Exception which occurred
     * @param storageArrayFacade StorageArrayFacade containing configuration information
     */
    public static void saveReport(File saveFile, ManagementOperationFailedException failureInfo, StorageArrayFacade storageArrayFacade) {
        ExceptionHandler exceptionHandler = new ExceptionHandler(storageArrayFacade);
        exceptionHandler.addException(failureInfo);

        exceptionHandler.saveReport(saveFile);
    }

    /**
     * Save the error report to a file
     * @param saveFile the filename to save to
     * @param failureInfo Exception which occurred
     * @param procedure functional unit in which exception occurred
     * @param storageArrayFacade StorageArrayFacade containing configuration information
     */
    public static void saveReport(File saveFile, ManagementOperationFailedException failureInfo, String procedure, StorageArrayFacade storageArrayFacade) {
        ExceptionHandler exceptionHandler = new ExceptionHandler(storageArrayFacade);
        exceptionHandler.addException(failureInfo, procedure);

        exceptionHandler.saveReport(saveFile);
    }

    private static Field[] getProcedureFields() {
        if (procedureFields == null) {
            Collection  procedureFieldCol = new Vector();
            if (symbolApiClientClass == null) {
                symbolApiClientClass = loadClass("zaltevo.v0912api04.symbol.SYMbolAPIClientV1");
            }
            Field[] fields = symbolApiClientClass.getDeclaredFields();
            for (int i=0; i<fields.length; i++) {
                if (isAProcedureField(fields[i])) {
                    procedureFieldCol.add(fields[i]);
                }
            }
            procedureFields = new Field[procedureFieldCol.size()];
            Iterator it = procedureFieldCol.iterator();
            for (int i=0; it.hasNext(); i++) {
                procedureFields[i] = (Field) it.next();
            }
        }
        return procedureFields;
    }

    static Class symbolApiClientClass;

    private static boolean isAProcedureField(Field candidate) {
        boolean result;
        int modifiers = candidate.getModifiers();

        result = Modifier.isPublic(modifiers)
                && Modifier.isStatic(modifiers)
                && Modifier.isFinal(modifiers)
                && (candidate.getType() == Integer.TYPE)
                && candidate.getName().startsWith(PROCEDURE_FIELD_PREFIX);
        return result;
    }

    private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Saves the specified JAL exception.
     * [optional]
     * @param failureInfo error information
     */
    public void addException(ManagementOperationFailedException failureInfo) {
        String errorString = SamResource.getErrorString(failureInfo.getJALReturnCode());
        String procedureName = getProcedureName(failureInfo.getOperation());
        addException(failureInfo, errorString, procedureName);
    }

    /**
     * Saves the specified JAL exception.
     * [optional]
     * @param exceptionMessage A message describing the exception. Preferrably, this message comes from
     * SamResource.getErrorString(returnCode).
     * @param failureInfo error information
     */
    public void addException(String exceptionMessage, ManagementOperationFailedException failureInfo) {
        String procedureName = getProcedureName(failureInfo.getOperation());
        addException(failureInfo, exceptionMessage, procedureName);
    }

    /**
     * Saves the specified JAL exception.
     * [optional]
     * @param failureInfo error information
     * @param procedure procedure to display
     */
    public void addException(ManagementOperationFailedException failureInfo, String procedure) {
        String errorString = SamResource.getErrorString(failureInfo.getJALReturnCode());
        addException(failureInfo, errorString, procedure);
    }

    /**
     * @param exception exception instance to handle
     * @return The name of the controller on the storage array's enclosure
     */
    protected String getControllerSlot(Exception exception) {
        String controllerSlot = UNAVAILABLE;
        if (    m_StorageArrayFacade != null
                && exception instanceof ManagementOperationFailedException
        ) {
            ManagementOperationFailedException failureInfo = (ManagementOperationFailedException) exception;
            ControllerRef concernedControllerRef = failureInfo.getControllerRef();
            if (concernedControllerRef != null) {
                controllerSlot = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfoFor(concernedControllerRef).getControllerSlotName();
            }
        }

        return controllerSlot;
    }

    /**
     * @param exception exception instance to handle
     * @return The network address of the remote device the request was sent to
     */
    protected String getDestinationAddress(Exception exception) {
        String destinationAddress;
        if (exception instanceof ManagementOperationFailedException) {
            InetAddress inetAddress = ((ManagementOperationFailedException) exception).getInetAddress();
            if (inetAddress != null) {
                destinationAddress = inetAddress.getHostAddress();
            } else {
                destinationAddress = super.getDestinationAddress(exception);
            }
        } else {
            destinationAddress = super.getDestinationAddress(exception);
        }
        return destinationAddress;
    }

    /**
     * @param exception exception instance to handle
     * @return The host name of the remote device the request was sent to
     */
    protected String getDestinationName(Exception exception) {
        String destinationName;
        if (exception instanceof ManagementOperationFailedException) {
            InetAddress inetAddress = ((ManagementOperationFailedException) exception).getInetAddress();
            if (inetAddress != null) {
                destinationName = inetAddress.getHostName();
            } else {
                destinationName = super.getDestinationName(exception);
            }
        } else {
            destinationName = super.getDestinationName(exception);
        }
        return destinationName;
    }

    private void populateSAFFields() {
        if (m_StorageArrayFacade != null) {
            setFirmwareVersion(m_StorageArrayFacade.getStorageArrayInfo().getFwVersionString());
            setManagementClass(m_StorageArrayFacade.getStorageArrayInfo().getSaData().getManagementClassName());
            setStorageArrayName(m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel());
        }
    }

    private String getProcedureName(int processCode) {
        Field[] fields = getProcedureFields();
        for (int i=0; i<fields.length; i++) {
            try {
                if (fields[i].get(null).equals(new Integer(processCode))) {
                    return fields[i].getName();
                }
            } catch (IllegalAccessException e) {
                Trace.println(79,e.getMessage());
            }
        }

        return UNKNOWN_PROCEDURE_NAME;
    }
}
