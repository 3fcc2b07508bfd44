package zaltevo.v0912api01.sam.toolsbroker;

import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.AllDrivePackageFilter;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api01.sam.util.DriveFWAttributes;
import zaltevo.v0912api01.sam.util.DrivePackageWrapper;
import zaltevo.v0912api01.sam.util.FileNotDownloadableException;
import zaltevo.v0912api01.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJFileChooser;
import zaltevo.v0912api01.symbol.DriveFirmwareStatus;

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
 * This class is used for letting user select a package for drive firmware download operation.
 */
public class DrivePackageFileChooser extends ParentModalDialog implements ActionListener, PropertyChangeListener
{
    /** The panel in the dialog which displays the file information.  */
    private JPanel m_FileInfoPanel = new JPanel();
    /** The instance of {@link TextAreaNoFocus} which displays the file information when a package is selected. */
    private TextAreaNoFocus m_FileInfoText = new TextAreaNoFocus();
    /** The instance of {@link JFileChooser} for user to select a package. */
    private JFileChooser m_FileChooser;

    /** The panel contains the instance of {@link JFileChooser}. */
    private JPanel m_FileSelectionPanel = new JPanel();

    /** An array of {@link DriveFWAttributes} which holds drives' attribute for a certain drive type. */
    private DriveFWAttributes[] m_DriveFWAttributes;

    /** The instance of {@link ParallelDriveDownloadWizard} which created this class. */
    private ParallelDriveDownloadWizard m_Parent;

    /** The line separator */
    private String m_Separator = System.getProperty("line.separator");

    /** The flag which indicates whether we need to check the download status before add a new package. */
    private boolean m_IsCheckStatusNeeded = false;

    /** The instance of {@link StorageArrayFacade} represents the storage array */
    private StorageArrayFacade m_Facade;

    /**
     * Constructor of DrivePackageFileChooser class.
     * @param parentWindow The parent window.
     * @param in_DriveFWAttributes An array of {@link DriveFWAttributes}
     * @param in_Facade The {@link StorageArrayFacade} represents the current storage array.
     */
    public DrivePackageFileChooser(ParallelDriveDownloadWizard parentWindow, DriveFWAttributes[] in_DriveFWAttributes, StorageArrayFacade in_Facade)
    {
        super(parentWindow);

        m_Parent = parentWindow;
        m_DriveFWAttributes = in_DriveFWAttributes;
        m_Facade = in_Facade;

        //  set the default layout manager.
        this.getContentPane().setLayout(new BorderLayout());

        // initialize file information panel
        m_FileInfoPanel.setBorder(new TitledBorder(Resource.getString("PDFD_PACKAGE_CHOOSER_FILE_INFO_BORDER")));
        m_FileInfoPanel.setLayout(new BorderLayout());

        // Add the file info text area to the file info panel.
        m_FileInfoText.setBackground(this.getContentPane().getBackground());
        m_FileInfoText.setText(Resource.getString("PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT"));

        m_FileInfoPanel.add(m_FileInfoText, BorderLayout.CENTER);
        this.getContentPane().add(m_FileInfoPanel, BorderLayout.NORTH);

        // initialize the File selection panel.
        m_FileSelectionPanel.setBorder(new TitledBorder(Resource.getString("PDFD_PACKAGE_CHOOSER_FILE_SELECTION_BORDER")));
        m_FileSelectionPanel.setLayout(new BorderLayout());

        PreferenceStoreProvider l_PreferenceStoreProvider = (PreferenceStoreProvider) m_Parent.getParentWindow();
        // Get the default directory from the parent's preference store provider.
        File fwPackagePath = (File) l_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference("zaltevo.v0912api01.sam.toolsbroker.DrivePackageFileChooser_DIR");

        m_FileChooser = new WorkaroundJFileChooser();
        m_FileChooser.setCurrentDirectory(fwPackagePath);
        m_FileChooser.setApproveButtonText(Resource.getString("OK"));
        m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
        m_FileChooser.setApproveButtonToolTipText(Resource.getString("PDFD_PACKAGE_CHOOSER_APPROVE_TOOLTIP"));
        m_FileChooser.addChoosableFileFilter(new AllDrivePackageFilter());
        m_FileChooser.setMultiSelectionEnabled(false);
        m_FileChooser.addActionListener(this);
        m_FileChooser.addPropertyChangeListener(this);

        m_FileSelectionPanel.add(m_FileChooser, BorderLayout.CENTER);
        this.getContentPane().add(m_FileSelectionPanel, BorderLayout.CENTER);

        this.setTitle(Resource.getString("PDFD_PACKAGE_CHOOSER_TITLE"));
        this.setSize(this.getPreferredSize());

        m_IsCheckStatusNeeded = m_Parent.getWasStopped();
    }

