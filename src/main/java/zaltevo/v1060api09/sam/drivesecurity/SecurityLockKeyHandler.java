package zaltevo.v1060api09.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.JALUtil;
import zaltevo.v1060api09.shared.ExtensionFileFilter;
import zaltevo.v1060api09.shared.PMJFileChooser;
import zaltevo.v1060api09.shared.wizard.MessagePanel;

import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;

public class SecurityLockKeyHandler 
{
 
 private static final String SEPARATOR = System.getProperty("file.separator");
 private static final String DIR_NAME = "securityLockKey";
 private static final String DEFAULT_PATH = System.getProperty("zaltevo.datadir")+ SEPARATOR + DIR_NAME + SEPARATOR;
 
 public static final int FILE_NO_ERROR = 0;
 public static final int ERROR_FILE_EXISTS = 1;
 public static final int ERROR_NO_FILENAME = 2;
 public static final int ERROR_INVALID_FILE = 3;
 
 /**
  * Validating the passphrases.
  *checks if the passphrase is of valid length and meets the minimum   
  *complexity requirements
  * @param passPhrase A String object contatining the passphrase
  * @return true if valid otherwise false
  */
 
 public boolean validatePassPhrase(String passPhrase) {
    if (Trace.isTracing(104))
       Trace.println(104,"Inside the validatePassPhrase method of the SecurityLockKeyHandler---For validating if the passphrase entered is valid ");
    return JALUtil.validateSecret(passPhrase, "^(?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?!.*\\s)(?=.*[^a-zA-Z0-9\\d]).{8,32}$");
 }
 
 /**
  * Checks if the passphrases entered are matching
  * @param passPhrase A String object contatining the passphrase entered
  * @param confirmPassPhrase A String object contatining the confirmed passphrase entered
  * @return true if matching otherwise false
  */
 
 public boolean isMatchingPassPhrases(String passPhrase,String confirmPassPhrase) {
   boolean isMatching = false;
   
   if (Trace.isTracing(104))
     Trace.println(104,"Inside the isMatchingPassPhrases method of the SecurityLockKeyHandler---For checking if the passphrases entered are matching ");
    if(passPhrase.equals(confirmPassPhrase)){
     isMatching = true;
    }
  return isMatching;
  
 }
 
 public boolean validateKeyIdentifier(String keyIdentifier) {
    if (Trace.isTracing(104))
       Trace.println(104,"Inside the validateKeyIdentifier method of the SecurityLockKeyHandler---For validating if the keyidentifier is valid ");
    return JALUtil.validateSecret(keyIdentifier, "^([a-zA-Z0-9]{0,189})$");
 }
 
 /**
  * Creates the error message for the illegal input of passphrase.
  * gets us the warning message MessagePanel.
  * reasons for displaying the message are  1->Invalid passphrase or 
  * 2->Both the passphrases are not matching each other or
  * 3-> Invalid identifier or 
  * 4->Any combination of the above
  * @param b A StringBuffer object that contains the whole message to be displayed.
  * @return MessagePanel which is the warning message for invalid passphrases.
  */
 
  public MessagePanel invalidTextEntryMessage(StringBuffer b){
   
   String title = Resource.getString("INVALID_TEXT_ENTRY_DIALOG_TITLE");
   
   if (Trace.isTracing(104))
     Trace.println(104,"Inside the invalidPassPhraseMessage method of the SecurityLockKeyHandler");
   b.append(Resource.getString("INVALID_TEXT_ENTRY_DIALOG_MESSAGE"));
   
   MessagePanel invalidPassPhraseWarningDialog = new MessagePanel(title, b.toString(), 4, 3, true);
   
  return invalidPassPhraseWarningDialog;
 }
 
 /**
  * Creates the error message for the file save operation failures.either due   
  * to IO excpetion or due to the failure in the file verifying.
  * @param title The title of the error dialog
  * @param errorMessage The message of the error dialog
  * @return MessagePanel which is the error message.
  */
  
  public MessagePanel getErrorDialog(String title,String errorMessage){
   
   String titleText = title;
   String errorText = errorMessage;
   
   if (Trace.isTracing(104))
     Trace.println(104,"Inside the saveAndVerifyErrorMessage method of the SecurityLockKeyHandler");
   
   MessagePanel errorWarningDialog = new MessagePanel(titleText, errorText.toString(), 4, 3, true);
   
  return errorWarningDialog;
 }
  
  
   /**
   * Checks the validity of the file name entered while saving the lock key
   * Takes care of the following validations 
   * 1. File name entered is a valid file name
   * 2. File does not exists, if exists ends up in a warning to user to enter other name or to overwrite
   * 3. The parent directory is writable
   */

  protected int checkFileValidity(File file) {
  String extension = Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");
  File parentFile = null;
  if( null!= file.getParent()){
  parentFile = new File(file.getParent());
  }
  String fileName = file.getPath();
  fileName = fileName.replaceAll("." + extension, "");
  
  File fileWithoutExtension = new File(fileName);
  if( fileWithoutExtension.isDirectory() ||  fileWithoutExtension.getPath().endsWith(System.getProperty("file.separator"))|| fileWithoutExtension.getName().equals("")){
	return ERROR_NO_FILENAME;

  }else if(fileWithoutExtension.exists()){
   	return ERROR_FILE_EXISTS; 
  }else if(null!=parentFile && !parentFile.canWrite()){
	return ERROR_INVALID_FILE;
   }else{
   return FILE_NO_ERROR;
  }
  
  }
 /**
  * Creates the File Chooser Dialog 
  * sets the filter with file extension, the default directory
  * and the approve button text
  *
  */

public PMJFileChooser getFileChooser(Window window) {
     String extension = Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");
     String description = Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_DESC");
     if (Trace.isTracing(104)) Trace.println(104,"Inside the getFileChooser method of the SecurityLockKeyHandler ---For creating the File Chooser Dialog");
     PMJFileChooser chooser = new PMJFileChooser(window, 28);
     ExtensionFileFilter fileFilter = new ExtensionFileFilter(extension, description);
     chooser.setTitle(Resource.getString("SAVE_SECURITY_KEY_FILE_DIALOG_TITLE"));
     
     JFileChooser fc = chooser.getPMJFileChooser();
     
     fc.addChoosableFileFilter(fileFilter);
    
    fc.setCurrentDirectory(new File(DEFAULT_PATH));
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fc.setFileFilter(fileFilter);
    fc.setApproveButtonText(Resource.getString("SAVE_SECURITY_KEY_FILE_DIALOG_SAVE_BUTTON"));
    
    return chooser;
    
  }
  
  
}
