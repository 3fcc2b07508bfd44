/*
 * Builds and runs a wizard page where the user defines a new volume in a chosen volume group or
 * disk pool: its name, capacity, thin provisioning, host mapping and options such as data
 * assurance, flash cache and prefetch. The constructor creates and lays out every widget once.
 * refresh fills in defaults on first use and then works out which options are enabled. updateModel
 * validates the entries and writes them to the VolumeParametersModel. Checkbox and mapping actions
 * go through updateComponents, while name edits take a separate path that turns off thin, flash
 * cache and mapping for repository-style names and restores the user's remembered choices
 * afterwards.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.DocumentChangeListener;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.GroupBox;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessageContentPanel;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.ProtectionType;
import zaltevo.v1084api04.symbol.SecurityType;
import zaltevo.v1084api04.symbol.VolumeCandidate;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;

/**
 * The panel is both view and controller: apart from widget state and a few remembered selections,
 * it keeps nothing of its own and reads its context from the model whenever needed.
 */
public class VolumeParametersContentPanel extends ModelContentPanel
{
    /**
     * Lower capacity bound for a regular (non-thin) volume: 1 times 2 to the 20th gives 1,048,576.
     * Math.pow returns the double 1048576.0, which converts to long exactly.
     */
    private static final long MINIMUM_VOLUME_SIZE = 1L * (long) Math.pow (2, 20);
    /**
     * Trace channel used only by the two flash cache compatibility checks, to warn when the array
     * reports no flash cache.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent (10);
    
    /**
     * Supplies the array, volume group and candidate data this panel displays and checks against,
     * and receives every value that updateModel commits.
     */
    private VolumeParametersModel                 m_Model;
    /**
     * Passed to the quick-help link at the top of the page.
     */
    private HelpBroker                            m_HelpBroker;
    private JCheckBox                             m_ThinCheckbox;
    private VolumeCapacityPanel                   m_VolumeCapacityPanel;
    private JTextField                            m_NameField;
    private JCheckBox                             m_DACheckbox;
    private JCheckBox                             m_FlashCacheCheckbox;
    private JCheckBox                             m_PrefetchCheckbox;
    private JLabel                                m_FreeCapacityLabel;
    private VolumeUsagePanel                     m_VolumeUsagePanel;
    /**
     * Lists mapping targets. While the name is a repository name, it also holds the extra item
     * m_CannotMapRepoVolumes.
     */
    private MappingComboBox                       m_MappingComboBox;
    /**
     * One listener shared by the thin, mapping, flash cache and data assurance widgets, so any of
     * their actions re-runs updateComponents.
     */
    private ActionListener                        m_UpdateActionListener;
    /**
     * At most one external listener. It is told at the end of every updateComponents call, and
     * null means nobody is notified.
     */
    private ChangeListener                        m_ChangeListener;
    /**
     * Placeholder item added to the mapping combo for repository names. It is compared by
     * reference, not with equals.
     */
    private String                                m_CannotMapRepoVolumes = Resource.getString ("MAPPING_COMBO_ITEM");
    /**
     * Remembered flash cache choice: saved when the checkbox becomes disabled and restored when it
     * becomes enabled again.
     */
    private boolean                               m_UseFlashCache = true;
    /**
     * Remembered data assurance choice, applied when the checkbox is first built and in the same
     * save/restore cycle as flash cache.
     */
    private boolean                               m_UseDataAssurnace = true;
    /**
     * Remembered thin choice for the name-driven disable/restore cycle. Unlike the other two
     * memories, initializeData does not reset it.
     */
    private boolean                               m_UseThinProvisioning = true;
    /**
     * Mapping item that was selected before the placeholder replaced it. It is put back once the
     * name stops being a repository name.
     */
    private Object                                m_SelectedMapping;
    /**
     * Set by initializeData, so refresh fills in defaults only on its first call and later calls
     * keep the user's entries.
     */
    private boolean                               m_Initialized = false;
    /**
     * Keeps the repository-name warning dialog to at most one showing per panel instance; nothing
     * ever resets it.
     */
    private boolean                                   m_IsRepositoryWarningMessageDisplayed = false;
    
    /**
     * The getters supply the context the panel shows and validates against. The setters receive
     * the values updateModel commits, plus the preferred owner chosen by initializeData.
     */
    public interface VolumeParametersModel
    {
        StorageArrayInfo getStorageArrayInfo ();
        StorageArrayFacade getStorageArrayFacade ();
        VolumeGroupInfo getVolumeGroup ();
        FreeExtentInfo getFreeExtent ();
        VolumeCandidate getVolumeCandidate ();
        void setThinVolume (boolean thinVolume);
        void setVolumeCapacity (long capacity);
        void setVolumeName (String name);
        void setMappableEntity (MappingComboBox.MappableEntity mappableEntity);
        void setPreferredOwner (ControllerInfo preferredOwner);
        ControllerInfo getPreferredOwner ();
        void setProtectionType (ProtectionType protection);
        void setFlashCache (boolean flashCache);
        void setPrefech (boolean prefetch);
        void setSegmentSize (int segmentSize);
    }
    
    /**
     * Builds all widgets right away. The model must therefore already return a volume group,
     * storage array info, facade and volume candidate at construction time. Default values are
     * filled in only on the first refresh.
     */
    public VolumeParametersContentPanel (VolumeParametersModel model, HelpBroker helpBroker)
    {
        super (null, false);
        m_Model = model;
        m_HelpBroker = helpBroker;
        setHelpString ("vol_about");
        initializeComponents ();
    }
    
