package zaltevo.v0970api01.shared;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.SamResource;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;

import java.awt.Window;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.help.HelpBroker;

/** 
 *  Handles processing and/or displaying of exceptions in a manner consistent
 *  with the application framework specification.
 *
 *  Holds information about one or more exceptions and provides the tools to save the information
 *  about these exceptions to a <code>File</code> or display the information in a 
 *  <code>JDialog</code>.
 */
public class GenericExceptionHandler {

    private static final String EXCEPTION_HANDLER_DEFAULT_REPORT_NAME = "excprpt.txt"; // NOI18N
    // String used for "detecting" SYMbolOperation fields in
    // SYMbolAPIClientV1...they should all have this prefix
    private static final String PROCEDURE_FIELD_PREFIX = "PROC_";  // NOI18N
    private static Field[] m_ProcedureFields; 

    /** Default file to be used when saving exception report information to a file.
     *  If zaltevo.datadir link is not set, exception report will be written to the
     *  working directory.
     */
    public final static File DEFAULT_FILE;

    /** Blank text used for clearing or initializing text fields */
    public final static String EMPTY_STRING = new String();

    /** Newline character/string. Provided for convenience in formatting messages. */
    public final static String NEW_LINE = System.getProperty("line.separator"); // NOI18N

    /** Space character/string. Provided for convenience in formatting messages. */
    public final static String SPACE = " "; // NOI18N

    /** Text to be pushed into a label if detail is unavailable. */
    public final static String UNAVAILABLE =
                    SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT");

    private String m_ClientOperatingSystem = System.getProperty("os.name"); // NOI18N
    private String m_ClientSystemName = UNAVAILABLE;
    private String m_FirmwareVersion = UNAVAILABLE;
    private String m_ManagementClass = UNAVAILABLE;
    private String m_SANtricityVersion = VersionStamp.getVersion();
    private String m_StorageArrayName = UNAVAILABLE;
    private String m_AMWVersion = UNAVAILABLE;
    private int m_ExceptionCount = 0;
    private StringBuffer m_ExceptionReport = new StringBuffer();
    private StringBuffer m_EnglishExceptionReport = new StringBuffer();
    
    private Vector m_SummaryList = new Vector();

	static Class symbolAPIClientV1Class;
    

    static {
        File f;
        try {
            f = new File(System.getProperty("zaltevo.datadir"),
                            EXCEPTION_HANDLER_DEFAULT_REPORT_NAME);
        } catch(Exception ex) {
            f = new File(".", EXCEPTION_HANDLER_DEFAULT_REPORT_NAME); // NOI18N
            
            if (Trace.isTracing(79))
                Trace.printf(79,
                                "Exception creating default error report file in " // NOI18N
                                      + "zaltevo.datadir, creating in current directory instead, %o", ex); // NOI18N
        }
        DEFAULT_FILE = f;
    }


    /** 
     *  Appends the specified exception to this <code>GenericExceptionHandler</code>.
     *
     *  @param e <code>Exception</code> to be appended.
     *  @param errorCode Error text, also used as the summary text.
     *  @param name Operation being performed when the exception occurred.
     */
    public void addException(Exception e, String errorCode, String name) {
        addException(errorCode, e, errorCode, name);
    }


    /** 
     *  Appends the specified exception to this <code>GenericExceptionHandler</code>.
     *
     *  @param summary Summary text to be added to the report.
     *  @param e <code>Exception</code> to be appended.
     *  @param errorCode Error text reported for the exception.
     *  @param name Operation being performed when the exception occurred.
     */
    public void addException(String summary, Exception e, String errorCode, String name) {
        if (e instanceof AbstractOperationException) {
            populateSAFields((AbstractOperationException) e);
        }
        
        m_ExceptionCount++;
        
        if (!m_SummaryList.contains(summary)) {
            m_SummaryList.add(summary);
        }
        
        m_ExceptionReport.append(SharedResource
                        .getString("EXCEPTION_HANDLER_REPORT_SEPARATOR")) // NOI18N
                        .append(NEW_LINE)
                        .append(NEW_LINE)
                        .append(createExceptionSpecificReport(e, errorCode,
                                        name, false))
                        .append(getStackReport(e, false))
                        .append(getThreadReport(false));
                        
        m_EnglishExceptionReport
                        .append(BaseResource.getEnglishString("EXCEPTION_HANDLER_REPORT_SEPARATOR", // NOI18N
                            "devmgr/v0970api01/shared/SharedStrings")) // NOI18N
                        .append(NEW_LINE)
                        .append(NEW_LINE)
                        .append(createExceptionSpecificReport(e, errorCode,
                                        name, true))
                        .append(getStackReport(e, true))
                        .append(getThreadReport(true));
    }


