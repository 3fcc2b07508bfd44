/*
 * Shows a modal dialog that lists the drives of one flash cache, lets the user pick some of them,
 * and removes the picked drives after a confirmation step. The constructor builds a details panel
 * and a drive table from the storage array info. The table's selection listener keeps the Remove
 * button, the selected-capacity total and a caution label in step with the selection. Pressing
 * Remove builds a confirmation dialog whose extra messages depend on enabled array features and on
 * the drives that would stay. A confirmed close runs a background removal task and, if the
 * optional checkbox was ticked, a second background task on the flash cache.
 */
package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.storage.DriveListTableModel;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import zaltevo.v1153api1.symbol.SecurityType;

/**
 * Dialog for removing drives from an existing flash cache
 */
public class RemoveDrivesFromFlashCacheDialog extends ParentModalDialogV2 implements ActionListener, ListSelectionListener
{
    private static final long serialVersionUID = 1L;

    /**
     * Number of table rows the scroll pane shows without scrolling; buildDrivesTable multiplies
     * the row height by it to size the viewport.
     */
    private static final int VISIBLE_ROW_COUNT = 4;

    /**
     * Formatted total capacity of the selected drives; it starts as the formatted zero set in
     * createContentPanel and is replaced on each selection change before being copied into
     * m_CapacityValueLabel.
     */
    private String m_VolumeCapacityString = null;
    /**
     * Owner for the confirmation dialog and for the background busy tasks, so they are tied to the
     * window that opened this dialog.
     */
    private Window m_ParentWindow = null;
    
    private StorageArrayFacade m_StorageArrayFacade = null;

    /**
     * Model built from the flash cache's drives in buildDrivesTable; each row wraps a DriveInfo
     * that getSelectedDrives unwraps.
     */
    private DriveListTableModel m_TableModel;
    /**
     * Assigned in buildDrivesTable while createContentPanel runs; the constructor, valueChanged
     * and getSelectedDrives all read it afterwards.
     */
    private ObjectJTable m_DriveTable;
    private StorageArrayInfo m_SaInfo;
    /**
     * Flash cache being edited; when it is null the detail strings stay empty and
     * removeDrivesFromFlashCache starts no task.
     */
    private FlashCacheInfo m_FlashCache = null;
    /**
     * Created by the constructor after the content panel exists; valueChanged enables it only for
     * a partial selection.
     */
    private JButton m_RemoveButton;
    /**
     * Created with the field so valueChanged can show or hide it; it becomes a red bold warning
     * when every drive in the cache is selected.
     */
    private JLabel m_CautionLabel = new JLabel();
    private JLabel m_CapacityValueLabel = new JLabel();
    /**
     * Copy of the selected drives handed to the removal task; rebuilt on each removal.
     */
    private DriveInfo[] m_Drives;
    
    /**
     * Display {@link RemoveDrivesFromFlashCacheDialog } window
     * 
     * @param parent
     * @param facade
     * @param frcInfo
     */
    public RemoveDrivesFromFlashCacheDialog(Window parent, StorageArrayFacade facade, FlashCacheInfo frcInfo)
    {
        // No standard buttons are requested because the dialog adds its own Remove button and a
        // cancel button below.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_ParentWindow = parent;
        m_StorageArrayFacade = facade;
        // The array info must be stored before createContentPanel runs, since building the details
        // panel and the drive table both read m_SaInfo.
        m_SaInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_FlashCache = frcInfo;

        // Building the content panel also creates m_DriveTable, which the focus call and the
        // listener registration below depend on, so this call must come first.
        setContentPanel(createContentPanel());
        m_RemoveButton = createButton(Resource.getString("REMOVE"), Resource.getChar("REMOVE_MNEMONIC"));
        // Starts disabled because the table starts with nothing selected; valueChanged turns it on
        // once a valid selection exists.
        m_RemoveButton.setEnabled(false);
        m_RemoveButton.addActionListener(this);
        addCancelButton();
        setTitle(Resource.getString("REMOVE_FRC_TITLE"));

        setInitialFocusTo(m_DriveTable);
        
        // Selection changes drive the Remove button state, the capacity total and the caution
        // label through valueChanged.
        m_DriveTable.getSelectionModel().addListSelectionListener(this);
    }