    /**
     * With validate false, nothing is checked or written, yet true is returned. Otherwise
     * capacity, name and mapping are checked in that order, stopping at the first failure. That
     * failure has already shown its own error dialog pointing at the widget at fault. Only when
     * all three pass are the values pushed to the model.
     */
    public boolean updateModel (boolean validate)
    {
        if (!validate)
            return true;
        
        if (!validateCapacity ())
            return false;
        
        if (!validateVolumeName ())
            return false;
        
        if (!validateMappingSelection ())
            return false;
        
        // All setters run only after validation succeeds, so a failed validation leaves the model
        // exactly as it was.
        m_Model.setFlashCache (m_FlashCacheCheckbox.isSelected ());
        m_Model.setMappableEntity (m_MappingComboBox.getSelectedEntity ());
        // On disk pools this comes from the prefetch checkbox; on volume groups it comes from the
        // usage panel's read-ahead value.
        m_Model.setPrefech (getPrefetchValue ());
        // Protection is derived only from whether the data assurance checkbox is ticked.
        m_Model.setProtectionType (getProtectionType ());
        m_Model.setSegmentSize (m_VolumeUsagePanel.getSegmentSize ());
        m_Model.setThinVolume (m_ThinCheckbox.isSelected ());
        m_Model.setVolumeCapacity (m_VolumeCapacityPanel.getCapacity ());
        // The name is trimmed the same way validateVolumeName trims it, so the checked value and
        // the stored value match. A name that qualifies as a repository name is also lower-cased,
        // so an entry typed in capitals reaches the model in lower case.
        String volumeName = m_NameField.getText ().trim ();
        if (RepositoryUtils.isValidRepositoryName (volumeName))
            volumeName = volumeName.toLowerCase ();
         m_Model.setVolumeName (volumeName);
        
        return true;
    }
    
    /**
     * On every call, reloads the mapping choices from the current array info, re-reads the
     * candidate's usable size into the free capacity label, and re-applies the enablement rules
     * through updateComponents, which also fires the change listener.
     */
    public void refresh ()
    {
        if (!m_Initialized)
            initializeData ();
        
        m_MappingComboBox.refresh (m_Model.getStorageArrayInfo ());
        m_FreeCapacityLabel.setText (DisplayCapacity.format (m_Model.getVolumeCandidate ().getUsableSize (), true).toString ());
        updateComponents ();
    }
    
    /**
     * Resets the page to defaults: both flash cache and data assurance memories become true, the
     * thin default comes from a resource string, capacity is zero, a unique name is generated, the
     * usage panel is reset for the group's RAID level and a preferred owner is chosen. It is
     * public, so a caller can force a reset at any time.
     */
    public void initializeData ()
    {
        m_UseFlashCache = true;
        m_UseDataAssurnace = true;
        if (m_ThinCheckbox.isEnabled ())
        {
            // Boolean.parseBoolean gives true only for "true" in any letter case, so any other
            // resource text leaves thin unchecked. A disabled thin box is never touched here.
            boolean createThinVolume = Boolean.parseBoolean (Resource.getString ("DEFAULT_CREATE_THIN_VOLUME"));
            m_ThinCheckbox.setSelected (createThinVolume);
        }
        
        // Zero is below the 1,048,576 minimum used for regular volumes.
        m_VolumeCapacityPanel.setCapacity (0);
        // JTextField.setText fires document events, so the name listener runs for the generated
        // name too. That re-evaluates data validity and repository-name handling.
        m_NameField.setText (SamUtilities.generateUniqueVolumeName (m_Model.getStorageArrayInfo ()));
        // The usage panel needs the RAID level value of the target group to choose its defaults.
        m_VolumeUsagePanel.resetValue (m_Model.getVolumeGroup ().getRaidLevel ().getValue ());

        initializeControllerOwnership ();
        m_Initialized = true;
    }
    
    public boolean isThinSelected ()
    {
        return m_ThinCheckbox.isSelected ();
    }
    
    /**
     * Read straight from the capacity panel, so the result may not have been validated yet.
     */
    public long getCapacity ()
    {
        return m_VolumeCapacityPanel.getCapacity ();
    }
    
    /**
     * Replaces any earlier listener rather than adding to it.
     */
    public void setChangeListener (ChangeListener listener)
    {
        m_ChangeListener = listener;
    }
    
    /**
     * Runs two checks. First, a repository-named volume on a disk pool must have a capacity that
     * is a whole multiple of the pool's repository granularity. Example: with a granularity of
     * 4,096, a capacity of 8,192 passes, but 10,000 fails because 10,000 % 4,096 = 1,808. Second,
     * the capacity panel's own range check. A granularity of zero would make the long modulo throw
     * ArithmeticException.
     */
    private boolean validateCapacity ()
    {  
        if (RepositoryUtils.isValidRepositoryName (m_NameField.getText ()) && m_Model.getVolumeGroup ().isDiskPool ())
        {
            long granularity = m_Model.getStorageArrayInfo ().getSystemAttributeDefaults ().getDiskPoolDefaultAttributes ().getReposGranularity ();
            if (m_VolumeCapacityPanel.getCapacity () % granularity != 0)
            {
                
                String text = MessageFormat.format (Resource.getString ("INVALID_ENTERED_DISK_POOL_REPOS_CAPACITY_MESSAGE_FORMAT"),
                                                         DisplayCapacity.format (granularity, true));
                displayError (Resource.getString ("INVALID_ENTERED_CAPACITY_UNUSABLE_CAPACITY_TITLE"), text, m_VolumeCapacityPanel.getInitialFocusComponent ());
                return false;
            }
        }
        
        // The error text shows the panel's current minimum and maximum. Those depend on the thin
        // selection, as set by updateComponents.
        if (!m_VolumeCapacityPanel.isDataValid ())
        {
            String text = MessageFormat.format (Resource.getString ("INVALID_ENTERED_CAPACITY_ERROR_FORMAT"),
                                                DisplayCapacity.format (m_VolumeCapacityPanel.getMinimumCapacity (), true),
                                                DisplayCapacity.format (m_VolumeCapacityPanel.getMaximumCapacity (), true));
            displayError (Resource.getString ("INVALID_ENTERED_CAPACITY_TITLE"), text, m_VolumeCapacityPanel.getInitialFocusComponent ());
            return false;
        }
        
        return true;
    }

