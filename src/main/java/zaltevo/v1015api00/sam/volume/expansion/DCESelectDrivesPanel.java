/*
 * Lets the user choose which drives to add to an existing volume group, either as a wizard page or
 * inside a popup dialog, and writes the choice back to a shared data model. refresh reads the
 * storage array, the selected volume group and the candidate drives from the model, fills the
 * information labels, then builds a short list of AddDrivesCandidate entries of one or two drives
 * each. When the group has tray loss protection, a search chosen by RAID level prefers drives that
 * keep that protection; unprotected choices get a warning icon in the list and a warning label.
 * updateModel stores the selected candidate's drives and added capacity. refresh must run first,
 * because it sets the fields that the candidate search, the candidate constructor and the renderer
 * all read.
 */
package zaltevo.v1015api00.sam.volume.expansion;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.FreeExtentInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.QuickHelpButton;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/*
 * Choose Drives panel for Volume Expansion wizard
 */
public class DCESelectDrivesPanel
	extends ModelContentPanel
	implements UserInterfaceConstants, CommonVolumeExpansionDataModelKeys
{

	/**
	 * Wizard form: builds the single-column embedded layout and leaves m_IsPopup false, so the
	 * capacity label later uses the wizard wording.
	 */
	public DCESelectDrivesPanel(boolean included)
	{
		super(included);
		layoutEmbeddedPanel();
	}
	
    /**
     * Popup form: the HelpBroker is passed through to the quick help button that sits at the top
     * of the dialog layout.
     */
    public DCESelectDrivesPanel(boolean included, HelpBroker hb)
	 {
		 super(included);
		 
		 // Read later by populateDriveInfoLabels to choose the dialog wording for the drive
		 // capacity label.
		 m_IsPopup = true;
		
		 layoutNonEmbeddedDialog(hb);
	 }

	/**
	 * Create the UI for the panel.
	 */
	public void layoutEmbeddedPanel()
	{
        setOpaque(false);
        // Create a layout.
        setLayout(new GridBagLayout());

        //Current Volume Group Information
        m_VolumeGroupLabel = new JLabel();
        Font volGroupLabelFont = m_VolumeGroupLabel.getFont();
        // XOR toggles the bold bit rather than setting it: a plain font (style 0) ^ BOLD (1) gives
        // bold, but a font that is already bold would become plain.
        m_VolumeGroupLabel.setFont(volGroupLabelFont.deriveFont(volGroupLabelFont.getStyle()^Font.BOLD));
        // Every component sits in column 0 on its own row, 0 through 8, so each one gets a fresh
        // constraints object with its own gridy.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.0d;
        gridBagConstraints.weighty = 0.0d;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        this.add(m_VolumeGroupLabel, gridBagConstraints);

        //RAID Level
        m_RaidLevelLabel = new JLabel();
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.weightx = 0.0;
        gridBagConstraints1.weighty = 0.0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // The 18-pixel left inset indents the detail rows 1 to 4 under the bold volume group
        // heading in row 0.
        gridBagConstraints1.insets = new Insets(0, 18, 0, 0);
        this.add(m_RaidLevelLabel, gridBagConstraints1);

        m_FreeCapacityLabel = new JLabel();
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.weightx = 0.0;
        gridBagConstraints2.weighty = 0.0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 18, 0, 0);
        this.add(m_FreeCapacityLabel, gridBagConstraints2);

        m_TrayLossProtectionLabel = new JLabel();
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.weightx = 0.0;
        gridBagConstraints3.weighty = 0.0;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.insets = new Insets(0, 18, 0, 0);
        this.add(m_TrayLossProtectionLabel, gridBagConstraints3);

        m_CapacityListLabel = new JLabel();
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 4;
        gridBagConstraints4.weightx = 0.0;
        gridBagConstraints4.weighty = 0.0;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.insets = new Insets(0, 18, 0, 0);
        this.add(m_CapacityListLabel, gridBagConstraints4);

        //Select Drives
        final JLabel addDrivesLabel = new JLabel(Resource.getString("DCE_CHOOSE_DRIVES_LABEL"));
        final GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 5;
        gridBagConstraints5.weightx = 0.0;
        gridBagConstraints5.weighty = 0.0;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
        // The 12-pixel top inset separates the drive choice section from the volume group details
        // above.
        gridBagConstraints5.insets = new Insets(12, 0, 0, 0);
        this.add(addDrivesLabel, gridBagConstraints5);

        m_DriveChoicesComboBox =
            new JComboBox();
        // The renderer keeps a reference to this panel so that, at paint time, it can read the
        // selected group's tray loss protection flag.
        m_DriveChoicesComboBox.setRenderer(new DriveChoiceListRenderer(this));
        // Linking the label to the combo box makes the label's mnemonic move keyboard focus to the
        // combo box.
        addDrivesLabel.setLabelFor(m_DriveChoicesComboBox);
        addDrivesLabel.setDisplayedMnemonic(Resource.getChar("DCE_SELECT_DRIVE_MNEMONIC"));
        final GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 6;
        gridBagConstraints6.weightx = 0.0;
        gridBagConstraints6.weighty = 0.0;
        // Fill NONE keeps the combo box at the preferred width that refresh computes, instead of
        // stretching it to the column width.
        gridBagConstraints6.fill = GridBagConstraints.NONE;
        gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints6.insets = new Insets(6, 0, 0, 0);
        this.add(m_DriveChoicesComboBox, gridBagConstraints6);

        // Text and icon are set once here; refresh only toggles visibility, showing the label when
        // a protected group is offered any unprotected choice.
        m_TLPWarningLabel = new JLabel(Resource.getString("DCE_TLP_WARNING_TEXT"));
        
        m_TLPWarningLabel.setIcon(Resource.getIcon("ICON_WARNING_SMALL"));
        m_TLPWarningLabel.setOpaque(false);
        GridBagConstraints gridBagConstraintsWarning = new GridBagConstraints();
        gridBagConstraintsWarning.gridx = 0;
        gridBagConstraintsWarning.gridy = 7;
        gridBagConstraintsWarning.weightx = 0.0;
        gridBagConstraintsWarning.weighty = 0.0;
        gridBagConstraintsWarning.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsWarning.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraintsWarning.insets = new Insets(12, 0, 0, 0);
        
        this.add(m_TLPWarningLabel,gridBagConstraintsWarning);

        //Off by default... on if need be
        m_TLPWarningLabel.setVisible(false);
        
        //Long running info
        JLabel longRunningLabel = new JLabel(Resource.getString("DCE_LONG_RUNNING_NOTE"));
        GridBagConstraints gridBagConstraintslongRunning = new GridBagConstraints();
        gridBagConstraintslongRunning.gridx = 0;
        gridBagConstraintslongRunning.gridy = 8;
        // Only this last row has a nonzero weightx, so it takes all extra horizontal space and the
        // column can widen to it; every other row weighs 0.
        gridBagConstraintslongRunning.weightx = 1.0;
        gridBagConstraintslongRunning.weighty = 0.0;
        gridBagConstraintslongRunning.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintslongRunning.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraintslongRunning.insets = new Insets(12, 0, 0, 0);
        
        this.add(longRunningLabel, gridBagConstraintslongRunning);      
        
        // Set the focused component.
    	setFocusedComponent(m_DriveChoicesComboBox);
    
	}
	

	/**
	 * Create the UI for the dialog.
	 */
	public void layoutNonEmbeddedDialog(HelpBroker hb)
	{
		// These constraint objects are reused and changed between add calls; GridBagLayout copies
		// the constraints on add, so later changes do not move components already added.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		// Create a layout.
		setOpaque(false);
		this.setLayout(new GridBagLayout());

        //Current Volume Group Information
        m_VolumeGroupLabel = new JLabel();
                
        // The volume group label created just above is never added in this layout, but
        // populateDriveInfoLabels still sets its text, so the label must exist. The help button
        // takes row 0, above both bordered panels.
        QuickHelpButton tlpHelpButton = new QuickHelpButton(Resource.getString("DCE_TRAY_LOSS_PROTECTION_HELP"),
                                                            "tray_loss_protection_what", hb);
        //This is added on first
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.weightx = 0.0d;
        gridBagConstraints2.weighty = 0.0d;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 0, 0, 0);
        add(tlpHelpButton, gridBagConstraints2);
    
        
        // A bordered sub-panel with its own GridBagLayout holds the four detail labels in rows 0
        // to 3, so its insets are relative to the border.
        final JPanel volumeGroupPanel = new JPanel();
		volumeGroupPanel.setLayout(new GridBagLayout());
		volumeGroupPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),Resource.getString("DCE_VOLUME_GROUP_INFORMATION_BORDER")));
		
        //RAID Level
        m_RaidLevelLabel = new JLabel();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        // These weights only divide space among the labels inside the sub-panel; the sub-panel
        // itself is placed with weight 0 in the outer layout.
        gridBagConstraints.weightx = 10d; 
        gridBagConstraints.weighty = 10d; 
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 12, 0, 12);
        volumeGroupPanel.add(m_RaidLevelLabel, gridBagConstraints);

        m_FreeCapacityLabel = new JLabel();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        volumeGroupPanel.add(m_FreeCapacityLabel, gridBagConstraints);

        m_TrayLossProtectionLabel = new JLabel();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        volumeGroupPanel.add(m_TrayLossProtectionLabel, gridBagConstraints);

        m_CapacityListLabel = new JLabel();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // Only the last detail row gets a 12-pixel bottom inset, leaving space above the lower
        // edge of the border; the earlier rows kept 0.
        gridBagConstraints.insets = new Insets(0, 12, 12, 12);
        volumeGroupPanel.add(m_CapacityListLabel, gridBagConstraints);
        
        //Now the panel has to go in
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        // Row 1 of the outer layout, between the help button in row 0 and the add capacity panel
        // in row 2.
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.weightx = 0.0;
        gridBagConstraints3.weighty = 0.0;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.insets = new Insets(0, 0, 0, 0);
        this.add(volumeGroupPanel, gridBagConstraints3);
        
        // Second bordered sub-panel: the drive choice label, the combo box and the hidden warning
        // label in rows 0, 1 and 2.
        final JPanel addCapacityPanel = new JPanel();
  		addCapacityPanel.setLayout(new GridBagLayout());
  		addCapacityPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),Resource.getString("DCE_ADD_CAPACITY_BORDER")));

        //Select Drives
        final JLabel addDrivesLabel = new JLabel(Resource.getString("DCE_NON_EMBEDDED_CHOOSE_DRIVES_LABEL"));
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.weightx = 0.0;
        gridBagConstraints1.weighty = 0.0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 12, 0, 12);
        addCapacityPanel.add(addDrivesLabel, gridBagConstraints1);

        m_DriveChoicesComboBox =
            new JComboBox();
        m_DriveChoicesComboBox.setRenderer(new DriveChoiceListRenderer(this));
        addDrivesLabel.setLabelFor(m_DriveChoicesComboBox);
        addDrivesLabel.setDisplayedMnemonic(Resource.getChar("DCE_NON_EMBEDDED_CHOOSE_DRIVES_MNEMONIC"));
        // Despite its field-style prefix, this is a local constraints object used only for the
        // combo box.
        GridBagConstraints m_DriveChoicesGBC = new GridBagConstraints();
        
        m_DriveChoicesGBC.gridx = 0;
        m_DriveChoicesGBC.gridy = 1;
        m_DriveChoicesGBC.weightx = 1d;
        m_DriveChoicesGBC.weighty = 1d;
        // Fill NONE keeps the width computed in refresh, even though weightx 1 gives this cell the
        // sub-panel's spare width.
        m_DriveChoicesGBC.fill = GridBagConstraints.NONE;
        m_DriveChoicesGBC.anchor = GridBagConstraints.NORTHWEST;
        m_DriveChoicesGBC.insets = new Insets(0, 12, 12, 12);
        addCapacityPanel.add(m_DriveChoicesComboBox, m_DriveChoicesGBC);

        m_TLPWarningLabel = new JLabel(Resource.getString("DCE_TLP_WARNING_TEXT"));
        
        m_TLPWarningLabel.setIcon(Resource.getIcon("ICON_WARNING_SMALL"));
        m_TLPWarningLabel.setOpaque(false);
        GridBagConstraints gridBagConstraintsWarning = new GridBagConstraints();
        gridBagConstraintsWarning.gridx = 0;
        gridBagConstraintsWarning.gridy = 2;
        gridBagConstraintsWarning.weightx = 0.0;
        gridBagConstraintsWarning.weighty = 0.0;
        gridBagConstraintsWarning.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsWarning.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraintsWarning.insets = new Insets(0, 12, 12, 12);
        
        addCapacityPanel.add(m_TLPWarningLabel,gridBagConstraintsWarning);

        //Off by default... on if need be
        m_TLPWarningLabel.setVisible(false);
        
        //Now the panel has to go in
        gridBagConstraints6.gridx = 0;
        // Unlike the embedded layout, the dialog ends with this panel and has no long-running
        // note.
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.weightx = 0.0;
        gridBagConstraints6.weighty = 0.0;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints6.insets = new Insets(0, 0, 0, 0);
        this.add(addCapacityPanel, gridBagConstraints6);
        
        // Set the focused component.
    	setFocusedComponent(m_DriveChoicesComboBox);

	}
	

	
	/**
	 * The panel calls this when the associated dialog or wizard 
     * is being terminated.
	 * @return Return true to allow the dialog or wizard to be terminated, 
     *         or return false to prevent it.
	 */
	public boolean updateModel(boolean doApplyChanges)
	{
        // If permitted, save any changes.
		boolean applyChanges = false;
		// Values are written to the model only when the caller asks for changes to be applied;
		// otherwise the model is left untouched.
		if (doApplyChanges)
		{
			applyChanges = true;
            
			// A candidate must be selected here: the cast item is dereferenced directly.
			// populateCandidateComboBox selects the first entry whenever the list is not empty.
			AddDrivesCandidate addDrivesCandidate =
                (AddDrivesCandidate)m_DriveChoicesComboBox.getSelectedItem();
            // Stores the candidate's one- or two-element drive array and its added capacity, boxed
            // as a Long, under the keys the wizard reads afterward.
            getModel().put("DCE_SELECTED_DRIVES", addDrivesCandidate.getDriveInfos());
            getModel().put("DCE_ADDED_CAPACITY", new Long(addDrivesCandidate.getAddedCapacity()));
        }
		// Evaluates to true in both branches: with doApplyChanges false, !doApplyChanges is true;
		// with it true, applyChanges was set to true. So this panel never blocks termination.
		return (!doApplyChanges) || applyChanges;
	}


	/**
	 * The panel calls this when the associated wizard 
     * has been advanced to this panel, 
     * or when a dialog is being shown.
	 */
	public void refresh()
	{
        boolean showTLPWarning = false;
        
        // The three model entries must already be present; each is cast and dereferenced without a
        // check.
        StorageArrayInfo storageArrayInfo =
            (StorageArrayInfo)getModel().get("STORAGE_ARRAY_INFO");
        m_SelectedVolumeGroup =
            (VolumeGroupInfo)getModel().get("DCE_SELECTED_VOLUME_GROUP");
        m_PossibleDriveCandidates =
            (DriveInfo[])getModel().get("DCE_SELECTED_DRIVE_CANDIDATES");
        // Drives currently in the group; buildDriveCandidates takes the smallest usable capacity
        // from these and indexes element 0, so the group needs at least one drive.
        m_DrivesInVolumeGroup =
            storageArrayInfo.getDriveInfosInVolGroup(m_SelectedVolumeGroup.getVolumeGroupRef());
        
        // Labels are filled before candidates are built, but both depend only on the fields set
        // just above, so either order works.
        populateDriveInfoLabels();
        buildDriveCandidates();
                
        // The warning applies only to protected groups; an unprotected group never shows it,
        // whatever candidates are offered.
        if ( m_SelectedVolumeGroup.getTrayLossProtection() )
        {
            //Warn if any candidate is not tray loss protected
            for(int i = 0; i < m_AddDriveCandidateList.size(); i++)
            {
                AddDrivesCandidate temp = (AddDrivesCandidate)m_AddDriveCandidateList.get(i);
                // One unprotected candidate is enough to show the warning, so the scan stops at
                // the first one found.
                if ( ! temp.isTLPEntry() )
                {
                    showTLPWarning = true;
                    break;
                }
            }   
        }            
        m_TLPWarningLabel.setVisible(showTLPWarning);
        
        // This first fill exists to measure the items: the preferred size computed next depends on
        // the widest entry now in the combo box.
        m_DriveChoicesComboBox.removeAllItems();
        for(int i = 0; i < m_AddDriveCandidateList.size(); i++)
        {
            m_DriveChoicesComboBox.addItem(m_AddDriveCandidateList.get(i));
        }
        
        // Adjust combo width based on maximum item size
        m_DriveChoicesComboBox.setPreferredSize (null);
        // After the preferred size is cleared on the line above, getPreferredSize recomputes it
        // from the current items; it is then widened by 30 percent, so a 200-pixel width becomes
        // 260.
        m_DriveChoicesComboBox.setPreferredSize(
            new Dimension( (int)(1.3*(int)m_DriveChoicesComboBox.getPreferredSize().width),
            m_DriveChoicesComboBox.getPreferredSize().height) );
        // Setting the minimum to the same size stops GridBagLayout from shrinking the combo box
        // below the widened width.
        m_DriveChoicesComboBox.setMinimumSize (m_DriveChoicesComboBox.getPreferredSize());
            
        // Refills the combo box in display order and selects the first entry; the width set above
        // still holds because the same items come back.
        populateCandidateComboBox();
    }

    /**
     * Empties the combo box, sorts the candidate list in place and re-adds the entries, so the
     * list field keeps the displayed order afterward.
     */
    private void populateCandidateComboBox()
    {
        m_DriveChoicesComboBox.removeAllItems();
        // Collections.sort is stable, so candidates that AddDrivesCandidateSort rates equal keep
        // the order in which the search methods produced them.
        Collections.sort(m_AddDriveCandidateList, new AddDrivesCandidateSort());
        for(int i = 0; i < m_AddDriveCandidateList.size(); i++)
        {
            m_DriveChoicesComboBox.addItem(m_AddDriveCandidateList.get(i));
        }
        // With no candidates nothing is selected, and updateModel would then have no item to read.
        if(m_DriveChoicesComboBox.getItemCount() > 0)
        {
            m_DriveChoicesComboBox.setSelectedIndex(0);
        }
    }

    /**
	 * Builds the list of drive choices offered for the selected volume group.
	 */
	private void buildDriveCandidates()
	{
        // A local list of the candidate drives, so they can be sorted without reordering the array
        // stored in the model.
        ArrayList m_PossibleDriveCandidateList = new ArrayList();
            
        // Must be set before any AddDrivesCandidate is built, because its constructor halves pair
        // capacity for RAID 1.
        m_IsRAID1 = (m_SelectedVolumeGroup.getRaidLevel().getValue() == 1);
        
        // Cleared so each refresh gets a newly built list from one of the branches below.
        m_AddDriveCandidateList = null;
        
        for(int i = 0; i < m_PossibleDriveCandidates.length; i++)
        {
            m_PossibleDriveCandidateList.add(m_PossibleDriveCandidates[i]);
        }
        
        // Smallest usable capacity among the group's current drives; every added-capacity value
        // and every 'same size' test below is measured against it. This too must be set before
        // candidates are constructed.
        m_SmallestDriveCapacity = m_DrivesInVolumeGroup[0].getUsableCapacity();
        for(int i= 1; i  < m_DrivesInVolumeGroup.length; i++)
        {
            if(m_SmallestDriveCapacity > m_DrivesInVolumeGroup[i].getUsableCapacity())
            {
                m_SmallestDriveCapacity = m_DrivesInVolumeGroup[i].getUsableCapacity();
            }
        }
        
        //Sort by smallest to largest
        Collections.sort(m_PossibleDriveCandidateList, new CapacitySort());
                        
        // For protected groups the search depends on RAID level: RAID 1 looks for mirror pairs,
        // RAID 6 tolerates one group drive per tray, and the other levels need trays without any
        // group drive.
        if (m_SelectedVolumeGroup.getTrayLossProtection())
        {
			if (m_IsRAID1)
			{
                m_AddDriveCandidateList = findRaid1Drives(m_PossibleDriveCandidateList); 
            }
			else if ( m_SelectedVolumeGroup.getRaidLevel().getValue() == 6)
			{
                m_AddDriveCandidateList = findRaid6Drives(m_PossibleDriveCandidateList);
                
            }    
			else
			{
                m_AddDriveCandidateList = findRaid35Drives(m_PossibleDriveCandidateList); 
                
            }
			
			// An empty result is only traced; the list stays empty, so refresh shows an empty
			// combo box and no warning.
			if(m_AddDriveCandidateList.size() == 0)
			{
			    Trace.println(79,
		            "DCESelectDrivePanel - No drive candidates returned from TLP calculation methods");
				return;
			}
					
        }
        else
        {
            // Without tray loss protection, the offer is just the smallest drive and the two
            // smallest drives, none marked as protected.
            m_AddDriveCandidateList = new ArrayList();
            // RAID 1 never gets a single-drive choice, because mirrored capacity needs drives
            // added in pairs.
            if ( (m_PossibleDriveCandidateList.size() >= 1 ) && !m_IsRAID1 )
            {
                DriveInfo[] temp = new DriveInfo[1];
                temp[0] = (DriveInfo)m_PossibleDriveCandidateList.get(0);
                AddDrivesCandidate atemp = new AddDrivesCandidate(temp, false);
                m_AddDriveCandidateList.add(atemp);
            }
            if(m_PossibleDriveCandidateList.size() >= 2)
            {
                DriveInfo[] temp = new DriveInfo[2];
                temp[0] = (DriveInfo)m_PossibleDriveCandidateList.get(0);
                temp[1] = (DriveInfo)m_PossibleDriveCandidateList.get(1);
                AddDrivesCandidate atemp = new AddDrivesCandidate(temp, false);
                m_AddDriveCandidateList.add(atemp);
            }
        }

	}
	
	/**
     * Returns the smallest drive in a tray holding fewer than two drives of the group,
     * paired with a second such drive from another tray. If the drives differ in size
     * or no protected pair was found, the smallest single drive and the two smallest
     * drives are offered too, without duplicate sizes.
     */
	private ArrayList findRaid6Drives(ArrayList driveInfos)
    {
        // Results are collected in toDisplay; extraEntries gathers duplicates to drop later;
        // trayLocation maps each tray reference to the list of group drives in that tray.
        ArrayList toDisplay = new ArrayList();
        ArrayList extraEntries = new ArrayList();
        Hashtable trayLocation = new Hashtable();
        
        boolean allSame = true;
        
        DriveInfo smallestNewTray = null;
        
        for(int i = 0; i < m_DrivesInVolumeGroup.length; i++)
        {
            ArrayList temp;
            // The first drive seen in a tray starts a new list; later drives append to the list
            // already stored, so the value counts group drives per tray.
            if(! trayLocation.containsKey(m_DrivesInVolumeGroup[i].getLocationInfo().getTrayInfo().getReference()))
            {
                temp = new ArrayList();
                temp.add(m_DrivesInVolumeGroup[i]);    
            }
            else
            {
                temp = new ArrayList();
                temp = (ArrayList)trayLocation.get(m_DrivesInVolumeGroup[i].getLocationInfo().getTrayInfo().getReference());
                temp.add(m_DrivesInVolumeGroup[i]);
            }
            trayLocation.put(m_DrivesInVolumeGroup[i].getLocationInfo().getTrayInfo().getReference(),temp);
        }
        
        //Go through and put the new tray locations in here and preserve order of smallest to largest
        for(int i=0; i < driveInfos.size(); i++)
        {
            DriveInfo temp = (DriveInfo)driveInfos.get(i);
            
            // Because driveInfos is sorted by ascending capacity, the first drive found in a tray
            // holding fewer than two group drives is the smallest protected single choice.
            // Example: with two group drives in tray A and one in tray B, a drive in A is skipped
            // and one in B is taken.
            if ( isLessThanTwoDrivesInTray(trayLocation,temp) )
            {
                // Any chosen drive whose capacity differs from the group's smallest beyond the
                // tolerance clears allSame, which later triggers the unprotected fallback entries.
                if ( ! (SamUtilities
                            .diffWithinAcceptableRange(m_SmallestDriveCapacity, temp.getUsableCapacity())) )
                {
                    allSame = false;
                }
                
                smallestNewTray = temp;
                DriveInfo[] dtemp = new DriveInfo[1];
                dtemp[0] = temp;
                
                toDisplay.add(new AddDrivesCandidate(dtemp, true));
                break;
            }
        }
        
        // Runs only when a single drive was found, and pairs it with the smallest qualifying drive
        // from a different tray, so the two new drives never share a tray.
        for(int i=0; i < driveInfos.size() && smallestNewTray != null ; i++)
        {
            DriveInfo temp = (DriveInfo)driveInfos.get(i);
            
            // Tray counts include only group drives, not the drive already picked, which is why
            // the partner is required to come from another tray.
            if ( ( isLessThanTwoDrivesInTray(trayLocation,temp) ) 
                    && ( ! temp.getLocationInfo().getTrayInfo().getReference().equals(
                            smallestNewTray.getLocationInfo().getTrayInfo().getReference())) )
            {
                if ( ! (SamUtilities
                        .diffWithinAcceptableRange(m_SmallestDriveCapacity,
                                                                  temp.getUsableCapacity())) )
                {
                    allSame = false;
                }
                
                DriveInfo[] dtemp = new DriveInfo[2];
                dtemp[0] = smallestNewTray;
                dtemp[1] = temp;
                
                toDisplay.add(new AddDrivesCandidate(dtemp, true));
                
                break;
            }
        }
        
        // Fallback: with mismatched sizes or fewer than two protected entries, the plain smallest
        // drive and the plain two smallest drives are offered too.
        if ( !allSame || ( toDisplay.size() < 2 ) )
        {
            if ( driveInfos.size() > 0 )
            {    
                DriveInfo[] temp = new DriveInfo[1];
                temp[0] = (DriveInfo)driveInfos.get(0);
                toDisplay.add(new AddDrivesCandidate(temp, false));
            }
            if ( driveInfos.size() > 1 )
            {    
                DriveInfo[]  temp = new DriveInfo[2];
                temp[0] = (DriveInfo)driveInfos.get(0);
                temp[1] = (DriveInfo)driveInfos.get(1);
                toDisplay.add(new AddDrivesCandidate(temp, false));
            }
            
        
            //Now the list don't want to have duplicates
            for(int i =0; i < toDisplay.size()-1; i++)
            {
                AddDrivesCandidate atemp = (AddDrivesCandidate)toDisplay.get(i);
                
                for(int j = i+1; j < toDisplay.size(); j++)
                {
                    AddDrivesCandidate btemp = (AddDrivesCandidate)toDisplay.get(j);
                    
                    if(atemp.compareSizes(btemp))
                    {
                        //Keep the protected entry of two equal sized ones
                        if ( !atemp.isTLPEntry() && btemp.isTLPEntry() )
                        {
                            extraEntries.add(atemp);
                        }
                        else if(atemp.isTLPEntry() && !btemp.isTLPEntry())
                        {
                            extraEntries.add(btemp);
                        }
                        else
                        {
                            // Two entries with matching sizes and the same protection state are
                            // both kept; only a trace line is written.
                            Trace.println(79,
                                          "DCESelectDrives: 2 candidates in list were same size and TLP state");
                        }
                    }
                }
            }
            
            // remove uses equals, which AddDrivesCandidate does not override, so the exact marked
            // objects are removed; removing an entry marked twice does nothing the second time.
            for(int i =0; i < extraEntries.size(); i++)
            {
                toDisplay.remove(extraEntries.get(i));
            }
        }
        return toDisplay;
    }
    
    /**
     * A tray holding no group drive counts as fewer than two. Example: a tray listed with one
     * group drive gives true, with two gives false.
     */
    private boolean isLessThanTwoDrivesInTray(Hashtable trayLocation, DriveInfo temp)
    {
        boolean toBeReturned = false;
        
        if (! trayLocation.containsKey(temp.getLocationInfo().getTrayInfo().getReference()) )
        {
            toBeReturned = true;
        }
        else
        {
            ArrayList trayInReference = new ArrayList();
            trayInReference = (ArrayList)trayLocation.get(temp.getLocationInfo().getTrayInfo().getReference());

            if ( trayInReference.size() < 2 )
            {
                toBeReturned = true;
            }
        }
        return toBeReturned;
    }

    /**
	 * 
	 * This should return a list of 1 drive for the smallest drive in a tray sequence that was not already
	 * in the volume group and a list of 2 drives of the smallest non protected drives.
	 * 
	 */
	private ArrayList findRaid35Drives(ArrayList driveInfos)
    {
        // Same structure as the RAID 6 search, but a tray qualifies only if it holds no group
        // drive at all.
        ArrayList toDisplay = new ArrayList();
        ArrayList extraEntries = new ArrayList();
        Hashtable trayLocation = new Hashtable();
        
        boolean allSame = true;
        
        DriveInfo smallestNewTray = null;
        
        // Only the keys matter here: when a tray holds several group drives, the last one
        // overwrites the value, and that value is never read.
        for(int i = 0; i < m_DrivesInVolumeGroup.length; i++)
        {
            trayLocation.put(m_DrivesInVolumeGroup[i].getLocationInfo().getTrayInfo().getReference(),
                                m_DrivesInVolumeGroup[i]);
        }
        
        //Go through and put the new tray locations in here and preserve order of smallest to largest
        for(int i=0; i < driveInfos.size(); i++)
        {
            DriveInfo temp = (DriveInfo)driveInfos.get(i);
            
            // The smallest candidate in a tray without any group drive becomes the protected
            // single choice.
            if ( ! trayLocation.containsKey(temp.getLocationInfo().getTrayInfo().getReference()) )
            {
                if ( ! (SamUtilities
                            .diffWithinAcceptableRange(m_SmallestDriveCapacity,
                                                                  temp.getUsableCapacity())) )
                {
                    allSame = false;
                }
                
                smallestNewTray = temp;
                DriveInfo[] dtemp = new DriveInfo[1];
                dtemp[0] = temp;
                
                toDisplay.add(new AddDrivesCandidate(dtemp, true));
                break;
            }
        }
        
        for(int i=0; i < driveInfos.size() && smallestNewTray != null ; i++)
        {
            DriveInfo temp = (DriveInfo)driveInfos.get(i);
            
            // The partner must also sit in a tray without any group drive, and in a different tray
            // from the first choice.
            if ( ( ! trayLocation.containsKey(temp.getLocationInfo().getTrayInfo().getReference()) ) 
                    && ( ! temp.getLocationInfo().getTrayInfo().getReference().equals(
                            smallestNewTray.getLocationInfo().getTrayInfo().getReference())) )
            {
                if ( ! (SamUtilities
                            .diffWithinAcceptableRange(m_SmallestDriveCapacity,
                                                                  temp.getUsableCapacity())) )
                {
                    allSame = false;
                }
                
                DriveInfo[] dtemp = new DriveInfo[2];
                dtemp[0] = smallestNewTray;
                dtemp[1] = temp;
                
                toDisplay.add(new AddDrivesCandidate(dtemp, true));
                
                break;
            }
        }
        
        // The fallback and duplicate removal match the RAID 6 search exactly.
        if ( !allSame || ( toDisplay.size() < 2 ) )
        {
            if ( driveInfos.size() > 0 )
            {    
                DriveInfo[] temp = new DriveInfo[1];
                temp[0] = (DriveInfo)driveInfos.get(0);
                toDisplay.add(new AddDrivesCandidate(temp, false));
            }
            if ( driveInfos.size() > 1 )
            {    
                DriveInfo[]  temp = new DriveInfo[2];
                temp[0] = (DriveInfo)driveInfos.get(0);
                temp[1] = (DriveInfo)driveInfos.get(1);
                toDisplay.add(new AddDrivesCandidate(temp, false));
            }
            
        
            //Now the list don't want to have duplicates
            for(int i =0; i < toDisplay.size()-1; i++)
            {
                AddDrivesCandidate atemp = (AddDrivesCandidate)toDisplay.get(i);
                
                for(int j = i+1; j < toDisplay.size(); j++)
                {
                    AddDrivesCandidate btemp = (AddDrivesCandidate)toDisplay.get(j);
                    
                    if(atemp.compareSizes(btemp))
                    {
                        //Keep the protected entry of two equal sized ones
                        if ( !atemp.isTLPEntry() && btemp.isTLPEntry() )
                        {
                            extraEntries.add(atemp);
                        }
                        else if(atemp.isTLPEntry() && !btemp.isTLPEntry())
                        {
                            extraEntries.add(btemp);
                        }
                        else
                        {
                            Trace.println(79,
                                          "DCESelectDrives: 2 candidates in list were same size and TLP state");
                        }
                    }
                }
            }
            
            for(int i =0; i < extraEntries.size(); i++)
            {
                toDisplay.remove(extraEntries.get(i));
            }
        }
        return toDisplay;
    }
    
    /**
	 * 
	 * This should return a list of 2 drives for the smallest drives from each tray's in the
     * sequence
	 * 
	 */
	private ArrayList findRaid1Drives(ArrayList driveInfos)
    {
        // duplicateTrays turns true once two same-size drives in different trays are found;
        // allTheSame holds the leading drives whose size matches the group's smallest.
        boolean duplicateTrays = false;
        ArrayList allTheSame = new ArrayList();
        ArrayList toDisplay = new ArrayList();
        DriveInfo smallNewTray1 = null;
        DriveInfo smallNewTray2 = null;
               
        //Get out all of the ones at the top
        for(int i=0; i < driveInfos.size(); i++)
        {
            DriveInfo temp = (DriveInfo)driveInfos.get(i);
            
            // Since the list is sorted ascending, this collects the run of smallest drives that
            // match the group's smallest size and stops at the first that does not. If the
            // smallest candidate already fails the test, the run is empty.
            if ( SamUtilities
                     .diffWithinAcceptableRange(m_SmallestDriveCapacity,
                                                           temp.getUsableCapacity()) )
            {
                allTheSame.add(driveInfos.get(i));
            }
            else
            {
                break;
            }
        }
        
        DriveInfo temp1 = null;
        DriveInfo temp2 = null;
        
        // Finds the first two matching drives with different tray IDs. After the inner break the
        // outer condition ends the search, so temp1 and temp2 still hold that pair.
        for(int i =0; i < allTheSame.size()-1 && !duplicateTrays; i++)
        {
            for(int j=i+1; j < allTheSame.size(); j++)
            {
                temp1 = (DriveInfo)allTheSame.get(i);
                temp2 = (DriveInfo)allTheSame.get(j);
                
                // Tray identity here uses getTrayId, while the RAID 6 and other searches compare
                // tray references.
                if( temp1.getLocationInfo().getTrayInfo().getTrayId() !=
                    temp2.getLocationInfo().getTrayInfo().getTrayId() )
                {
                    duplicateTrays = true;
                    break;
                }
            }
        }
		
		//Return immediately if the protection is already there
		if (duplicateTrays)
		{
			// Example: group smallest 100; candidates 100 in tray 1, 100 in tray 1, 100 in tray 2.
			// The first pair shares a tray, the first and third do not, so that pair is returned
			// as the only protected choice.
			DriveInfo[] temp = new DriveInfo[2];
			temp[0] = temp1;
			temp[1] = temp2;
			toDisplay.add(new AddDrivesCandidate(temp, true));
			return toDisplay;
		}

        //else look for a pair in different trays with the least wasted capacity
        long secondaryWaste = Long.MAX_VALUE;
        
        // Tries every pair in different trays and keeps the one with the least capacity above the
        // group's smallest, summed over both drives.
        for(int i = 0; i < (driveInfos.size()-1) ; i++)
        {
            for(int j = i+1; j < driveInfos.size(); j++)
            {
                DriveInfo temp3 = (DriveInfo)driveInfos.get(i);
                DriveInfo temp4 = (DriveInfo)driveInfos.get(j);

                if ( temp3.getLocationInfo().getTrayInfo().getTrayId() != 
                       temp4.getLocationInfo().getTrayInfo().getTrayId() )
                {
                    // Example: smallest 100; candidates 100 in tray 1, 150 in tray 2 and 200 in
                    // tray 3. The pair of 100 and 150 wastes 0 + 50 = 50 and beats 100 for the
                    // pair of 100 and 200.
                    long tempwaste = ( temp3.getUsableCapacity() - m_SmallestDriveCapacity) + 
                                      (temp4.getUsableCapacity() - m_SmallestDriveCapacity); 
                    
                    // Strict less-than keeps the first pair found among pairs with equal waste.
                    if ( tempwaste < secondaryWaste )
                    {
                        secondaryWaste = tempwaste;
                        smallNewTray1  = temp3;
                        smallNewTray2  = temp4;
                    }
                }
            }
        }
        
        // With no two candidates in different trays, no protected pair is offered.
        if ( smallNewTray1 != null )
        {
            DriveInfo[] temp = new DriveInfo[2];
            temp[0] = smallNewTray1;
            temp[1] = smallNewTray2;
            toDisplay.add(new AddDrivesCandidate(temp, true));
        }
        //Also offer the two smallest drives
        
        if ( driveInfos.size() > 1 )
        {
            // The two smallest drives are offered unprotected, whether or not a protected pair was
            // found.
            DriveInfo[] toReallyDisplay = new DriveInfo[2];
            toReallyDisplay[0] =  (DriveInfo)driveInfos.get(0);
            toReallyDisplay[1] =  (DriveInfo)driveInfos.get(1);
            toDisplay.add(new AddDrivesCandidate(toReallyDisplay, false));
        }
        
        // Exactly two entries means a protected pair at index 0 and the unprotected pair at index
        // 1; if their sizes match, the unprotected duplicate is dropped.
        if (toDisplay.size() == 2)
        {        
            if (((AddDrivesCandidate)toDisplay.get(0)).compareSizes((AddDrivesCandidate)toDisplay.get(1)))
            {
                toDisplay.remove(1);
            }
        }
        
        return toDisplay;               
    }
  
        
	/**
	 *
	 * populates labels
	 */
	private void populateDriveInfoLabels()
	{
		//The volume group text
		StringBuffer labelText;
		// A single argument array is reused for every one-placeholder message below.
		Object[] args = new Object[1];

        StorageArrayInfo storageArrayInfo =
            (StorageArrayInfo)getModel().get("STORAGE_ARRAY_INFO");
		
		//Parameterized resource lookup for the volume group label
        args[0] = new Integer(m_SelectedVolumeGroup.getSequenceNum());
		String textLabel = MessageFormat.format(Resource.getString("DCE_VOLUME_GROUP_INFO_TEXT"), args);
		m_VolumeGroupLabel.setText(textLabel);
		
		args[0] = new Integer( m_SelectedVolumeGroup.getRaidLevel().getValue() );
		textLabel = MessageFormat.format(Resource.getString("DCE_RAID_LEVEL_TEXT"), args);
		m_RaidLevelLabel.setText(textLabel);
       
        labelText = new StringBuffer();
        
        // Each free extent's raw capacity is listed in GB, joined by the resource separator; a
        // group without free extents shows the resource text for none.
        if(m_SelectedVolumeGroup.getContainsFreeExtents())
        {
            FreeExtentInfo[] freeExtents =
                storageArrayInfo.getFreeExtentInfosInVolGroup(m_SelectedVolumeGroup.getVolumeGroupRef());
    
            // The same capacity formatting as the candidate labels, so free space and added
            // capacity read alike.
            DisplayCapacity extendsFormat =
                new DisplayCapacity(DisplayCapacity.Unit.GB, true);
            extendsFormat.setMinimumFractionDigits(0);
            for(int i = 0; i < freeExtents.length; i++)
            {
                labelText.append(extendsFormat.format(freeExtents[i].getRawCapacity()));
                // The separator goes only between entries, so three extents produce two separators
                // and no trailing one.
                if((i+1) < freeExtents.length)
                {
                    labelText.append(Resource.getString("DCE_FREE_EXTENTS_SEPARATOR"));
                }
            }
        }
        else
        {
            labelText.append(Resource.getString("DCE_NONE"));
        }
		args[0] = labelText.toString();
		textLabel = MessageFormat.format(Resource.getString("DCE_CAPACITY_AVAILABLE_TEXT"), args);
		m_FreeCapacityLabel.setText(textLabel);
		
		if(m_SelectedVolumeGroup.getTrayLossProtection())
		{
		    // Tray loss protection is shown as localized yes or no text, not as the boolean value.
		    args[0] = Resource.getString("YES");
		}
		else
		{
		    args[0] = Resource.getString("NO");
		}
		textLabel = MessageFormat.format(Resource.getString("DCE_TLP_TEXT"), args);
		m_TrayLossProtectionLabel.setText(textLabel);
        
        //Populate the drive capacities
		
        args[0] = SamUtilities.getDriveCapacities(storageArrayInfo, m_SelectedVolumeGroup);
		
        // The same capacity list uses different wording depending on whether the panel lives in
        // the popup dialog or in the wizard.
        if(m_IsPopup)
        {
			textLabel = MessageFormat.format(Resource.getString("DCE_NON_EMBEDDED_CAPACITY_LABEL"), args);
        }
        else
        {
            textLabel = MessageFormat.format(Resource.getString("DCE_VOLUME_GROUP_DRIVE_CAPACITIES"), args);
        }
		m_CapacityListLabel.setText(textLabel);
	}
	
	/**
	 * List cell renderer that displays the selected potential drive and prepends a warning
     * icon to cell values that represent unprotected available drive capacity.
	 */
	private static class DriveChoiceListRenderer extends DefaultListCellRenderer
	{
        /**
         * The renderer class is static, so it reaches the panel's state through this explicit
         * reference.
         */
        private final DCESelectDrivesPanel m_Panel;

        private DriveChoiceListRenderer(DCESelectDrivesPanel panel)
        {
            m_Panel = panel;
        }

        /**
         * Renders each combo entry with the candidate's prebuilt text and adds a warning icon to
         * unprotected choices for a protected group.
         */
        public Component getListCellRendererComponent(JList list,
            Object value, 
            int index, 
            boolean isSelected, 
            boolean cellHasFocus)
        {
            // The superclass call applies the list's selection colors and clears any icon left
            // from a previously rendered value, because the same label is reused for every cell.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if(value instanceof AddDrivesCandidate)
            {
                AddDrivesCandidate candidate = (AddDrivesCandidate) value;
                this.setText(candidate.toString());
                // Reads the group set by refresh; protected candidates and unprotected groups keep
                // the plain label without an icon.
                if(m_Panel.m_SelectedVolumeGroup.getTrayLossProtection()
                        && ! candidate.isTLPEntry())
                {
                    this.setIcon(Resource.getIcon("ICON_WARNING_SMALL"));
                }
            }
            return (this);
        }
	}
    
    /**
     * Chooses the capacity label wording; set only by the dialog constructor.
     */
    private boolean m_IsPopup = false;
    
    /**
     * Candidate entries shown in the combo box, rebuilt on each refresh and sorted in place into
     * display order.
     */
    private ArrayList                       m_AddDriveCandidateList;
    private VolumeGroupInfo                 m_SelectedVolumeGroup;
    private DriveInfo[]                     m_PossibleDriveCandidates;
    /**
     * Smallest usable capacity among the group's current drives; the reference size for every
     * capacity and size comparison.
     */
    private long                            m_SmallestDriveCapacity;
    /**
     * Set in buildDriveCandidates and read by the AddDrivesCandidate constructor to halve pair
     * capacity.
     */
    private boolean                         m_IsRAID1;
    /**
     * Drives already in the selected group; used to find the smallest size and which trays the
     * group occupies.
     */
    private DriveInfo[]                     m_DrivesInVolumeGroup;
    
    private JComboBox               	    m_DriveChoicesComboBox;
    private JLabel							m_VolumeGroupLabel;
    private JLabel                          m_RaidLevelLabel;
    private JLabel                          m_FreeCapacityLabel;
    private JLabel                          m_TrayLossProtectionLabel;
    private JLabel                          m_CapacityListLabel;
	/**
	 * Hidden until refresh finds an unprotected choice for a protected group.
	 */
	private JLabel							m_TLPWarningLabel;   
 
    /**
     * Orders drives by ascending usable capacity; equal sizes compare as 0, so a stable sort keeps
     * their original order.
     */
    private class CapacitySort
        implements Comparator
    {
        public int compare(Object arg, Object arg2)
        {
            DriveInfo tempArg1 = (DriveInfo)arg; 
            DriveInfo tempArg2 = (DriveInfo)arg2;
            
            if ( tempArg1.getUsableCapacity() < tempArg2.getUsableCapacity() )
            {
                return -1;
            }
            else if (tempArg1.getUsableCapacity() > tempArg2.getUsableCapacity() )
            {
                return 1;
            }
            else 
            {
                return 0;
            }
        }
    }    
    
    private class AddDrivesCandidateSort
        implements Comparator
    {
        public int compare(Object arg, Object arg2)
        {
            AddDrivesCandidate tempArg1 = (AddDrivesCandidate)arg; 
            AddDrivesCandidate tempArg2 = (AddDrivesCandidate)arg2;
            
            // Protected entries sort before unprotected ones, whatever their drive count.
            if ( tempArg1.isTLPEntry() != tempArg2.isTLPEntry() )
            {
                if(tempArg1.isTLPEntry())
                {
				    return -1;
                }
			    return 1;
            }
            
            // Within the same protection state, two-drive entries come first. Example: protected
            // single, protected pair, plain single and plain pair sort to protected pair,
            // protected single, plain pair, plain single.
            if(tempArg1.getDriveInfos().length != tempArg2.getDriveInfos().length)
            {
                if(tempArg1.getDriveInfos().length > tempArg2.getDriveInfos().length)
                {
                    return -1;
                }
			    return 1;
            }
			// Same protection and same drive count compare equal, so their order from the search
			// is kept.
			return 0;
        }
    }
    
    
    /**
     * An inner class on purpose: its constructor reads the panel's smallest group capacity and
     * RAID 1 flag, so those must be set before any instance is built. The display text and
     * capacity are computed once and never change.
     */
    private class AddDrivesCandidate
    {
        private DriveInfo[]     mi_DriveInfos;
        private boolean         mi_IsTLPEntry;
        /**
         * Stays 0 for an entry with more than two drives, because no branch computes it for that
         * case.
         */
        private long            mi_AddedCapacity = 0;
        private String          mi_ToStringText;
        
        private AddDrivesCandidate(DriveInfo[] driveInfos, boolean isTLP)
        {
            DisplayCapacity capacityFormat =
                new DisplayCapacity(DisplayCapacity.Unit.GB, true);
            capacityFormat.setMinimumFractionDigits(0);
            Object[] args = new Object[2];
            
            mi_DriveInfos = driveInfos;
            mi_IsTLPEntry = isTLP;
            if ( mi_DriveInfos.length == 1 )
            {
                // A new drive adds no more than the group's smallest drive size. Example: smallest
                // 500, drive 600 gives 500; a 300 drive gives 300.
                mi_AddedCapacity = Math.min(m_SmallestDriveCapacity,
                                                    mi_DriveInfos[0].getUsableCapacity());
                args[0] = capacityFormat.format(mi_AddedCapacity);
                args[1] = capacityFormat.format(mi_DriveInfos[0].getRawCapacity());
                
                mi_ToStringText = MessageFormat.format(Resource.getString("DCE_COMBO_BOX_TEXT_SINGLE"), args);
            }
            else if (mi_DriveInfos.length == 2 )
            {
                // A pair adds at most twice the smallest size. Example: smallest 500, drives 600
                // and 300 give min(1000, 900) = 900.
                mi_AddedCapacity = Math.min((2 * m_SmallestDriveCapacity),
                                            mi_DriveInfos[0].getUsableCapacity() +
                                            mi_DriveInfos[1].getUsableCapacity());
                if ( m_IsRAID1 )
                {
                    // A RAID 1 pair mirrors its data, so only half counts: 900 becomes 450.
                    mi_AddedCapacity /= 2;
                }
                // Uses exact raw capacity equality to choose the two-argument same-size text; any
                // difference switches to the three-argument text that lists both sizes.
                if ( mi_DriveInfos[0].getRawCapacity() == mi_DriveInfos[1].getRawCapacity())
                {    
                    args[0] = capacityFormat.format(mi_AddedCapacity);
                    args[1] = capacityFormat.format(mi_DriveInfos[0].getRawCapacity());
                    
                    mi_ToStringText = MessageFormat.format(Resource.getString("DCE_COMBO_BOX_TEXT_SAME_SIZE"), args);
                }
                else //Drives are different sizes
                {
                    args = new Object[3];
                    
                    args[0] = capacityFormat.format(mi_AddedCapacity);
                    args[1] = capacityFormat.format(mi_DriveInfos[0].getRawCapacity());
                    args[2] = capacityFormat.format(mi_DriveInfos[1].getRawCapacity());
                    
                    mi_ToStringText = MessageFormat.format(Resource.getString("DCE_COMBO_BOX_TEXT_MULTI_SIZE"), args);
                }
            }
            else
            {
                // More than two drives produce an empty label and a trace line; no search in this
                // panel builds such an entry.
                mi_ToStringText = "";
                
                Trace.println(79,
                        "AddDrivesCandidate: More than 2 drives passed to constructor");
            }
        }
        
        /**
         * Tests whether two entries offer the same drive sizes within tolerance. A null argument,
         * or a different drive count, means no match.
         */
        public boolean compareSizes(AddDrivesCandidate test)
        {
            if ( test == null )
            {
			    return false;
            }
            
            DriveInfo[] toCompare = test.mi_DriveInfos;
            
            if (mi_DriveInfos.length != toCompare.length)
            {
                return false;
            }
                
            if ( mi_DriveInfos.length == 1 )
            {
                return SamUtilities
                    .diffWithinAcceptableRange(mi_DriveInfos[0].getUsableCapacity(),
		                               toCompare[0].getUsableCapacity());        
            }
            else if ( mi_DriveInfos.length == 2 )
            {
		        // A pair matches in either order: element by element, or crossed, so 300 plus 600
		        // matches 600 plus 300.
		        boolean match = ( SamUtilities
						.diffWithinAcceptableRange(mi_DriveInfos[0].getUsableCapacity(),
					   				   toCompare[0].getUsableCapacity())
						&&
						SamUtilities.diffWithinAcceptableRange(mi_DriveInfos[1].getUsableCapacity(),
							  					toCompare[1].getUsableCapacity()) 
		  
					);
                                  
		        boolean matchOther = ( SamUtilities .
			       						diffWithinAcceptableRange(mi_DriveInfos[0].getUsableCapacity(),
			       					                  toCompare[1].getUsableCapacity())
						   && 
						   SamUtilities .diffWithinAcceptableRange(mi_DriveInfos[1].getUsableCapacity(),
					      						toCompare[0].getUsableCapacity()) 
						 );
                         
		        return ( match || matchOther );
            }
            
            //More than two drives should not be in instance variable
            Trace.println(79,
               "AddDrivesCandidate - More than 2 drives in candidate list.");
			// Reached only for entries with more than two drives; it traces and reports no match.
			return false;
		}
        
        public DriveInfo[] getDriveInfos()
		{
			return mi_DriveInfos;
		}
        
        public boolean isTLPEntry()
		{
			return mi_IsTLPEntry;
		}
        
        public long getAddedCapacity()
		{
			return mi_AddedCapacity;
		}
		
		public String toString()
		{
			return mi_ToStringText;
		}
                
    }
}