    /** 
     *  Appends the specified exception to this <code>GenericExceptionHandler</code>.
     *
     *  @param e <code>AbstractOperationException</code> to be appended.
     */
    public void addException(AbstractOperationException e) {
        addException(e, e.getErrorString(), getProcedureName(e.getSYMbolOperation()));
    }
    
    /** 
     *  Appends the specified exception to this <code>GenericExceptionHandler</code>.
     *
     *  @param e <code>AbstractOperationException</code> to be appended.
     *  @param summary Summary text to be added to the report.
     */
    public void addException(String summary, AbstractOperationException e) {
        addException(e, summary, getProcedureName(e.getSYMbolOperation()));
	}
    
    
    /** 
     *  Appends the specified exception to this <code>GenericExceptionHandler</code>.
     *
     *  @param e <code>AbstractOperationException</code> to be appended.
     *  @param name Procedure executed when the exception occurred.
     */
    public void addException(AbstractOperationException e, String name) {
        addException(e, e.getErrorString(), name);
    }
    
    
    /** 
     *  Determine whether this <code>GenericExceptionHandler</code> contains information
     *  about multiple exceptions or not.
     *
     *  @return <code>true</code> if this <code>GenericExceptionHandler</code> contains
     *          information about multiple exceptions, <code>false</code> otherwise.
     */
    public boolean containsMultipleExceptions() {
        return m_ExceptionCount > 1;
    }
    
    /** 
     *  Get the number of exceptions stored in this <code>GenericExceptionHandler</code>
     *
     *  @return number of exceptions stored in this <code>GenericExceptionHandler</code>.
     */
    public int getExceptionCount() {
        return m_ExceptionCount;
    }

    
    /**
     *  Show an <code>ExceptionDetailsDialog</code> based on this <code>Generic-
     *  ExceptionHandler</code>.
     */
    public void showDetailsDialog(Window parent) {
        ExceptionDetailsDialog d = new ExceptionDetailsDialog(parent, this);
        saveReport();
        d.setVisible(true);
    }


    /**
     *  Show an <code>ExceptionDetailsDialog</code> based on this <code>Generic-
     *  ExceptionHandler</code> and add a specified <code>WindowListener</code>.
     */
    public void showDetailsDialog(Window parent, WindowListener listener) {
        ExceptionDetailsDialog d = new ExceptionDetailsDialog(parent, this);
        saveReport();
        d.addWindowListener(listener);
        d.setVisible(true);
    }


    /**
     * A convenience method to create, populate, and show an 
     * <code>ExceptionDetailsDialog</code> based on the specified 
     * <code>Exception</code>.
     */
    public static void showDialog(Window parent, Exception e, String errorCode,
                    String name) {
        GenericExceptionHandler h = new GenericExceptionHandler();
        h.addException(e, errorCode, name);
        h.showDetailsDialog(parent);
    }


    /**
     * A convenience method to create, populate, and show an 
     * <code>ExceptionDetailsDialog</code> based on the specified 
     * <code>Exception</code>.
     */
    public static void showDialog(Window parent, Exception e, String errorCode,
                    String name, WindowListener listener) {
        GenericExceptionHandler h = new GenericExceptionHandler();
        h.addException(e, errorCode, name);
        h.showDetailsDialog(parent, listener);
    }


