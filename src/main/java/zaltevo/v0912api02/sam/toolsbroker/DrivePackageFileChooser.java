/*
 * Dialog for picking a drive firmware package file: it previews the package's contents and
 * compatibility, and hands an approved compatible package to the wizard's package panel. Property
 * changes from the embedded chooser refresh the info text, and the chooser's approve and cancel
 * actions go to actionPerformed. When the wizard reports it was stopped, approval first asks the
 * array for its drive firmware download status through a task adapter, which either warns the user
 * or goes on to performAddPackage. The last used directory is kept in the parent window's
 * preference store under one key, read in the constructor and written on approval.
 */
package zaltevo.v0912api02.sam.toolsbroker;

import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.AllDrivePackageFilter;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api02.sam.util.DriveFWAttributes;
import zaltevo.v0912api02.sam.util.DrivePackageWrapper;
import zaltevo.v0912api02.sam.util.FileNotDownloadableException;
import zaltevo.v0912api02.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJFileChooser;
import zaltevo.v0912api02.symbol.DriveFirmwareStatus;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * DrivePackageFileChooser is the dialog of the "Parallel Download Wizard"
 * in which the user selects a drive firmware package file.  It shows
 * information about the selected file and adds compatible packages
 * to the wizard.
 * @see zaltevo.v0912api02.sam.toolsbroker.ParallelDriveDownloadWizard
 */