    /**
     * Checks the trimmed name for format first. The duplicate check against the array info runs
     * only when the format passes, so the user sees one error at a time.
     */
    private boolean validateVolumeName ()
    {
        String name = m_NameField.getText ().trim ();
        if (!Utilities.isNameValid (name))
        {
            displayError (Resource.getString ("INVALID_NAME_ERROR"), Resource.getString ("INVALID_NAME"), m_NameField);
            return false;
        }

        if (SamUtilities.isDuplicateVolumeName (m_Model.getStorageArrayInfo (), name))
        {
            displayError (Resource.getString ("DUP_VOL_NAME_TITLE"), Resource.getString ("DUP_VOL_NAME_MESSAGE"), m_NameField);
            return false;
        }

        return true;
    }

    /**
     * No selected entity (null) counts as valid, so the volume can be left unmapped. A selected
     * entity whose available-LUN array is empty fails, with the combo as the widget at fault.
     */
    private boolean validateMappingSelection ()
    {
        MappingComboBox.MappableEntity entity = m_MappingComboBox.getSelectedEntity ();
        if (entity == null)
            return true;

        if (entity.getAvailableLuns ().length == 0)
        {
            displayError (Resource.getString ("NO_AVAILABLE_LUNS_TITLE"), Resource.getString ("NO_AVAILABLE_LUNS_ERROR"), m_MappingComboBox);
            return false;
        }

        return true;
    }
    
    /**
     * The dialog's parent is the window containing this panel. SwingUtilities.getWindowAncestor
     * returns null if the panel is not yet inside a window.
     */
    private void displayError (String title, String message, JComponent c)
    {
        SamUtilities.displayError (title, message, SwingUtilities.getWindowAncestor (this), c);
    }
    

