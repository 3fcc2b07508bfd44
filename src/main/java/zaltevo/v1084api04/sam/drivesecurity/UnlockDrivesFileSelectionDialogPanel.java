package zaltevo.v1084api04.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.WorkaroundJFileChooser;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.WrappedLockKey;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

public class UnlockDrivesFileSelectionDialogPanel extends DialogPanel{

      private static final String BASEDIR = System.getProperty("zaltevo.datadir");
      private static final String SEPARATOR = System.getProperty("file.separator");
      private static final String DIR_NAME = "securityLockKey";

      /* These values define the preferred size of the scroll pane.
       */
      private static final int SCROLL_PANE_MINIMUM_WIDTH = 500;
      private static final int SCROLL_PANE_MINIMUM_HEIGHT = 80;

      private static final int HORIZONTAL_STRUT = -8;
      private static final int VERTICAL_STRUT = 3;

      // FileChooser to select the files
      private JFileChooser m_FileChooser;

      //TextArea to display the attributes of the selected file
      private TextAreaNoFocus m_FileDescriptionTextArea;

      // The File object corresponding to the selected lock key file
      private File m_FileToUnlock;

      // Signifies a Valid File had been selected
      private boolean m_FileToUnlockValid;

      private FileFilter m_FileFilter;

      /*  Constructor for the dialogpanel panel that selects the lock key
       *  file for unlocking the drives in the storage array
       */
    public UnlockDrivesFileSelectionDialogPanel(boolean modal){
        super(6, modal);
        if (Trace.isTracing(104)) {
		   Trace.println(104,"Inside the UnlockDrivesFileSelectionDialogPanel constructor");
		}
        setContentPanel(new ContentPanel(modal));
        buildContentPanel();
    }

    /**
    * Returns the selected lock key file.
    * @return File instance for the selected lock key file.
    */
    public File getSelectedFile(){
        return m_FileToUnlock;
    }

    /**
    * Returns true if the file selected is valid or false otherwise
    * @return flag value indicating the validity of the file selected
    */
    public boolean isSelectedFileValid(){
        return m_FileToUnlockValid;
    }

