/*
 * Runs a script whose only accepted command downloads controller firmware to a storage array,
 * reaching the management library entirely through reflection on class names built from a
 * caller-supplied prefix. The constructor loads the facade, compatibility checker and package
 * wrapper classes, trying a second package name for the last two. execute first calls checkSyntax,
 * which tokenizes statements with getCommands, skips an optional ON statement and USE PASSWORD
 * clause, and validates what remains; any other command raises an error naming the array and its
 * firmware level. Unless only checking syntax, it then sends the password, checks the file with a
 * fresh checker, wraps it and invokes loadControllerFirmware on the facade. Failures are printed
 * to the writer and thrown as UnsupportedArrayScriptException, and a download that needs a new
 * management object throws a restart exception holding the password and line.
 */
package zaltevo.dmv.unsupported;

import zaltevo.shared.ScriptEngineControl;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.logging.Level;

/**
 * This is the engine class for the Remote Scripting Interface. It follows 
 * a strict command interface to be able to read in scripted commands
 * and execute each of them.
 *
 */
public class UnsupportedArrayScriptEngine implements ScriptEngineControl
{   
	/**
	 * Used only to log an over-long command in isValidDownloadFirmwareCommand.
	 */
	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(41);
	
    /**
     * getCommands reads this one character at a time and uses readLine to skip comments; every
     * reader handed in is cast to BufferedReader, so any other Reader type causes a
     * ClassCastException.
     */
    BufferedReader      m_Reader                     = null;
    Writer               m_Writer                     = null;
    PrintWriter          m_Out                        = null;
    /**
     * Current script line, starting at 1; advanced for each newline and each skipped comment line,
     * and reported in error messages and in the restart exception.
     */
    private int          m_Line                       = 1;
    boolean              m_StopOnError                = false;
    /**
     * The default is non-null, so execute calls usePassword with it even when the script has no
     * USE PASSWORD clause.
     */
    private String       m_Password                   = "";
    /**
     * Set by checkSyntax from the sixth token, and only after the command validates; execute
     * downloads only when this is non-null.
     */
    private String       m_DownloadFileName           = null; 
    /**
     * Prefix prepended to every reflected class name; with a prefix "p." the facade class becomes
     * "p.sam.jal.StorageArrayFacade".
     */
    private String       m_ManagementClassName        = null;
    private Class        m_StorageArrayFacadeClass    = null;
    /**
     * Caller-supplied facade on which specifyPassword, getStorageArrayInfo and
     * loadControllerFirmware are invoked.
     */
    private Object       m_StorageArrayFacade         = null;
    private Class        m_DownloadablePackageWrapperClass = null;
    /**
     * Rebuilt from the firmware file on each download by initializeDownloadablePackageWrapper.
     */
    private Object       m_DownloadablePackageWrapper = null;
    private Class        m_CompatibilityCheckerClass  = null;
    /**
     * Replaced on each download by initializeCompatibilityChecker; checkCompatibility and the
     * FIRMWARE field are both read from this instance.
     */
    private Object       m_CompatibilityChecker       = null;
    
    private static final String m_ReflectionStorageArrayFacadeClassName =
        "sam.jal.StorageArrayFacade";
    private static final String m_ReflectionStorageArrayInfoClassName =
        "sam.jal.StorageArrayInfo";
    private static final String m_ReflectionCompatibilityCheckerClassName =
        "sam.util.CompatibilityChecker";
    /**
     * The "1" names are the fallbacks the constructor loads when the first name is not found.
     */
    private static final String m_ReflectionCompatibilityCheckerClassName1 =
        "sam.controllerdownload.CompatibilityChecker";
    private static final String m_ReflectionDownloadablePackageWrapperClassName =
        "sam.util.DownloadablePackageWrapper";
    private static final String m_ReflectionDownloadablePackageWrapperClassName1 =
        "sam.controllerdownload.DownloadablePackageWrapper";
    private static final String m_ReflectionManagementOperationFailedExceptionClassName =
        "sam.jal.ManagementOperationFailedException";
    private static final String m_ReflectionSamResourceClassName =
        "sam.SamResource";
    private static final String m_ReflectionJALReturnCodeClassName = 
        "sam.jal.JALReturnCode";
    /**
     * Loaded by name in handleError to recognise wrapped failures from Method.invoke.
     */
    private static final String m_TargetExceptionClassName = 
        "java.lang.reflect.InvocationTargetException";
        
