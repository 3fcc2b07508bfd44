/*
 * Shows a modal dialog for replacing a failed or missing drive of one volume group with a
 * compatible drive. The constructor reads the array's advanced-format capability and then builds
 * the UI. While doing so, loadDriveCandidates fills the failed-drive model from the array's
 * physical and virtual drives, sorts it, and fills the available model for the first sorted failed
 * row. Choosing another failed row rebuilds the available model through
 * populateAvailableDevicesForDrive, and the Replace button is enabled only while both tables have
 * a selection. Replace may first show one confirmation chosen by FDE and PI checks; replaceDrive
 * then sends the request through a BackgroundTaskAdapter and removes both rows. Both tables share
 * ReplaceDriveTableModel, TableRow ordering and DriveTableCellRenderer, and their tray and drawer
 * loss protection cells are computed against the selected failed drive.
 */
package zaltevo.v1110api36.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.ManagementObjectReference;
import zaltevo.v1110api36.sam.jal.ManagementOperationFailedException;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.jal.VolumeGroupInfo;
import zaltevo.v1110api36.sam.profile.ProfileUtil;
import zaltevo.v1110api36.sam.util.BackgroundTaskAdapter;
import zaltevo.v1110api36.sam.util.ConfirmationDialog;
import zaltevo.v1110api36.sam.util.DisplayCapacity;
import zaltevo.v1110api36.sam.util.SamUtilities;
import zaltevo.v1110api36.sam.volume.VolumeUtils;
import zaltevo.v1110api36.shared.AbstractObjectsTableModel;
import zaltevo.v1110api36.shared.MultiLineTableHeaderRenderer;
import zaltevo.v1110api36.shared.ParentModalDialog;
import zaltevo.v1110api36.shared.QuickHelpButton;
import zaltevo.v1110api36.shared.SortEnabledJTable;
import zaltevo.v1110api36.shared.TextAreaNoFocus;
import zaltevo.v1110api36.shared.table.DriveBlockType;
import zaltevo.v1110api36.shared.table.LogicalSectorSize;
import zaltevo.v1110api36.shared.wizard.DialogPanel;
import zaltevo.v1110api36.shared.wizard.DialogPanelEvent;
import zaltevo.v1110api36.shared.wizard.DialogPanelListener;
import zaltevo.v1110api36.shared.wizard.MessagePanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Replace Drive dialog. This presents a table of the failed and missing drives
 * of a volume group and a table of the compatible drives (see {@link TableRow})
 * that the user can select to replace the selected failed drive.
 */