     /**
      * Private helper method for laying out the GUI components.
      */
    private void buildContentPanel(){

        String fileExtent = "";
        String fileDescription = "";
        // Gets the String for the file extension for the lockey files that act as the import files for the
        // Unlock drives operation
        fileExtent = Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");
        // Gets the String for the file extension description for the lockey files that act as the import files for the
        // Unlock drives operation
        fileDescription = Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_DESC");

	    if (Trace.isTracing(104)) {
		   Trace.println(104,"Inside buildContentPanel method ---Building the GUI components for the FileSelection Dialog Panel");
		}

        setTitle(Resource.getString("UNLOCK_FILE_SELECTION_DIALOG_TITLE"));

     	JPanel contentPanel = new JPanel();

        //TextArea for the Panel displayed to the user during the file selection for Unlock Drives
        StringBuffer textAreaContent = new StringBuffer(Resource.getString("SELECT_SECURITY_LOCK_KEY_PROMPT"));

        // Construct the supported filter
        m_FileFilter = new ExtensionFileFilter(fileExtent, fileDescription);

        // Create the panel to contain the file description and the file chooser.
 	 	contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
        contentPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

        // Add the file description text area.
       	m_FileDescriptionTextArea = new TextAreaNoFocus(contentPanel.getBackground());
        m_FileDescriptionTextArea.setHighlighter(null);
        m_FileDescriptionTextArea.append(textAreaContent.toString());

        JScrollPane descriptionScrollPane = new JScrollPane(m_FileDescriptionTextArea);
        descriptionScrollPane.setPreferredSize(new Dimension(SCROLL_PANE_MINIMUM_WIDTH, SCROLL_PANE_MINIMUM_HEIGHT));
        descriptionScrollPane.setBorder(BorderFactory.createTitledBorder(Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE")));

        contentPanel.add(descriptionScrollPane);

        //Create a WorkaroundJFileChooser instance opening in the security lock key directory
        m_FileChooser = new WorkaroundJFileChooser(BASEDIR+SEPARATOR+DIR_NAME);

        // Set the text of the Approve button.
        m_FileChooser.setApproveButtonText(Resource.getString("OK_BUTTON_TEXT"));
        m_FileChooser.setBorder(BorderFactory.createTitledBorder(Resource.getString("UNLOCK_FILE_SELECTION_GROUP_TITLE")));
        // Sets the JFileChooser as a custom dialog
        m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
        // Use the file filter.
        m_FileChooser.addChoosableFileFilter(m_FileFilter);
        // Add the listener that responds to the Enter and cancel button events of the JFileChooser
        m_FileChooser.addActionListener(new JFileChooserActionListener());
        // Add the listener that responds to the property change event of the JFileChooser
        m_FileChooser.addPropertyChangeListener(new JFileChooserPropertyChangeListener());
        // Add the JFileChooser to the contentPanel
        contentPanel.add(m_FileChooser);

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
        add(contentPanel);

        // Adjust the size of this panel to ensure it has enough room to display
        // its components and get rid of any unused space.
        this.setSize(this.getPreferredSize());

    }

    /**
     * Private helper class.
     */
    private class JFileChooserActionListener implements ActionListener{

        public void actionPerformed(ActionEvent e){

            String action = e.getActionCommand();

		    if (Trace.isTracing(104)) {
			   Trace.println(104,"Inside actionPerformed method of JFileChooserActionListener");
		    }

            if(action.equals(JFileChooser.APPROVE_SELECTION)){

                // Get the selected lockkeyfile
                m_FileToUnlock = m_FileChooser.getSelectedFile();

                m_FileToUnlockValid = false;

                if(m_FileToUnlock == null) return;

                if(m_FileFilter.accept(m_FileToUnlock)){
            		try{
                        // Parse the lockey file to check for the existence of valid signatures and returns the
                        // valid lockkeyid and encrypted lockkey as WrappedLockKey form
                        WrappedLockKey wlk = (new FDELockKeyStore(m_FileToUnlock)).getWrappedLockKey();
                        if (null != wlk) {
                            // Sets the m_FileToUnlockValid flag to true indicating a valid file has been selected
                            m_FileToUnlockValid = true;
					        if (Trace.isTracing(104)) {
			   					Trace.println(104,"A valid security lock key file is selected from the FileSelectionDialog for the unlock operation. Closing the FileSelection Dialog");
							}
                            // Closes the dialog
                            close();
                        }else{

                          displayFileSelectionErrorDialog(Resource.getString("FILE_SELECTION_SIGNATURE_ERROR"), Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"));
                        }
                    }catch(UnreadableKeyException unreadableKeyException){

          			    if (Trace.isTracing(79)) {
            			   //Inform a user that the key is lost and can't use it for import
            			   Trace.println(79,"The file selected has both values of "+unreadableKeyException.getKeyType()+"corrupted in it. So the key is unreadable."+
           							 "Hence this file cannot be used for import. Select a different security key file and retry the operation."+unreadableKeyException.getMessage());
						}

                        displayFileSelectionErrorDialog(Resource.getString("FILE_SELECTED_CORRUPTED_LOCKKEY_ERROR"),Resource.getString("FILE_UNUSABLE_ERROR_DIALOG_TITLE"));

          			}catch(Exception ex){

                        displayFileSelectionErrorDialog(Resource.getString("FILE_SELECTION_SIGNATURE_ERROR"), Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"));

                    }

                }else{
                    displayFileSelectionErrorDialog(Resource.getString("FILE_SELECTION_ERROR_DIALOG_MESSAGE"), Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"));
                }

            }else if(action.equals(JFileChooser.CANCEL_SELECTION)){
				if (Trace.isTracing(104)) {
		   		  Trace.println(104,"Cancel button in the  FileSelectionDialog clicked. Closing the dialog");
				}
                // Closes the dialog
                close();
            }

        }

        /**
         * Private helper method for displaying an error message for an unsuccessful file selection criteria.
         * @param message The message pattern, formatted with the file name.
         * @param title The title of the error dialog.
         */
        private void displayFileSelectionErrorDialog(String message, String title){

            Object messageArgs[] = new Object[1];
            messageArgs[0] = m_FileToUnlock.getName();

		    MessagePanel messagePanel = new MessagePanel(title,
			  	                                   	     MessageFormat.format(message, messageArgs),
				                                   		 4,
				                                   		 3,
						                                 false);
		    messagePanel.showDialog(SwingUtilities.getWindowAncestor(UnlockDrivesFileSelectionDialogPanel.this), true);
            // Discard the rejected selection
            m_FileToUnlock = null;
            m_FileToUnlockValid = false;
        }
    }

    /**
     * Private helper class. This helper class populates the File Description TextArea
     * with the selected file's description and the attributes
     */
    private class JFileChooserPropertyChangeListener implements PropertyChangeListener{

        public void propertyChange(PropertyChangeEvent evt){

            // Platform line separator placed between the displayed attributes
            String CRLF = System.getProperty("line.separator");
            String propertyName = evt.getPropertyName();

            if(propertyName.equals("SelectedFileChangedProperty")){

                File newFile = (File) evt.getNewValue();

                // Only describe regular files
                if (newFile != null && newFile.isFile())
                {
                  if (m_FileFilter.accept(newFile)){
                    // Clears the content of the textarea before repopulating with new values this should
                    // happen only if the fileselected is supported.
                    m_FileDescriptionTextArea.setText(null);

                    try{
                        FDELockKeyStore lockKeyStore = new FDELockKeyStore(newFile);

                        WrappedLockKey wlk = lockKeyStore.getWrappedLockKey();

                        if(null != wlk){

                            String saId = null;
                            String saName = null;
                            String timeStamp = null;

                            if(((null != (saId = lockKeyStore.getSAID()))&&
								(null != (saName = lockKeyStore.getSAUserLabel())))){
                                // Displaying the read SAID Value
                                m_FileDescriptionTextArea.append(Resource.getString("STORAGE_ARRAY_ID")+ saId+ CRLF);
                                // Displaying the read USER LABEL Value
                                m_FileDescriptionTextArea.append(Resource.getString("STORAGE_ARRAY_USER_LABEL")+ saName + CRLF);
                            }

                            if(null != (timeStamp = lockKeyStore.getTimeStamp())){
                                m_FileDescriptionTextArea.append(Resource.getString("TIMESTAMP")+ timeStamp + CRLF);
                            }

                            // Get the String format of the byte[] obtained from reading WRAPPED_LOCK_KEY_ID
                            m_FileDescriptionTextArea.append(Resource.getString("LOCK_KEY_ID") + Utilities.getStringFromUTF8EncodedBytes(wlk.getLockKeyID()) + CRLF);
                            // Get the String format of the byte[] obtained from reading ENCRYPTED_WRAPPED_LOCK_KEY
                            m_FileDescriptionTextArea.append(Resource.getString("ENCRYPTED_WRAPPED_LOCK_KEY") + SamUtilities.byteToString(wlk.getWrappedLockKey(), false));
                        }else{
                            //Fill the TextArea indicating that no displayable atrributes exist for the
                            //truly selected file
                            m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                        }
                    }catch(UnreadableKeyException unreadableKeyException){
                        //Inform a user that the authenticity of the contents of the key cannot be
                        //be guaranteed and hence unreadable attributes exist in the contents of the file
                        m_FileDescriptionTextArea.append(Resource.getString("CORRUPTED_DISPLAYABLE_ATTRIBUTES"));
          			} catch (Exception ex) {
                         //Inform about error in parsing lock key file
                         m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                     }
                    }else{
                        m_FileDescriptionTextArea.setText(null);
                        //Fill the TextArea indicating that no displayable atrributes exist for the unlock file selected
                        m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                    }
                }

         }else if (propertyName.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY)){
            m_FileDescriptionTextArea.setText(null);
            //Append the String used for prompting the User for the file Selection
            m_FileDescriptionTextArea.setText(Resource.getString("SELECT_SECURITY_LOCK_KEY_PROMPT"));

         }
        }
      }
}