    /**
     * A convenience method to create, populate, and show an 
     * <code>ExceptionDetailsDialog</code> based on the specified 
     * <code>AbstractOperationException</code>.
     */
    public static void showDialog(Window parent, AbstractOperationException e,
                    WindowListener listener) {
        GenericExceptionHandler h = new GenericExceptionHandler();
        h.addException(e);
        h.showDetailsDialog(parent, listener);
    }


    /**
     * A convenience method to create, populate, and show an 
     * <code>ExceptionDetailsDialog</code> based on the specified 
     * <code>AbstractOperationException</code>.
     */
    public static void showDialog(Window parent, AbstractOperationException e,
                    String name) {
        GenericExceptionHandler h = new GenericExceptionHandler();
        h.addException(e, name);
        h.showDetailsDialog(parent);
    }


    /**
     * A convenience method to create, populate, and show an 
     * <code>ExceptionDetailsDialog</code> based on the specified 
     * <code>AbstractOperationException</code>.
     */
    public static void showDialog(Window parent, AbstractOperationException e) {
        GenericExceptionHandler h = new GenericExceptionHandler();
        h.addException(e);
        h.showDetailsDialog(parent);
    }


    /** 
     *  Returns a summary of the errors being handled by this <code>Generic-
     *  ExceptionHandler</code>.
     */
    public StringBuffer getSummary() {
        StringBuffer result = new StringBuffer(EMPTY_STRING);
        boolean firstEntry = true;
        
        for (Iterator i = m_SummaryList.iterator(); i.hasNext(); ) {
            if (firstEntry) {
                firstEntry = false;
            } else {
                result.append(NEW_LINE)
                                .append(SharedResource
                                                .getString("EXCEPTION_HANDLER_REPORT_SEPARATOR")) // NOI18N
                                .append(NEW_LINE);
            }
            
            result.append((String) i.next());
        }
        
        return result;
    }
    
    
    /**
     * Save exception report info to the specified file, replacing any
     * existing file.
     * 
     * @param file  a java.io.File to write the report to
     * @param english a boolean, true if report should be in English, false if report should
     *             be in the current locale's language
     */
    public void saveReport(File file, boolean english) {
        PrintWriter pw;
        
        try {
            file.delete();
            pw = new PrintWriter(new FileWriter(file));
            pw.println(createReport(english));
            pw.close();
        } catch (IOException e) {
            // We will fail to write this and that is this, but we shouldn't blow up on
            // account of it
            Trace.printf(79, "IOException on write to exception report file, %o", e);
            Trace.printStackTrace(79, e);
        } catch (Exception e) {
            Trace.printf(79, "Failed to save exception detail report, %o", e);
            Trace.printStackTrace(79, e);
        }
    }
    
    
    /**
     * Save exception report info, in English, to the file at
     * GenericExceptionHandler.DEFAULT_FILE
     */
    public void saveReport() {
        saveReport(DEFAULT_FILE, true);
    }


    /**
     * Populate file with exception report info for the specified exception.
     */
    public static void saveReport(File file, Exception e, String errorCode,
                    String name) {
        GenericExceptionHandler h = new GenericExceptionHandler();
        h.addException(e, errorCode, name);
        h.saveReport(file, true);
    }


    /**
     * Populate GenericExceptionHandler.DEFAULT_FILE with exception report info for 
     * the specified AbstractOperationException
     */
    public static void saveReport(AbstractOperationException e) {
        GenericExceptionHandler h = new GenericExceptionHandler();
        h.addException(e);
        h.saveReport();
    }


    /**
     * Populate file with exception report info for the specified exception.
     */
    public static void saveReport(File file, AbstractOperationException e,
                    String name) {
        GenericExceptionHandler h = new GenericExceptionHandler();
        h.addException(e, name);
        h.saveReport(file, true);
    }