    /**
     * These names are resolved with getDeclaredMethod, which finds only methods declared directly
     * on the reflected class, not inherited ones.
     */
    private static final String m_ReflectionMethodSpecifyPassword =
        "specifyPassword";
    private static final String m_ReflectionMethodgetPassword =
        "getPassword";
    private static final String m_ReflectionMethodGetErrorString =
        "getErrorString";
    private static final String m_ReflectionMethodGetJALReturnCode =
        "getJALReturnCode";
    private static final String m_ReflectionMethodGetStorageArrayInfo = 
        "getStorageArrayInfo";
    private static final String m_ReflectionMethodGetUserAssignedLabel = 
        "getUserAssignedLabel";
    private static final String m_ReflectionMethodGetFwVersionString = 
        "getFwVersionString";
    
    // file type value of a firmware download file
    int FIRMWARE_FILE = 55;
    
    /**
     * Throws if the facade class, or both candidate names for either other class, cannot be
     * loaded.
     */
    public UnsupportedArrayScriptEngine(Object facade, Reader reader, 
                              Writer writer, String managementClassName) throws Exception
    {
        m_ManagementClassName   = managementClassName;
        m_StorageArrayFacade    = facade;
        // The facade class has no fallback name, so a ClassNotFoundException here leaves the
        // constructor.
        m_StorageArrayFacadeClass 
            = Class.forName(m_ManagementClassName + m_ReflectionStorageArrayFacadeClassName);
        
        try
        {   
            m_CompatibilityCheckerClass 
                = Class.forName(m_ManagementClassName + m_ReflectionCompatibilityCheckerClassName);
        }
        catch (ClassNotFoundException cnfe)
        {
            // If the fallback name also fails, its ClassNotFoundException propagates out of the
            // constructor.
            m_CompatibilityCheckerClass 
            	= Class.forName(m_ManagementClassName + m_ReflectionCompatibilityCheckerClassName1);
        }
        
        try
        {
            m_DownloadablePackageWrapperClass 
            	= Class.forName(m_ManagementClassName + m_ReflectionDownloadablePackageWrapperClassName);
        }
        catch (ClassNotFoundException cnfe)
        {
            m_DownloadablePackageWrapperClass 
				= Class.forName(m_ManagementClassName+ m_ReflectionDownloadablePackageWrapperClassName1);
        }
        
        m_Reader = (BufferedReader) reader;
        // Goes through setWriter so m_Out is created with autoflush.
        setWriter(writer);
    }
    
    /**
     * Attempt to download firmware file to the storage array.
     * 
     * @return 0 or 1 depending on success or failure
     */
    @Override
    public int execute (boolean syntaxCheckOnly)
        throws UnsupportedArrayScriptException
    {
        // Stays 0 when only the syntax is checked or no file name was recorded.
        int returnCode = 0;
        
        // Runs in both modes: it validates the script and records the file name, and it throws on
        // an invalid script, so nothing is downloaded.
        checkSyntax();
        
        if (!syntaxCheckOnly)
        {    
            if (m_DownloadFileName != null)
            {
                if (m_Password != null)
                    usePassword(m_Password); 
                
                // May also throw the restart exception built in downloadControllerFirmware.
                returnCode = downloadControllerFirmware(m_DownloadFileName);
            }
        }
        
        return returnCode;
    }
    
    /**
     * This interface is not implemented
     */
    @Override
    public void cancel ()
    {
    }
    
    /**
     * Sets the reader of the scripted input
     * 
     * @param reader location of scripted input
     */
    @Override
    public void initialize (Reader reader)
    {
        m_Reader = (BufferedReader) reader;
    }
    
    /**
     * Reinitialize when the reader and line are not starting at 0
     * 
     * @param reader location of scripted input
     * @param line the starting line number
     * @param column the starting column (same as line for script)
     */
    @Override
    public void reinitialize (Reader reader, int line, int column)
    {
        m_Reader = (BufferedReader) reader;
        m_Line = line;
        int i = 0;
        
        try
        {
            for (; i < m_Line; i++)
                m_Reader.readLine();
        }
        catch (IOException e)
        {
        	// A read failure is only traced, and parsing resumes wherever the reader stopped.
        	Trace.println(79,"Reinitialization error in Script Engine.");
        	Trace.printStackTrace(79, e);
        }   
    }
    