@SuppressWarnings("serial")
public class ReplaceDriveDialog extends ParentModalDialog
        implements ListSelectionListener, ActionListener
{
    /**
     * Preferred width in pixels that initComponents gives to two displayed columns of the
     * available-drive table; other columns keep the widths set by setTableRowAndColumnSizes.
     */
    private static final int COLUMN_WIDTH = 100;
    
    /**
     * Column identifiers. They index the headings array built in the ReplaceDriveTableModel
     * constructor and are the values stored in m_ColumnIndices. A displayed column position is
     * mapped to one of these, so position and identifier usually differ. The headings array must
     * list its entries in this same order.
     */
    protected static final int COLUMN_DRIVE_STATUS = 0;
    protected static final int COLUMN_TRAY = 1;
    protected static final int COLUMN_DRAWER = 2;
    protected static final int COLUMN_SLOT = 3;
    protected static final int COLUMN_TLP = 4;
    protected static final int COLUMN_DLP = 5;
    protected static final int COLUMN_MEDIA_TYPE = 6;
    protected static final int COLUMN_INTERFACE_TYPE = 7;
    protected static final int COLUMN_CAPACITY = 8;
    protected static final int COLUMN_SECURITY_CAPABLE = 9;
    protected static final int COLUMN_SPEED = 10;
    protected static final int COLUMN_PI = 11;
    protected static final int COLUMN_SECTOR_SIZE = 12;
    protected static final int COLUMN_SECTOR_FORMAT = 13;
    /** The number of columns in the table */
    protected static final int COLUMN_COUNT = 8;

    /**
     * Padding that DriveTableCellRenderer puts before text values and after all other values, so
     * cell text does not touch the grid edge.
     */
    private static final String ONE_SPACE = Resource.getString("ONE_SPACE");

    /** The target width of long tables */
    private static final int TABLE_WIDTH = 600;
    /** The target height of long tables */
    private static final int TABLE_HEIGHT = 200;
    /* The target height of the failed drive table */
    private static final int FAIL_TABLE_HEIGHT = 75;


    /** The facade */
    private StorageArrayFacade m_Facade;
    /** The help broker */
    private HelpBroker m_HelpBroker;
    
    /** The volume group we're dealing with */
    private VolumeGroupInfo m_VolumeGroupInfo;
    /** Flag determining if we have a last known location to deal with */
    private boolean m_AddLastKnownLocation;
    
   /** flag to determine whether the no available drive prompt is being displayed */
    private boolean m_IsNoAvailableDrivePromptUp;
    
    /** Close button */
    private JButton m_Cancel;
    /**
     * Holds the failed-drive label and the failed table's scroll pane; the label's mnemonic moves
     * focus to this panel.
     */
    private JPanel m_DriveInfoPanel;
    /** Table displaying available replacement drives*/
    private SortEnabledJTable m_DriveTable;
    /** Table displaying failed drives for a volume group*/
    private SortEnabledJTable m_FailedDriveTable;
    /** Start replace button*/
    private JButton m_ReplaceButton;
    /**
     * Its action is wired by the help broker's enableHelpOnButton in initComponents, so this
     * dialog does not register itself as its action listener.
     */
    private JButton m_HelpButton;
    /** The available drive table model*/
    private ReplaceDriveTableModel m_AvailableTableModel;
    /** The failed drive table model*/
    private ReplaceDriveTableModel m_FailedTableModel;
    private JLabel m_NoContentLabel;
    /**
     * Holds the available-drive label and the available table's scroll pane; that label's mnemonic
     * moves focus here.
     */
    private JPanel m_DrivePanel;
    /** Table selection model for the failed drive table*/
    private ListSelectionModel m_FailedTableSelectionModel;
    /** Table selection model for the available drive table*/
    private ListSelectionModel m_AvailableTableSelectionModel;
    /**
     * Owner of the confirmation dialogs, and the source of the WINDOW_CLOSING events this dialog
     * dispatches when the user declines the FDE prompt or no replacement exists.
     */
    private Window m_Parent;

    
    /**
     * Set once in the constructor before initComponents runs. The ReplaceDriveTableModel
     * constructor reads it to decide whether to add the sector size and block format columns, so
     * it must hold its value before either model is created.
     */
    private boolean m_IsAdvancedFormatDriveSupported;

    /**
     * Ctor
     * 
     * @param parent the parent window
     * @param facade The facade
     * @param volumeGroupInfo The volume group that has drives to replace.
     * @param helpBroker The help broker.
     */
    public ReplaceDriveDialog(Window parent, StorageArrayFacade facade, 
            VolumeGroupInfo volumeGroupInfo,
            HelpBroker helpBroker)
    {
        super(parent);

        // Every field must be set before initComponents runs, because building the tables reads
        // the facade, the help broker and the volume group.
        m_Facade= facade;
        m_Parent = parent;
        m_VolumeGroupInfo = volumeGroupInfo;
        m_HelpBroker= helpBroker;
        // Both flags start false; loadDriveCandidates, called from initComponents, may set them to
        // true.
        m_AddLastKnownLocation= false;
        m_IsNoAvailableDrivePromptUp= false;
        // capability 66: advanced format drive support
        m_IsAdvancedFormatDriveSupported = 
        	m_Facade.getStorageArrayInfo().isProductCapabilitySupported(66);

        // Builds the layout and loads both table models from the array data; the window title and
        // size are set after this.
        initComponents();
        
        setTitle(Resource.getString("REPLACE_DRIVE_DIALOG_TITLE"));
        setHelpString("replacing_drives");

        // Uses the preferred size of the content built by initComponents, so this call must follow
        // it.
        setSize(getPreferredSize());
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
     */
    public void valueChanged(ListSelectionEvent e)
    {
        // Receives events from both selection models; the source decides whether the candidate
        // list is rebuilt.
        Object list = e.getSource();
        DriveInfo drive = null;

        // Skips the intermediate events fired while a selection is still being changed, so the
        // available list is rebuilt once per settled change and not on every step of a drag.
        if(e.getValueIsAdjusting())
            return;
        
        // Only a settled selection on the failed table triggers a reload. A change on the
        // available table, or a cleared failed selection where getSelectedRow is -1, falls through
        // to the button update only.
        if(list == m_FailedTableSelectionModel && m_FailedDriveTable.getSelectedRow() != -1)
        {
            drive = ((TableRow)m_FailedTableModel.getObjectAtRow(
                         m_FailedDriveTable.getSelectedRow())).getDriveInfo();        
            
            // showMessageBox is true, so a failed drive with no candidates brings up the
            // no-replacement prompt, unless loadDriveCandidates already showed that prompt.
            populateAvailableDevicesForDrive(drive, true);
        }

        // Runs for events from either table, because the Replace button depends on the selections
        // of both.
        enableDisableButtons();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
        // Only the first matching check below leads to a prompt. For example, a group that is not
        // secure with an FDE-capable, PI-capable replacement gets the FDE YES/NO message and never
        // the PI confirmation.
        Object button = e.getSource();
        MessagePanel box = null;
        
        if(button == m_ReplaceButton)
        {
            // Checks run in this order: an FDE-capable drive for a group whose security type is
            // neither 2 nor 3; a PI-capable drive for a group that is not PI capable; a group with
            // security type 2 and a drive that is not FDE capable; a PI-capable group with a drive
            // that is not PI capable. If none match, the request is sent with no prompt.
            if (isSelectedDriveFde()) 
            {
            	box = new MessagePanel(Resource.getString("RDD_CONFORMATION_TITLTE"),
            			Resource.getString("RDD_NON_SECURE_VG_DRIVE_TO_FDE_DFRIVE_MESSAGE"),
            			3, DialogPanel.ButtonOption.YES_NO);
            	
            	// A YES answer sends the request. Any other answer dispatches WINDOW_CLOSING with
            	// the parent as its source, so this dialog closes without replacing anything.
            	box.addDialogPanelListener(new DialogPanelListener() 
            	{
            		public void panelClosed(DialogPanelEvent panelEvent) 
            		{
            			if(((MessagePanel) panelEvent.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
                            replaceDrive();
            			else
            			{
            			    dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
            			}
            		}
            	});
            	
            	// NO is the default button, so pressing Enter on the message declines instead of
            	// starting the replacement.
            	box.setDefaultButton(MessagePanel.NO_LABEL);
            	box.showDialog(m_Parent, true);
                
            } 
            else if(isSelectedDrivePICapable())
            {
                confirmReplacePIDrivesDialog();
            }
            else if (isVGSecurityCapableAndDriveNonFDE())
            {
                confirmReplaceFDEDrivesDialog();
            }
            else if(isVGPICapableAndDriveNonPI())
            {
                confirmReplaceNonPIDrivesDialog();
            }
            else
            {
                replaceDrive();
            }
        }
        else if(button == m_Cancel)
        {
            // Closes through the normal window-closing event so that registered window listeners
            // run as for the title-bar close.
            dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
        }
        else if(button == m_HelpButton)
        {
            /** 
             * This should never happen; the help button creates its own ACTION_PERFORMED event.
             */
        }
    }

    /**
     * Prompts the user with a confirmation dialog
     */
    private void confirmReplaceFDEDrivesDialog()
    {
        // Used when the group has security type 2 and the chosen drive is not FDE capable. The
        // replacement runs from windowClosed and only if the user confirmed. Declining leaves this
        // dialog open with both selections kept.
        Trace.println(99, Level.INFO, "Inside confirmReplaceDrivesDialog ");
        
        ConfirmationDialog confirmationDialog = new ConfirmationDialog(m_Parent,
                                                    Resource.getString("RDD_CONFIRM_REPLACE_DRIVES_DIALOG_TITLE"),
                                                    Resource.getString("RDD_CONFIRM_REPLACE_DRIVES_DIALOG_MESSAGE"),
                                                    UIManager.getIcon("OptionPane.warningIcon"));
        // The answer is read after the confirmation window closes, so replaceDrive runs at most
        // once for each confirmation shown.
        confirmationDialog.addWindowListener(new WindowAdapter() 
        {
            public void windowClosed(WindowEvent event) 
            {
                if(((ConfirmationDialog) event.getSource()).wasConfirmed())
                {
                    Trace.println(99, Level.INFO, "Closing confirmReplaceDrivesDialog and performing replace drives");
                    replaceDrive();
                }
                else
                {
                    Trace.println(99, Level.INFO, "Closing the confirmReplaceDrivesDialog ");
                }
            }
        });
        confirmationDialog.setVisible(true);
    }
    
    /**
     * Prompts the user with a confirmation dialog
     */
    private void confirmReplacePIDrivesDialog()
    {
        // Used when the chosen drive is PI capable but the failed drive's group is not. The flow
        // matches the FDE confirmation: replace on confirm, otherwise only a trace line.
        Trace.println(99, Level.INFO, "Inside confirmReplaceDrivesDialog ");

        ConfirmationDialog confirmationDialog = new ConfirmationDialog(m_Parent,
                Resource.getString("RDD_CONFIRM_PI_DRIVES_DIALOG_TITLE"),
                Resource.getString("RDD_CONFIRM_PI_DRIVES_DIALOG_MESSAGE"),
                UIManager.getIcon("OptionPane.warningIcon"));
        
        confirmationDialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent event)
            {
                if(((ConfirmationDialog) event.getSource()).wasConfirmed())
                {
                    Trace.println(99, Level.INFO, "Closing confirmReplaceDrivesDialog and performing replace drives");
                    replaceDrive();
                }
                else
                {
                    Trace.println(99, Level.INFO, "Closing the confirmReplaceDrivesDialog ");
                }
            }
        });
        confirmationDialog.setVisible(true);
        
    }
    
    
    /**
     * Prompts the user with a confirmation dialog
     */
    private void confirmReplaceNonPIDrivesDialog()
    {
        // Used when the group is PI capable but the chosen drive is not. It traces at FINE rather
        // than INFO but otherwise follows the other two confirmations.
        Trace.println(99, Level.FINE, "Inside confirmReplaceDrivesDialog ");

        ConfirmationDialog confirmationDialog = new ConfirmationDialog(m_Parent,
                Resource.getString("RDD_CONFIRM_NON_PI_DRIVES_DIALOG_TITLE"),
                Resource.getString("RDD_CONFIRM_NON_PI_DRIVES_DIALOG_MESSAGE"),
                UIManager.getIcon("OptionPane.warningIcon"));
        
        confirmationDialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent event)
            {
                if(((ConfirmationDialog) event.getSource()).wasConfirmed())
                {
                    Trace.println(99, Level.FINE, "Closing confirmReplaceDrivesDialog and performing replace drives");
                    replaceDrive();
                }
                else
                {
                    Trace.println(99, Level.FINE, "Closing the confirmReplaceDrivesDialog ");
                }
            }
        });
        confirmationDialog.setVisible(true);
        
    }

    /**
     * Populates the available table with the hot spares covering the given drive and with
     * unassigned optimal drives of at least the same raw capacity, drive type and media type.
     * 
     * @param drive The failed drive to find replacements for.
     * @param showMessageBox Whether a dialog should be shown so the user knows that there are no matching drives.
     */
    private void populateAvailableDevicesForDrive(DriveInfo drive,
            boolean showMessageBox)
    {
        // Each call clears and rebuilds the available model, so candidates listed for an earlier
        // failed drive do not stay in the table.
        long size = 0;
        int type = 0;
        int mediaType = 0;
        MessagePanel box = null;
        // Starts from the array's drive list and narrows it in up to two passes before the
        // per-drive match.
        DriveInfo[] drives = m_Facade.getStorageArrayInfo().getDriveInfos();
        ArrayList<DriveInfo> fdeDrives = new ArrayList<DriveInfo>();
        ArrayList<DriveInfo> piDrives = new ArrayList<DriveInfo>();
        
        // The failed drive's own group, not m_VolumeGroupInfo, drives the FDE and PI filters
        // below.
        VolumeGroupInfo vgInfo = drive.getVolumeGroupInfo();
        m_AvailableTableModel.clear();
        
        // Candidates are matched on raw capacity, although TableRow shows usable capacity in the
        // table.
        size = drive.getRawCapacity();
        type = drive.getPhyDriveType().getValue();
        mediaType = drive.getDriveMediaType().getValue();
        
        // For a group whose security type value is 3, only FDE-capable drives stay candidates.
        if( vgInfo.getSecurityType().getValue() == 3)
        {
            for(int i=0;i<drives.length;i++)
            {
            	if(drives[i].getFdeCapable())
            		fdeDrives.add(drives[i]);
            }
            drives = new DriveInfo[fdeDrives.size()];
            fdeDrives.toArray(drives);
        }
        
        // If the group holds a PI-enabled volume, only PI-capable drives stay. This pass works on
        // the result of the FDE pass, so both filters can apply together.
        if(VolumeUtils.isPiEnabledVolumeExistInVg(m_Facade.getStorageArrayInfo(), vgInfo))
        {
            for(int i=0;i<drives.length;i++)
            {
                if(drives[i].getProtectionInformationCapabilities().getProtectionInformationCapable())
                    piDrives.add(drives[i]);
            }
            drives = new DriveInfo[piDrives.size()];
            piDrives.toArray(drives);
        }
            
            
        for(int j=0;j<drives.length;j++)
        {
            // Hot spares that currently spare this exact failed drive are listed whatever their
            // capacity or type. Drive references are compared by identity (==), not by equals.
            if (drives[j].getHotSpare() && 
            		null!=drives[j].getSparedForDriveInfo() &&
            		 drives[j].getSparedForDriveInfo().getDriveRef()  
            		== drive.getDriveRef()) 
            {
                m_AvailableTableModel.addRow(new TableRow(drives[j], true));
            }
            else if (!drives[j].getFdeEnabled() && drives[j].getStatus().getValue() == 1 && drives[j].getAvailable() 
                    && drives[j].getRawCapacity() >= size && drives[j].getPhyDriveType().getValue() == type
                            && drives[j].getDriveMediaType().getValue() == mediaType && !m_AvailableTableModel.contains(drives[j]))
            {
                // Any other candidate must not be FDE enabled, must have status value 1, must be
                // available, must match the failed drive's physical drive type and media type, and
                // must have at least its raw capacity. For a failed drive of 600 GB raw, a
                // matching 900 GB drive is added and a 300 GB drive is skipped. The contains check
                // stops a hot spare already added above from being listed a second time.
                m_AvailableTableModel.addRow(new TableRow(drives[j], false));
            }
        }       
        
        // Sorts the rows with TableRow.compareTo and then installs the sorted array as the model's
        // list.
        List dataList = m_AvailableTableModel.getObjectList();
        Object[] driveArray = dataList.toArray();
        Arrays.sort(driveArray);
        m_AvailableTableModel.setObjectList(Arrays.asList(driveArray));
        
        // The prompt is skipped during the silent probe in loadDriveCandidates, where
        // showMessageBox is false, and after loadDriveCandidates has shown its own prompt.
        if(showMessageBox == true
                && m_IsNoAvailableDrivePromptUp == false)
        {
            if(m_AvailableTableModel.getRowCount() == 0)
            {
                box = new MessagePanel(Resource.getString("RDD_NO_REPLACEMENT_DRIVES_TITLE"),
                       Resource.getString("RDD_NO_REPLACEMENT_DRIVES"), 3,
                               DialogPanel.ButtonOption.OK);
                // Closing this prompt also closes the dialog, because nothing can replace the
                // chosen failed drive.
                box.addDialogPanelListener(new DialogPanelListener() 
                {
                    public void panelClosed(DialogPanelEvent event) 
                    {
                        dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
                    }
                });
                box.showDialog(this, true);
            }
        }
    }

    /**
     * Replace needs a selected row in each table; if either table loses its selection, the button
     * is disabled again.
     */
    private void enableDisableButtons()
    {
        if(m_DriveTable.getSelectedRowCount() > 0 && m_FailedDriveTable.getSelectedRowCount() > 0)
            m_ReplaceButton.setEnabled(true);
        else
            m_ReplaceButton.setEnabled(false);
    }
    
    /**
     * Finds all drives that are missing or failed and adds them into the TableModel
     * and then finds available drives for each failed drive and adds
     * it to the TableModel
     */
    private void loadDriveCandidates()
    {  
    	
    	// Joins physical and virtual drives into one array, so a failed virtual drive is listed as
    	// well. The virtual list may be null and is then left out.
    	List <DriveInfo> drivesList= new ArrayList<DriveInfo>();
    	DriveInfo[] allDrives = null;
        DriveInfo[] drives = m_Facade.getStorageArrayInfo().getAllDriveInfos();
        DriveInfo[] virtualDrives = m_Facade.getStorageArrayInfo().getVirtualDriveInfos();
        // add the physical drives, plus the virtual drives
        // for the case where the failed drive is a virtual drive
        Collections.addAll(drivesList, drives);
        
        if(null != virtualDrives)
        {
             Collections.addAll(drivesList, virtualDrives);
        }
        //use this super set of drives.
        allDrives = new DriveInfo[drivesList.size()];
        drivesList.toArray(allDrives);
        
        Object[] array = null;
        MessagePanel box = null;
        boolean isThereAvailableDrives= false;
        
        // Keeps drives with status value 2 or 6 whose group is the same object as this dialog's
        // group. The group is compared by identity, so an equal but distinct group object would
        // not match.
        for(int i=0;i<allDrives.length;i++)
        {
            if((allDrives[i].getStatus().getValue() == 2 ||
                    allDrives[i].getStatus().getValue() == 6)
                            && allDrives[i].getVolumeGroupInfo() != null && 
                            allDrives[i].getVolumeGroupInfo() == m_VolumeGroupInfo)
            {
                // Any drive with status 6 makes initComponents use the failed-table label that
                // adds the last-known-location text.
                if(allDrives[i].getStatus().getValue() == 6)
                    m_AddLastKnownLocation = true;
                // For failed rows the hot-spare flag is taken from the drive itself.
                m_FailedTableModel.addRow(new TableRow(allDrives[i], allDrives[i].getHotSpare()));
            }
        }
        
        // Probes each failed drive silently until one has at least one candidate. The available
        // model is left holding that drive's candidates and is rebuilt below for the first sorted
        // row.
        for (int i = 0; i < m_FailedTableModel.getRowCount(); i++)
        {
            populateAvailableDevicesForDrive(((TableRow) m_FailedTableModel.getObjectAtRow(i)).getDriveInfo(), false);
            if(m_AvailableTableModel.getRowCount() > 0)
            {
                isThereAvailableDrives= true;
                break;
            }
        }
        
        // If no failed drive has any candidate, a single prompt is shown. The flag stops
        // populateAvailableDevicesForDrive from showing it again, and closing the prompt closes
        // this dialog.
        if(!isThereAvailableDrives)
        {
            box = new MessagePanel(Resource.getString("RDD_NO_REPLACEMENT_DRIVES_TITLE"),
                    Resource.getString("RDD_NO_REPLACEMENT_DRIVES"),
                    3,DialogPanel.ButtonOption.OK);
            
            m_IsNoAvailableDrivePromptUp= true;
            box.addDialogPanelListener(new DialogPanelListener() 
            {
                public void panelClosed(DialogPanelEvent event) 
                {
                    dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
                }
            });
            
            box.showDialog(this, true);
        }
        
        // Sorts the failed rows with TableRow.compareTo, then fills the available table for the
        // first sorted row.
        List dataList = m_FailedTableModel.getObjectList();
        Object[] driveArray = dataList.toArray();
        Arrays.sort(driveArray);
        m_FailedTableModel.setObjectList(Arrays.asList(driveArray));
        
        populateAvailableDevicesForDrive(((TableRow) m_FailedTableModel.getObjectAtRow(0)).getDriveInfo(), true);
        array = new Object[1];
        array[0] = m_FailedTableModel.getObjectAtRow(0);
        // Selects that first row so the selected failed drive, the candidate list and the
        // loss-protection cells all refer to the same drive.
        m_FailedDriveTable.setSelectedObjects(array);
    }

    /**
     * Send the replace drive request
     */
    private void replaceDrive() 
    {
    	// Sends the request through a BackgroundTaskAdapter built with this dialog and the facade;
    	// the overrides below decide what happens around the request.
    	new BackgroundTaskAdapter(this, m_Facade) {
            public void passwordCancel() 
            {
                // Closes this dialog by dispatching WINDOW_CLOSING to itself.
                ReplaceDriveDialog.this.dispatchEvent(new WindowEvent(ReplaceDriveDialog.this, WindowEvent.WINDOW_CLOSING));
            }

            public void performOp() throws Exception
            {
                // Both selections are read when the operation runs, not when the button was
                // pressed, so they must still be in place at this point. Only the first selected
                // available row is used.
                TableRow row = (TableRow) m_DriveTable.getSelectedObjects()[0];
                // Passes the failed drive's reference first and the replacement's reference
                // second.
                m_Facade.replaceDrive(((TableRow)m_FailedTableModel.getObjectAtRow(
                        m_FailedDriveTable.getSelectedRow())).getDriveInfo().getDriveRef(),row.getDriveInfo().getDriveRef());
                // The notice and the row removal happen only if the facade call returned without
                // throwing; an exception skips both.
                driveSent();
                removeFailedAndAvailableDrives();
            }
            
            public void success()
            {
                try
                {
                    // Refreshes the facade's array data after the operation succeeds. A failed
                    // refresh is only printed, and the dialog stays as it is.
                    m_Facade.refresh();
                }
                catch(ManagementOperationFailedException e)
                {
					e.printStackTrace();
                }
            }

            public void handleException(Exception e)
            {
                // Any exception from the operation closes this dialog, and the table rows are not
                // removed.
                ReplaceDriveDialog.this.dispatchEvent(new WindowEvent(ReplaceDriveDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        }.start();
    }
    
    /**
     * Removes the replaced failed drive and the used replacement drive from the tables
     */
    private void removeFailedAndAvailableDrives()
    {
        
        // Removes the rows at the current selected rows of each table, so both tables must still
        // have a selection when this runs.
        m_FailedTableModel.removeRow(m_FailedDriveTable.getSelectedRow());
        m_AvailableTableModel.removeRow(m_DriveTable.getSelectedRow());
    }
    
    /**
     * Tells the user that the replace drive request has been sent
     */
    private void driveSent()
    {
        // A modal notice on this dialog, shown after the facade accepted the replace request and
        // before the rows are removed.
        MessagePanel box = new MessagePanel(Resource.getString("RDD_DRIVE_SENT_TITLE"),
                                            Resource.getString("RDD_DRIVE_SENT"), 3,
                                            DialogPanel.ButtonOption.OK);
        box.showDialog(this, true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {
        // Builds a single GridBagLayout column from top to bottom: explanation text, FAQ links,
        // the failed-drive panel, the available-drive panel and the buttons. The table models are
        // loaded partway through, before the failed-table label is chosen.
        QuickHelpButton TLPFaqLink = new QuickHelpButton(Resource.getString("RDD_WHAT_IS_TRAY_LOSS_PROTECTION"),
                            "fa_protectionattributes", m_HelpBroker);
        
        // The drawer-loss link is always created but added only when ProfileUtil reports a drawer
        // tray in the array.
        QuickHelpButton DLPFaqLink = new QuickHelpButton(Resource.getString("RDD_WHAT_IS_DRAWER_LOSS_PROTECTION"),
                            "fa_drawerlossprotection", m_HelpBroker);
        
	    MultiLineTableHeaderRenderer colHeaderRenderer = new MultiLineTableHeaderRenderer();
	    m_NoContentLabel = new JLabel(Resource.getString("NO_DRIVES_AVAILABLE"));
	    
        // Both models must exist before loadDriveCandidates fills them. Their constructors read
        // m_IsAdvancedFormatDriveSupported, which the constructor has already set.
        m_FailedTableModel = new ReplaceDriveTableModel(m_Facade.getStorageArrayInfo());
        m_AvailableTableModel = new ReplaceDriveTableModel(m_Facade.getStorageArrayInfo());
        JTextArea explanationText = new TextAreaNoFocus(getContentPane().getBackground());
        m_DrivePanel= new JPanel();
        JScrollPane scrollPane = new JScrollPane();
        JScrollPane failedscrollPane = new JScrollPane();
        m_DriveTable = new SortEnabledJTable(m_AvailableTableModel);
        m_DriveTable.setTableRowAndColumnSizes();
        m_FailedDriveTable = new SortEnabledJTable(m_FailedTableModel);
        m_FailedDriveTable.setTableRowAndColumnSizes();
        JPanel buttonPanel = new JPanel();
        m_ReplaceButton = new JButton();
        m_Cancel = new JButton();
        m_HelpButton = new JButton();
        m_DriveInfoPanel= new JPanel();
        
        // The dialog listens on both selection models, and valueChanged tells them apart by the
        // event source.
        m_FailedTableSelectionModel = m_FailedDriveTable.getSelectionModel();
        m_FailedTableSelectionModel.addListSelectionListener(this);
        m_AvailableTableSelectionModel = m_DriveTable.getSelectionModel();
        m_AvailableTableSelectionModel.addListSelectionListener(this);

        getContentPane().setLayout(new GridBagLayout());
        m_NoContentLabel.setFont(new Font(m_NoContentLabel.getFont().getName(), 
                                    Font.BOLD, 20));
        explanationText.setText(Resource.getString("RDD_REPLACE_DIALOG_DESCRIPTION"));
        
        {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();

            // The first cell is placed at row 0; every later cell uses RELATIVE so it stacks below
            // the one added before it.
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(12, 12, 12, 12);
            
            getContentPane().add(explanationText, gridBagConstraints);
        }
        {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();

            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 12, 0, 12);
            
            getContentPane().add(TLPFaqLink, gridBagConstraints);
        }
        // The drawer FAQ link appears only for arrays with drawer trays, matching the drawer
        // columns the table models add in that case.
        if (ProfileUtil.hasWembleyTrayInArray(m_Facade.getStorageArrayInfo()))
        {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();

            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 12, 0, 12);
            
            getContentPane().add(DLPFaqLink, gridBagConstraints);
        }
        m_DriveInfoPanel.setLayout(new GridBagLayout());
        
        // Loads both models here, because the failed-table label chosen next depends on
        // m_AddLastKnownLocation, which this call sets.
        loadDriveCandidates();
        
        JLabel failedDriveTableText;
        
        if(!m_AddLastKnownLocation)
            failedDriveTableText= new JLabel(Resource.getString("RDD_FAILED_AND_MISSING"));
        else
        {
            failedDriveTableText= new JLabel(Resource.getString("RDD_FAILED_AND_MISSING")
                    + " " + Resource.getString("RDD_LAST_KNOWN_LOCATION") + ":");
        }
        
        failedDriveTableText.setDisplayedMnemonic(Resource.getChar("RDD_FAILED_AND_MISSING_MNEMONIC"));
        // The mnemonic moves focus to the panel that holds the failed table.
        failedDriveTableText.setLabelFor(m_DriveInfoPanel);
        {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();

            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy= GridBagConstraints.RELATIVE;
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.weightx = 1.0;
            
            m_DriveInfoPanel.add(failedDriveTableText, gridBagConstraints);
        }
        // The failed table gets a short fixed height, while the available table below gets
        // TABLE_HEIGHT.
        failedscrollPane.setPreferredSize(new Dimension(TABLE_WIDTH, FAIL_TABLE_HEIGHT));
        m_FailedDriveTable.setModel(m_FailedTableModel);
        // Single selection keeps the getSelectedRow lookups in the confirmation checks and in
        // replaceDrive down to one failed row.
        m_FailedDriveTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The padding renderer is registered for String and Integer, the classes that
        // getColumnClass returns for most columns.
        m_FailedDriveTable.setDefaultRenderer(String.class ,new DriveTableCellRenderer());
        m_FailedDriveTable.setDefaultRenderer(Integer.class, new DriveTableCellRenderer());
        // Set custom renderer for column header
        for (int col = 0; col < m_FailedDriveTable.getColumnCount(); col++) 
        {
            m_FailedDriveTable.getColumn(
                    m_FailedDriveTable.getColumnName(col)).setHeaderRenderer(
                    colHeaderRenderer);
        }
        // Columns keep their own widths and the scroll pane scrolls sideways instead of shrinking
        // them to fit.
        m_FailedDriveTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        m_FailedDriveTable.setShowGrid(false);  
        failedscrollPane.setViewportView(m_FailedDriveTable);
        
        {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();

            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.weightx = 1.0;
            // Gives the failed table's scroll pane a share of extra vertical space when the dialog
            // is resized.
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
           
            
            m_DriveInfoPanel.add(failedscrollPane, gridBagConstraints);            
        }

        {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();

            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.insets = new Insets(12, 12, 0, 12);

            getContentPane().add(m_DriveInfoPanel, gridBagConstraints);
        }
        m_DrivePanel.setLayout(new GridBagLayout());
        
        JLabel availableDriveTableText = new JLabel(Resource.getString("RDD_AVAILABLE_REPLACEMENT_DRIVES"));
        availableDriveTableText.setDisplayedMnemonic(Resource.getChar("RDD_AVAILABLE_REPLACEMENT_DRIVES_MNEMONIC"));
        availableDriveTableText.setLabelFor(m_DrivePanel);
        {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();

            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy= GridBagConstraints.RELATIVE;
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.weightx = 1.0;
            
            m_DrivePanel.add(availableDriveTableText, gridBagConstraints);
        }
        
        scrollPane.setPreferredSize(new Dimension(TABLE_WIDTH, TABLE_HEIGHT));
        m_DriveTable.setModel(m_AvailableTableModel);
        // Widens displayed column positions 0 and 7 of the available table to COLUMN_WIDTH pixels.
        m_DriveTable.getColumnModel().getColumn(COLUMN_DRIVE_STATUS).setPreferredWidth(COLUMN_WIDTH);
        m_DriveTable.getColumnModel().getColumn(COLUMN_INTERFACE_TYPE).setPreferredWidth(COLUMN_WIDTH);
        m_DriveTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_DriveTable.setDefaultRenderer(String.class ,new DriveTableCellRenderer());
        m_DriveTable.setDefaultRenderer(Integer.class, new DriveTableCellRenderer());
        // Set custom renderer for column header
        for (int col = 0; col < m_DriveTable.getColumnCount(); col++) 
        {
            m_DriveTable.getColumn(
                    m_DriveTable.getColumnName(col)).setHeaderRenderer(
                    colHeaderRenderer);
        }
        m_DriveTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        m_DriveTable.setShowGrid(false);  
        scrollPane.setViewportView(m_DriveTable);
        {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();

            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
           
            
            m_DrivePanel.add(scrollPane, gridBagConstraints);            
        }

        {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();

            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.insets = new Insets(12, 12, 0, 12);

            getContentPane().add(m_DrivePanel, gridBagConstraints);
        }
        
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 6, 5));
        
        m_ReplaceButton.setMnemonic(Resource.getChar("RDD_REPLACE_BUTTON_MNEMONIC"));
        m_ReplaceButton.setText(Resource.getString("RDD_REPLACE_DRIVE_BUTTON"));
        // Starts disabled; enableDisableButtons enables it once both tables have a selection.
        m_ReplaceButton.setEnabled(false);
        
        buttonPanel.add(m_ReplaceButton);
        m_Cancel.setMnemonic(Resource.getChar("RDD_CLOSE_BUTTON_MNEMONIC"));
        m_Cancel.setText(Resource.getString("RDD_CLOSE_BUTTON"));
        
        buttonPanel.add(m_Cancel);
 
        m_HelpButton.setMnemonic(Resource.getChar("PDFD_PROGRESS_HELP_BUTTON_MNEMONIC"));
        m_HelpButton.setText(Resource.getString("PDFD_PROGRESS_HELP_BUTTON_TEXT"));
        // Without a help broker the help wiring is skipped, but the button is still added to the
        // panel.
        if (null != m_HelpBroker)
        {
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "faq_modify_replace_drives", null);       
            m_HelpBroker.enableHelpKey(getRootPane(), "faq_modify_replace_drives", null);
        }
        buttonPanel.add(m_HelpButton);

        // Only Replace and Close report to actionPerformed.
        m_ReplaceButton.addActionListener(this);
        m_Cancel.addActionListener(this);

        {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
 
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.insets = new Insets(6, 12, 0, 12);

            getContentPane().add(buttonPanel, gridBagConstraints);
        }
    }
    
    
    /**
     * Determines whether the volume group of the failed drive keeps tray loss
     * protection when driveToAdd replaces the failed drive. The trays of the
     * remaining (not failed, not missing) drives of the volume group are compared
     * with the location of driveToAdd, depending on the RAID level.
     * 
     * @param failedDrive the failed drive of the volume group
     * @param saInfo the storage array info
     * @param driveToAdd the drive to be added as a replacement for the failed drive
     * @return true if tray loss protection is kept
     */
    private boolean calculateTrayLossProtection(DriveInfo failedDrive,
                                                StorageArrayInfo saInfo,
                                                DriveInfo driveToAdd)
    {
        // Starts false, so any path that does not set it reports no tray loss protection.
        boolean result = false;
        int raidLevel =
            failedDrive.getVolumeGroupInfo().getRaidLevel().getValue();

        int trayReferenceCount = 0;
        // Collects the tray reference of every group drive whose status is neither 6 nor 2, that
        // is the drives still present.
        Vector traysInUse = new Vector();
            
        Iterator iterator = null;



        DriveInfo[] drivesInVolumeGroup =
            saInfo.getDriveInfosInVolGroup(failedDrive.getVolumeGroupInfo().
                                           getVolumeGroupRef());
            
            
        for (int i = 0;i < drivesInVolumeGroup.length;++i)
        {

            if (drivesInVolumeGroup[i].getStatus().getValue() !=
                6 && 
                drivesInVolumeGroup[i].getStatus().getValue() != 
                2)
            {
        
                traysInUse.add(drivesInVolumeGroup[i].getLocationInfo().getTrayInfo().getReference());
                
            }
        }

        // For RAID 1, 3 and 5, protection holds only if the candidate's tray holds no remaining
        // group drive. With remaining drives in trays 0, 1 and 2, a candidate in tray 3 gives true
        // and a candidate in tray 1 gives false. A candidate without tray info leaves the result
        // false.
        if (raidLevel == 3 || raidLevel ==
                      5 || raidLevel == 1)
        {
            if (driveToAdd.getLocationInfo().getTrayInfo() != null)
            {
                if (traysInUse.contains(driveToAdd.getLocationInfo().
                                        getTrayInfo().getReference()))
                {
                    result = false;
                }
                else
                    result = true;
            }
        }
        else if (raidLevel == 6)
        {

            // For RAID 6, a tray may already hold one remaining group drive. The loop counts
            // matches of the candidate's location parent and stops at 2. With references [A, B,
            // B], a candidate in B counts 2 and gives false, a candidate in A counts 1 and gives
            // true, and a reference not in the list gives true.
            if ((traysInUse.contains(new
                              ManagementObjectReference(driveToAdd.getPhysicalLocation().
                                                        getLocationParent().getTypedReference().
                                                        getSymbolRef()))))
            {
                // Calculating Tray Reference Available
                iterator = traysInUse.iterator();
                while (iterator.hasNext())
                {
                    if (((ManagementObjectReference)iterator.next()).equals(new
                        ManagementObjectReference(driveToAdd.getPhysicalLocation().
                                                  getLocationParent().getTypedReference().
                                                  getSymbolRef())))
                        trayReferenceCount++;
                    if (trayReferenceCount >= 2)
                    {
                        result = false;
                        break;
                    }
                }
                if ((trayReferenceCount < 2))
                {
                    result = true;
                }
            }
            else
                result = true;
        }
        else
            // Others Raid Level 
            result = false;
            
        // RAID levels other than 1, 3, 5 and 6 return false.
        return result;
    }
    
    
    /**
     * Determines whether the volume group of the failed drive keeps drawer loss
     * protection when driveToAdd replaces the failed drive. The drawers of the
     * remaining (not failed, not missing) drives of the volume group are compared
     * with the drawer of driveToAdd, depending on the RAID level.
     * 
     * @param failedDrive the failed drive of the volume group
     * @param saInfo the storage array info
     * @param driveToAdd the drive to be added as a replacement for the failed drive
     * @return true if drawer loss protection is kept
     */
    private boolean calculateDrawerLossProtection(DriveInfo failedDrive,
                                                  StorageArrayInfo saInfo,
                                                  DriveInfo driveToAdd)
    {
        // Starts false; levels other than 1, 3, 5 and 6 keep that value.
        boolean result = false;
        int raidLevel =
            failedDrive.getVolumeGroupInfo().getRaidLevel().getValue();
        int drawerReferenceCount = 0;
        Vector drawersInUse = new Vector();
        Iterator iterator = null;

        DriveInfo[] drivesInVolumeGroup =
            saInfo.getDriveInfosInVolGroup(failedDrive.getVolumeGroupInfo().
                                           getVolumeGroupRef());

        for (int i = 0;i < drivesInVolumeGroup.length;++i)
        {
            if (drivesInVolumeGroup[i].getStatus().getValue() !=
                6 &&
                drivesInVolumeGroup[i].getStatus().getValue() != 2)
            {
                
               // Each remaining drive's drawer is its location parent, wrapped as a
               // ManagementObjectReference so that contains and equals can compare it with the
               // candidate's drawer.
               drawersInUse.add(new ManagementObjectReference(drivesInVolumeGroup[i].getPhysicalLocation().
                                                       getLocationParent().getTypedReference().getSymbolRef()));
            }
        }

        // RAID 1, 3 and 5 need the candidate's drawer to hold no remaining group drive. Drawers A
        // and B in use with a candidate in C gives true, and a candidate in A gives false.
        if (raidLevel == 3 || raidLevel == 5 ||
            raidLevel == 1)
        {
 
            if (drawersInUse.contains(new
                              ManagementObjectReference(driveToAdd.getPhysicalLocation().
                                                        getLocationParent().getTypedReference().
                                                        getSymbolRef())))
            {
                result = false;

            }
            else
                result = true;
    
        }
        else if (raidLevel == 6)
        {
            // RAID 6 allows the candidate's drawer to hold one remaining group drive; a second
            // match stops the loop with false.
            if ((drawersInUse.contains(new
                               ManagementObjectReference(driveToAdd.getPhysicalLocation().
                                                         getLocationParent().getTypedReference().
                                                         getSymbolRef()))))
            {
                // Calculating Drawer Reference Available
                iterator = drawersInUse.iterator();
                while (iterator.hasNext())
                {
                    if (((ManagementObjectReference)iterator.next()).equals(new
                        ManagementObjectReference(driveToAdd.getPhysicalLocation().
                                                  getLocationParent().getTypedReference().
                                                  getSymbolRef())))
                        drawerReferenceCount++;
                    if (drawerReferenceCount >= 2)
                    {
                        result = false;
                        break;
                    }
                }
                if ((drawerReferenceCount < 2))
                {
                    result = true;
                }
            }
            else
                result = true;
        }
        else
            // Others Raid Level 
            result = false;

        return result;
    }

    /**
     * Helper method to determine if the selected drive is FDE capable while the
     * volume group of the failed drive is not secure
     */
    private boolean isSelectedDriveFde()
    {
        // Reads the selected row of both tables, so both must be selected. actionPerformed calls
        // this only from the Replace button, which is enabled only in that state.
        VolumeGroupInfo vgInfo = ((TableRow)m_FailedTableModel.getObjectAtRow(
                m_FailedDriveTable.getSelectedRow())).getDriveInfo().getVolumeGroupInfo();
        
        boolean repDriveSec = ((TableRow) m_AvailableTableModel.getObjectAtRow(m_DriveTable
                .getSelectedRow())).getDriveInfo().getFdeCapable();
        boolean failDriveSec = false;

        // Security type values 2 and 3 count as secure here. With any other value, an FDE-capable
        // replacement makes this return true.
        if (vgInfo.getSecurityType().getValue() == 3
                || vgInfo.getSecurityType().getValue() == 2)
        {
            failDriveSec = true;
        }

        return repDriveSec && !failDriveSec;

    }    

    
    /**
    * Helper method to determine of the volume group is FDE capable and drive
    * selected as replacement drive is not FDE capable 
    */
    private boolean isVGSecurityCapableAndDriveNonFDE()
    {
        VolumeGroupInfo vgInfo = ((TableRow)m_FailedTableModel.getObjectAtRow(
                m_FailedDriveTable.getSelectedRow())).getDriveInfo().getVolumeGroupInfo();

         boolean repDriveSec = ((TableRow) m_AvailableTableModel.getObjectAtRow(m_DriveTable
                 .getSelectedRow())).getDriveInfo().getFdeCapable();
         
         boolean vgSecurityCapable = false;
         
         // Only security type 2 qualifies. Groups with value 3 already have their candidates
         // narrowed to FDE-capable drives by populateAvailableDevicesForDrive.
         if (vgInfo.getSecurityType().getValue() == 2)
        {
            vgSecurityCapable = true;
        }

        return vgSecurityCapable
                && !repDriveSec;

    }
    
    
    /**
     * Helper method to determine of the selected(replacement) drive is PI capable 
     * irrespective of whether its PI enabled or not and the volume group of the
     * failed drive is not PI capable
     */
    private boolean isSelectedDrivePICapable()
    {
        VolumeGroupInfo vgInfo = ((TableRow)m_FailedTableModel.getObjectAtRow(
                m_FailedDriveTable.getSelectedRow())).getDriveInfo().getVolumeGroupInfo();

         // Both sides require the array to support the PI feature, so when the feature is
         // unsupported this method returns false.
         boolean isRepDrivePi = ProfileUtil.isPIFeatureSupported(m_Facade.getStorageArrayInfo()) &&
             ((TableRow) m_AvailableTableModel.getObjectAtRow(m_DriveTable.getSelectedRow())).getDriveInfo().
                 getProtectionInformationCapabilities().getProtectionInformationCapable();

        boolean isFailDrivePi = false;

            if (ProfileUtil.isPIFeatureSupported(m_Facade.getStorageArrayInfo()) && 
                    vgInfo.getProtectionInformationCapabilities().getProtectionInformationCapable())
            {
                isFailDrivePi = true;
            }

        // A PI-capable replacement for a group that is not PI capable returns true; when both are
        // PI capable, or neither is, it returns false.
        return isRepDrivePi && !isFailDrivePi;
    }
    
    /**
     * Helper method to determine if the volume group of the failed drive is PI
     * capable but the replacement drive is not PI capable
     */
    private boolean isVGPICapableAndDriveNonPI()
    {
        VolumeGroupInfo vgInfo = ((TableRow)m_FailedTableModel.getObjectAtRow(
                m_FailedDriveTable.getSelectedRow())).getDriveInfo().getVolumeGroupInfo();

         // Uses the same PI feature gate as isSelectedDrivePICapable, so an array without PI
         // support never reaches the non-PI confirmation.
         boolean isRepDrivePi = ProfileUtil.isPIFeatureSupported(m_Facade.getStorageArrayInfo()) && 
             ((TableRow) m_AvailableTableModel.getObjectAtRow(m_DriveTable.getSelectedRow())).getDriveInfo().
                 getProtectionInformationCapabilities().getProtectionInformationCapable();

         boolean vgPICapable = false;

         if (ProfileUtil.isPIFeatureSupported(m_Facade.getStorageArrayInfo()) &&
                 vgInfo.getProtectionInformationCapabilities().getProtectionInformationCapable())
            {
             vgPICapable = true;
            }

        // True only when the group is PI capable and the replacement is not, the reverse of
        // isSelectedDrivePICapable.
        return vgPICapable && !isRepDrivePi;
    }
    
    
    /**
     * Table model for the drives table
     */
    public class ReplaceDriveTableModel extends AbstractObjectsTableModel
    {
        // The total number of columns that will be displayed in the table
        private int m_ColumnCount;

        // headings of all possible columns, indexed by column identifier
        private String[] m_ColumnHeadings = null;

        // maps displayed columns to column identifiers so columns can be shown or hidden
        private int[] m_ColumnIndices = null;

        /**
         * Whether the PI column is shown; it is the inverse of
         * VolumeUtils.removeProtectionCapableColumn.
         */
        boolean mi_ProtectionCapable = false;
        /**
         * Whether the security-capable column is shown; it is the inverse of
         * VolumeUtils.removeSecurityCapableColumn.
         */
        boolean mi_SecurityCapable = false;
        /**
         * Whether the drawer and drawer-loss columns are shown.
         */
        boolean mi_HasDrawerEnclosures = false;

        /**
         * First counts the displayed columns, then fills m_ColumnIndices in display order. The
         * count and the number of positions filled must agree, or the array would be left short or
         * written past its end.
         */
        public ReplaceDriveTableModel(StorageArrayInfo saInfo)
        {
            // The next free display position while m_ColumnIndices is being filled.
            int offset = 0;
            // headings of all possible columns
            String[] columnHeadings = new String[]
                              {
                                   Resource.getString("RDD_DRIVE_STATUS"),
                                   Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY"),
                                   Resource.getString("PDFD_DRIVE_TABLE_COLUMN_DRAWER"),
                                   Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT"),
                                   Resource.getString("RDD_TRAY_LOSS_PROTECTION"),
                                   Resource.getString("RDD_DRAWER_LOSS_PROTECTION"),                                  
                                   Resource.getString("RDD_MEDIA_TYPE"),
                                   Resource.getString("RDD_INTERFACE_TYPE"),                                  
                                   Resource.getString("RDD_USABLE_CAPACITY"),
                                   Resource.getString("RDD_SECURITY_CAPABLE"),
                                   Resource.getString("RDD_SPEED"),
                                   Resource.getString("RDD_PI_CAPABLE"),
                                   Resource.getString("RDD_LOGICAL_SECTOR_SIZE"),
                                   Resource.getString("RDD_DRIVE_BLOCK_FORMAT")
                              };

            // determine how many columns are shown
            m_ColumnCount = COLUMN_COUNT;

            // Hide the PI and Security Capable columns when they do not apply
            mi_ProtectionCapable = !(VolumeUtils.removeProtectionCapableColumn(saInfo));
            // The hide decisions come from VolumeUtils for the array; the model keeps the inverse
            // as show flags.
            mi_SecurityCapable = !(VolumeUtils.removeSecurityCapableColumn(saInfo));

            // Drawer columns depend on the array having drawer trays, the same test initComponents
            // uses for the drawer FAQ link.
            mi_HasDrawerEnclosures = ProfileUtil.hasWembleyTrayInArray(saInfo);

            if (mi_HasDrawerEnclosures)
            {
                // Drawer and drawer loss protection
                m_ColumnCount += 2;
            }
            
            if(mi_SecurityCapable)
            {
                // Security Capable
                m_ColumnCount += 1;
            }
            if(mi_ProtectionCapable)
            {
                // Protection Capable
                m_ColumnCount += 1;
            }
            
            // Reads the outer dialog's field, which the dialog constructor sets before this model
            // is created.
            if (m_IsAdvancedFormatDriveSupported)
            {
	            // Sector Size and Drive Sector Format(blk Format)
	            m_ColumnCount += 2;
            }
            
            // displayed column order
            m_ColumnIndices = new int[m_ColumnCount];
            // With drawers and security but no PI or advanced format, 11 columns show in this
            // order: status, tray, drawer, slot, TLP, DLP, capacity, speed, media type, interface
            // type, security capable.
            m_ColumnIndices[offset++] = COLUMN_DRIVE_STATUS;
            m_ColumnIndices[offset++] = COLUMN_TRAY;
            if (mi_HasDrawerEnclosures)
            {
                m_ColumnIndices[offset++] = COLUMN_DRAWER;
            }
            m_ColumnIndices[offset++] = COLUMN_SLOT;
            m_ColumnIndices[offset++] = COLUMN_TLP;
            if (mi_HasDrawerEnclosures)
            {
                m_ColumnIndices[offset++] = COLUMN_DLP;
            }

            // In the display, capacity and speed come before media type and interface type, even
            // though their identifiers are higher.
            m_ColumnIndices[offset++] = COLUMN_CAPACITY;
            m_ColumnIndices[offset++] = COLUMN_SPEED;
            if (m_IsAdvancedFormatDriveSupported)
            {
	            m_ColumnIndices[offset++] = COLUMN_SECTOR_SIZE;
 	            m_ColumnIndices[offset++] = COLUMN_SECTOR_FORMAT;
            }
            m_ColumnIndices[offset++] = COLUMN_MEDIA_TYPE;
            m_ColumnIndices[offset++] = COLUMN_INTERFACE_TYPE;
            if (mi_SecurityCapable)
            {
                m_ColumnIndices[offset++] = COLUMN_SECURITY_CAPABLE;
            }
            if (mi_ProtectionCapable)
            {
                m_ColumnIndices[offset++] = COLUMN_PI;
            }

            // Keeps every heading, so that getColumnName can look one up by identifier.
            m_ColumnHeadings = columnHeadings;
        }

        /*
         * (non-Javadoc)
         * 
         * @see AbstractObjectsTableModel#getColumnAt(java.lang.Object, int)
         */
        protected Object getColumnAt(Object tableEntry, int columnNumber)
        {
            // The display position is mapped to an identifier in the switch before a value is
            // chosen.
            TableRow row = (TableRow) tableEntry;
            DriveInfo driveInfo = row.getDriveInfo();
            String speed = null;

            // this comparison must be with actual column index even if it is changed
            switch(m_ColumnIndices[columnNumber])
            {
                case COLUMN_DRIVE_STATUS:
                    return row.getStatus();
                case COLUMN_TRAY:
                    return row.getTray();
                case COLUMN_DRAWER:
                    return row.getDrawer();
                case COLUMN_SLOT:
                    return row.getSlot();
                case COLUMN_DLP:
                    // A failed row shows the drawer loss protection flag stored on its group, or
                    // No when it has no group.
                    if(row.getIsFailed())
                    {
                        if(row.getDriveInfo().getVolumeGroupInfo() != null)
                        {
                            if (row.getDriveInfo().getVolumeGroupInfo()
                                    .getDrawerLossProtection())
                                return Resource.getString("RDD_YES");
                            else
                                return Resource.getString("RDD_NO");
                        }
                        else
                            return Resource.getString("RDD_NO");
                    }
                    else if(m_FailedDriveTable.getSelectedRowCount()>0)
                    {
                        // A candidate row is judged against the selected failed drive. When
                        // nothing is selected, the first failed row is used instead, and a drive
                        // without a group gives No.
                        if(((TableRow)m_FailedTableModel.getObjectAtRow(
                                m_FailedDriveTable.getSelectedRow())).getDriveInfo().getVolumeGroupInfo() == null)
                            return Resource.getString("RDD_NO");
                        else if(calculateDrawerLossProtection(((TableRow)m_FailedTableModel.getObjectAtRow(
                                m_FailedDriveTable.getSelectedRow())).getDriveInfo(),
                                m_Facade.getStorageArrayInfo(), driveInfo))
                            return Resource.getString("RDD_YES");
                        else
                            return
                                Resource.getString("RDD_NO");
                    }
                    else if(m_FailedTableModel.getRowCount() > 0)
                    {
                        if(((TableRow)m_FailedTableModel.getObjectAtRow(0)).getDriveInfo().getVolumeGroupInfo() == null)
                            return
                                Resource.getString("RDD_NO");
                        else if(calculateDrawerLossProtection(((TableRow)m_FailedTableModel.getObjectAtRow(0)).
                                getDriveInfo(),
                                m_Facade.getStorageArrayInfo(),
                                driveInfo))
                            return
                                Resource.getString("RDD_YES");
                        else
                            return
                                Resource.getString("RDD_NO");
                    }
                case COLUMN_TLP:
                    // A failed row is judged with itself as both the failed drive and the
                    // candidate.
                    if(row.getIsFailed())
                    {
                        if(row.getDriveInfo().getVolumeGroupInfo() != null)
                        {
                            if(calculateTrayLossProtection((row.getDriveInfo()),

                                    m_Facade.getStorageArrayInfo(),
                                    driveInfo))
                                return Resource.getString("RDD_YES");
                            else
                                return Resource.getString("RDD_NO");
                        }
                        else
                            return Resource.getString("RDD_NO");
                    }
                    else if(m_FailedDriveTable.getSelectedRowCount()>0)
                    {
                        // A candidate row is judged against the selected failed drive, falling
                        // back to the first failed row as in the drawer column.
                        if(((TableRow)m_FailedTableModel.getObjectAtRow(
                                m_FailedDriveTable.getSelectedRow())).getDriveInfo().getVolumeGroupInfo() == null)
                            return Resource.getString("RDD_NO");
                        else if(calculateTrayLossProtection(((TableRow)m_FailedTableModel.getObjectAtRow(
                                m_FailedDriveTable.getSelectedRow())).getDriveInfo(),

                                m_Facade.getStorageArrayInfo(), driveInfo))
                            return Resource.getString("RDD_YES");
                        else
                            return
                                Resource.getString("RDD_NO");
                    }
                    else if(m_FailedTableModel.getRowCount() > 0)
                    {
                        if(((TableRow)m_FailedTableModel.getObjectAtRow(0)).getDriveInfo().getVolumeGroupInfo() == null)
                            return
                                Resource.getString("RDD_NO");
                        else if(calculateTrayLossProtection(((TableRow)m_FailedTableModel.getObjectAtRow(0)).
                                getDriveInfo(),
                                m_Facade.getStorageArrayInfo(),
                                driveInfo))
                            return
                                Resource.getString("RDD_YES");
                        else
                            return
                                Resource.getString("RDD_NO");
                    }
                case COLUMN_MEDIA_TYPE:
                    return row.getMediaType();
                case COLUMN_INTERFACE_TYPE:
                    // all drives are always phy driver types
                    return SamUtilities.driveTypeValueToString(row.getDriveInfo().getPhyDriveType().getValue());
                // Returns the formatted usable-capacity text cached by TableRow.
                case COLUMN_CAPACITY:
                    return row.getCapacity();
                case COLUMN_SECURITY_CAPABLE:
                    // Shows Yes for an FDE-capable drive, whether or not FDE is enabled on it.
                    if(row.getDriveInfo().getFdeCapable()) {
                        return Resource.getString("RDD_YES");
                    } else {
                        return Resource.getString("RDD_NO");
                    }
                case COLUMN_SPEED:
                     // media type 3: solid state disk
                     if (driveInfo.getDriveMediaType().getValue() == 3) {
                         // An SSD shows the not-applicable text, a 7200 rpm drive shows 7200, and
                         // a spindle speed of 0 or less shows unknown.
                         speed = Resource.getString("SSD_SPEED_NA");
                     } else {
                         speed = Integer.toString(row.getDriveInfo().getSpindleSpeed());
                         if(row.getDriveInfo().getSpindleSpeed() <= 0) {
                             speed = Resource.getString("UNKNOWN");
                        }
                     }
                    return speed;
                case COLUMN_PI:
                    if(ProfileUtil.isPIFeatureSupported(m_Facade.getStorageArrayInfo()) &&
                            row.getDriveInfo().getProtectionInformationCapabilities().getProtectionInformationCapable())
                        return Resource.getString("RDD_YES");
                    else
                        return Resource.getString("RDD_NO");
                case COLUMN_SECTOR_SIZE:
                	// The sector columns return wrapper objects, and getColumnClass reports their
                	// own classes for those columns.
                	return new LogicalSectorSize(driveInfo.getBlkSize());
                case COLUMN_SECTOR_FORMAT:
                	return new DriveBlockType(driveInfo);
                default:
                    // Identifiers with no case show an empty string.
                    return "";
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see AbstractObjectsTableModel#getColumnClass(int)
         */
        public Class getColumnClass(int columnIndex)
        {
            // The renderer uses this result: DriveTableCellRenderer left-pads String columns and
            // right-aligns every other class.
            Class columnClass;

            switch(m_ColumnIndices[columnIndex])
            {
                case COLUMN_SLOT:
                    columnClass = Integer.class;
                    break;
                case COLUMN_TLP:
                    columnClass = String.class;
                    break;
                case COLUMN_DRIVE_STATUS:
                    columnClass = String.class;
                    break;
                case COLUMN_CAPACITY:
                    columnClass = Integer.class;
                    break;
                case COLUMN_TRAY:
                    columnClass = Integer.class;
                    break;
                case COLUMN_DRAWER:
                    columnClass = Integer.class;
                    break;
                case COLUMN_INTERFACE_TYPE:
                    columnClass = String.class;
                    break;
                case COLUMN_PI:
                    columnClass = String.class;
                    break;
                case COLUMN_SPEED:
                    columnClass = Integer.class;
                    break;
                case COLUMN_SECURITY_CAPABLE:
                    columnClass = String.class;
                    break;
                case COLUMN_MEDIA_TYPE:
                    columnClass = String.class;
                    break;
                case COLUMN_DLP:
                    columnClass = String.class;
                    break;
                case COLUMN_SECTOR_SIZE:
                	return LogicalSectorSize.class;
                case COLUMN_SECTOR_FORMAT:
                	return DriveBlockType.class;
                default:
                    columnClass = String.class;
                    // An unmapped identifier is logged and treated as String.
                    Trace.println(99, Level.INFO, "No object for column in TableModel.");
            }

            return columnClass;
        }

        /**
         * Whether the table already has a row for the given drive.
         */
        public boolean contains(DriveInfo drive)
        {
            // A linear scan comparing drive references by identity, so a separate reference object
            // for the same drive does not match.
            for(int i = 0; i < getRowCount(); i++)
            {
                if(drive.getDriveRef() == 
                    ((TableRow)getObjectAtRow(i)).getDriveInfo().getDriveRef())
                    return true;
            }

            return false;
        }

        public int getColumnCount()
        {
            // The count worked out in the constructor, from 8 up to 14 depending on the optional
            // columns.
            return m_ColumnCount;
        }

        /** 
         * Gets the column name.
         * Overrides the default method so that the mapping does not need to be maintained 
         * in two places.
         */
        public String getColumnName(int column)
        {
            // A two-step lookup: display position to identifier, then identifier to heading. With
            // drawers shown, display position 2 gives the drawer heading.
            return m_ColumnHeadings[m_ColumnIndices[column]];
        }
    }

    /**
     * One row entry in the drive table. Implements Comparable so that the rows
     * can be sorted in the table. Rows sort non-FDE drives first, then by tray
     * loss protection, hot spares first, then by tray and slot.
     */
    private class TableRow implements Comparable
    {
        private DriveInfo m_DriveInfo;
        /**
         * Usable capacity, read once at construction; getCapacity formats it.
         */
        private long m_UsableCapacity;
        private boolean m_IsHotSpare;
        /**
         * The formatted capacity text, built on the first getCapacity call.
         */
        private String m_DisplayCapacity;
        /**
         * Set from the drive status when the row is created; later status changes do not update
         * it.
         */
        private boolean m_IsFailed;

        /*
         * A new row for a JTable
         */
        public TableRow(DriveInfo driveInfo, boolean inUseHotSpare)
        {
            m_DriveInfo = driveInfo;
            m_UsableCapacity = driveInfo.getUsableCapacity();
            // Failed rows pass the drive's own hot-spare flag. Candidate rows pass true only for a
            // hot spare that spares the failed drive.
            m_IsHotSpare = inUseHotSpare;
            
            // status 2: failed, status 6: missing
            if((m_DriveInfo.getStatus().getValue() == 2 ||
                    m_DriveInfo.getStatus().getValue() == 6))
            {
                m_IsFailed= true;
            }
            else
                m_IsFailed = false;
        }

        /** @return underlying drive info object */
        public DriveInfo getDriveInfo()
        {
            return m_DriveInfo;
        }

        public String getTray()
        {
            // A drive without tray info shows the unknown text instead of a tray id.
            if (m_DriveInfo.getLocationInfo().getTrayInfo() == null)
            {
                return Resource.getString("RDD_UNKNOWN");
            }
            else
                return String.valueOf(m_DriveInfo.getLocationInfo()
                                      .getTrayInfo().getTrayId());
        }

        public boolean isHotSpare()
        {
            return m_IsHotSpare;
        }

        public String getSlot()
        {
            // Shows the drive's position name, not the numeric slot that compareTo sorts by.
            return String.valueOf(m_DriveInfo.getPositionName());
        }

        public String getDriveType()
        {

            return SamUtilities.driveTypeValueToString(m_DriveInfo.
                    getPhyDriveType().getValue());
        }

        public String getCapacity()
        {
            if (m_DisplayCapacity == null)
            {
                // Formats on the first call and returns the same text on later calls.
                m_DisplayCapacity = DisplayCapacity.format(m_UsableCapacity, true).toString();
            }

            return m_DisplayCapacity;
        }
        
        public boolean getIsFailed()
        {
            return m_IsFailed;
        }
        
        private long getCapacityValue()
        {
            return m_UsableCapacity;
        }

        /**
         * Status comes before the hot-spare flag, so a failed hot spare shows as failed.
         */
        public String getStatus()
        {
            if(m_DriveInfo.getStatus().getValue() == 6)
            {
                return Resource.getString("RDD_MISSING");
            }
            else if (m_DriveInfo.getStatus().getValue() == 2)
            {
                return Resource.getString("RDD_FAILED");
            }
            else if (m_IsHotSpare)
            {
                return Resource.getString("RDD_HOT_SPARE");
            }
            else
            {
                return Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
            }
        }

        public String getMediaType()
        {
            int mediaType = m_DriveInfo.getDriveMediaType().getValue();
            String returnValue = null;

            // Media type 0 shows any, 2 hard disk, 3 solid state, and any other value unknown.
            switch(mediaType)
            {
                
                case 0:
                    returnValue = Resource.getString("ANY");
                    break;
                case 2:
                    returnValue = Resource.getString("HARD_DISK_DRIVE");
                    break;
                case 3:
                    returnValue = Resource.getString("SOLID_STATE_DISK");
                    break;
                default:
                    returnValue = Resource.getString("UNKNOWN");
                    break;
            }

            return returnValue;
        }

        public String getDrawer()
        {
            // If the drive is in a Wembley Tray display the drawer number
            // otherwise display a dash.
            if (ProfileUtil.isDriveInWembleyTray(m_DriveInfo))
            {
                // Drives in drawer trays show their drawer location; all others show a dash.
                return
                    String.valueOf(m_DriveInfo.getDrawerLocation());
            }
            else
            {
                return
                    Resource.getString("PDFD_DASH_CHARACTER");
            }
        }
        
        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Comparable#compareTo(java.lang.Object)
         */
        public int compareTo(Object obj)
        {
            // Keys are checked in turn: FDE-capable after non-FDE, then tray loss protection, then
            // hot spares first, then ascending tray id, then ascending slot. It returns 0 only
            // when every key ties.
            TableRow row = (TableRow) obj;
            DriveInfo failedDrive = null;
            DriveInfo tablerowDrive = null;
            DriveInfo thisDrive = null;
           
            thisDrive=getDriveInfo();
            tablerowDrive = row.getDriveInfo();
            
            if(thisDrive.getFdeCapable() && !tablerowDrive.getFdeCapable())
            {
                return 1;
            }
            if(!thisDrive.getFdeCapable() && tablerowDrive.getFdeCapable())
            {
                return -1;
            }
            
            // The protection step depends on this row's failed flag, so when failed rows are
            // sorted against each other, both sides take this branch.
            if(m_IsFailed)
            {
                // Each failed drive is checked against itself. The null checks keep
                // calculateTrayLossProtection from being called for a drive without a group, since
                // that method reads the group's RAID level.
                if(getDriveInfo().getVolumeGroupInfo() == null &&
                        row.getDriveInfo().getVolumeGroupInfo() != null)
                {
                    if(calculateTrayLossProtection((tablerowDrive),
                            m_Facade.getStorageArrayInfo(), tablerowDrive))
                        return 1;
                }
                else if(getDriveInfo().getVolumeGroupInfo() != null && 
                        row.getDriveInfo().getVolumeGroupInfo() == null)
                {
                    if(calculateTrayLossProtection((thisDrive),
                            m_Facade.getStorageArrayInfo(), thisDrive))
                        return -1;                        
                }
                else if(calculateTrayLossProtection((thisDrive),
                        m_Facade.getStorageArrayInfo(),thisDrive)
                    && !calculateTrayLossProtection((tablerowDrive),
                        m_Facade.getStorageArrayInfo(),tablerowDrive))
                {
                        return 1;
                }
                else if(!calculateTrayLossProtection(
                        (thisDrive),m_Facade.getStorageArrayInfo(),thisDrive)
                    && calculateTrayLossProtection(
                            (tablerowDrive),m_Facade.getStorageArrayInfo(),tablerowDrive))
                {
                        return -1;
                }
            }
            else
            {
                // Candidate rows use the selected failed drive, or the first failed row when
                // nothing is selected, as getColumnAt does.
                if(m_FailedDriveTable.getSelectedRowCount() > 0)
                {
                    failedDrive = ((TableRow)m_FailedTableModel.getObjectAtRow(
                            m_FailedDriveTable.getSelectedRow())).getDriveInfo();
                }
                else                     
                    failedDrive = ((TableRow)m_FailedTableModel.getObjectAtRow(0)).getDriveInfo();
                
                if(failedDrive.getVolumeGroupInfo() != null)
                {
                    // A candidate that keeps tray loss protection sorts before one that does not;
                    // equal results fall through to the hot-spare key.
                    if(
                    calculateTrayLossProtection(failedDrive,m_Facade.getStorageArrayInfo(),
                                                   thisDrive)&&
                    !calculateTrayLossProtection(failedDrive, m_Facade.getStorageArrayInfo(),
                                                    tablerowDrive))
                        return -1;
                    else if(!calculateTrayLossProtection(
                            failedDrive,m_Facade.getStorageArrayInfo(),thisDrive)
                        && calculateTrayLossProtection(failedDrive,m_Facade.getStorageArrayInfo(),
                                tablerowDrive))
                        return 1;
                }
            }
            
            // Hot spares sort before other rows once FDE and protection tie.
            if (m_IsHotSpare && !row.m_IsHotSpare)
            {
                return -1;
            }
            if (!m_IsHotSpare && row.m_IsHotSpare)
            {
                return 1;
            }

            // Tray ids are compared only when both rows have tray info; otherwise ordering falls
            // through to the slot.
            if (getDriveInfo().getLocationInfo().getTrayInfo() != null
                && row.getDriveInfo().getLocationInfo().getTrayInfo()
                != null)
            {
                if (getDriveInfo().getLocationInfo().getTrayInfo().getTrayId()
                                   > row.getDriveInfo().getLocationInfo()
                                   .getTrayInfo().getTrayId())
                {
                    return 1;
                }
            }
            if (getDriveInfo().getLocationInfo().getTrayInfo() != null
                && row.getDriveInfo().getLocationInfo().getTrayInfo()
                != null)
            {
                if (getDriveInfo().getLocationInfo().getTrayInfo().getTrayId()
                                   < row.getDriveInfo().getLocationInfo()
                                   .getTrayInfo().getTrayId())
                {
                    return -1;
                }
            }
            // Finally order by ascending slot number; this does not
            // take the drawer order into account.
            if (getDriveInfo().getLocationInfo().getSlot()
                > row.getDriveInfo().getLocationInfo().getSlot())
            {
                // Two rows in tray 1 at slots 4 and 9 sort with slot 4 first.
                return 1;
            }
            if (getDriveInfo().getLocationInfo().getSlot()
                < row.getDriveInfo().getLocationInfo().getSlot())
            {
                return -1;
            }
            
            return 0;
        }

    }

    

    /**
     * Provides custom renderer that adds horizontal padding.
     */
    public class DriveTableCellRenderer extends DefaultTableCellRenderer
    {

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
         *      java.lang.Object, boolean, boolean, int, int)
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean isFocused, int row, int column)
        {
            // The base call sets colors, borders and the default text, which the padded text below
            // then replaces.
            super.getTableCellRendererComponent(table, value, isSelected,
                                                isFocused, row, column);

            // Compares the class name of the column class the model reports. String columns get a
            // leading space; other columns are right-aligned with a trailing space, so a capacity
            // cell ends one space short of the right edge.
            if(table.getColumnClass(column).getName().equals(String.class.getName()))
            {
                setText(ONE_SPACE + value);
            }
            else
            {
            	setHorizontalAlignment(SwingConstants.RIGHT);
            	setText(value + ONE_SPACE);
            }

            // Returns the same renderer component on every call, configured for the cell being
            // painted.
            return this;
        }
    }    
}