    /**
     * Builds the dialog body with GroupLayout: a titled panel of flash cache details, a select
     * label, the drive table in a scroll pane, a selected-capacity row and the caution label. The
     * feature numbered 21 decides whether the security rows are placed in the details panel, and
     * the feature numbered 22 decides whether the DA row is visible.
     */
    private ContentPanel createContentPanel()
    {
        StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        // These detail strings stay empty when m_FlashCache is null, so the matching value labels
        // then show nothing.
        String currentFlashCacheCapacity = "";
        String securityCapableString = "";
        String secureEnableString = "";

        String daCapableString = "";

        String maxAllowedCapacity = "";

        String driveCapacityString;
        
        // components
        JLabel driveCapacityLabel = new JLabel();
        JLabel driveCapacityValueLabel = new JLabel();
        JLabel maxCapacityLabel = new JLabel();
        JLabel currentCapacityLabel = new JLabel();
        JLabel allowedCapacityLabel = new JLabel();
        JLabel secureLabel = new JLabel();
        JLabel securityCapableLabel = new JLabel();
        JLabel daLabel = new JLabel();
        JLabel maxCapacityValueLabel = new JLabel();
        JLabel allowedCapacityValueLabel = new JLabel();
        JLabel currentCapacityValueLabel = new JLabel();
        JLabel secureValueLabel = new JLabel();
        JLabel securityCapableValueLabel = new JLabel();
        JLabel daValueLabel = new JLabel();
        JLabel selectLabel = new JLabel();
        JLabel totalCapacityLabel = new JLabel();
        JPanel frcDetailsPanel = new JPanel();
        JScrollPane jScrollPane = new JScrollPane();
        // The QoS heading separates the capacity rows from the attribute rows in both details
        // layouts below.
        JLabel qosAttributesLabel = new JLabel(Resource.getString("QOS_ATTRIBUTES"));
        qosAttributesLabel.setIcon(Resource.getIcon("ICON_QOS_24"));

        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setMaximumSize(new java.awt.Dimension(32767, 32767));

        // Cleared here so the caution area is blank until valueChanged sees every drive selected.
        m_CautionLabel.setText("");

        if (m_FlashCache != null)
        {
            driveCapacityLabel.setText(Resource.getString("DRIVE_CAPACITY"));
            // The drive capacity text summarises the drives currently in the cache, not the user's
            // selection.
            DriveInfo[] drives = m_SaInfo.getDriveInfosInFlashCache(m_FlashCache.getFlashCacheRef());
            driveCapacityValueLabel.setText(SamUtilities.getDriveCapacities(m_SaInfo, drives));

            currentFlashCacheCapacity = DisplayCapacity.format(m_FlashCache.getCurrentUsedCapacity(), true).toString();

            // The allowed capacity text is computed by SamUtilities from both the array info and
            // this flash cache.
            maxAllowedCapacity = SamUtilities.calculateMaxExpandableCapacity(m_SaInfo, m_FlashCache);

            // Maps the security type to two answers: enabled gives YES for both, capable gives YES
            // for capable and NO for enabled, and any other value gives NO for both.
            if (m_FlashCache.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED)
            {
            	securityCapableString = Resource.getString("YES");
            	secureEnableString = Resource.getString("YES");
            }
            else
            {
	            if (m_FlashCache.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_CAPABLE)
	            {
	            	securityCapableString = Resource.getString("YES");
	            	secureEnableString = Resource.getString("NO");
	            }
	            else
	            {
	            	securityCapableString = Resource.getString("NO");
	            	secureEnableString = Resource.getString("NO");
	            }
            }
            // The DA answer follows the protection information capability of the flash cache's
            // drive group: NO when not capable, YES otherwise.
            if (!m_FlashCache.getFcDriveInfo().getFcWithDrives().getProtectionInformationCapabilities().getProtectionInformationCapable())
            {
            	daCapableString = Resource.getString("NO");
            }
            else
            {
            	daCapableString = Resource.getString("YES");
            }
        }

        // Create the drive table to install in the drive scroll pane.
        m_DriveTable = buildDrivesTable();
        ListSelectionModel selectionModel = m_DriveTable.getSelectionModel();
        selectionModel.addListSelectionListener(this);
        // The scroll pane created earlier is replaced by one that wraps the table; only this one
        // is placed in the layout.
        jScrollPane = new JScrollPane(m_DriveTable);
        
        // configure labels
        maxCapacityLabel.setText(Resource.getString("MAX_CAPACITY"));
        // Maximum capacity comes from the array's feature parameters, so it is filled in even when
        // no flash cache is given.
        maxCapacityValueLabel.setText(DisplayCapacity.format(m_SaInfo.getFeatureParameters().getMaxFlashCacheSize(), true)
                .toString());
        currentCapacityLabel.setText(Resource.getString("CURRENT_CAPACITY"));
        currentCapacityValueLabel.setText(currentFlashCacheCapacity);
        allowedCapacityLabel.setText(Resource.getString("ALLOWED_CAPACITY"));
        allowedCapacityValueLabel.setText(maxAllowedCapacity);
        securityCapableLabel.setText(Resource.getString("SECURITY_LABEL"));
        secureLabel.setText(Resource.getString("SECURE_LABEL"));
        securityCapableValueLabel.setText(securityCapableString);
        secureValueLabel.setText(secureEnableString);
        // When the feature numbered 22 is off, the DA label pair is hidden but stays in the
        // layouts below; GroupLayout by default leaves invisible components out of the sizing.
        if (VolumeUtils.isFeatureEnabled(saInfo, 22))
        {
        	daLabel.setVisible(true);
        	daValueLabel.setVisible(true);
        	daLabel.setText(Resource.getString("DA_LABEL"));
        	daValueLabel.setText(daCapableString);
        	
        }
        else
        {
        	daLabel.setVisible(false);
        	daValueLabel.setVisible(false);
        }

        GroupLayout frcDetailsLayout = new GroupLayout(frcDetailsPanel);
        frcDetailsPanel.setLayout(frcDetailsLayout);
        frcDetailsPanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("FRC_BORDER")));
        
        // The two layouts differ only in the security rows: with the feature numbered 21 enabled,
        // the security-capable and secure rows sit between the QoS heading and the DA row;
        // otherwise those labels are not added to the panel.
        if (VolumeUtils.isFeatureEnabled(m_SaInfo, 21))
        {

	        // Horizontally, 12 pixel margins frame a column holding the QoS heading over a label
	        // column and a value column; value labels that take a trailing 6 pixel gap get their
	        // own sequential group.
	        frcDetailsLayout.setHorizontalGroup(frcDetailsLayout.createParallelGroup()
	                .addGroup(
	                        frcDetailsLayout.createSequentialGroup()
	                                .addGap(12)
	                                .addGroup(
	                                        frcDetailsLayout
	                                                .createParallelGroup()
	                                                .addComponent(qosAttributesLabel)
	                                                .addGroup(
	                                                        frcDetailsLayout
	                                                                .createParallelGroup()
	                                                                .addGroup(
	                                                                        frcDetailsLayout
	                                                                                .createSequentialGroup()
	                                                                                .addGroup(
	                                                                                        frcDetailsLayout
	                                                                                                .createParallelGroup()
	                                                                                                .addComponent(
	                                                                                                        currentCapacityLabel)
	                                                                                                .addComponent(
	                                                                                                        allowedCapacityLabel)
	                                                                                                .addComponent(
	                                                                                                        driveCapacityLabel)
	                                                                                                .addComponent(securityCapableLabel)                                                                                               
	                                                                                                .addComponent(secureLabel)
	                                                                                                .addComponent(daLabel))                                                                                               
	                                                                                .addGap(12)
	                                                                                .addGroup(

	                                                                                        frcDetailsLayout
	                                                                                                .createParallelGroup(GroupLayout.Alignment.LEADING)
	                                                                                                .addComponent(
	                                                                                                        currentCapacityValueLabel)
	                                                                                                .addGroup(
	                                                                                                        frcDetailsLayout
	                                                                                                                .createSequentialGroup()
	                                                                                                                .addComponent(
	                                                                                                                        allowedCapacityValueLabel)
	                                                                                                                .addGap(
	                                                                                                                        6))
	                                                                                                .addComponent(
	                                                                                                        driveCapacityValueLabel)
	                                                                                                .addGroup(
	                                                                                                        frcDetailsLayout
	                                                                                                                .createSequentialGroup()
	                                                                                                                .addComponent(
	                                                                                                                		securityCapableValueLabel)
	                                                                                                                .addGap(
	                                                                                                                        6))
	                                                                                                .addGroup(
	                                                                                                        frcDetailsLayout
	                                                                                                                .createSequentialGroup()
	                                                                                                                .addComponent(
	                                                                                                                		secureValueLabel)
	                                                                                                                .addGap(
	                                                                                                                        6))
	                                                                                                .addGroup(
	                                                                                                        frcDetailsLayout
	                                                                                                                .createSequentialGroup()
	                                                                                                                .addComponent(daValueLabel)
	                                                                                                                .addGap(
	                                                                                                                        6))))))
	                                .addGap(12)));
	        // Vertically, each label and value pair shares a row, rows are separated by 12 pixel
	        // gaps, and the QoS heading sits between the drive capacity row and the security rows.
	        frcDetailsLayout.setVerticalGroup(frcDetailsLayout.createParallelGroup().addGroup(
	                frcDetailsLayout.createSequentialGroup().addGap(12).addGroup(
	                        frcDetailsLayout.createParallelGroup().addComponent(currentCapacityLabel).addComponent(
	                                currentCapacityValueLabel)).addGap(12).addGroup(
	                        frcDetailsLayout.createParallelGroup().addComponent(allowedCapacityValueLabel).addComponent(
	                                allowedCapacityLabel)).addGap(12).addGroup(
	                        frcDetailsLayout.createParallelGroup().addComponent(driveCapacityLabel).addComponent(
	                                driveCapacityValueLabel)).addGap(12).addComponent(
	                        qosAttributesLabel).addGap(12).addGroup(
	                		frcDetailsLayout.createParallelGroup().addComponent(
                                securityCapableLabel).addComponent(securityCapableValueLabel)).addGap(
	                                12).addGroup(
	                        frcDetailsLayout.createParallelGroup().addComponent(secureLabel).addComponent(
	                                secureValueLabel)).addGap(12).addGroup(
	                        frcDetailsLayout.createParallelGroup().addComponent(daLabel).addComponent(
	                                daValueLabel)).addGap(12)));

        }
        else
        {

	        // Same horizontal structure without the two security label pairs, so only the
	        // capacity, drive capacity and DA rows line up.
	        frcDetailsLayout.setHorizontalGroup(frcDetailsLayout.createParallelGroup()
	                .addGroup(
	                        frcDetailsLayout.createSequentialGroup()
	                                .addGap(12)
	                                .addGroup(
	                                        frcDetailsLayout
	                                                .createParallelGroup()
	                                                .addComponent(qosAttributesLabel)
	                                                .addGroup(
	                                                        frcDetailsLayout
	                                                                .createParallelGroup()
	                                                                .addGroup(
	                                                                        frcDetailsLayout
	                                                                                .createSequentialGroup()
	                                                                                .addGroup(
	                                                                                        frcDetailsLayout
	                                                                                                .createParallelGroup()
	                                                                                                .addComponent(
	                                                                                                        currentCapacityLabel)
	                                                                                                .addComponent(
	                                                                                                        allowedCapacityLabel)
	                                                                                                .addComponent(
	                                                                                                        driveCapacityLabel)
	                                                                                                .addComponent(daLabel))                                                                                               
	                                                                                .addGap(12)
	                                                                                .addGroup(
	                                                                                		frcDetailsLayout
	                                                                                                .createParallelGroup(GroupLayout.Alignment.LEADING)
	                                                                                                .addComponent(
	                                                                                                        currentCapacityValueLabel)
	                                                                                                .addGroup(
	                                                                                                        frcDetailsLayout
	                                                                                                                .createSequentialGroup()
	                                                                                                                .addComponent(
	                                                                                                                        allowedCapacityValueLabel)
	                                                                                                                .addGap(
	                                                                                                                        6))
	                                                                                                .addComponent(
	                                                                                                        driveCapacityValueLabel)
	                                                                                                .addGroup(
	                                                                                                        frcDetailsLayout
	                                                                                                                .createSequentialGroup()
	                                                                                                                .addComponent(daValueLabel)
	                                                                                                                .addGap(
	                                                                                                                        6))))))
	                                .addGap(12)));
	        // Matching vertical order without security rows: current, allowed and drive capacity,
	        // the QoS heading, then the DA row.
	        frcDetailsLayout.setVerticalGroup(frcDetailsLayout.createParallelGroup().addGroup(
	                frcDetailsLayout.createSequentialGroup().addGap(12).addGroup(
	                        frcDetailsLayout.createParallelGroup().addComponent(currentCapacityLabel).addComponent(
	                                currentCapacityValueLabel)).addGap(12).addGroup(
	                        frcDetailsLayout.createParallelGroup().addComponent(allowedCapacityValueLabel).addComponent(
	                                allowedCapacityLabel)).addGap(12).addGroup(
	                        frcDetailsLayout.createParallelGroup().addComponent(driveCapacityLabel).addComponent(
	                                driveCapacityValueLabel)).addGap(12).addComponent(
	                        qosAttributesLabel).addGap(12).addGroup(
	                        frcDetailsLayout.createParallelGroup().addComponent(daLabel).addComponent(
	                                daValueLabel)).addGap(12)));
        }
        
        selectLabel.setText(Resource.getString("REMOVE_SELECT_LABEL"));
        selectLabel.setDisplayedMnemonic(Resource.getChar("SELECT_LABEL_MNEMONIC"));
        // Linking the label to the table lets its mnemonic move keyboard focus to the drive list.
        selectLabel.setLabelFor(m_DriveTable);

        totalCapacityLabel.setText(Resource.getString("TOTAL_SELECTED_CAPACITY"));
        // The selected-capacity total starts at the formatted zero because no drive is selected
        // yet.
        driveCapacityString = DisplayCapacity.format(0.0, true).toString();
        m_VolumeCapacityString = driveCapacityString;
        m_CapacityValueLabel.setText(m_VolumeCapacityString);

        // Configure group layout
        GroupLayout removePanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(removePanelLayout);
        // The details panel and the table's scroll pane share the leading edge, while the capacity
        // total and the caution label align to the trailing edge.
        removePanelLayout.setHorizontalGroup(removePanelLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        removePanelLayout.createSequentialGroup().addGroup(
                                removePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                                        frcDetailsPanel).addComponent(jScrollPane))).addComponent(selectLabel).addGroup(GroupLayout.Alignment.TRAILING,
                        removePanelLayout.createSequentialGroup().addComponent(totalCapacityLabel).addComponent(
                                m_CapacityValueLabel)).addGroup(GroupLayout.Alignment.TRAILING,
                        removePanelLayout.createSequentialGroup().addComponent(m_CautionLabel))
        );
        // Top to bottom: details panel, select label, drive table, the total-capacity row aligned
        // on baseline, then the caution label, with related-component gaps between them.
        removePanelLayout.setVerticalGroup(removePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                removePanelLayout.createSequentialGroup().addComponent(frcDetailsPanel).addPreferredGap(
                        LayoutStyle.ComponentPlacement.RELATED).addComponent(selectLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(
                                jScrollPane).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
                                removePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                                        m_CapacityValueLabel).addComponent(totalCapacityLabel)).addPreferredGap(
                                LayoutStyle.ComponentPlacement.RELATED).addComponent(m_CautionLabel)));

        return contentPanel;
    }

    /**
     * Shows the confirmation dialog when the remove button is clicked.
     * 
     * @param ev
     *            The {@link ActionEvent}
     */
    @Override
    public void actionPerformed(ActionEvent ev)
    {
        // Only the Remove button is handled here; events from any other source are ignored.
        if (ev.getSource() == m_RemoveButton)
        {
            showConfirmationDialog();
        }
    }

    /**
     * Shows a confirmation dialog
     */
    private void showConfirmationDialog()
    {
        // Cache members are read again at confirmation time and used to work out which drives
        // would remain after removal.
        DriveInfo[] driveInFrc = m_SaInfo.getDriveInfosInFlashCache(m_FlashCache.getFlashCacheRef());
        // The checkbox is only added to the dialog when the FDE message is shown; otherwise
        // nothing can tick it, so it keeps its default unselected state and the secure step is
        // skipped.
        JCheckBox secureCheckBox = new JCheckBox(Resource.getString("SECURE_FRC_CHECKBOX"));
        boolean isSelectedDriveDACapable;
        boolean isLastDriveDACapable;
        boolean isSelectedDriveFdeCapable;
        boolean isLastDriveFdeCapable;
        String confirmationMessage = Resource.getString("REMOVE_FRC_INTRO");
        // The remaining-drive flags start true so a check passes unless some remaining drive lacks
        // the capability; the selected-drive flags start false and turn true at the first capable
        // selected drive.
        isLastDriveDACapable = true;
        isSelectedDriveDACapable = false;
        isLastDriveFdeCapable = true;
        isSelectedDriveFdeCapable = false;
        // Working list of drives that would stay; it is filled with all cache members and then has
        // selected drives taken out.
        List<DriveInfo> driveListRemain = new ArrayList<DriveInfo>();
        // The dialog is built with the intro message first so the checks below can append extra
        // messages and the checkbox before it is shown.
        ConfirmationDialog removeConfirmationDialog = new ConfirmationDialog(m_ParentWindow, Resource.getString("CONFIRM_REMOVE_DIALOG_TITLE"),
            confirmationMessage);
        //confirming dialog box for DA capability and FDE
        if (VolumeUtils.isFeatureEnabled(m_SaInfo, 22))
        {
        	// The DA check applies only when the feature numbered 22 is enabled and the cache's
        	// drive group is not protection information capable.
        	if (!m_FlashCache.getFcDriveInfo().getFcWithDrives().getProtectionInformationCapabilities().getProtectionInformationCapable())
        	{   // to get remaining drives in flashcache group
        		for (DriveInfo drive : driveInFrc)
                {
                	driveListRemain.add(drive);
                }
        		// to check selected drives is da capable or not
   
        		for (DriveInfo selectedDrive: getSelectedDrives())
                {
        			driveListRemain.remove(selectedDrive);
                    if(selectedDrive.getProtectionInformationCapabilities().getProtectionInformationCapable())
                    {
                        isSelectedDriveDACapable = true;
                        break;
                    }
                }
        		//to check last drive in flashcahe group is da capable or not
                for (DriveInfo lastDrive: driveListRemain)
                {
                    // Because Remove is only enabled for a partial selection, at least one cache
                    // member is left in the list when this loop runs.
                    if(!lastDrive.getProtectionInformationCapabilities().getProtectionInformationCapable())
                    {
                        isLastDriveDACapable = false;
                        break;
                    }
                }
                // Example: a cache of drives A, B and C where only A and B are capable; selecting
                // C leaves A and B, both capable, and C is not capable, so the DA message is
                // added.
                if(isLastDriveDACapable && !isSelectedDriveDACapable)
                {
                    
                    	removeConfirmationDialog.addMessage(Resource.getString("DA_CONFIRM_STRING"));
                }
        	}
        }
        if (VolumeUtils.isFeatureEnabled(m_SaInfo, 21))
        {
        	// The FDE check applies only when the feature numbered 21 is enabled and the cache's
        	// drive group reports security type value 2.
        	if (m_FlashCache.getFcDriveInfo().getFcWithDrives().getSecurityType().getValue()==2)
        	{  
        		// Cleared and refilled because the DA check above may already have changed the
        		// list.
        		driveListRemain.clear();
        		for (DriveInfo drive : driveInFrc)
                {
                	driveListRemain.add(drive);
                }
        		// As in the DA check, the loop stops at the first FDE capable selected drive;
        		// otherwise all selected drives leave the list.
        		for (DriveInfo selectedDrive: getSelectedDrives())
                {
        				driveListRemain.remove(selectedDrive);
                        if(selectedDrive.getFdeCapable())
                        {
                            isSelectedDriveFdeCapable = true;
                            break;
                        }
                }
                for (DriveInfo lastDrive: driveListRemain)
                {
                        if(!lastDrive.getFdeCapable())
                        {
                            isLastDriveFdeCapable = false;
                            break;
                        }
                }
                // The FDE message and checkbox are added only when every remaining drive is FDE
                // capable and no selected drive is, for example when removing one non-capable
                // drive from a cache whose other drives are all capable.
                if(isLastDriveFdeCapable && !isSelectedDriveFdeCapable)
                {
                   
                	removeConfirmationDialog.addMessage(Resource.getString("FDE_CONFIRM_STRING"));
                	// Insets indent the checkbox 15 pixels on the left and 20 on the right inside
                	// the message area.
                	secureCheckBox.setMargin(new Insets(0, 15, 0, 20));
                	removeConfirmationDialog.addMessageComponent(secureCheckBox);
                }
        	}
        }

        //remove the selected drives from fast read cache which were confirmed above
        removeConfirmationDialog.addWindowListener(new WindowAdapter()
        {
            // The outcome is read only after the confirmation window closes; a confirmed close
            // removes the drives first and then, when the feature numbered 21 is enabled and the
            // checkbox is ticked, secures the flash cache.
            @Override
            public void windowClosed(WindowEvent event)
            {
            	// The event source is the confirmation dialog this listener was added to, so the
            	// cast matches.
            	ConfirmationDialog confirm = (ConfirmationDialog)event.getSource();

                if (confirm.wasConfirmed())
                {
                    // This call also closes the remove dialog, so the secure step below runs
                    // afterwards using the still-set m_FlashCache.
                    removeDrivesFromFlashCache();
                    if(VolumeUtils.isFeatureEnabled(m_SaInfo, 21))
                    {
                        if (secureCheckBox.isVisible() && secureCheckBox.isSelected())
                        	secureFlashCacheDrives();
                    }

                }
            }
        });

        // All follow-up work happens in the window listener added above, once this confirmation
        // dialog closes.
        removeConfirmationDialog.setVisible(true);
        
    }

    /**
     * @return the selected drives
     */
    private DriveInfo[] getSelectedDrives()
    {
        // Each selected table row object is a NameAndDriveInfo wrapper; the drives are unwrapped
        // in selection order into a new array of the same length, which is empty when nothing is
        // selected.
        Trace.getComponent(117).println(Level.INFO, ": getSelectedDrives()");
        Object[] selectedObjects = m_DriveTable.getSelectedObjects();
        DriveInfo[] selectedDrives = new DriveInfo[selectedObjects.length];

        for (int i = 0; i < selectedObjects.length; i++)
        {
            selectedDrives[i] = ((DriveListTableModel.NameAndDriveInfo)selectedObjects[i]).getDriveInfo();
        }
        Trace.getComponent(117).println(Level.INFO, " : getSelectedDrives() : selectedDrives = " + selectedDrives.length);
        return selectedDrives;
    }

    /**
     * @return an {@link ObjectJTable}
     */
    private ObjectJTable buildDrivesTable()
    {
        // Column indices are collected in display order; columns 2, 4 and 5 are always present and
        // the others are added only when their check passes.
        List<DriveInfo> driveList = new ArrayList<DriveInfo>();
        DriveInfo[] drives = null;
        List<Integer> columnOrder = new ArrayList<Integer>();

        columnOrder.add(Integer.valueOf(2));
        
        // Column 3 is added only when the array has a Wembley tray, keeping it between columns 2
        // and 4.
        if (VolumeUtils.isWembleyTrayExists(m_SaInfo.getTrayInfos())) 
        {
            columnOrder.add(Integer.valueOf(3));
        }
        
        columnOrder.add(Integer.valueOf(4));
        columnOrder.add(Integer.valueOf(5));
        // Column 12 depends on support for the feature numbered 21, columns 10 and 11 on product
        // capability 66, and column 13 on support for the feature numbered 22.
        if (VolumeUtils.isFeatureSupported(m_SaInfo, 21))
        {
        	columnOrder.add(Integer.valueOf(12));
        }
        if (m_SaInfo.isProductCapabilitySupported(66))
        {
        	columnOrder.add(Integer.valueOf(10));
        	columnOrder.add(Integer.valueOf(11));
        }
        if (VolumeUtils.isFeatureSupported(m_SaInfo, 22))
        {
        	columnOrder.add(Integer.valueOf(13));
        }
        
        if (m_FlashCache != null)
        {
            // The table lists every drive currently in the flash cache, copied into a list for the
            // model.
            drives = m_SaInfo.getDriveInfosInFlashCache(m_FlashCache.getFlashCacheRef());
        }

        for (DriveInfo drive : drives)
        {
            driveList.add(drive);
        }

        // The model gets an empty title, the column order and whether the array contains a FIPS
        // drive.
        m_TableModel = new DriveListTableModel("", driveList, columnOrder, m_SaInfo.containsFipsDrive());
        m_DriveTable = new ObjectJTable(m_TableModel);
        // Row sorting lets the user sort by column headers; multiple-interval selection allows
        // several non-adjacent drives to be picked at once.
        m_DriveTable.setAutoCreateRowSorter(true);
        m_DriveTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_DriveTable.setTableRowAndColumnSizes();
        // Viewport height is row height times VISIBLE_ROW_COUNT, so 20 pixel rows give an 80 pixel
        // tall view; width follows the table's preferred width.
        m_DriveTable.setPreferredScrollableViewportSize(new java.awt.Dimension(m_DriveTable.getPreferredSize().width,
            m_DriveTable.getRowHeight() * VISIBLE_ROW_COUNT));

        return m_DriveTable;
    }

    /**
     * Will remove selected drives from Flash cache group
     **/
    private void removeDrivesFromFlashCache()
    {
        // The selection is read when the removal starts and copied element by element into
        // m_Drives, which is the array passed to the task.
        DriveInfo[] selectedDrives = getSelectedDrives();

        Trace.getComponent(117).println(Level.FINE, "RemoveDrivesFromFlashCacheDialog :removeDrivesFromFlashCache()");

        m_Drives = new DriveInfo[selectedDrives.length];

        for (int i = 0; i < m_Drives.length; i++)
        {
            m_Drives[i] = selectedDrives[i];
        }

        // With no flash cache, no task is started and the dialog stays open.
        if (m_FlashCache != null)
        {
            // Operation code 9 is passed together with the selected drives; the secure step uses
            // code 11 and no drive list.
            final FlashReadCacheTask task = new FlashReadCacheTask(m_StorageArrayFacade, m_FlashCache, m_Drives, 9);
            // The listener only logs: a DONE state without error logs success, and an error event
            // or an error flagged on the task logs the exception carried by the event, if it
            // carries one.
            task.addPropertyChangeListener(new PropertyChangeListener()
            {
                @Override
                public void propertyChange(PropertyChangeEvent event)
                {
                    if ((event.getPropertyName() == "state") && (event.getNewValue() == Task.State.DONE))
                    {
                        if (!task.hasErrorOccurred())
                        {
                            Trace.getComponent(117).println(Level.INFO, "remove drives to Flash cache was successful");
                        }
                    }
                    else if (task.hasErrorOccurred() || (event.getPropertyName() == "error"))
                    {
                        if (event.getNewValue() instanceof Exception)
                        {
                            Trace.getComponent(117).printStackTrace(Level.SEVERE, (Exception)event.getNewValue());
                        }
                    }
                }
            });

            // The task runs through a busy-task wrapper tied to the parent window, and this dialog
            // is closed right after run returns.
            TaskFactory.createBackgroundBusyTask(task, m_ParentWindow).run();

            // Close the remove drives to Flash cache dialog.
            closeDialog();
        }
    }

    /**
     * Secure the Flash cache group
     **/
    private void secureFlashCacheDrives()
    {
    	
        // Starts a background task with code 11 on the whole flash cache; it is only reached after
        // a confirmed removal with the checkbox ticked.
        final FlashReadCacheTask task = new FlashReadCacheTask(m_StorageArrayFacade, m_FlashCache, 11);

        TaskFactory.createBackgroundBusyTask(task, m_ParentWindow).run();
        
    }

    /**
     * Look to see if selection changed for Flash cache group table.
     * 
     * @param e
     *            The {@link ListSelectionEvent}
     */
    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        // Cache members are re-read on every selection change so the limits below follow the
        // current membership.
        DriveInfo[] drivesInFRC = null;

        if (m_FlashCache != null)
        {
           drivesInFRC  = m_SaInfo.getDriveInfosInFlashCache(m_FlashCache.getFlashCacheRef());
        }

        // Remove is enabled only for a partial selection: with three drives in the cache,
        // selecting one or two enables it, while none or all three disable it, so at least one
        // drive always stays.
        if (m_DriveTable.getSelectedObjects().length >= 1 && m_DriveTable.getSelectedObjects().length < drivesInFRC.length)
        {
            m_RemoveButton.setEnabled(true);
        }
        else
        { 
            m_RemoveButton.setEnabled(false);
        }

        // The total is recomputed from the whole current selection on each event; an empty
        // selection passes an empty array to the calculation.
        m_VolumeCapacityString = SamUtilities.calculateDriveCapacity(getSelectedDrives());

        // Selecting every drive shows the caution text in red bold, the same case where Remove is
        // disabled; any smaller selection hides it.
        if (m_DriveTable.getSelectedObjects().length == drivesInFRC.length)
        {
            m_CautionLabel.setVisible(true);
            m_CautionLabel.setText(Resource.getString("TOTAL_CAPACITY"));
            m_CautionLabel.setForeground(java.awt.Color.RED);
            m_CautionLabel.setFont(new java.awt.Font(m_CautionLabel.getFont().getName(),
                    java.awt.Font.BOLD, m_CautionLabel.getFont().getSize()));
        }
        else
        {
            m_CautionLabel.setVisible(false);   
        }
        // Updated last so the label shows the total just computed.
        m_CapacityValueLabel.setText(m_VolumeCapacityString);
    }

    /**
     * Close the dialog
     */
    private void closeDialog()
    {
        // Delegates to the parent class's closeWindow; called once the removal task has been run.
        super.closeWindow();
    }

}