    /*
     * (non-Javadoc)
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        String propertyName = evt.getPropertyName();
        DrivePackageWrapper newPackage = null;
        StringBuffer packageInfo = new StringBuffer("");

        // show the selection prompt again when the directory changes
        if (propertyName.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY))
        {
            m_FileInfoText.setText(Resource.getString("PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT"));
            return;
        }

        if (propertyName.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
        {
            File newFile = (File) evt.getNewValue();

            if (newFile != null && newFile.isFile())
            {
                m_FileInfoText.setText(null);

                try
                {
                    newPackage = new DrivePackageWrapper(newFile);

                    if (ParallelDriveDownloadUtil.isCompatible(newPackage, m_DriveFWAttributes))
                    {
                        packageInfo.append(Resource.getString("PDFD_PACKAGE_CHOOSER_FILE_IS_COMPATIBLE"));
                        packageInfo.append(m_Separator);
                    }
                    else
                    {
                        packageInfo.append(Resource.getString("PDFD_PACKAGE_CHOOSER_FILE_IS_NOT_COMPATIBLE"));
                        packageInfo.append(m_Separator);
                    }

                    packageInfo.append(Resource.getString("PDFD_PACKAGE_DRIVE_VENDOR"));
                    packageInfo.append(newPackage.getDriveVendor().trim());
                    packageInfo.append(m_Separator);
                    packageInfo.append(Resource.getString("PDFD_PACKAGE_DRIVE_PRODUCT_ID"));
                    packageInfo.append(newPackage.getDriveModel().trim());
                    packageInfo.append(m_Separator);
                    packageInfo.append(Resource.getString("PDFD_PACKAGE_PROPOSED_FIRMARE"));
                    packageInfo.append(newPackage.getFirmwareRevision().trim());
                    packageInfo.append(m_Separator);
                    packageInfo.append(Resource.getString("PDFD_PACKAGE_COMPATIBLE_FIRMWARE"));

                    String[] compatableRev = newPackage.getCompatibleFWRevisions();

                    // append each compatible firmware revision to the info text area.
                    for (int i = 0; i < compatableRev.length; i++)
                    {
                        if (compatableRev[i].equalsIgnoreCase("ALLCODE"))
                        {
                            compatableRev[i] = Resource.getString("PDFD_COMPATIBLE_WITH_ALL_FW_LEVELS");
                        }

                        packageInfo.append(compatableRev[i].trim());

                        if (i < compatableRev.length - 1)
                        {
                            packageInfo.append(Resource.getString("PDFD_COMMA"));
                        }
                    }

                    m_FileInfoText.setText(packageInfo.toString());
                }
                catch (FileNotDownloadableException e)
                {
                    m_FileInfoText.setText(Resource.getString("PDFD_PACKAGE_CHOOSER_NOT_A_PACKAGE"));
                }
                catch (Exception e)
                {
                    m_FileInfoText.setText(Resource.getString("PDFD_PACKAGE_CHOOSER_CANNOT_READ_FILE"));
                }
            }
            else
            {
                m_FileInfoText.setText(Resource.getString("PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT"));
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent event)
    {
        String command = event.getActionCommand();
        JFileChooser chooser = (JFileChooser) event.getSource();

        // If "Ok" button pressed, check drive's status, add the package
        // and close the dialog.
        if (command.equals(JFileChooser.APPROVE_SELECTION))
        {
            if (m_IsCheckStatusNeeded)
            {
                // Create a method object that contains the operation we need (GetDownloadStatus) to perform in the background.
                new GetDownloadStatusTaskAdapter(this, this, m_Facade, chooser).start();
            }
            else
            {
                performAddPackage(chooser);
            }
        }
        else if (command.equals(JFileChooser.CANCEL_SELECTION))
        {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /** Performs the add package */
    private void performAddPackage(JFileChooser in_FileChooser)
    {
        DrivePackageWrapper compatiblePackage = null;

        // Save the current executable directory as application preference.
        File currDir = m_FileChooser.getCurrentDirectory();
        File newFile = in_FileChooser.getSelectedFile();

        if (newFile != null)
        {
            PreferenceStoreProvider l_PreferenceStoreProvider = (PreferenceStoreProvider) m_Parent.getParentWindow();
            l_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference("zaltevo.v0912api01.sam.toolsbroker.DrivePackageFileChooser_DIR", currDir);

            // Check to see whether the new package is compatible
            try
            {
                compatiblePackage = new DrivePackageWrapper(newFile);

                if (ParallelDriveDownloadUtil.isCompatible(compatiblePackage, m_DriveFWAttributes))
                {
                    m_Parent.getSelectPackagePanel().addPackage(compatiblePackage);

                    // Close the dialog
                    this.dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
                }
                else
                {
                    // Display error message
                    MessageBox msgBox = new MessageBox(this, Resource.getString("PDFD_PACKAGE_CHOOSER_INVALID_FILE_TITLE"),
                                               Resource.getString("PDFD_PACKAGE_CHOOSER_NOT_COMPATIBLE_MSG"),
                                               18, 4, 10);
                    msgBox.setVisible(true);
                }
            }
            catch (FileNotDownloadableException e)
            {
                // Display error message if the selected file is not a package
                MessageBox msgBox = new MessageBox(this, Resource.getString("PDFD_PACKAGE_CHOOSER_INVALID_FILE_TITLE"),
                                           Resource.getString("PDFD_PACKAGE_CHOOSER_NOT_A_PACKAGE_MSG"),
                                           18, 4, 10);
                msgBox.setVisible(true);
            }
            catch (Exception ex)
            {
                m_FileInfoText.setText(Resource.getString("PDFD_PACKAGE_CHOOSER_CANNOT_READ_FILE"));
            }
        }
    }