public class DrivePackageFileChooser extends ParentModalDialog
    implements ActionListener, PropertyChangeListener {

   private JPanel m_FileInfoPanel = new JPanel ();
   private TextAreaNoFocus m_FileInfoText = new TextAreaNoFocus ();

   private JFileChooser m_FileChooser;
   private JPanel m_FileSelectionPanel = new JPanel ();

   /**
    * The live preview and the final approval both test the package against this same array of the
    * wizard's drive attributes.
    */
   private DriveFWAttributes [] m_DriveFWAttributes;

   private ParallelDriveDownloadWizard m_Parent;

   private String m_Separator = System.getProperty("line.separator");

   /**
    * When true, approval must first query the array's drive download status; it is set from the
    * wizard below and later set by the status task's success callback.
    */
   private boolean m_IsCheckStatusNeeded = false;

   private StorageArrayFacade m_Facade;

   /** 
    * Constructs a DrivePackageFileChooser & attaches necessary listeners
    * @param parentDialog DrivePackageFileChooser parent wizard
    * @param driveFWAttributes attributes of the drives to check compatibility against
    * @param facade storage array facade
    * @see zaltevo.v0912api02.sam.toolsbroker.ParallelDriveDownloadWizard
    */
   public DrivePackageFileChooser (ParallelDriveDownloadWizard parentDialog,
                           DriveFWAttributes [] driveFWAttributes,
                           StorageArrayFacade facade) {
      super (parentDialog);
      File startDirectory = null;

      m_Parent = parentDialog;
      m_DriveFWAttributes = driveFWAttributes;
      m_Facade = facade;

      getContentPane().setLayout (new BorderLayout ());
      
      // init file info panel
      m_FileInfoPanel.setBorder (new TitledBorder( Resource.getString("PDFD_PACKAGE_CHOOSER_FILE_INFO_BORDER")));
      m_FileInfoPanel.setLayout (new BorderLayout ());
      
      m_FileInfoText.setBackground (getContentPane().getBackground());
      m_FileInfoText.setText (Resource.getString("PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT"));
      
      m_FileInfoPanel.add (m_FileInfoText, BorderLayout.CENTER);
      getContentPane().add (m_FileInfoPanel, BorderLayout.NORTH);
      
      // retrieve previous file chooser directory from preferences
      m_FileSelectionPanel.setBorder (new TitledBorder (Resource.getString("PDFD_PACKAGE_CHOOSER_FILE_SELECTION_BORDER")));
      m_FileSelectionPanel.setLayout (new BorderLayout ());
      
      // The wizard's parent window must implement PreferenceStoreProvider or this cast throws; if
      // the stored value is null, JFileChooser's setCurrentDirectory falls back to the user's
      // default directory.
      startDirectory = ( File )( ( PreferenceStoreProvider )m_Parent.getParentWindow() ).getPreferenceStore()
            .getApplicationPreference( "zaltevo.v0912api02.sam.toolsbroker.DrivePackageFileChooser_DIR" );
      
      m_FileChooser = new WorkaroundJFileChooser ();
      m_FileChooser.setCurrentDirectory( startDirectory );
      m_FileChooser.setApproveButtonText (Resource.getString("OK"));
      m_FileChooser.setDialogType (JFileChooser.CUSTOM_DIALOG);
      m_FileChooser.setApproveButtonToolTipText ( Resource.getString("PDFD_PACKAGE_CHOOSER_APPROVE_TOOLTIP") );
      // Multi-selection is off, so getSelectedFile yields the single chosen file that
      // performAddPackage later reads.
      m_FileChooser.addChoosableFileFilter (new AllDrivePackageFilter ());
      m_FileChooser.setMultiSelectionEnabled (false);
      
      // The dialog listens to its own chooser: action events drive approve and cancel, property
      // events drive the info text.
      m_FileChooser.addActionListener (this);
      m_FileChooser.addPropertyChangeListener (this);

      m_FileSelectionPanel.add (m_FileChooser, BorderLayout.CENTER);
      getContentPane().add (m_FileSelectionPanel, BorderLayout.CENTER);
      
      // init title
      setTitle (Resource.getString("PDFD_PACKAGE_CHOOSER_TITLE"));

      // set initial size
      setSize (getPreferredSize());

      // Read only once; if the wizard was stopped, every approval in this dialog queries the
      // download status until the status task clears the flag.
      m_IsCheckStatusNeeded = m_Parent.getWasStopped();
   }

   public void propertyChange (PropertyChangeEvent evt) {

      String prop = evt.getPropertyName ();

      File selectedFile = null;
      DrivePackageWrapper drivePackageWrapper = null;
      StringBuffer buffer = new StringBuffer ("");
      String[] compatibleFirmware = null;

      // Other property names fall through both branches and leave the info text unchanged.
      if (prop.equals (JFileChooser.DIRECTORY_CHANGED_PROPERTY)) {
         /* User selected new directory - set file info to default */
         m_FileInfoText.setText (Resource.getString("PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT"));
      } else if (prop.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) {
         /* User selection has changed */
         selectedFile = (File)evt.getNewValue();
         // Directories and a cleared selection get the prompt text in the else branch, so only
         // regular files are ever parsed here.
         if ((selectedFile != null) && selectedFile.isFile()) {
            m_FileInfoText.setText (null);

            /* Attempt to open and verify the file */
            try {
               // The package is parsed on every selection change, not only on approval, so the
               // vendor, model and firmware show before the user commits.
               drivePackageWrapper = new DrivePackageWrapper( selectedFile );

               // Compatibility only picks the first line of text; an incompatible package is still
               // described in full.
               if (ParallelDriveDownloadUtil.isCompatible (drivePackageWrapper, 
                                                           m_DriveFWAttributes)) {
                  buffer.append (Resource.getString("PDFD_PACKAGE_CHOOSER_FILE_IS_COMPATIBLE"));
                  buffer.append (m_Separator);
               } else {
                  buffer.append( Resource.getString("PDFD_PACKAGE_CHOOSER_FILE_IS_NOT_COMPATIBLE"));
                  buffer.append(m_Separator);
               }

               // Add DRIVE PACKAGE FILE vendor/productID/proposedFW info
               buffer.append (Resource.getString("PDFD_PACKAGE_DRIVE_VENDOR"));
               buffer.append (drivePackageWrapper.getDriveVendor().trim());
               buffer.append (m_Separator);

               buffer.append (Resource.getString("PDFD_PACKAGE_DRIVE_PRODUCT_ID"));
               buffer.append (drivePackageWrapper.getDriveModel().trim());
               buffer.append (m_Separator);

               buffer.append (Resource.getString("PDFD_PACKAGE_PROPOSED_FIRMARE"));
               buffer.append (drivePackageWrapper.getFirmwareRevision().trim());
               buffer.append (m_Separator);

               buffer.append (Resource.getString("PDFD_PACKAGE_COMPATIBLE_FIRMWARE"));

               // Each revision is trimmed and joined with the PDFD_COMMA text, and an "ALLCODE"
               // entry in any letter case shows as the all-levels message; e.g. {"A1 ", "allcode"}
               // gives "A1", the comma text, then that message.
               compatibleFirmware = drivePackageWrapper.getCompatibleFWRevisions();
               for (int i = 0; i < compatibleFirmware.length; i++) {
                  if (compatibleFirmware[i].equalsIgnoreCase("ALLCODE")) {
                     compatibleFirmware[i] = Resource.getString("PDFD_COMPATIBLE_WITH_ALL_FW_LEVELS"); 
                  }

                  buffer.append (compatibleFirmware[i].trim());
                  // No separator follows the last entry; an empty list leaves only the
                  // compatible-firmware heading.
                  if (i < compatibleFirmware.length-1) {
                     buffer.append (Resource.getString("PDFD_COMMA"));
                  }
               }
             
               m_FileInfoText.setText (buffer.toString());
            } catch (FileNotDownloadableException exc) {
            
               /* File is not a valid download image */
               m_FileInfoText.setText (Resource.getString("PDFD_PACKAGE_CHOOSER_NOT_A_PACKAGE"));
            } catch (Exception exception) {

               /* Cannot read the file */
               m_FileInfoText.setText (Resource.getString("PDFD_PACKAGE_CHOOSER_CANNOT_READ_FILE"));
            }
         } else {
            m_FileInfoText.setText (Resource.getString("PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT"));
         }

      } 

      return;
   }

   /**
    * The event source is cast to JFileChooser, so only chooser action events may be routed here.
    */
   public void actionPerformed (ActionEvent e) {
      JFileChooser chooser = null;
      String command = e.getActionCommand();
      
      chooser = (JFileChooser)e.getSource ();
      
      if (command.equals (JFileChooser.APPROVE_SELECTION)) {
         if (m_IsCheckStatusNeeded) {
            // The package is not added here but in the adapter's success callback, after the
            // status query returns.
            GetDownloadStatusTaskAdapter adapter = new GetDownloadStatusTaskAdapter (this, this, m_Facade, chooser);
            adapter.start ();
         } else {
            performAddPackage (chooser);
         }
      } else if (command.equals (JFileChooser.CANCEL_SELECTION)) {
         // Cancel is sent as a WINDOW_CLOSING event so the dialog's normal close handling runs,
         // the same way as after a successful add.
         dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );             
      }
   }

   private void performAddPackage (JFileChooser chooser) {

      File selectedFileDir = null;
      File selectedFile = null;
      DrivePackageWrapper wrapper = null;

      // The directory is saved before the file is checked, so even a rejected file changes where
      // the chooser opens next time; a null selection saves nothing and adds nothing.
      selectedFileDir = m_FileChooser.getCurrentDirectory();
      selectedFile = chooser.getSelectedFile ();
      if (selectedFile != null) {
         
         // update start directory
         ( ( PreferenceStoreProvider )m_Parent.getParentWindow() ).getPreferenceStore()
               .putApplicationPreference( "zaltevo.v0912api02.sam.toolsbroker.DrivePackageFileChooser_DIR", selectedFileDir );
         
         // check if it's a valid package
         try {
            // The file is parsed again here rather than reusing the preview. A compatible package
            // is added and the dialog closes; an incompatible or non-package file gets a message
            // box and the dialog stays open; any other read failure only changes the info text.
            wrapper = new DrivePackageWrapper( selectedFile );
            
            if (ParallelDriveDownloadUtil.isCompatible (wrapper, 
                                                        m_DriveFWAttributes)) {
               
               m_Parent.getSelectPackagePanel ().addPackage (wrapper);
               dispatchEvent (new WindowEvent (this, WindowEvent.WINDOW_CLOSING));
            } else {
               // package is not compatible
               (new MessageBox ( this, 
                                 Resource.getString("PDFD_PACKAGE_CHOOSER_INVALID_FILE_TITLE"),
                                 Resource.getString("PDFD_PACKAGE_CHOOSER_NOT_COMPATIBLE_MSG"),
                                 18,
                                 4, 10)).setVisible( true );
            }

         } catch (FileNotDownloadableException exc) {

            // file is not a valid drive package file
            (new MessageBox ( this, 
                              Resource.getString("PDFD_PACKAGE_CHOOSER_INVALID_FILE_TITLE"),
                              Resource.getString("PDFD_PACKAGE_CHOOSER_NOT_A_PACKAGE_MSG"),
                              18,
                              4, 10)).setVisible( true );
         } catch (Exception e) {

            // file read error
            m_FileInfoText.setText (Resource.getString("PDFD_PACKAGE_CHOOSER_CANNOT_READ_FILE"));
         }
      }

   }

 
   /**
    * Being nested, it reaches the dialog's private fields and performAddPackage through mi_Parent;
    * success reads mi_Status, so it depends on performOp having set it first.
    */
   private static class GetDownloadStatusTaskAdapter extends BackgroundTaskAdapter {

      private StorageArrayFacade      mi_Facade;
      private DrivePackageFileChooser mi_Parent;

      private DriveFirmwareStatus     mi_Status;
      private JFileChooser            mi_FileChooser;

      GetDownloadStatusTaskAdapter( DrivePackageFileChooser parent, DrivePackageFileChooser dialog,
                                    StorageArrayFacade facade, JFileChooser fileChooser ) {
         super( dialog, facade );
         mi_Facade     = facade;
         mi_Parent     = dialog;
         mi_FileChooser = fileChooser;
      }

      /**
       * Stores the array's overall drive firmware download progress for success to inspect.
       */
      public void performOp() throws Exception {
         mi_Status = mi_Facade.getDriveFirmwareDownloadProgress();
      }

      public void passwordCancel() {
      }

      public void success() {

         // if a drive firmware download is in progress, inform the user,
         // otherwise, call performAddPackage()
         if (mi_Status.getOverallStatus().getValue() != 255) {
            // Keeping the flag true makes the next approval query the array again; the warning is
            // shown over the wizard, not over this chooser.
            mi_Parent.m_IsCheckStatusNeeded = true;
            (new MessageBox (   mi_Parent.m_Parent,
                                Resource.getString("PDFD_PACKAGE_CHOOSER_DRIVE_DOWNLOAD_IN_PROGRESS_TITLE"),
                                Resource.getString("PDFD_PACKAGE_CHOOSER_DRIVE_DOWNLOAD_IN_PROGRESS_MESSAGE"), 
                                2, 4, 10)).setVisible(true);
         } else {
            // Clears the flag so later approvals in this dialog add the package without querying
            // again.
            mi_Parent.m_IsCheckStatusNeeded = false;
            mi_Parent.performAddPackage (mi_FileChooser);
            // Resets the wizard's stopped state, which the constructor of this dialog reads to set
            // m_IsCheckStatusNeeded.
            mi_Parent.m_Parent.setWasStopped (false);
         }
      }

      /**
       * Any failure of the status query closes the chooser without adding a package.
       */
      public void handleException( Exception e ) {
         mi_Parent.closeWindow();
      }
   }

}