    /**
     * The shared update listener must exist before the two group-box builders run, because both
     * attach it to their widgets. Adding a null listener is silently ignored by Swing, so those
     * widgets would otherwise never trigger updateComponents.
     */
    private void initializeComponents ()
    {
        JLabel contentIcon = new JLabel (Resource.getIcon ("VOLUME_PARAMETERS_CARD_ICON"));
        QuickHelpButton topLink = new QuickHelpButton (Resource.getString ("VOLUME_PARAMETERS_TIP_LINK"), "faq_provisioning", m_HelpBroker);
        m_UpdateActionListener = new ActionListener ()
        {   
            public void actionPerformed (ActionEvent e)
            {
                updateComponents ();
            }
        };
             
        GroupBox volumeParametersSection = buildParametersGroupBox ();
        GroupBox qosSection = buildQosGroupBox ();
                
        GroupLayout layout = new GroupLayout (this);
        this.setLayout (layout);
        // Horizontally, the icon sits on the left. Beside it is a column holding the link at its
        // preferred size and the two sections, which may stretch to any width.
        layout.setHorizontalGroup (layout.createSequentialGroup ()
                .addComponent (contentIcon)
                .addGroup (layout.createParallelGroup ()
                        .addComponent (topLink, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent (volumeParametersSection, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent (qosSection, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        
        // Vertically, the icon spans the column while the link and the two sections stack from top
        // to bottom.
        layout.setVerticalGroup (layout.createParallelGroup ()
                .addComponent (contentIcon)
                .addGroup (layout.createSequentialGroup ()
                    .addComponent (topLink)
                    .addComponent (volumeParametersSection)
                    .addComponent (qosSection)));
        
        layout.setAutoCreateGaps (true);
    }

    /**
     * Creates and assigns the capacity panel, thin checkbox, name field and mapping combo, which
     * later methods assume are non-null. It then arranges them in one column. Vertically, the thin
     * row comes above the capacity panel even though it is listed after it in the horizontal
     * group.
     */
    private GroupBox buildParametersGroupBox ()
    {
        JPanel contentPanel = new JPanel ();
        contentPanel.setOpaque (false);

        JPanel detailsSection = buildDetailsPanel ();
        
        m_VolumeCapacityPanel = new VolumeCapacityPanel (Resource.getString ("VOLUME_PARAMETERS_NEW_CAPACITY_LABEL"),
                                                          Resource.getString ("VOLUME_PARAMETERS_UNITS_LABEL"),
                                                          Resource.getChar ("VOLUME_PARAMETERS_NEW_CAPACITY_MNEMONIC"),
                                                          Resource.getChar ("VOLUME_PARAMETERS_UNITS_MNEMONIC"));
        m_ThinCheckbox = new JCheckBox (Resource.getString ("VOLUME_PARAMETERS_THIN_LABEL"));
        m_ThinCheckbox.setMnemonic (Resource.getChar ("VOLUME_PARAMETERS_THIN_MNEMONIC"));
        QuickHelpLabel thinDescription = new QuickHelpLabel (Resource.getString ("VOLUME_PARAMETERS_THIN_QUICK_HELP"));
        
        JLabel volumeNameLabel = new JLabel (Resource.getString ("VOLUME_PARAMETERS_VOLUME_NAME_LABEL"));
        volumeNameLabel.setDisplayedMnemonic (Resource.getChar ("VOLUME_PARAMETERS_VOLUME_NAME_MNEMONIC"));
        m_NameField = new JTextField ();
        // The field is shown 30 columns wide to match the value given to FixedLengthDocument.
        m_NameField.setDocument (new FixedLengthDocument (30));
        m_NameField.setColumns (30);
        // On every insert or removal, page data counts as valid only when the raw text is
        // non-empty; spaces count here, and validateVolumeName trims them later. Repository-name
        // handling then runs again.
        m_NameField.getDocument ().addDocumentListener (new DocumentChangeListener ()
        {
            @Override
            protected void documentUpdate (DocumentEvent e)
            {
                setDataValid (!m_NameField.getText ().isEmpty ());
                updateControlsForRepositoryCreation ();
            }
        });
        volumeNameLabel.setLabelFor (m_NameField);
        QuickHelpLabel nameDescription = new QuickHelpLabel (Resource.getString ("NAME_FORMAT_QUICK_HELP"));
        
        JLabel mappingLabel = new JLabel (Resource.getString ("VOLUME_PARAMETERS_MAP_TO_HOST_LABEL"));
        mappingLabel.setDisplayedMnemonic (Resource.getChar ("VOLUME_PARAMETERS_MAP_TO_HOST_MNEMONIC"));
        m_MappingComboBox = new MappingComboBox (m_Model.getStorageArrayInfo ());
        mappingLabel.setLabelFor (m_MappingComboBox);
        QuickHelpLabel mappingDescription = new QuickHelpLabel (Resource.getString ("MAP_TO_HOST_QUICK_HELP"));
        
        GroupLayout layout = new GroupLayout (contentPanel);
        contentPanel.setLayout (layout);
        layout.setHorizontalGroup (layout.createParallelGroup ()
                .addComponent (detailsSection)
                .addComponent (m_VolumeCapacityPanel)
                .addGroup (layout.createSequentialGroup ()
                            .addComponent (volumeNameLabel)
                            .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent (nameDescription))
                .addComponent (m_NameField)
                .addGroup (layout.createSequentialGroup ()
                            .addComponent (m_ThinCheckbox)
                            .addComponent (thinDescription))
                .addGroup (layout.createSequentialGroup ()
                        .addComponent (mappingLabel)
                        .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent (mappingDescription))
                .addComponent (m_MappingComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE));
        // Gives the name field and the capacity panel the same width.
        layout.linkSize (SwingConstants.HORIZONTAL, new Component [] { m_NameField, m_VolumeCapacityPanel });
        layout.setVerticalGroup (layout.createSequentialGroup ()
                .addComponent (detailsSection)
                .addPreferredGap (LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup (layout.createParallelGroup ()
                            .addComponent (m_ThinCheckbox)
                            .addComponent (thinDescription, GroupLayout.Alignment.CENTER))
                .addPreferredGap (LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent (m_VolumeCapacityPanel)
                .addPreferredGap (LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup (layout.createParallelGroup ()
                            .addComponent (volumeNameLabel)
                            .addComponent (nameDescription, GroupLayout.Alignment.CENTER))
                .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
                .addComponent (m_NameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap (LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup (layout.createParallelGroup ()
                            .addComponent (mappingLabel)
                            .addComponent (mappingDescription, GroupLayout.Alignment.CENTER))
                .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
                .addComponent (m_MappingComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
                
        // 58: thin provisioning feature
        initializeForFeature (58, m_ThinCheckbox, thinDescription);
        // Both actions re-run updateComponents. A change of thin selection switches the capacity
        // bounds and prefetch state there.
        m_MappingComboBox.addActionListener (m_UpdateActionListener);
        m_ThinCheckbox.addActionListener (m_UpdateActionListener);

        return new GroupBox (Resource.getString ("VOLUME_PARAMETERS_VOLUME_PARAMETERS"), contentPanel);
    }
    
    /**
     * Builds a two-column label/value grid. Each row goes into the vertical group, and its label
     * and value into the label and content columns, so labels line up with an 18-pixel gap. The
     * rows are the group name, the RAID level (volume groups only) and the free or usable
     * capacity.
     */
    private JPanel buildDetailsPanel ()
    {
        JPanel detailsPanel = new JPanel ();
        detailsPanel.setOpaque (false);
        GroupLayout layout = new GroupLayout (detailsPanel);
        detailsPanel.setLayout (layout);
        
        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup ();
        GroupLayout.ParallelGroup labelGroup = layout.createParallelGroup ();
        GroupLayout.ParallelGroup contentGroup = layout.createParallelGroup ();

        layout.setVerticalGroup (verticalGroup);
        layout.setHorizontalGroup (layout.createSequentialGroup ()
                                        .addGroup (labelGroup)
                                        .addGap (18)
                                        .addGroup (contentGroup));
        
        // Disk pools and volume groups use different captions for the same name row.
        JLabel volumeGroupNameLabel = new JLabel (m_Model.getVolumeGroup ().isDiskPool () ? Resource.getString ("VOLUME_PARAMETERS_DISK_POOL_NAME") : Resource.getString ("VOLUME_PARAMETERS_VOLUME_GROUP_NAME"));
        JLabel volumeGroupNameValue = new JLabel (m_Model.getVolumeGroup ().getUserAssignedLabel ());
        verticalGroup.addGroup (layout.createParallelGroup ()
                                        .addComponent (volumeGroupNameLabel)
                                        .addComponent (volumeGroupNameValue));
        labelGroup.addComponent (volumeGroupNameLabel);
        contentGroup.addComponent (volumeGroupNameValue);
        
        if (!m_Model.getVolumeGroup ().isDiskPool())
        {
            JLabel raidLabel = new JLabel (Resource.getString ("VOLUME_PARAMETERS_VOLUME_GROUP_RAID_LEVEL"));
            // Shows the display value from SamUtilities rather than the raw RAID level used in
            // initializeData.
            JLabel raidLevelValue = new JLabel (Integer.toString (SamUtilities.getRAIDLevelDisplayValue (m_Model.getStorageArrayInfo (), m_Model.getVolumeGroup ())));
            verticalGroup.addGroup (layout.createParallelGroup ()
                    .addComponent (raidLabel)
                    .addComponent (raidLevelValue));
            labelGroup.addComponent (raidLabel);
            contentGroup.addComponent (raidLevelValue);
        }
	// Disk pools label this row as usable capacity; volume groups label it as free capacity. Both
	// show the candidate's usable size.
	JLabel freeCapacityLabel = new JLabel(m_Model.getVolumeGroup().isDiskPool() ? Resource.getString("VOLUME_PARAMETERS_USABLE_CAPACITY") : Resource.getString("VOLUME_PARAMETERS_FREE_CAPACITY"));
        // Kept as a field so refresh can update the value later.
        m_FreeCapacityLabel = new JLabel (DisplayCapacity.format (m_Model.getVolumeCandidate ().getUsableSize (), true).toString ());
        verticalGroup.addGroup (layout.createParallelGroup ()
                .addComponent (freeCapacityLabel)
                .addComponent (m_FreeCapacityLabel));
        labelGroup.addComponent (freeCapacityLabel);
        contentGroup.addComponent (m_FreeCapacityLabel);

        return detailsPanel;
    }
    
    private GroupBox buildQosGroupBox ()
    {
        JPanel contentPanel = new JPanel ();
        contentPanel.setOpaque (false);
        m_DACheckbox = new JCheckBox (Resource.getString ("VOLUME_PARAMETERS_DA_LABEL"));
        m_DACheckbox.setMnemonic (Resource.getChar ("VOLUME_PARAMETERS_DA_MNEMONIC"));
        QuickHelpLabel daDescription = new QuickHelpLabel (Resource.getString ("VOLUME_PARAMETERS_DA_QUICK_HELP"));
        m_FlashCacheCheckbox = new JCheckBox (Resource.getString ("VOLUME_PARAMETERS_FLASH_CACHE_LABEL"));
        m_FlashCacheCheckbox.setMnemonic (Resource.getChar ("VOLUME_PARAMETERS_FLASH_CACHE_MNEMONIC"));
        QuickHelpLabel flashCacheDescription = new QuickHelpLabel (Resource.getString ("FLASH_READ_CACHE_QUICK_HELP"));
        m_PrefetchCheckbox = new JCheckBox (Resource.getString ("VOLUME_PARAMETERS_PREFETCH_LABEL"));
        m_PrefetchCheckbox.setMnemonic (Resource.getChar ("VOLUME_PARAMETERS_PREFETCH_MNEMONIC"));
        QuickHelpLabel prefetchDescription = new QuickHelpLabel (Resource.getString ("VOLUME_PARAMETERS_PREFETCH_QUICK_HELP"));
        JLabel icon = new JLabel (Resource.getIcon ("ICON_QOS_32"));
        // The usage panel gets the facade rather than the info object. On volume groups it
        // provides the segment size and read-ahead value.
        m_VolumeUsagePanel = new VolumeUsagePanel(m_Model.getStorageArrayFacade ());
        
        GroupLayout layout = new GroupLayout (contentPanel);
        contentPanel.setLayout (layout);
        layout.setHorizontalGroup (layout.createSequentialGroup ()
                .addGroup (layout.createParallelGroup ()
                        .addGroup (layout.createSequentialGroup ()
                                        .addComponent (m_DACheckbox)
                                        .addComponent (daDescription))
                        .addGroup (layout.createSequentialGroup ()
                                        .addComponent (m_FlashCacheCheckbox)
                                        .addComponent (flashCacheDescription))
                        .addGroup (layout.createSequentialGroup ()
                                        .addComponent (m_PrefetchCheckbox)
                                        .addComponent (prefetchDescription))
                        .addComponent (m_VolumeUsagePanel))
                .addGap (18, 18, Short.MAX_VALUE)
                .addComponent (icon));
        
        layout.setVerticalGroup (layout.createParallelGroup ()
                .addComponent (icon)
                .addGroup (layout.createSequentialGroup ()
                        .addGroup (layout.createParallelGroup ()
                                        .addComponent (m_DACheckbox)
                                        .addComponent (daDescription, GroupLayout.Alignment.CENTER))
                        .addGroup (layout.createParallelGroup ()
                                        .addComponent (m_FlashCacheCheckbox)
                                        .addComponent (flashCacheDescription, GroupLayout.Alignment.CENTER))
                        .addGroup (layout.createParallelGroup ()
                                        .addComponent (m_PrefetchCheckbox)
                                        .addComponent (prefetchDescription, GroupLayout.Alignment.CENTER))    
                        .addPreferredGap (LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent (m_VolumeUsagePanel)));
        
        // 22: data assurance feature
        initializeForFeature (22, m_DACheckbox, daDescription);
        // Applies the remembered data assurance choice (true at construction) only if the feature
        // check left the box enabled; a disabled box stays unchecked.
        if (m_DACheckbox.isEnabled ())
            m_DACheckbox.setSelected (m_UseDataAssurnace);
        
        // 47: flash cache feature
        initializeForFeature (47, m_FlashCacheCheckbox, flashCacheDescription);
        // Holds whether the target is a disk pool. Only disk pools show the prefetch checkbox,
        // starting checked; volume groups show the usage panel instead.
        boolean diskPoolsEnabled = m_Model.getVolumeGroup ().isDiskPool ();
        m_PrefetchCheckbox.setVisible (diskPoolsEnabled);
        m_PrefetchCheckbox.setSelected (true);
        prefetchDescription.setVisible (diskPoolsEnabled);
        m_VolumeUsagePanel.setVisible (!diskPoolsEnabled);
        
        // A flash cache or data assurance change runs updateComponents. Flash cache compatibility
        // depends on the data assurance checkbox state.
        m_FlashCacheCheckbox.addActionListener (m_UpdateActionListener);
        m_DACheckbox.addActionListener (m_UpdateActionListener);

        return new GroupBox (Resource.getString ("VOLUME_PARAMETERS_QOS_ATTRIBUTES"), contentPanel);
    }
    
    /**
     * Hides the checkbox and its description labels when the array does not support the feature.
     * For feature 58 it hides them whenever the group is not a disk pool. A hidden box is also
     * disabled, and the update methods return early for invisible boxes, so it is never enabled
     * again. A visible box is enabled only if isFeatureUsable approves.
     */
    private void initializeForFeature (int feature, JCheckBox checkbox, JComponent ... components)
    {
      boolean visible;
	  
      // Hide the thin checkbox if the volume group is not a disk pool.
      if ((feature == 58) && !m_Model.getVolumeGroup ().isDiskPool())
      {
        visible = false;
      }
	  
      else
      {
	      visible = VolumeUtils.isFeatureSupported (m_Model.getStorageArrayInfo (), feature);
	  }
      
      if (!visible)
      {
          checkbox.setEnabled (false);
          checkbox.setVisible (false);
          for (JComponent c : components)
              c.setVisible (false);
          return;
      }

      checkbox.setEnabled (isFeatureUsable (feature));
    }
    
    /**
     * With thin selected, the capacity bounds become the array's thin virtual minimum and maximum,
     * and prefetch is unchecked and disabled. Without thin, the bounds run from
     * MINIMUM_VOLUME_SIZE to the candidate's usable size, and a visible prefetch box is re-enabled
     * and re-checked, overriding any earlier manual unchecking. Flash cache and data assurance
     * enablement are then recomputed and the listener is told.
     */
    private void updateComponents ()
    {
        if (m_ThinCheckbox.isSelected ())
        {
            m_VolumeCapacityPanel.setCapacitySpinnerLabel (Resource.getString ("VOLUME_PARAMETERS_NEW_CAPACITY_THIN_LABEL"));
            m_VolumeCapacityPanel.setCapacitySpinnerLabelMnemonic (Resource.getChar ("VOLUME_PARAMETERS_NEW_CAPACITY_THIN_MNEMONIC"));
            m_VolumeCapacityPanel.setCapacityBounds (m_Model.getStorageArrayInfo ().getSystemAttributeDefaults ().getThinVolDefaultAttributes ().getMinVirtualCapacity (),
                                                     m_Model.getStorageArrayInfo ().getSystemAttributeDefaults ().getThinVolDefaultAttributes ().getMaxVirtualCapacity ());
            // Unchecking here also changes what getPrefetchValue reports to the model.
            m_PrefetchCheckbox.setEnabled (false);
            m_PrefetchCheckbox.setSelected (false);
        }
        else
        {
            m_VolumeCapacityPanel.setCapacitySpinnerLabel (Resource.getString ("VOLUME_PARAMETERS_NEW_CAPACITY_LABEL"));
            m_VolumeCapacityPanel.setCapacitySpinnerLabelMnemonic (Resource.getChar ("VOLUME_PARAMETERS_NEW_CAPACITY_MNEMONIC"));
            m_VolumeCapacityPanel.setCapacityBounds (MINIMUM_VOLUME_SIZE, m_Model.getVolumeCandidate ().getUsableSize ());
            // Only disk pools have a visible prefetch box. On volume groups this step is skipped
            // and read-ahead comes from the usage panel.
            if (m_PrefetchCheckbox.isVisible ())
            {
                m_PrefetchCheckbox.setEnabled (true);
                m_PrefetchCheckbox.setSelected (true);
            }
        }
        
        updateFlashCacheComponents ();
        updateDataAssuranceComponents ();
        // A ChangeEvent whose source is this panel is fired after all widget states are final.
        if (m_ChangeListener != null)
            m_ChangeListener.stateChanged (new ChangeEvent (this));
    }   
    
    /**
     * Called only from the name-edit path. Thin is usable only when feature 58 is usable and the
     * name is not a repository name. Example: the user checks thin, then types a repository name,
     * so the box is disabled and unchecked with the memory kept as true. Editing the name back
     * re-enables the box and checks it again.
     */
    private void updateThinComponents ()
    {
        if (!m_ThinCheckbox.isVisible ())
            return;
        boolean enableThin = isFeatureUsable (58);
        if (RepositoryUtils.isValidRepositoryName (m_NameField.getText ()))
            enableThin = false;
        
        // Acting only when enablement actually changes keeps repeated calls, one per keystroke,
        // from overwriting the saved choice with the forced-off state.
        if (m_ThinCheckbox.isEnabled () == enableThin)
            return;
        else
        {	        
            m_ThinCheckbox.setEnabled (enableThin);
	        if (enableThin)
	        {
	            m_ThinCheckbox.setSelected (m_UseThinProvisioning);
	        }
	        else 
	        {
	            m_UseThinProvisioning  = m_ThinCheckbox.isSelected ();    
	            m_ThinCheckbox.setSelected (false);
	        }
        }
    }
    
    /**
     * Flash cache is usable when feature 47 is usable, the name is not a repository name, and the
     * protection and security types are compatible. Disabling saves the current selection into
     * m_UseFlashCache and unchecks the box; re-enabling restores it. If the enabled state is
     * unchanged, nothing happens, which preserves the saved choice.
     */
    private void updateFlashCacheComponents ()
    {     
        if (!m_FlashCacheCheckbox.isVisible ())
            return;
        
        boolean enableFlashCache = isFeatureUsable (47);
        if (RepositoryUtils.isValidRepositoryName (m_NameField.getText ()))
            enableFlashCache = false;

        // The compatibility checks run only when the feature is otherwise usable, so they cannot
        // re-enable a box that failed earlier.
        if (enableFlashCache)
        {
            if ((!isProtectionTypeCompatible ()) || (!isSecurityTypeCompatible ()))
            {
                enableFlashCache = false;
            }
        }

        if (m_FlashCacheCheckbox.isEnabled () == enableFlashCache)
        {
            return;
        }
        else
        {
	        m_FlashCacheCheckbox.setEnabled (enableFlashCache);
		    if (enableFlashCache)
		    {
		        m_FlashCacheCheckbox.setSelected (m_UseFlashCache);
		    }
		    else 
		    {
		        m_UseFlashCache = m_FlashCacheCheckbox.isSelected ();    
		        m_FlashCacheCheckbox.setSelected (false);
		    }
        }
    }

    /**
     * Compares only against the first flash cache the array reports. If data assurance is enabled
     * and checked, the cache needs a protection value above 0; if it is enabled but unchecked, any
     * cache passes. If data assurance is disabled, the cache's protection must be at least the
     * group's. Example: group 1, cache 0, box disabled gives 0 >= 1, which is false. With no flash
     * cache, the result is false and a warning is traced.
     */
    private boolean isProtectionTypeCompatible ()
    {
        FlashCacheInfo[] flashCach = m_Model.getStorageArrayInfo ().getFlashCacheInfo ();
        if (flashCach == null || flashCach.length == 0)
        {
            TRACE_COMPONENT.println (Level.WARNING, "Protection compatibility check cannot be performed. No flash cache is available.");
            return false;
        }
        
        FlashCacheInfo firstFlashCache = flashCach[0];
        
        ProtectionType volumeGroupProtection = m_Model.getVolumeGroup ().getProtectionInformationCapabilities ().getProtectionType ();
        ProtectionType flashCacheProtection = firstFlashCache.getProtectionType ();
        if (m_DACheckbox.isEnabled ())
        {
            if (m_DACheckbox.isSelected ())
                return flashCacheProtection.getValue () > 0;
            else
                return true;
        }
        else
            return flashCacheProtection.getValue () >= volumeGroupProtection.getValue ();
    }
    
    /**
     * Uses the first flash cache only. The pair is compatible when the cache's security value is
     * at least the group's, or whenever the group's value is 2. Example: cache 0 with group 1 is
     * incompatible, while cache 0 with group 2 passes. With no flash cache, the result is false
     * and a warning is traced.
     */
    private boolean isSecurityTypeCompatible ()
    {
        FlashCacheInfo[] flashCach = m_Model.getStorageArrayInfo ().getFlashCacheInfo ();
        if (flashCach == null || flashCach.length == 0)
        {
            TRACE_COMPONENT.println (Level.WARNING, "Security compatibility check cannot be performed. No flash cache is available.");
            return false;
        }
        
        FlashCacheInfo firstFlashCache = flashCach[0];
        
        SecurityType volumeGroupSecurity = m_Model.getVolumeGroup ().getSecurityType ();
        SecurityType flashCacheSecurity = firstFlashCache.getSecurityType ();
        
        return ((flashCacheSecurity.getValue () >= volumeGroupSecurity.getValue ()) || (volumeGroupSecurity.getValue () == 2));
    }

    /**
     * Data assurance needs feature 22 to be usable and, when a mapping entity is selected, an
     * entity that is protection-information capable. With no selection there is no restriction. It
     * uses the same save-on-disable, restore-on-enable cycle as flash cache, through
     * m_UseDataAssurnace.
     */
    private void updateDataAssuranceComponents ()
    {
        if (!m_DACheckbox.isVisible ())
            return;
        
        boolean enableDA = isFeatureUsable (22);        
        MappingComboBox.MappableEntity mappingEntity = m_MappingComboBox.getSelectedEntity ();
        if (mappingEntity != null && !mappingEntity.isProtectionInformationCapable ())
            enableDA = false;
        
        if (m_DACheckbox.isEnabled () == enableDA)
        {
           return;
        }
        else 
        {
	        m_DACheckbox.setEnabled (enableDA);
			if (enableDA)
			{
			    m_DACheckbox.setSelected (m_UseDataAssurnace);			   
			}
			else 
			{
			    m_UseDataAssurnace = m_DACheckbox.isSelected ();    
			    m_DACheckbox.setSelected (false);
			}
        }
    }

    /**
     * For a repository name, remembers the current item, disables the combo, then adds and selects
     * the placeholder. When the name stops being a repository name while the placeholder is
     * showing, the placeholder is removed, the remembered item is selected again and the combo is
     * re-enabled. The reference comparisons match because the very same String instance is added
     * and tested.
     */
    private void updateMappingComponents ()
    {
        if (RepositoryUtils.isValidRepositoryName (m_NameField.getText ()))
        {
            // This guard keeps the swap to a single run, so later keystrokes don't record the
            // placeholder as the remembered mapping or add it twice.
            if (m_MappingComboBox.isEnabled () && (m_MappingComboBox.getModel ().getSelectedItem () != m_CannotMapRepoVolumes))
            {
                m_SelectedMapping = m_MappingComboBox.getSelectedItem ();
                m_MappingComboBox.setEnabled (false);
                m_MappingComboBox.addItem (m_CannotMapRepoVolumes);
                m_MappingComboBox.setSelectedItem (m_CannotMapRepoVolumes);
            }
        }
        else if (m_MappingComboBox.getModel ().getSelectedItem () == m_CannotMapRepoVolumes )
        {
            m_MappingComboBox.removeItem(m_CannotMapRepoVolumes);
            m_MappingComboBox.setSelectedItem (m_SelectedMapping);
            m_MappingComboBox.setEnabled (true);
        }
    }


    
    /**
     * Gets the default owner from SamUtilities, then looks up the entry with the same slot in the
     * array info's controller list, so the model receives that list's instance. With assertions
     * off, a null owner leaves the preferred owner unset.
     */
    private void initializeControllerOwnership ()
    {
        ControllerInfo owner = SamUtilities.selectDefaultOwningController (m_Model.getStorageArrayFacade ());
        assert owner != null;
        if (owner != null)
            m_Model.setPreferredOwner (getController (owner.getLocationInfo ().getSlot ()));
    }
    
    /**
     * Common gates, in order: the feature must be supported, enabled and fully compliant. Then
     * come feature-specific rules: 47 needs at least one flash cache and a group that VolumeUtils
     * does not report as media type 3, 22 needs a protection-information-capable group, and 58
     * needs a disk pool. Any other feature number passes once the common gates succeed.
     */
    private boolean isFeatureUsable (int feature)
    {
        if (!VolumeUtils.isFeatureSupported (m_Model.getStorageArrayInfo (), feature))
            return false;
        if (!VolumeUtils.isFeatureEnabled (m_Model.getStorageArrayInfo (), feature))
            return false;
                
        if (!m_Model.getStorageArrayInfo ().getFeatureView (feature).isFullyCompliant ())
            return false;
    
        if (feature == 47)
        {
            if (m_Model.getStorageArrayInfo ().getFlashCacheInfo ().length == 0)
                return false;            
            if (VolumeUtils.isVolumeGroupOfMediaType (m_Model.getVolumeGroup (), 3, m_Model.getStorageArrayInfo ()))
                return false;
        }
        else if (feature == 22)
        {           
	        if (!m_Model.getVolumeGroup ().getProtectionInformationCapabilities ().getProtectionInformationCapable ())
	            return false;
        }
        else if (feature == 58)
        {
    	    if (!m_Model.getVolumeGroup ().isDiskPool())
		    {
		    // Thin volumes are only offered on disk pools.
                return false;
            }	   
		}

        return true;
    }
    
    private ProtectionType getProtectionType ()
    {
        // Protection type 1 when Data Assurance is selected, otherwise 0 (none).
        ProtectionType protection = m_DACheckbox.isSelected () ? new ProtectionType (1) :
                                                                 new ProtectionType (0);
        return protection;
    }

    /**
     * Linear search through the array's controllers, returning the first one in the given slot.
     * With no match, an enabled assertion fails; otherwise null is returned.
     */
    private ControllerInfo getController (int slot)
    {
        for (ControllerInfo controller : m_Model.getStorageArrayInfo ().getControllerInfos ())
        {
            if (controller.getLocationInfo ().getSlot () == slot)
                return controller;
        }
        assert false;
        return null;
    }
    
    /**
     * Runs on every name edit. For a repository name it shows a modal warning once per panel; disk
     * pools get an extra note with the repository granularity. Thin, mapping and flash cache are
     * then re-evaluated in that order whatever the name, which also restores them once a
     * repository name is edited away.
     */
    private void updateControlsForRepositoryCreation ()
    {
        if (RepositoryUtils.isValidRepositoryName (m_NameField.getText ()))
        {
            if (!m_IsRepositoryWarningMessageDisplayed)
            {
                // The flag is set before the dialog is built, so no later edit, including the next
                // keystroke after the dialog closes, shows the warning again.
                m_IsRepositoryWarningMessageDisplayed = true;
                
                MessageContentPanel messageContentPanel = new MessageContentPanel (Resource.getString ("CANNOT_USE_REPOS_NNNN_FORMAT_MESSAGE_1"),
                                                                                         MessageContentPanel.IconOption.WARNING);
                if (m_Model.getVolumeGroup ().isDiskPool ())
                {
                    long granularity = m_Model.getStorageArrayInfo ().getSystemAttributeDefaults ().getDiskPoolDefaultAttributes ().getReposGranularity ();
                    messageContentPanel.addMessage (MessageFormat.format (Resource.getString ("CANNOT_USE_REPOS_NNNN_FORMAT_DISK_POOL_NOTE"),
                                                       DisplayCapacity.format (granularity, true)));
                }
                messageContentPanel.addMessage (Resource.getString ("CANNOT_USE_REPOS_NNNN_FORMAT_MESSAGE_2"));
                ParentModalDialogV2 messageDialog = new ParentModalDialogV2 (SwingUtilities.getWindowAncestor (this), DialogPanel.ButtonOption.OK, messageContentPanel);
                messageDialog.setTitle (Resource.getString ("CANNOT_USE_REPOS_NNNN_FORMAT_TITLE"));
                messageDialog.setVisible (true);
            }
        }
        updateThinComponents ();        
        updateMappingComponents ();
        updateFlashCacheComponents ();
    }
    
    /**
     * A visible prefetch checkbox means the target is a disk pool, so its state is used; otherwise
     * the usage panel's read-ahead setting decides.
     */
    private boolean getPrefetchValue ()
    {
        if (m_PrefetchCheckbox.isVisible ())
            return m_PrefetchCheckbox.isSelected ();
        else
            return m_VolumeUsagePanel.getReadAheadValue ();
    }
}