    /**
     * Sets where the reader writes error messages or other messages
     * 
     * @param writer where the error message or prompts are sent
     */
    @Override
    public void setWriter (Writer writer)
    {
        m_Writer = writer;
        // Autoflush is on, so each println in handleError reaches the writer at once.
        m_Out = new PrintWriter (writer, true);
    }
    
    /**
     * This interface is not implemented.
     */
    @Override
    public void setStopOnError (boolean stopOnError)
    {
    }
    
    /**
     * This method not implemented
     * 
     * @return false
     */
    @Override
    public boolean isStopOnErrorSet ()
    {
        return m_StopOnError;
    }
    
    /**
     * Sends the password through the reflected management class to
     * management to use any operation that requires a new management class.
     * 
     * @param password the string that is used as the password
     */
    @Override
    public void usePassword (String password)
    {
        // Invokes specifyPassword(String) on the facade. A reflection failure is only traced, and
        // the password is still stored so getPassword and the restart exception carry it.
        Class[]        parameterTypes = new Class[1];
        Object[]       parameters     = new Object[1];
        Method         method         = null;
                
        // The lookup matches a parameter of exactly String; a null password throws
        // NullPointerException here before anything is stored.
        parameterTypes[0] = password.getClass();
        parameters[0]     = password;

        try
        {
             method = m_StorageArrayFacadeClass.getDeclaredMethod(
                                (m_ReflectionMethodSpecifyPassword),
                                parameterTypes);
             
             method.invoke(m_StorageArrayFacade,parameters);
        }
        catch (Exception e)
        {
			Trace.println(79,Resource.getString("REFLECTION_ERROR"));
			Trace.printStackTrace(79, e);
        }
        
        m_Password = password;
    }
    
    /**
     * Returns the current password
     * 
     * @return m_Password used during script execution
     */
    @Override
    public String getPassword ()
    {
        return m_Password;
    }
    