    /**
     * Private class used to perform getDriveFirmwareDownloadProgress() method
     * in the background thread.
     */

    private static class GetDownloadStatusTaskAdapter extends BackgroundTaskAdapter
    {
        /** An instance of {@link StorageArrayFacade} */
        private StorageArrayFacade mi_Facade;
        /** An instance of parent dialog class. */
        private DrivePackageFileChooser mi_Parent;
        /** An instance of DriveFirmwareStatus */
        private DriveFirmwareStatus mi_Status;
        /** The current instance of {@link JFileChooser} */
        private JFileChooser mi_FileChooser;
        /** The dialog whose state is checked and updated. */
        private final DrivePackageFileChooser mi_Dialog;

        /** Class constructor
         * @param in_Dialog The instance of {@link DrivePackageFileChooser}.
         * @param in_Parent The parent dialog of the background task.
         * @param in_Facade The instance of {@link StorageArrayFacade}.
         * @param in_FileChooser The current instance of {@link JFileChooser}.
         */
        GetDownloadStatusTaskAdapter(DrivePackageFileChooser in_Dialog, DrivePackageFileChooser in_Parent,
            StorageArrayFacade in_Facade, JFileChooser in_FileChooser)
        {
            super(in_Parent, in_Facade);
            mi_Dialog    = in_Dialog;
            mi_Facade    = in_Facade;
            mi_Parent    = in_Parent;
            mi_FileChooser = in_FileChooser;
        }

        public void performOp() throws Exception
        {
            mi_Status = mi_Dialog.m_Facade.getDriveFirmwareDownloadProgress();
        }

        public void passwordCancel()
        {
        }

        public void handleException(Exception ex)
        {
            mi_Parent.closeWindow();
        }

        public void success()
        {
            if (mi_Status.getOverallStatus().getValue() != 255)
            {
                mi_Dialog.m_IsCheckStatusNeeded=true;
                // Display error message
                MessageBox msgBox = new MessageBox(mi_Dialog.m_Parent, Resource.getString("PDFD_PACKAGE_CHOOSER_DRIVE_DOWNLOAD_IN_PROGRESS_TITLE"),
                                           Resource.getString("PDFD_PACKAGE_CHOOSER_DRIVE_DOWNLOAD_IN_PROGRESS_MESSAGE"),
                                           2, 4, 10);
                msgBox.setVisible(true);
            }
            else
            {
                mi_Dialog.m_IsCheckStatusNeeded=false;
                // Perform Add package
                mi_Dialog.performAddPackage(mi_Dialog.m_FileChooser);
                mi_Dialog.m_Parent.setWasStopped(false);
            }
        }
    }

}