    /**
     *  Shows a <code>JDialog</code> containing a summary and details of the errors
     *  processed by this <code>GenericExceptionHandler</code>.
     *
     *  @param parent <code>Window</code> to contain the constructed 
     *          <code>JDialog</code> and receive focus after the <code>JDialog</code>
     *          is closed.
     *  @param id The <code>ID</code> registered in the help subsystem used to extract
     *            the <code>Map</code> used to map associate the created <code>JDialog</code>
     *            to a specific help target
     *  @param hb <code>HelpBroker</code> to display the help for the specified <code>ID</code>
     *            in the created <code>JDialog</code>.
     */
    
    public void showDetailsDialog(Window parent, String id, HelpBroker hb) {
        saveReport();
        new ExceptionDetailsDialog(parent, this, id, hb).setVisible(true);
    }

    /**
     *  Creates (returns) a <code>String</code> containing all information known about 
     *  the exceptions currently stored in this <code>GenericExceptionHandler</code>.
     *  The exception data is in English or in the current locale's language,
     *  depending on <code>english</code>.
     */
    public String createReport(boolean english) {
        setAMWVersion(VersionStamp.getVersion());
        StringBuffer result = createEnvironmentReport(english); 
        
        if (english) {
            result.append(m_EnglishExceptionReport);
        } else {
            result.append(m_ExceptionReport);
        }
        
        return result.toString();
    }
    
    
    protected String getControllerSlot(Exception e) {
        String result = UNAVAILABLE;
        
        if (e instanceof AbstractOperationException)
            result = ((AbstractOperationException) e).getControllerSlot();
            
        return result;
    }
    
    
    protected String getDestinationAddress(Exception e) {
        String result = UNAVAILABLE;
        InetAddress a;
        
        if (e instanceof AbstractOperationException) {
            a = ((AbstractOperationException) e).getDestinationAddress();
            
            if (a != null) {
                result = a.getHostAddress();
            }
        }
        
        return result;
    }


    protected String getDestinationName(Exception e) {
        String result = UNAVAILABLE;
        InetAddress a;
        
        if (e instanceof AbstractOperationException) {
            a = ((AbstractOperationException) e).getDestinationAddress();
            
            if (a != null) {
                result = a.getHostName();
            }
        }
        
        return result;
    }
    
    
    protected void incrementExceptionCounter() {
        m_ExceptionCount++;
    }
    
    protected void setAMWVersion(String version) {
        
        m_AMWVersion = version;
    }
    
    
    protected void setFirmwareVersion(String version) {
        m_FirmwareVersion = version;
    }
    
    
    protected void setManagementClass(String name) {
        m_ManagementClass = name;
    }


    protected void setStorageArrayName(String name) {
        m_StorageArrayName = name;
    }


    private void populateSAFields(AbstractOperationException e) {
        if (e.getFirmwareVersion() != null && e.getFirmwareVersion().length() > 0) {
            m_FirmwareVersion = e.getFirmwareVersion();
        }
        if (e.getManagementClass() != null && e.getManagementClass().length() > 0) {
            m_ManagementClass = e.getManagementClass();
        }
        if (e.getStorageArrayName() != null && e.getStorageArrayName().length() > 0) {
            m_StorageArrayName = e.getStorageArrayName();
        }
    }
    

