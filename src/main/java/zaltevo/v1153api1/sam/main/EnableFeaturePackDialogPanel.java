/*
 * Lets the user pick a bundle key file in a file chooser, checks it against the current storage
 * array, asks for confirmation, and applies it on a background task. showEmbedded opens the
 * chooser dialog with this panel as its action listener. actionPerformed decodes the chosen file
 * and shows either an error box or a confirmation box. Closing the confirmation box with response
 * 14 calls enableFeaturePack, which applies m_BundleKey and on success shows a completion panel
 * naming the bundle. The chooser's current directory is saved in the preference store and restored
 * the next time the chooser opens.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.scriptengine.BundleKeyException;
import zaltevo.v1153api1.sam.scriptengine.BundleKeyFileDecoder;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.BundleKey;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

/**
 * Specific subclass of DialogPanel used to present file chooser to user to allow user to select
 * a bundleKey file to enable
 * a feature pack.
 *
 *
 */

public class EnableFeaturePackDialogPanel extends  DialogPanel implements ActionListener  {

    private Window m_ParentWindow;

    /**
     * Created in showBundleKeyFileChooser; it owns the message boxes and the background task, and
     * it is disposed on cancel, success or failure.
     */
    ParentModalDialog m_FileChooserDialog;

    StorageArrayFacade m_StorageArrayFacade;

    WorkaroundJFileChooser m_FileChooser = new WorkaroundJFileChooser();

    private boolean m_Embedded;

    /**
     * Set by actionPerformed from the decoded file and read later by the background task in
     * enableFeaturePack.
     */
    BundleKey m_BundleKey;
    
    /**
     * Kept after decoding so the confirmation text and the success panel can read the bundle name
     * from the same file.
     */
    private BundleKeyFileDecoder m_BundleKeyFileDecoder;

    
    /**
    * Class constructor.
    * 
    * @param parentWindow parent window.
    * @param storageArrayFacade facade object.
    * @param embedded indicates if this dialog belongs to an embedded panel.
    */ 
    public EnableFeaturePackDialogPanel(Window parentWindow, StorageArrayFacade  storageArrayFacade, boolean embedded ) {
        super(6, embedded);
        ContentPanel p = new ContentPanel(embedded);
        m_ParentWindow = parentWindow;
        m_StorageArrayFacade = storageArrayFacade;
        m_Embedded = embedded;
        p.setOpaque(false);
        // The content panel stays empty; the file chooser appears in its own dialog.
        setContentPanel(p);
    }
 

    /**
    * overridden method for showEmbedded.
    * 
    * @param owner owner of embedded panel.
    * @param parent embedded panel type.
    * @param helpBroker help broker object
    */ 
    public void showEmbedded(Window owner, EmbeddedPanel parent, HelpBroker helpBroker) {
        super.showEmbedded(owner, parent, helpBroker);
        // The chooser opens only through this path, since showBundleKeyFileChooser is private and
        // called nowhere else.
        showBundleKeyFileChooser();
    } 

    /**
    * handle actions performed on buttons from the file chooser panel.
    * 
    * @param event event object.
    */ 
    public void actionPerformed(ActionEvent event) {
    	String errMessage = null;
    	// Fetched for every action, including cancel, though only the approve branch uses it.
    	StorageArrayInfo sai = m_StorageArrayFacade.getStorageArrayInfo();
    	String bundleName = "";

        if ( event.getActionCommand().equals("ApproveSelection") ) {
            try {
            	// The decoder is stored before getBundleKey runs, so it is replaced even when
            	// decoding the key then throws.
            	m_BundleKeyFileDecoder = new BundleKeyFileDecoder(m_FileChooser.getSelectedFile());
            	m_BundleKey = m_BundleKeyFileDecoder.getBundleKey(sai);
            } 
            catch (BundleKeyException exc) {
            	
            	int type = exc.getType();
            	
            	// Type 1 and type 2 fill their messages with the current value followed by the
            	// value in the file; type 0 uses a fixed invalid-file message.
            	switch (type) {
            	case 1:
            		errMessage = MessageFormat.format(Resource.getString("FEATURE_PACK_MISMATCHED_SUBMODELS"), 
            			                              new String[] { exc.getCurrentValue(), exc.getValueInFile() });
            		break;
            	case 2:
            		errMessage = MessageFormat.format(Resource.getString("SAFE_ENABLE_WWN_MISMATCH"), 
            	                                      new String[] { exc.getCurrentValue(), exc.getValueInFile() });
            		break;
            	case 0:
            		errMessage = Resource.getString("FEATURE_PACK_INVALID_FILE");
            		break;
            	}
            }
            
            // On an error the method returns without hiding the chooser, so the user can pick
            // another file.
            if (errMessage != null) {
                // display error to user
                MessageBox mb = new MessageBox(m_FileChooserDialog, Resource.getString("SAFE_FILE_SELECTION_ERROR"),
                        errMessage, 18, 4, 10);
                mb.setVisible(true);
                return;
            }
            
            if (m_BundleKeyFileDecoder != null) bundleName = m_BundleKeyFileDecoder.getBundleName();
            // A missing or blank name, such as "  ", is replaced by the unnamed-pack text for the
            // confirmation message.
            if (bundleName == null || bundleName.trim().length() == 0)
              bundleName = Resource.getString("FEATURE_PACK_UNNAMED_PACK");
            
            MessageBox mb = new MessageBox(m_FileChooserDialog, Resource.getString("FEATURE_PACK_ENABLE_CONFIRMATION_TITLE"),
                    MessageFormat.format(Resource.getString("FEATURE_PACK_ENABLE_CONFIRMATION_TEXT"), new String[] { bundleName }),
                    2, 8, 10);
            // The response is read only when the box closes. The chooser directory is saved for
            // every response, not only for 14.
            mb.addWindowListener(new WindowAdapter() {
              public void windowClosed(WindowEvent event) {
                if (((MessageBox) event.getSource()).getResponse() == 14) {
                  enableFeaturePack();
                }
                PreferenceStore.getInstance().put("zaltevo.v1153api1.sam.BundleEnableFileChooser_DIR", m_FileChooser.getCurrentDirectory());
              }
            });
            mb.setVisible(true);
        } else if ( event.getActionCommand().equals("CancelSelection") ) {
            //  Just cancel.
            m_FileChooserDialog.setVisible(false);
            // Cancel disposes the chooser dialog and then closes this panel.
            m_FileChooserDialog.dispose();
            close();
        }
   }