    /**
     * This method starts the syntax checker for the scripting engine.
     *  
     * @throws UnsupportedArrayScriptException for any detected errors
     */
    private void checkSyntax() throws UnsupportedArrayScriptException
    {
        String[] commands            = null;   
        Method   method              = null;
        Class    storageArrayInfoClass  = null;
        Object   storageArrayInfo       = null;
  
        // holds the values for user assigned label and firmware level for the 
        // the error message 
        Object[] messageParameters = new Object[3];
        
        try
        {
            // Each getCommands call consumes one statement up to the next ';', so ON, USE PASSWORD
            // and the command are read as successive statements.
            commands = getCommands();
            
            // A first statement with two or fewer tokens goes straight to validation as the
            // command itself.
            if ( (commands != null) && (commands.length > 2) ) 
            {
                //check for optional ON statement at beginning of script
                if (commands[0].compareToIgnoreCase(Resource.getString("ON")) == 0)
                    commands = getCommands();
                
                // A quoted password stays one token even with spaces: use password "a b"; gives
                // the tokens USE, PASSWORD and a b.
                if ( (commands != null) && (commands.length > 2) ) 
                {
                    //check for optional USE PASSWORD clause
                    if (commands[0].compareToIgnoreCase(Resource.getString("USE")) == 0 &&
                        commands[1].compareToIgnoreCase(Resource.getString("PASSWORD")) == 0)
                    {
                        m_Password = commands[2];
                        commands = getCommands();
                    }
                }  
            }
        }
        catch (Exception e)
        {
            // Any read or parse failure becomes a code 0 script exception with a fixed message.
            throw new UnsupportedArrayScriptException (
                    0, 
                    Resource.getString("SCRIPT_READ_ERROR"));
        }    
        
        if (!(isValidDownloadFirmwareCommand(commands)))
        {
            try
            {
                // Gathers the array label and firmware version only to build the error message.
                method = m_StorageArrayFacadeClass.getDeclaredMethod 
                            (m_ReflectionMethodGetStorageArrayInfo,
                             (Class[])null);
                            
                storageArrayInfo = method.invoke(m_StorageArrayFacade, 
                                                 (Object[])null);
                
                storageArrayInfoClass =  Class.forName(m_ManagementClassName + 
                                            m_ReflectionStorageArrayInfoClassName);

                method = storageArrayInfoClass.getDeclaredMethod
                            (m_ReflectionMethodGetUserAssignedLabel, 
                             (Class[])null);
                
                messageParameters[0] = (String) method.invoke(storageArrayInfo,
                                                        (Object[])null);
                
                method = storageArrayInfoClass.getDeclaredMethod 
                            (m_ReflectionMethodGetFwVersionString,
                             (Class[])null);
                
                messageParameters[1] = method.invoke(storageArrayInfo,
                                                     (Object[])null);
            }
            catch (Exception e)
            {
                // Fallback texts let the message still be built when any reflective step fails.
                messageParameters[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
                messageParameters[1] = Resource.getString("UNKNOWN_FIRMWARE_LEVEL");
                
                Trace.println(79,Resource.getString("REFLECTION_ERROR"));
    			Trace.printStackTrace(79, e);
            }

            messageParameters[2] = Resource.getString("SUPPORTED_ARRAY_MINIMUM_FIRMWARE_LEVEL");
            
            // Always thrown in this branch.
            throw new UnsupportedArrayScriptException (
                    0, 
                    MessageFormat.format(Resource.getString("SCRIPT_INVALID_METHOD_ERROR"), messageParameters));
        }
        
        // Index 5 is the file name after the five fixed tokens; validation has ensured at least
        // six tokens.
        m_DownloadFileName = new String(commands[5]);
    }
    
    /**
     * This method checks whether the specified command 
     * is a valid downloadStorageArrayFirmware command.
     *
     * @param commands the input string that needs to be checked 
     * @return true if input is valid, false otherwise
     */
    private boolean isValidDownloadFirmwareCommand(final String[] commands)
        throws UnsupportedArrayScriptException
    {
        // The array must be non-null; a null here throws NullPointerException.
        int commandsLength = commands.length;
        // The assertion is checked only with assertions enabled; the test below applies the same
        // limit either way.
        assert commandsLength <= 12;
        if (commandsLength > 12) {
        	TRACE_COMPONENT.println(Level.SEVERE, "User supplied too many command line parameters.");
    		return false;
    	}
    	
        // The short-circuit chain advances i once per matched token, so after a full match i is 6.
        int i = 0;
        
        // The first six tokens must be the DOWNLOAD, STORAGE_ARRAY, FIRMWARE and FILE keywords, an
        // equals sign and the file name, compared ignoring case.
        if ( (commandsLength >= 6) &&
             (commands[i++].equalsIgnoreCase(Resource.getString("DOWNLOAD"))) &&
             (commands[i++].equalsIgnoreCase(Resource.getString("STORAGE_ARRAY"))) &&
             (commands[i++].equalsIgnoreCase(Resource.getString("FIRMWARE"))) &&
             (commands[i++].equalsIgnoreCase(Resource.getString("FILE"))) &&
             (commands[i++].equalsIgnoreCase(Resource.getString("EQUALS_SIGN"))) &&
             (!commands[i++].equalsIgnoreCase("")) )
        {
            // Exactly six tokens means no options and is valid; options are parsed only from the
            // seventh token.
            if (commandsLength >= 7)
            {
                // Each option is keyword, '=' and value; the loop's own i++ steps past the value.
                // For tokens 6 to 8 of ACTIVATENOW, =, TRUE, i goes 6, 7, 8, then 9 and the loop
                // ends.
                for (; i < commandsLength; i++)
                {
                    if (commands[i].equalsIgnoreCase(Resource.getString("ACTIVATENOW")))
                    {
                        // A keyword that is the last token makes the command invalid.
                        if (++i < commandsLength)
                        {
                            if (!commands[i].equalsIgnoreCase(Resource.getString("EQUALS_SIGN")))
                                return false;
                            
                            // A trailing '=' with no value is accepted: with ACTIVATENOW and = as
                            // the last two tokens, ++i reaches the length and the loop ends with
                            // true.
                            if (!(++i >= commandsLength) && 
                                !commands[i].equalsIgnoreCase(Resource.getString("TRUE")))
                            {
                                // A wrong value throws its own message rather than returning
                                // false, so checkSyntax's invalid-command message is not used for
                                // it.
                                throw new UnsupportedArrayScriptException (
                                        0, 
                                        Resource.getString("SCRIPT_INVALID_OPTION_ACTIVATENOW_ERROR"));
                            }
                        }
                        else
                            return false; 
                    }
                    else if (commands[i].equalsIgnoreCase(Resource.getString("DOWNGRADE")))
                    {
                        // DOWNGRADE follows the same pattern but accepts only FALSE as its value.
                        if (++i < commandsLength)
                        {
                            if (!commands[i].equalsIgnoreCase(Resource.getString("EQUALS_SIGN")))
                                return false;
                            
                            if (!(++i >= commandsLength) && 
                                !commands[i].equalsIgnoreCase(Resource.getString("FALSE")))
                            {
                                throw new UnsupportedArrayScriptException (
                                        0, 
                                        Resource.getString("SCRIPT_INVALID_OPTION_DOWNGRADE_ERROR"));
                            }
                        }
                        else
                            return false;
                    }
                    else
                        return false;
                }
            }
            else
                return true;
        }
        else
            return false;
        
        // Reached after every option has been consumed.
        return true;
    }
    
    /**
     * Parses the inputs to the engine and divide them into the appropriate 
     * commands and arguments. 
     *
     * @return a string array containing the all the commands and
     *         arguments needed to execute the desired operation
     */
    private String[] getCommands () throws Exception
    {
        // True while the previous character was part of an unquoted word, so exactly one ';'
        // separator is added when that word ends.
        boolean isChar          = false;
        boolean isStringLiteral = false;
        // Set by one '/', and a second '/' starts a comment. No other character resets it and '/'
        // is never copied, so an unquoted path such as a/b/c turns into a comment at its second
        // slash; paths must be quoted.
        boolean startComment    = false;
        boolean isComment       = false;
        int     index           = 0;
        char    ch              = 'c';
        String  commentString   = null;
        
        // Collects tokens separated by ';' for split.
        StringBuffer commandBuffer = new StringBuffer();
        
        // read returns a character code, or -1 at end of input.
        index = m_Reader.read();
        
        while (index != -1)
        {
            ch = (char) index;
            
            // Inside quotes every character is copied, including '#', '/' and newlines (which then
            // do not advance m_Line); a ';' copied here still splits the token later in split.
            if (isStringLiteral)
            {
                switch (ch)
                {
                    case '"':
                        isStringLiteral = false;
                        
                        commandBuffer.append(';');
                        
                        break;
                        
                    default:
                        commandBuffer.append(ch);
                }
            }
            else
            {
                switch (ch)
                {
                    case '/':
                        if (startComment)
                        {
                            isComment = true;
                            startComment = false;
                        }
                        else
                            startComment = true;
                        
                        isChar = false;
                        
                        break;
                        
                    case ';':
                        // The rest of the reader is left for the next call.
                        return split(commandBuffer);
                        
                    case '"':
                        isStringLiteral = true;
                        
                        // A quote right after a word closes that word first, so ab"cd" yields ab
                        // and cd.
                        if (isChar)
                            commandBuffer.append(';');
                        
                        isChar = false;
                        
                        break;
                        
                    case '#':
                        isComment = true;
                        
                        break;
                        
                    // '=' is always its own token: file=x gives file;=;x; in the buffer.
                    case '=':
                        if (isChar)
                            commandBuffer.append(';');
                        
                        commandBuffer.append(ch);
                        commandBuffer.append(';');
                        
                        isChar = false;
                        
                        break;
                        
                    case ' ':
                    // '\10' is an octal escape for the backspace character, treated as whitespace.
                    case '\10':
                    case '\t':
                    case '\r':
                        if (isChar)
                            commandBuffer.append(';');
                        
                        isChar = false;
                        
                        break;
                        
                    case '\n':
                        if (isChar)
                            commandBuffer.append(';');
                        
                        // Only unquoted newlines advance the line count.
                        m_Line++;
                        isChar = false;
                        
                        break;
                        
                    default:
                        commandBuffer.append(ch);
                        isChar = true;
                }
            }
            
            // readLine discards the rest of the current line including its newline, so m_Line is
            // advanced here; end of input returns what has been collected.
            if (isComment)
            {
                // skip the rest of the comment line
                if ((commentString = m_Reader.readLine()) == null)
                    return split(commandBuffer);
                else
                {
                    commentString = null;
                    isComment = false;
                    m_Line++;
                }
            }
            
            index = m_Reader.read();
        }
        
        // Input ending without ';' still yields its last statement; empty input gives a
        // zero-length array.
        return split(commandBuffer);
    }
    
    /**
     * Takes the entire script command, gets each arg
     * and returns them in a string array
     * 
     * @return the arguments of the command
     */
    private String[] split(StringBuffer buffer)
    {
        // StringTokenizer skips empty tokens, so repeated separators, such as those around an
        // empty quoted value, add no empty strings.
        StringTokenizer st = new StringTokenizer(new String(buffer), ";");
        String[] result = new String[st.countTokens()];	
    	int index = 0;
    	
        while (st.hasMoreTokens()) {
        	result[index] = st.nextToken();
        	index++;
        }
        
        return result;
    }
    
    /**
     * This is the private implementation of the downloadControllerFirmware 
     * operation of the engine. The <code>fileName</code> 
     * must be a full path to the desired location or it is assumed
     * to be in the directory of this application.
     * 
     * @param <code>fileName</code> absolute path to the desired firmware
     * @returns 0 operation completed successfully 
     *          1 operation did not complete successfully
     * @throws UnsupportedArrayScriptException when a new management object 
     *        must be initialized this exception will be thrown because the 
     *        current one is no longer valid.
     */
    private int downloadControllerFirmware(String fileName) throws UnsupportedArrayScriptException
    {    
		// Only an existing regular file is checked and downloaded; other paths get an opening-file
		// error.
		File    file       = new File(fileName);
		int     fileType   = -1;
		boolean newManagementClassRequired = false;
		Object[] m_TwoArguments = new Object[2];
	    String m_ErrorString = null;  
		
		Trace.printf(15,"Download firmware command called with file %s.",fileName);
		
		if ((file.exists()) && (file.isFile()))
        {
			try
			{
				// Check compatibility of the download file.
				initializeCompatibilityChecker();
				// The file type comes from the checker's own FIRMWARE field, so it is the value
				// the loaded library defines.
				fileType = getCompatibilityCheckerValueForName("FIRMWARE");
				
				// Compatible only when checkCompatibility returns 0.
				if (isCompatible(file, fileType))
				{
					Trace.println(15,"Compatibility passed, attempting download.");
				}
				else
				{
					// Incompatible download file.
					m_TwoArguments[0] = fileName;
			        // The message arguments are {0} the file name and {1} the current script line.
			        m_TwoArguments[1] = new Integer(m_Line);
			        m_ErrorString = MessageFormat.format(Resource.getString("SE_FW_BOARD_ERROR"), m_TwoArguments);
			        
					Trace.printf(15,"Incompatible file: %s.",fileName);
					// handleError prints the message and always throws, so control leaves here as
					// an exception with type 4 and no cause.
					handleError(4, m_ErrorString, null);
					return 1;
				}
				
				// Now that previous errors have been cleared,
				// initialize a downloadable package wrapper and
				// attempt to download the firmware.
				initializeDownloadablePackageWrapper(file);
				Trace.println(15,"Downloading firmware.");
				// True means the facade is no longer usable and a new management object is needed.
				newManagementClassRequired = loadControllerFirmware();
			}
			catch (Exception e)
			{
				// There was an error while checking or downloading the firmware.
		        m_TwoArguments[0] = fileName;
		        m_TwoArguments[1] = new Integer(m_Line);
		        m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_ERROR_DOWNLOADING"), m_TwoArguments);
				// Passing the cause lets handleError unwrap reflective failures and add the
				// library's own error text.
				handleError(2, m_ErrorString, e);
				
				return 1;
			}
			
			if (newManagementClassRequired)
			{
				Trace.println(15,"New management class required, throwing restart script exception.");
                // Type 1 marks a restart; it carries the password and current line, which match
                // what usePassword and reinitialize take.
                UnsupportedArrayScriptException restartException = 
                    new UnsupportedArrayScriptException(1);
                restartException.setPassword(getPassword());
                restartException.setLine(m_Line);
				throw restartException;
			}
			
            return 0;
        }
        else
        {
			// Unable to open the firmware download file.
			m_TwoArguments[0] = fileName;
	        m_TwoArguments[1] = new Integer(m_Line);
	        m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_ERROR_OPENING_FILE"), m_TwoArguments);
	        
			// No cause is passed, so no library error text is looked up.
			handleError(4, m_ErrorString, null);
			
			return 1;
        }

    }
    
    
    /**
     * This method handles the exception using reflection.
     * 
     * @param exceptionType the kind of exception
     * @param errorString the description of the error
     * @param e exception which caused this error
     * @throws UnsupportedArrayScriptException wrapper for the error
     */
    private void handleError (final int exceptionType,
                              final String errorString,
                              Throwable e)
        throws UnsupportedArrayScriptException
    {
        // Prints the message, and when the cause, after unwrapping an InvocationTargetException,
        // is the library's ManagementOperationFailedException, reads its return code, converts it
        // through getErrorString on SamResource and prints that too. Always throws.
        UnsupportedArrayScriptException scriptException = null;
        
        String managementOperationFailedExceptionString = null;
        String samResourceClassName = null;
        String jalReturnCodeClassName = null;
        
        Class managementOperationFailedExceptionClass = null;
        Class samResourceClass = null;
        Class jalReturnCodeClass = null;
        Method method = null;
        
        Object[] parameters = new Object[1];
        Object[] emptyArray = new Object[0];
        Class[] parameterTypes = new Class[1];
        
        m_Out.println(errorString);
        
        // Check to see if this is a reflection exception thrown.
        if (e != null)
        {
            try
            {
                // Unwraps the exception raised inside a reflectively invoked method so the library
                // type can be tested.
                if ((Class.forName(m_TargetExceptionClassName).isInstance(e))) {
                	e = ((InvocationTargetException) e).getTargetException();
                }
	  
                managementOperationFailedExceptionClass = Class.forName(
                    m_ManagementClassName + m_ReflectionManagementOperationFailedExceptionClassName);
                
                if (managementOperationFailedExceptionClass.isInstance(e))
                {
                    samResourceClassName 
                        = m_ManagementClassName + m_ReflectionSamResourceClassName;
                    jalReturnCodeClassName 
                        = m_ManagementClassName + m_ReflectionJALReturnCodeClassName;
                    
                    samResourceClass 
                        = Class.forName(samResourceClassName);
                    jalReturnCodeClass
                        = Class.forName(jalReturnCodeClassName);
                    
                    method = managementOperationFailedExceptionClass.getDeclaredMethod(
                                m_ReflectionMethodGetJALReturnCode,
                                (Class[])null);
                    
                    // getDeclaredMethod matches parameter types exactly; the declared type is
                    // taken as JALReturnCode's superclass.
                    parameterTypes[0] = jalReturnCodeClass.getSuperclass();
                    
                    parameters[0] = method.invoke(e,emptyArray);
                    
                    method = samResourceClass.getDeclaredMethod
                                (m_ReflectionMethodGetErrorString,
                                 parameterTypes);
                                                        
                    // The class object is passed as the receiver; Method.invoke ignores the
                    // receiver when the method is static.
                    managementOperationFailedExceptionString = (String) method.invoke(
                        samResourceClass, parameters);
                    m_Out.println(managementOperationFailedExceptionString);
                }
            }
            catch (Exception ex)
            {
                // A failure while extracting the library text is only traced; the original message
                // is still thrown.
                Trace.println(79,"Reinitialization error in Script Engine.");
            	Trace.printStackTrace(79, ex);
            }
        }
                
        scriptException = new UnsupportedArrayScriptException(
            exceptionType, errorString);
            
        scriptException.setLine(m_Line);
        // The error code string stays null when the cause is not a library failure.
        if (e != null)
            scriptException.setErrorCodeString
                (managementOperationFailedExceptionString);
        
        throw scriptException;
    }
    
    /**
     * This initializes the CompatibilityChecker class.
     * This class is needed to check the compatibility of the firmware file.
     */
    private void initializeCompatibilityChecker()
        throws Exception
    {
        // Builds a new checker on each call through its constructor that takes the facade class
        // exactly.
        Class[]        parameterTypes  = new Class[1];
        Object[]       parameters      = new Object[1];
        Constructor    constructor     = null;
        
        parameterTypes[0] = m_StorageArrayFacadeClass;
        parameters[0]     = m_StorageArrayFacade;
        constructor = m_CompatibilityCheckerClass.getDeclaredConstructor(
                                parameterTypes);
        
        m_CompatibilityChecker = constructor.newInstance(parameters);
    }
    
    /**
     * Calls checkCompatibility(File, int); reflection unboxes the Integer argument for the
     * primitive int parameter, and only a result of 0 counts as compatible.
     */
    private boolean isCompatible(File file, int fileType) throws Exception
    {
        Class[]      parameterTypes  = new Class[2];
        Object[]     parameters      = new Object[2];
        Method       method          = null;
        boolean      isCompatible    = false;
        int          isComp          = -1;
        
        parameterTypes[0] = file.getClass();
        parameterTypes[1] = java.lang.Integer.TYPE;
        
        parameters[0] = file;
        parameters[1] = new Integer(fileType);
    
        method = m_CompatibilityCheckerClass.getDeclaredMethod(
                        ("checkCompatibility"),
                            parameterTypes);
                            
        isComp = ( (Integer) method.invoke(m_CompatibilityChecker, 
                                                    parameters)).intValue();
        
        if(isComp == 0)
            isCompatible = true;
        
        return isCompatible;
    }
    
    /**
     * This is a direct mapping to CompatibilityChecker for use
     * in the downloadControllerFirmware method to indicate the type of file
     * we are trying to download.
     * @param nonStaticVariableName   Name of the int type field to access.
     * @return  The value of the field.
     */
    private int getCompatibilityCheckerValueForName(final String nonStaticVariableName) 
       throws Exception
    {
    	// Reads a named int field from the checker instance; throws if the field is not declared
    	// on that class or cannot be accessed here.
    	Field   field   = null;
    	int     result  = -1;
    	
    	field   = m_CompatibilityCheckerClass.getDeclaredField(nonStaticVariableName);
    	result  = field.getInt(m_CompatibilityChecker);
    	
    	return result;
    }
    
    /**
     * This initializes the DownloadablePackageWrapper class.
     * This class is needed to load the firmware download.
     */
    private void initializeDownloadablePackageWrapper(File file) 
        throws Exception
    {
        // The wrapper must declare a constructor taking exactly File.
        Class[]        parameterTypes  = new Class[1];
        Object[]       parameters      = new Object[1];
        Constructor    constructor     = null;
        
        parameterTypes[0] = file.getClass();
        parameters[0]     = file;
        
        constructor = 
            m_DownloadablePackageWrapperClass.getDeclaredConstructor(
                                parameterTypes);
        
        m_DownloadablePackageWrapper = constructor.newInstance(parameters);
    }
    
    /**
     * This method actually loads the firmware download.
     *
     * @return true if a new management class object is required
     */
    private boolean loadControllerFirmware()
       throws Exception
    {
        // The parameter types come from each getter's declared return type, so the facade lookup
        // matches whatever types the library declares; the fourth parameter is the listener class.
        Class[]        parameterTypes  = new Class[4];
        Object[]       parameters      = new Object[4];
        Method         method          = null;
        
        method = m_DownloadablePackageWrapperClass.getDeclaredMethod
                        (("getDownloadableStream"), (Class[])null);
        
        parameterTypes[0] = method.getReturnType();
        parameters[0]     = method.invoke
                            (m_DownloadablePackageWrapper,(Object[])null);
                            
        method = m_DownloadablePackageWrapperClass.getDeclaredMethod 
                        (("getDownloadableStreamLength"), (Class[])null);
        parameterTypes[1] = method.getReturnType();
        parameters[1]     = method.invoke
                            (m_DownloadablePackageWrapper,(Object[])null);
                            
        method = m_DownloadablePackageWrapperClass.getDeclaredMethod 
                        (("getFirmwareVersionAsBytes"), (Class[])null);
        parameterTypes[2] = method.getReturnType();
        parameters[2]     = method.invoke
                            (m_DownloadablePackageWrapper,(Object[])null);
                            
        parameterTypes[3] = Class.forName(m_ManagementClassName + 
                                "sam.jal.DownloadEventListener");
        
        // No listener object is passed to the download.
        parameters[3]     = null;
        
        method = m_StorageArrayFacadeClass.getDeclaredMethod 
                        (("loadControllerFirmware"), parameterTypes);
        
        // Unboxes the facade's Boolean result; true asks the caller for a new management object.
        return ( ( (Boolean) method.invoke
                        (m_StorageArrayFacade, parameters)).booleanValue() );
    }
}
