/*
 * Supports a security lock key setup flow by checking passphrases and key identifiers against
 * regex rules, building error dialogs, vetting a chosen save path and preparing the save file
 * chooser. The class holds no instance state, only constants. Validation methods return booleans,
 * and checkFileValidity returns one of the integer codes below.
 */
package zaltevo.v1084api04.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.Window;
import java.io.File;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;

public class SecurityLockKeyHandler{
	//string constants for file paths
	private static final String SEPARATOR = System.getProperty("file.separator");
	private static final String DIR_NAME = "securityLockKey";
	/**
	 * Ends with a separator so the chooser opens inside the key directory under the configured
	 * data directory.
	 */
	private static final String DEFAULT_PATH = System.getProperty("zaltevo.datadir") +SEPARATOR + DIR_NAME + SEPARATOR;
	
	//Return Constants for check File Validity 
	public static final int FILE_NO_ERROR 		= 0;
    public static final int ERROR_FILE_EXISTS      = 1;
    public static final int ERROR_NO_FILENAME    = 2;
    public static final int ERROR_INVALID_FILE = 3;

    public boolean validatePassPhrase(String passPhrase){
    	if(Trace.isTracing(104)){  Trace.println(104,  "Inside the validatePassPhrase method of the SecurityLockKeyHandler---For validating if the passphrase entered is valid ");}

    	//at least 1 upper, 1 lower,1 digit, 1 special character, no spaces, 8 to 32 characters
        return JALUtil.validateSecret(passPhrase,"^(?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?!.*\\s)(?=.*[^a-zA-Z0-9\\d]).{8,32}$");
    }
    
    public boolean isMatchingPassPhrases(String passPhrase, String confirmPassPhrase){
    	boolean matching = false;
    	if(Trace.isTracing(104)){  Trace.println(104,  "Inside the isMatchingPassPhrases method of the SecurityLockKeyHandler---For checking if the passphrases entered are matching ");}

    	// Case-sensitive exact comparison; passPhrase must not be null or this call throws.
    	if(passPhrase.equals(confirmPassPhrase))
    		matching = true;
    	
    	return matching;
    }
    
    public boolean validateKeyIdentifier(String keyIdentifier){
    	if(Trace.isTracing(104)){  Trace.println(104,  "Inside the validateKeyIdentifier method of the SecurityLockKeyHandler---For validating if the keyidentifier is valid ");}
        
        // Only letters and digits up to 189 characters; the {0,189} bound means the pattern itself
        // also matches an empty identifier.
        return JALUtil.validateSecret(keyIdentifier,"^([a-zA-Z0-9]{0,189})$");
    }
    
    public MessagePanel invalidTextEntryMessage(StringBuffer errorMessage){
    	String title = Resource.getString("INVALID_TEXT_ENTRY_DIALOG_TITLE");
    	if(Trace.isTracing(104)){  Trace.println(104,  "Inside the invalidPassPhraseMessage method of the SecurityLockKeyHandler");}
    	// Appends to the caller's buffer, so the buffer is changed and reusing it repeats the
    	// text.
    	errorMessage.append(Resource.getString("INVALID_TEXT_ENTRY_DIALOG_MESSAGE"));
        return new MessagePanel(title, errorMessage.toString(), 4, 3, true);

    }
    
    
    
    //Generic method to return the error message depending upon the message parameter 
     public MessagePanel getErrorDialog(String title, String message){
    	String dialogTitle= title;
    	String dialogMessage = message;
    	if(Trace.isTracing(104)){  Trace.println(104,  "Inside the saveAndVerifyErrorMessage method of the SecurityLockKeyHandler");}
        return new MessagePanel(dialogTitle, dialogMessage.toString(), 4, 3, true);

    }
    
     protected int checkFileValidity(File file){        
    	String extension = Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");
    	 
        File directory = null; 
        
        // A bare filename has no parent, leaving directory null so the write check below is
        // skipped.
        if(null!=file.getParent()){
            directory = new File(file.getParent());
        }
        //strip the extension from the path before checking the file
        String filename = file.getPath().replaceAll(Pattern.quote("."+extension) + "$", "");        
        File newFile = new File(filename);        
        if(newFile.isDirectory() || newFile.getPath().endsWith(System.getProperty("file.separator")) 
                                 || newFile.getName().equals(""))
            return ERROR_NO_FILENAME;
        else if(new File(filename + "." + extension).exists())
            return ERROR_FILE_EXISTS;
        else if(null != directory && !directory.canWrite())
                return ERROR_INVALID_FILE;
        else
            return FILE_NO_ERROR;          	
    }	
        
    public PMJFileChooser getFileChooser(Window parent){ 
	      	    
	    String extension = Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");
	    String description = Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_DESC");
	    if(Trace.isTracing(104)){  Trace.println(104,  "Inside the getFileChooser method of the SecurityLockKeyHandler ---For creating the File Chooser Dialog");}

		
		PMJFileChooser chooser = new PMJFileChooser(parent, 28);
		ExtensionFileFilter filter =  new ExtensionFileFilter(extension, description);
		
		chooser.setTitle(Resource.getString("SAVE_SECURITY_KEY_FILE_DIALOG_TITLE"));
				
		JFileChooser pmjChooser = chooser.getPMJFileChooser();
		// Adding the filter lists it in the chooser, and setFileFilter below also makes it the
		// active selection.
		pmjChooser.addChoosableFileFilter(filter);
		
		//set the default path to the security lock key directory
		pmjChooser.setCurrentDirectory(new File(DEFAULT_PATH));
		// Directories cannot be picked as the save target, only files.
		pmjChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);	
		pmjChooser.setFileFilter(filter);
		pmjChooser.setApproveButtonText(Resource.getString("SAVE_SECURITY_KEY_FILE_DIALOG_SAVE_BUTTON"));

		
		return chooser;
	}    
     
}
