package zaltevo.v1153api1.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Window;
import java.io.File;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;

/**
 * This class is used for doing the validations done for the Key(Pass Phrase,
 * connfirm pass phrase and Key Identifier) entered by the user. And also for
 * getting the File Chooser used by the Save and Verify dialogs
 */

public class SecurityLockKeyHandler
{
    private static final String SEPARATOR = System.getProperty("file.separator");
    private static final String DIR_NAME = "securityLockKey";

    private static final String DEFAULT_PATH = System.getProperty("zaltevo.datadir") + SEPARATOR + DIR_NAME + SEPARATOR;
    public static final int FILE_NO_ERROR = 0;

    public static final int ERROR_FILE_EXISTS = 1;
    public static final int ERROR_NO_FILENAME = 2;
    public static final int ERROR_INVALID_FILE = 3;

    public SecurityLockKeyHandler() {
    }

    /**
     * This method validates if a pass phrase entered is same as the given
     * pattern
     * 
     * @param passPhrase
     * @return
     */
    public boolean validatePassPhrase(String passPhrase)
    {
        if (Trace.isTracing(104))
        {
            Trace
                    .println(
                            104,
                            "Inside the validatePassPhrase method of the SecurityLockKeyHandler---For validating if the passphrase entered is valid ");
        }
        return JALUtil.validateSecret(passPhrase,
                "^(?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?!.*\\s)(?=.*[^a-zA-Z0-9\\d]).{8,32}$");
    }

    /**
     * This method is used for checking if the pass phrase and confirm pass
     * phrase are same
     * 
     * @param passPhrase
     * @param confirmPassPhrase
     * @return
     */
    public boolean isMatchingPassPhrases(String passPhrase, String confirmPassPhrase)
    {
        boolean isMatchingPassPhrases = false;
        if (Trace.isTracing(104))
        {
            Trace
                    .println(
                            104,
                            "Inside the isMatchingPassPhrases method of the SecurityLockKeyHandler---For checking if the passphrases entered are matching ");
        }
        if (passPhrase.equals(confirmPassPhrase))
        {
            isMatchingPassPhrases = true;
        }
        return isMatchingPassPhrases;
    }

    /**
     * This method is used for validating the key identifier
     * 
     * @param keyIdentifier
     * @return
     */
    public boolean validateKeyIdentifier(String keyIdentifier)
    {
        if (Trace.isTracing(104))
        {
            Trace
                    .println(
                            104,
                            "Inside the validateKeyIdentifier method of the SecurityLockKeyHandler---For validating if the keyidentifier is valid ");
        }
        return JALUtil.validateSecret(keyIdentifier, "^([a-zA-Z0-9]{0,189})$");
    }

    /**
     * This returns an InValid Text Entry message Panel with the text string
     * passed
     * 
     * @param errorMessage
     * @return
     */
    public MessagePanel invalidTextEntryMessage(StringBuffer errorMessage)
    {
        String titleString = Resource.getString("INVALID_TEXT_ENTRY_DIALOG_TITLE");
        if (Trace.isTracing(104))
        {
            Trace.println(104,
                    "Inside the invalidPassPhraseMessage method of the SecurityLockKeyHandler");
        }
        errorMessage.append(Resource.getString("INVALID_TEXT_ENTRY_DIALOG_MESSAGE"));
        return new MessagePanel(titleString, errorMessage.toString(), 4,
                3, true);
    }

    /**
     * This returns an error message Panel with the text string passed and
     * the title having the text string passed
     * 
     * @param title
     * @param errorDescription
     * @return
     */
    public MessagePanel getErrorDialog(String title, String errorDescription)
    {
        String titleString = title;
        String errorMessage = errorDescription;
        if (Trace.isTracing(104))
        {
            Trace.println(104,
                    "Inside the saveAndVerifyErrorMessage method of the SecurityLockKeyHandler");
        }
        return new MessagePanel(titleString, errorMessage.toString(), 4,
                3, true);
    }

    /**
     * This method will be applied for checking validity of the file.
     * 
     * @param lockKeyFile
     *            File to be checked for validity
     * @return ERROR_NO_FILENAME or ERROR_FILE_EXISTS or ERROR_INVALID_FILE or FILE_NO_ERROR
     */
    protected int checkFileValidity(File lockKeyFile)
    {
        String DEFAULT_EXTENSION = Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");
        String DOT = ".";

        File Directory = null;

        // if file has no parent directory, it is in the current directory
        if (null != lockKeyFile.getParent())
            Directory = new File(lockKeyFile.getParent());
        // strip the default extension from the filename
        String fileName = lockKeyFile.getPath();
        fileName = fileName.replaceAll(Pattern.quote(DOT + DEFAULT_EXTENSION) + "$", "");
        lockKeyFile = new File(fileName);
        if (lockKeyFile.isDirectory() || lockKeyFile.getPath().endsWith(System.getProperty("file.separator"))
                || lockKeyFile.getName().equals(""))
            return ERROR_NO_FILENAME;

        if (new File(fileName + DOT + DEFAULT_EXTENSION).exists())
            return ERROR_FILE_EXISTS;

        if (null != Directory)
        {
            if (!Directory.canWrite())
                return ERROR_INVALID_FILE;

        }
        return FILE_NO_ERROR;

    }

    /**
     * This returns a PMJFileChooser which can be used for saving a file of
     * extension passed.
     * 
     * @param parent
     * @return PMJFileChooser
     */
    public PMJFileChooser getFileChooser(Window parent)
    {
        String defaultExtension = Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");;
        String description = Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_DESC");
        if (Trace.isTracing(104))
            Trace
                    .println(104,
                            "Inside the getFileChooser method of the SecurityLockKeyHandler ---For creating the File Chooser Dialog");
        PMJFileChooser fileChooserDialog = new PMJFileChooser(parent, 28);
        ExtensionFileFilter fileFilter = new ExtensionFileFilter(defaultExtension, description);
        fileChooserDialog.setTitle(Resource.getString("SAVE_SECURITY_KEY_FILE_DIALOG_TITLE"));
        JFileChooser chooser = fileChooserDialog.getPMJFileChooser();
        chooser.addChoosableFileFilter(fileFilter);
        chooser.setCurrentDirectory(new File(DEFAULT_PATH));
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setFileFilter(fileFilter);
        chooser.setApproveButtonText(Resource.getString("SAVE_SECURITY_KEY_FILE_DIALOG_SAVE_BUTTON"));
        return fileChooserDialog;
    }

}