   /**
   * displays success dialog panel.
   * 
   */ 
   final void displaySuccessDialogPanel() {
      // Reads the decoder's name as it is, without the unnamed-pack fallback used in the
      // confirmation text.
      String[] args = {m_BundleKeyFileDecoder.getBundleName()};
      ContentPanel cp = new ContentPanel(m_Embedded);
      JLabel label = new JLabel();
      GridBagConstraints c = new GridBagConstraints();

      cp.setLayout(new GridBagLayout());
      cp.setOpaque(false);
      cp.setHelpString("faq_tools_featurepack");

      label.setText(MessageFormat.format(Resource.getString("FEATURE_PACK_ENABLE_COMPLETE_TEXT"), args ));
      
      // A single cell with full weight and BOTH fill lets the label take all the space, anchored
      // top-left.
      c.gridx = 0;
      c.gridy = 0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill   = GridBagConstraints.BOTH;
      c.weightx = 1.0;
      c.weighty = 1.0;  

      cp.add(label, c );
  
      DialogPanel dialogPanel = new DialogPanel(1, cp, m_Embedded);

      dialogPanel.setTitle(Resource.getString("FEATURE_PACK_ENABLE_COMPLETE_TITLE"));
      
      showChild(dialogPanel, false);
   } 


   /** 
   * displays a file chooser dialog to allow user to choose a bundlekey file from a directory
   * structure.
   */ 
   private void showBundleKeyFileChooser() {
   
     ExtensionFileFilter fileFilter = new ExtensionFileFilter(Resource.getString("SAFE_FILE_CHOOSER_FILTER_EXT"), 
                                                      Resource.getString("FEATURE_PACK_FILE_CHOOSER_FILTER"));
     
     // A new dialog is built each time the chooser is shown, while the same m_FileChooser instance
     // is reused inside it.
     m_FileChooserDialog = new ParentModalDialog(m_ParentWindow, false);
     
     // Restores the directory saved by the confirmation listener. A null value makes JFileChooser
     // fall back to the user's default directory.
     m_FileChooser.setCurrentDirectory((File)PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.BundleEnableFileChooser_DIR"));
     // With a custom dialog type, the OK button still fires the "ApproveSelection" command, and
     // Cancel fires "CancelSelection"; actionPerformed handles both.
     m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
     m_FileChooser.addChoosableFileFilter(fileFilter);
     m_FileChooser.setFileFilter(fileFilter);
     m_FileChooser.setApproveButtonText(SharedResource.getString("OK"));
     m_FileChooser.addActionListener(this);
     
     m_FileChooserDialog.getContentPane().add(m_FileChooser);
     m_FileChooserDialog.setTitle(Resource.getString("FEATURE_PACK_ENABLE_FILE_CHOOSER_TITLE"));
     // Sized to the chooser's preferred size, since the dialog is not packed.
     m_FileChooserDialog.setSize(m_FileChooserDialog.getPreferredSize());
     
     m_FileChooserDialog.setVisible(true);
     
   }


   /** 
   * applies the selected bundle key through the facade on a background task.
   */
   final void enableFeaturePack() {
	  
      // The task is owned by the chooser dialog. performOp applies the key, and either outcome
      // disposes the dialog. Success leads to the completion panel; failure only closes this
      // panel, with no message shown here.
      try {
          // local variables
          final BackgroundTaskAdapter task = new BackgroundTaskAdapter(m_FileChooserDialog) {
              /**
               * Perform the function.
               *
               * @throws Exception uncaught exception.
               */
              public void performOp() throws Exception {
            	  m_StorageArrayFacade.applyBundleKey(m_BundleKey);
              }
              public void passwordCancel() { }
              public void success() {
            	 m_FileChooserDialog.setVisible(false);
                 m_FileChooserDialog.dispose();
                 displaySuccessDialogPanel();
              }
              public void handleException(Exception e) {
            	  m_FileChooserDialog.setVisible(false);
                  m_FileChooserDialog.dispose();
                  close();
              }
          };

          // perform the op on a background thread
          task.start();
      } catch (Exception e) {
          // Any exception from building or starting the task propagates unchanged, even though
          // this method declares none.
          throw rethrow(e);
      }
   }

   /**
   * rethrows a checked exception unchanged without declaring it.
   */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked because of erasure, so the original exception is thrown as it
      // is. The RuntimeException return type lets callers write "throw rethrow(e)".
      throw (T) thrown;
   }

}