    private Collection getCurrentVMThreads() {
        Vector result = new Vector();
        ThreadGroup threadTree = getParentThreadGroup();
        Thread[] currentThreads = new Thread[threadTree.activeCount()];
        
        // Parent thread group should never be null
        
        threadTree.enumerate(currentThreads, true);
        
        for (int x = 0; x < currentThreads.length; x++) {
            if (currentThreads[x] != null) {
                result.add(currentThreads[x].toString());
            }
        }
        
        return result;
    }
 
    
    private StringBuffer createEnvironmentReport(boolean english) {
        StringBuffer report = new StringBuffer();
        String header;
        String systemNameLabel;
        String systemOSLabel;
        String sanTricityLabel;
        String amwLabel;
        String arrayNameLabel;
        String firmwareLabel;
        String managementClassLabel;
        
        // Client system name
        try {
            m_ClientSystemName = InetAddress.getLocalHost().getHostName();            
        } catch (Exception e) {
            if (english) {
                m_ClientSystemName = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT", // NOI18N
                                            "devmgr/v0970api01/shared/SharedStrings"); // NOI18N
            } else {
                m_ClientSystemName =
                                SharedResource.getString("EXCEPTION_HANDLER_UNAVAILABLE_TEXT"); // NOI18N
            }
        }
        
        
        if (english) {
            header = BaseResource.getEnglishString("EXCEPTION_HANDLER_ENVIRONMENT_DATA",  // NOI18N
                                                "devmgr/v0970api01/shared/SharedStrings"); // NOI18N
            systemNameLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_NAME", // NOI18N
                                                "devmgr/v0970api01/shared/SharedStrings"); // NOI18N
            systemOSLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_SYSTEM_OS", // NOI18N
                                                "devmgr/v0970api01/shared/SharedStrings"); // NOI18N
            sanTricityLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_SANTRICITY_VERSION", // NOI18N
                                                "devmgr/v0970api01/shared/SharedStrings"); // NOI18N
            amwLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_AMW_VERSION", // NOI18N
                                                "devmgr/v0970api01/shared/SharedStrings"); // NOI18N
            arrayNameLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_ARRAY_NAME", // NOI18N
                                                "devmgr/v0970api01/shared/SharedStrings"); // NOI18N
            firmwareLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_FIRMWARE_VERSION", // NOI18N
                                                "devmgr/v0970api01/shared/SharedStrings"); // NOI18N
            managementClassLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_MANAGEMENT_CLASS", // NOI18N
                                                "devmgr/v0970api01/shared/SharedStrings"); // NOI18N
        } else {
            header = SharedResource.getString("EXCEPTION_HANDLER_ENVIRONMENT_DATA"); // NOI18N
            systemNameLabel = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_NAME"); // NOI18N
            systemOSLabel = SharedResource.getString("EXCEPTION_HANDLER_SYSTEM_OS"); // NOI18N
            sanTricityLabel = SharedResource.getString("EXCEPTION_HANDLER_SANTRICITY_VERSION"); // NOI18N
            amwLabel = SharedResource.getString("EXCEPTION_HANDLER_AMW_VERSION"); // NOI18N
            arrayNameLabel = SharedResource.getString("EXCEPTION_HANDLER_ARRAY_NAME"); // NOI18N
            firmwareLabel = SharedResource.getString("EXCEPTION_HANDLER_FIRMWARE_VERSION"); // NOI18N
            managementClassLabel = SharedResource.getString("EXCEPTION_HANDLER_MANAGEMENT_CLASS"); // NOI18N
        }

        report.append(header)
                        .append(NEW_LINE)
                        .append(NEW_LINE)
                        .append(systemNameLabel)
                        .append(SPACE + m_ClientSystemName)
                        .append(NEW_LINE)
                        .append(systemOSLabel)
                        .append(SPACE + m_ClientOperatingSystem)
                        .append(NEW_LINE)
                        .append(NEW_LINE)
                        .append(sanTricityLabel)
                        .append(SPACE + m_SANtricityVersion)
                        .append(NEW_LINE)
                        .append(amwLabel)
                        .append(SPACE + m_AMWVersion)
                        .append(NEW_LINE)
                        .append(arrayNameLabel)
                        .append(SPACE + m_StorageArrayName)
                        .append(NEW_LINE)
                        .append(firmwareLabel)
                        .append(SPACE + m_FirmwareVersion)
                        .append(NEW_LINE)
                        .append(managementClassLabel)
                        .append(SPACE + m_ManagementClass)
                        .append(NEW_LINE)
                        .append(NEW_LINE);
	    
        
        return report;
    }


    private StringBuffer createExceptionSpecificReport(Exception e,
                    String errorCode, String name, boolean english) {
        StringBuffer report = new StringBuffer();
        SimpleDateFormat format = (SimpleDateFormat) SimpleDateFormat
                        .getDateTimeInstance(); // NOI18N
        String timestamp;
        String header;
        String controllerSlotLabel;
        String ipAddressLabel;
        String hostNameLabel;
        String returnCodeLabel;
        String operationLabel;
        String timestampLabel;
        
        if (english) {
			timestamp = BaseResource.getEnglishString("EXCEPTION_HANDLER_UNKNOWN",// NOI18N
                                            "devmgr/v0970api01/shared/SharedStrings"); // NOI18N
        } else {
            timestamp = SharedResource.getString("EXCEPTION_HANDLER_UNKNOWN"); // NOI18N
        }
        
        try {
        	timestamp = format.format(new Date());
        } catch (ArrayIndexOutOfBoundsException ign) {
        	// if this bit throws all bets are off, just keep the default
        }
        
        if (english && Utilities.isLocaleLanguageSupported()) {
			
            header = BaseResource.getEnglishString("EXCEPTION_HANDLER_ERROR_DATA", // NOI18N
                                            "devmgr/v0970api01/shared/SharedStrings");  // NOI18N
            controllerSlotLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_CONTROLLER_SLOT", // NOI18N
                                            "devmgr/v0970api01/shared/SharedStrings");  // NOI18N
            ipAddressLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_IP_ADDRESS", // NOI18N
                                            "devmgr/v0970api01/shared/SharedStrings");  // NOI18N
            hostNameLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_HOST_NAME", // NOI18N
                                            "devmgr/v0970api01/shared/SharedStrings");  // NOI18N
            returnCodeLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_RETURN_CODE", // NOI18N
                                            "devmgr/v0970api01/shared/SharedStrings");  // NOI18N
            operationLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_OPERATION", // NOI18N
                                            "devmgr/v0970api01/shared/SharedStrings");  // NOI18N
            timestampLabel = BaseResource.getEnglishString("EXCEPTION_HANDLER_TIMESTAMP", // NOI18N
                                            "devmgr/v0970api01/shared/SharedStrings");  // NOI18N
                                            
            if (e instanceof ManagementOperationFailedException) {
                errorCode = SamResource.getEnglishErrorString(
                        ((ManagementOperationFailedException) e).getJALReturnCode());
                
                int procedureConstant = 
                                ((ManagementOperationFailedException) e).getSYMbolOperation();
                
                name = "Procedure " + Integer.toString(procedureConstant); // NOI18N
                
                if (procedureConstant != -1) {
                	errorCode += SharedResource.getString("TITLE_SEPARATOR") // NOI18N
                			 + getProcedureName(procedureConstant);
                }
            } else {
                errorCode = e.toString(); // NOI18N
            }

        } else {
            header = SharedResource.getString("EXCEPTION_HANDLER_ERROR_DATA"); // NOI18N
            controllerSlotLabel = SharedResource.getString("EXCEPTION_HANDLER_CONTROLLER_SLOT"); // NOI18N
            ipAddressLabel = SharedResource.getString("EXCEPTION_HANDLER_IP_ADDRESS"); // NOI18N
            hostNameLabel = SharedResource.getString("EXCEPTION_HANDLER_HOST_NAME"); // NOI18N
            returnCodeLabel = SharedResource.getString("EXCEPTION_HANDLER_RETURN_CODE"); // NOI18N
            operationLabel = SharedResource.getString("EXCEPTION_HANDLER_OPERATION"); // NOI18N
            timestampLabel = SharedResource.getString("EXCEPTION_HANDLER_TIMESTAMP"); // NOI18N
        }

        report.append(header)
                        .append(NEW_LINE)
                        .append(NEW_LINE)
                        .append(controllerSlotLabel)
                        .append(SPACE + getControllerSlot(e))
                        .append(NEW_LINE)
                        .append(hostNameLabel)
                        .append(SPACE + getDestinationName(e))
                        .append(NEW_LINE)
                        .append(ipAddressLabel)
                        .append(SPACE + getDestinationAddress(e))
                        .append(NEW_LINE)
                        .append(NEW_LINE)
                        .append(returnCodeLabel)
                        .append(SPACE + errorCode)
                        .append(NEW_LINE)
                        .append(operationLabel)
                        .append(SPACE + name)
                        .append(NEW_LINE)
                        .append(timestampLabel)
                        .append(SPACE + timestamp)
                        .append(NEW_LINE)
                        .append(NEW_LINE);
                        
        return report;
    }


    private ThreadGroup getParentThreadGroup() {
        ThreadGroup result = Thread.currentThread().getThreadGroup();
        
        while (result.getParent() != null)
            result = result.getParent();
            
        return result;
    }


    private StringBuffer getStackReport(Exception e, boolean english) {
        StringBuffer result = new StringBuffer();
        String text;
        
	if (english) {
            text = BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA", // NOI18N
                                "devmgr/v0970api01/shared/SharedStrings"); // NOI18N
        } else {
            text = SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA"); // NOI18N
        }
        result.append(text)
                        .append(NEW_LINE)
                        .append(NEW_LINE);
        
        if (e == null) {
            if (english) {
				text = BaseResource.getEnglishString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN", // NOI18N
                                    "devmgr/v0970api01/shared/SharedStrings"); // NOI18N
            } else {
                text = SharedResource.getString("EXCEPTION_HANDLER_STACK_DATA_UNKNOWN"); // NOI18N
            }
            result.append(text);
        } else {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            result.append(sw.toString());
        }
        
        result.append(NEW_LINE)
                        .append(NEW_LINE);
        
        return result;
    }


    private StringBuffer getThreadReport(boolean english) {
        StringBuffer result = new StringBuffer();
        Collection threads = getCurrentVMThreads();
        Iterator iter = threads.iterator();
		String text;        
        if (english) {
            text = BaseResource.getEnglishString("EXCEPTION_HANDLER_THREAD_DATA", // NOI18N
                                                "devmgr/v0970api01/shared/SharedStrings"); // NOI18N
        } else {
            text = SharedResource.getString("EXCEPTION_HANDLER_THREAD_DATA"); // NOI18N
        }
        
        result.append(text)
                        .append(NEW_LINE)
                        .append(NEW_LINE);
                        
        while (iter.hasNext()) {
            result.append((String) iter.next())
                            .append(NEW_LINE);
        }
        
        result.append(NEW_LINE);
        
        return result;
    }

    
    private static boolean isAProcedureField(Field f) {
        int modifiers = f.getModifiers();
        
        return Modifier.isPublic(modifiers)
               && Modifier.isStatic(modifiers)
               && Modifier.isFinal(modifiers)
               && f.getType() == Integer.TYPE
               && f.getName()
                    .startsWith(PROCEDURE_FIELD_PREFIX);
    }


    private static Field[] getProcedureFields() {
        if (m_ProcedureFields == null) {
            Collection procFields = new Vector();
            if (symbolAPIClientV1Class == null) {
				symbolAPIClientV1Class = classForName("zaltevo.v0970api01.symbol.SYMbolAPIClientV1"); 
			}
			Field[] allFields = symbolAPIClientV1Class.getDeclaredFields();
            
            for (int i = 0; i < allFields.length; i++) {
                if (isAProcedureField(allFields[i]))
                    procFields.add(allFields[i]);
            }
            
            m_ProcedureFields = new Field[procFields.size()];
            
            Iterator iter = procFields.iterator();
            
            for (int i = 0; iter.hasNext(); i++) {
                m_ProcedureFields[i] = (Field) iter.next();
            }
        }
        
        return m_ProcedureFields;
    }


    private String getProcedureName(int procedure) {
        String result;
        Field[] fields = getProcedureFields();
        
        
        for (int i = 0; i < fields.length; i++) {
            try {
                if (fields[i].get(null).equals(new Integer(procedure))) {
                    result = fields[i].getName();
                    return result;
                }
            } catch (IllegalAccessException e) {
                Trace.println(79, e.getMessage());
            }
        }
        
        result = SharedResource.getString("UNKNOWN_PROCEDURE"); // NOI18N
        return result;        
    }
    
    
    
    static Class classForName(String name) {
		try { 
			return Class.forName(name); 
		} catch (ClassNotFoundException e) { 
			throw new NoClassDefFoundError(e.getMessage());
		} 	
	}

}
