package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1083api14.sam.jal.FreeExtentInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.jal.VolumeGroupInfo;
import zaltevo.v1083api14.sam.jal.VolumeInfo;
import zaltevo.v1083api14.sam.storage.StorageUtils;
import zaltevo.v1083api14.sam.util.AbstractContentCard;
import zaltevo.v1083api14.sam.util.CardChangedListener;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.shared.AbstractObjectsTableModel;
import zaltevo.v1083api14.shared.ObjectJTable;
import zaltevo.v1083api14.shared.QuickHelpButton;
import zaltevo.v1083api14.shared.QuickHelpLabel;
import zaltevo.v1083api14.shared.Utilities;
import zaltevo.v1083api14.shared.table.Capacity;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.MessagePanel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Async Mirror Pair CompletionCard.
 */
public class AsyncMirrorPairAutoCompleteCard
    extends AbstractContentCard
    implements ListSelectionListener, ChangeListener, ActionListener
{
    private static final int SELECT_TABLE_WIDTH = 100;
    private static final int VISIBLE_ROW_COUNT = 4;
    private static final int INPUT_COMPONENT_WIDTH = 300;
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);
    private static final int ZERO_SELECTION_COUNT = 0;
    private static final int ZERO_TABLE_ENTRIES = 0;
    
    
    /*////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Model object variables.
    */
    
    private StorageArrayFacade m_Facade;
    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
    private HelpBroker m_HelpBroker;
    private FreeExtentInfo m_SelectedFreeExtent;
    private String m_SecondaryVolumeName;
    private VolumeGroupTableModel m_VolumeGroupDiskPoolTableModel;
    private AsyncMirrorGroupIncompleteMemberInfo m_AsyncMirrorGroupIncompleteMember;
    
    
    /*////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // View component variables.
    */
    
    private JRadioButton m_AutomaticSelectOption;
    private ObjectJTable m_AutoSelectGroupTable;
    private JRadioButton m_ManualSelectOption;
    private JTextField m_VolNameInputField;
    
    /*////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Logic methods.
    */
    
    public AsyncMirrorPairAutoCompleteCard(
            StorageArrayFacade facade, 
            CardChangedListener eventListener,
            String id, 
            String displayName, 
            CreateAsyncMirrorGroupMemberDataModel dataModel,
            HelpBroker helpBroker)
    {
        super(id, displayName);
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_DataModel = dataModel;
        m_HelpBroker = helpBroker;
        m_AsyncMirrorGroupIncompleteMember = m_DataModel.getIncompleteMemberInfo();
        
        addListener(eventListener);
        
        initializeComponents();
    }

    /**
     * Calculate whether the card's data values are valid. In manual mode the card is always valid.
     * In automatic mode a valid volume name and a selected table row are required; an invalid name
     * entered while the name field does not have focus is reported to the user.
     * 
     * @return true if the card can move on to the next card
     */
    public boolean isDataValid()
    {
        boolean isValid;

        if (m_AutomaticSelectOption.isSelected())
        {
            if (!Utilities.isNameValid(m_VolNameInputField.getText()) && !m_VolNameInputField.hasFocus())
            {
                TRACE_COMPONENT.println(
                    Level.WARNING,
                    "AsyncMirrorGroupDefinitionPanel:isDataValid()" +
                        "create async mirror group, name validation failed.",
                    new Object[0]);

                final MessagePanel panel =
                    new MessagePanel(
                        Resource.getString("INVALID_NAME_ERROR"),
                        Resource.getString("INVALID_NAME"),
                        3,
                        DialogPanel.ButtonOption.OK);

                isValid = false;
                panel.setDefaultButton(DialogPanel.OK_LABEL);
                panel.setVisible(true);
                panel.showDialog(SwingUtilities.getWindowAncestor(this), true);
                m_VolNameInputField.requestFocusInWindow();
            }
            else
            {
                isValid = m_VolumeGroupDiskPoolTableModel.getRowCount() > ZERO_TABLE_ENTRIES &&
                    m_AutoSelectGroupTable.getSelectedRowCount() > ZERO_SELECTION_COUNT &&
                    Utilities.isNameValid(m_VolNameInputField.getText());
            }
        }
        else
        {
            isValid = true;
        }

        return isValid;
    }

    /**
     * Are we in automatic selection mode?
     * 
     * @return true if automatic mode is selected.
     */
    public boolean isAutomaticModeSelected()
    {
        return m_AutomaticSelectOption.isSelected();
    }

    /**
     * Called when the state of the automatic and manual buttons change; updates card state based on selection.
     * 
     * @param event Generated change event.
     */
    public void stateChanged(ChangeEvent event)
    {
        if (m_AutomaticSelectOption.isSelected())
        {
            m_AutoSelectGroupTable.setEnabled(true);
            m_VolNameInputField.setEnabled(true); //TODO: Only if enabled. Verify that.
        }
        else if (m_ManualSelectOption.isSelected())
        {
            m_AutoSelectGroupTable.clearSelection();
            m_VolNameInputField.setEnabled(false);
            m_AutoSelectGroupTable.setEnabled(false);
        }
    }

    /**
     * Called when the automatic or manual button is activated; notifies listeners that the card changed.
     * 
     * @param event Generated action event.
     */
    public void actionPerformed(ActionEvent event)
    {
        fireCardChanged();
    }
    
    /**
     * Handles value changes from the row selection model of the table component.
     * 
     * @param event Selection event that triggered this handler.
     */
    public void valueChanged(ListSelectionEvent event)
    {        
        if (event.getValueIsAdjusting()) return;
        
        ListSelectionModel eventSource = (ListSelectionModel) event.getSource();

        if (eventSource.isSelectionEmpty()) return;
        
        int rowIndex = m_AutoSelectGroupTable.convertRowIndexToModel(eventSource.getMinSelectionIndex());
        m_SelectedFreeExtent = m_VolumeGroupDiskPoolTableModel.getObjectAtRow(rowIndex);
        fireCardChanged();
    }

    /* 
     * @return the free extent from which the mirror will be created.
     */
    public FreeExtentInfo getSelectedFreeExtent()
    {
        return m_SelectedFreeExtent;
    }

    /* 
     * @return the name of the secondary volume that will be auto-created for the mirror.
     */
    public String getSecondaryVolumeName()
    {
        return m_SecondaryVolumeName;
    }
    
    /**
     * Creates the card's components and lays them out.
     */
    private void initializeComponents()
    {
        // Create introduction to card.
        final JLabel cardIntroTitleLabel =
            new JLabel(Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_CARD_INTRO_TITLE"));
    
        final JLabel cardIntroIconLabel =
            new JLabel(Resource.getIcon("ICON_ARVM_MIRROR_SECONDARY_SELECT"));
    
        // Create description for volume group/disk pool table.
        final JLabel groupTableCaptionLabel =
            new JLabel(Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_GROUP_TABLE_CAPTION"));
        
        groupTableCaptionLabel.setDisplayedMnemonic(
            Resource.getChar("AUTO_MIRROR_PAIR_COMPLETE_GROUP_TABLE_CAPTION_MNEMONIC"));
        
        // Create the volume name label and name format quick help.    
        final JLabel volNameInputTitleLabel =
            new JLabel(Resource.getString("ASYNC_MIRROR_VOL_NAME_INPUT_TITLE"));
    
        volNameInputTitleLabel.setDisplayedMnemonic(
            Resource.getChar("ASYNC_MIRROR_VOL_NAME_INPUT_TITLE_MNEMONIC"));
    
        final QuickHelpLabel nameFormatQuickHelpText = new QuickHelpLabel(Resource.getString("NAME_FORMAT_QUICK_HELP"));
    
        // Create the volume name field.
        m_VolNameInputField = new JTextField();    
        m_VolNameInputField.setText(getDefaultVolumeName());
        m_SecondaryVolumeName = m_VolNameInputField.getText();
        volNameInputTitleLabel.setLabelFor(m_VolNameInputField);
    
        /**
         * This listener fires each time the caret is moved, updating the card with the latest
         * volume name input value.
         */
        m_VolNameInputField.addCaretListener(new CaretListener()
    {
        public void caretUpdate(CaretEvent e)
        {
            m_SecondaryVolumeName = m_VolNameInputField.getText();
            fireCardChanged();
        }
    });
    
        // Create automatic selection description quick help.
        final QuickHelpLabel autoSelectQuickHelp =
            new QuickHelpLabel(Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_AUTOMATIC_METHOD_QUICK_HELP_TEXT"));
    
        // Create volume group/disk pool table help link.
        final QuickHelpButton groupTableLinkCaption =
            new QuickHelpButton(
                Resource.getString("AUTO_MIRROR_PAIR_GROUP_TABLE_LINK_CAPTION"),
                "volumegroup_table_filter", // NOI18N
                m_HelpBroker);
    
        /**
         *       Create selection mode options.
         *        ()--------Automatic Management
         *        ()--------Manual Assignment
         */
    
        m_AutomaticSelectOption =
            new JRadioButton(Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_OPTION_AUTO_CAPTION"));
        
        m_AutomaticSelectOption.setMnemonic(
            Resource.getChar("AUTO_MIRROR_PAIR_COMPLETE_OPTION_AUTO_CAPTION_MNEMONIC"));
    
        m_AutomaticSelectOption.addChangeListener(this);
        m_AutomaticSelectOption.addActionListener(this);
    
        m_ManualSelectOption =
            new JRadioButton(Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_OPTION_MANUAL_CAPTION"));
        
        m_ManualSelectOption.setMnemonic(
                Resource.getChar("AUTO_MIRROR_PAIR_COMPLETE_OPTION_MANUAL_CAPTION_MNEMONIC"));
        
        m_ManualSelectOption.addChangeListener(this);
        m_ManualSelectOption.addActionListener(this);
        final ButtonGroup optionGroup = new ButtonGroup();
        optionGroup.add(m_AutomaticSelectOption);
        optionGroup.add(m_ManualSelectOption);
    
        // Create the volume group/disk pool table.
        setupTabularComponent();
    
        // Show the table, or a message when there are no candidate groups.
        JScrollPane tableScrollPane = new JScrollPane();

        if (m_VolumeGroupDiskPoolTableModel.getRowCount() == 0)
        {
            JTextPane noVolumeGroupsMsgTxtPane = new JTextPane();
            noVolumeGroupsMsgTxtPane.setEditable(false);
            noVolumeGroupsMsgTxtPane.setText(Resource.getString("NO_VOLUME_GROUP_FOR_MIRROR_VOL_CREATE_FOUND"));
            StyledDocument doc = noVolumeGroupsMsgTxtPane.getStyledDocument();

            SimpleAttributeSet center = new SimpleAttributeSet();
            StyleConstants.setAlignment(center, StyleConstants.ALIGN_CENTER);
            doc.setParagraphAttributes(0, doc.getLength() - 1, center, false);
            tableScrollPane.setViewportView(noVolumeGroupsMsgTxtPane);
            noVolumeGroupsMsgTxtPane.setPreferredSize(
                new Dimension(   
                    m_AutoSelectGroupTable.getPreferredSize().width,
                    m_AutoSelectGroupTable.getRowHeight() * VISIBLE_ROW_COUNT));
        }
        else
        {
            tableScrollPane.setViewportView(m_AutoSelectGroupTable);
        }

        tableScrollPane.setBackground(UIManager.getColor("window")); // NOI18N

        setupDefaultOptionSelection();

        final GroupLayout groupLayout = new GroupLayout(this);
        this.setLayout(groupLayout);
        groupLayout.setHorizontalGroup(
                groupLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(cardIntroIconLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                    .addGap(12)
                    .addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(cardIntroTitleLabel)
                        .addGroup(groupLayout.createSequentialGroup()
                            .addComponent(m_AutomaticSelectOption)
                            .addGap(6)
                            .addComponent(autoSelectQuickHelp))
                        .addGroup(Alignment.LEADING,groupLayout.createSequentialGroup()
                            .addGap(18)
                            .addComponent(volNameInputTitleLabel)
                            .addGap(6)
                            .addComponent(nameFormatQuickHelpText))
                        .addGroup(groupLayout.createSequentialGroup()
                            .addGap(18)
                            .addComponent(m_VolNameInputField,GroupLayout.PREFERRED_SIZE,INPUT_COMPONENT_WIDTH,GroupLayout.PREFERRED_SIZE))
                        .addGroup(groupLayout.createSequentialGroup()
                            .addGap(18)
                            .addComponent(groupTableLinkCaption,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
                        .addGroup(groupLayout.createSequentialGroup()
                            .addGap(18)
                            .addComponent(groupTableCaptionLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
                        .addGroup(groupLayout.createSequentialGroup()
                            .addGap(18)
                            .addComponent(tableScrollPane,0,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE))
                        .addComponent(m_ManualSelectOption)));
        groupLayout.setVerticalGroup(
                groupLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(groupLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(cardIntroIconLabel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
                    .addGroup(groupLayout.createSequentialGroup()
                        .addGap(12)
                        .addComponent(cardIntroTitleLabel)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(m_AutomaticSelectOption,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                            .addGroup(groupLayout.createSequentialGroup()
                                .addGap(6)
                                .addComponent(autoSelectQuickHelp)))
                        .addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(volNameInputTitleLabel)
                            .addComponent(nameFormatQuickHelpText))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(m_VolNameInputField,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(groupTableLinkCaption)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(groupTableCaptionLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(tableScrollPane,GroupLayout.PREFERRED_SIZE,SELECT_TABLE_WIDTH,GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(m_ManualSelectOption)
                        .addPreferredGap(ComponentPlacement.RELATED)));

    } // initializeComponents()

    /**
     * Handles button default selection capabilities, i.e. which button is
     * selected by default and whether to enable/disable automatic selection.
     */
    private void setupDefaultOptionSelection()
    {
        // Set default selection. If no volume groups are available for selection, disable
        // the automatic selection option and select manual selection.
        if (getQualifiedVolumeGroupOrDiskPools().length > 0)
        {
            m_AutomaticSelectOption.setSelected(true);
            m_VolNameInputField.requestFocusInWindow();
        }
        else
        {
            m_AutomaticSelectOption.setEnabled(false);
            m_VolNameInputField.setEnabled(false);
            m_ManualSelectOption.setSelected(true);
        }
    }

    /**
     * Sets up the table's data model, row sorter and single-row selection, filled with the
     * free extents of the qualified volume groups and disk pools.
     */
    private void setupTabularComponent()
    {
        final String COLUMN_NAME = Resource.getString("COLUMN_HEADER_NAME");
        final String COLUMN_FREE_CAPACITY = Resource.getString("COLUMN_HEADER_FREE_CAPACITY_TITLE");
        final String COLUMN_RAID_LEVEL = Resource.getString("COLUMN_HEADER_RAID_LEVEL_TITLE");
        final String COLUMN_DRIVE_TYPE = Resource.getString("COLUMN_HEADER_PHYSICAL_DRIVE_TYPE");
        
        String[] columnNames = new String[] {COLUMN_NAME, COLUMN_FREE_CAPACITY, COLUMN_RAID_LEVEL, COLUMN_DRIVE_TYPE };
    
        List<FreeExtentInfo> groups = getFreeExtentsWithAdequateCapacity(
            getQualifiedVolumeGroupOrDiskPools(), 
            m_DataModel.getIncompleteMemberInfo().getPrimaryVolCapacity());
    
        m_VolumeGroupDiskPoolTableModel = new VolumeGroupTableModel(m_Facade.getStorageArrayInfo(),
            groups,
            Arrays.asList(columnNames));
  
        m_AutoSelectGroupTable = new ObjectJTable(m_VolumeGroupDiskPoolTableModel);
        m_AutoSelectGroupTable.setPreferredScrollableViewportSize(
            new Dimension(
                m_AutoSelectGroupTable.getPreferredSize().width,
                m_AutoSelectGroupTable.getRowHeight() * VISIBLE_ROW_COUNT));
        m_AutoSelectGroupTable.setAutoCreateRowSorter(true);
        m_AutoSelectGroupTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_AutoSelectGroupTable.getSelectionModel().addListSelectionListener(this);
    }

    /**
     * Get a list of free extents from the supplied groups that can support a volume of the specified capacity.
     * 
     * @param groups Prepared search groups.
     * @param primaryVolCapacity Capacity of the volume we need to initialize the async mirror group with.
     * 
     * @return List of free extents that can support the supplied minimum capacity.
     */
    private List<FreeExtentInfo> getFreeExtentsWithAdequateCapacity(VolumeGroupInfo[] groups, long primaryVolCapacity)
    {
        List<FreeExtentInfo> result = new ArrayList<FreeExtentInfo>();

        for (VolumeGroupInfo group : groups)
        {
            for (FreeExtentInfo extent : m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(group.getVolumeGroupRef()))
            {
                if (extent.getRawCapacity() >= primaryVolCapacity) result.add(extent);
            }
        }

        return result;
    }
    
    /**
     * Screens all volume groups and disk pools based on security type, protection information
     * capabilities and available capacity.
     * 
     * @return an array of volume groups that meet the criteria to be used to pair with an async mirror.
     */
    private VolumeGroupInfo[] getQualifiedVolumeGroupOrDiskPools()
    {
        List<VolumeGroupInfo> groupList = new ArrayList<VolumeGroupInfo>();

        // Extract security and protection information capabilities of the async mirror group primary volume we're pairing with and any other details
        // from the data model.
        long volProtectionInformationType = m_AsyncMirrorGroupIncompleteMember.getPrimaryVolProtectionType().getValue();
        long volSecurityType = m_AsyncMirrorGroupIncompleteMember.getPrimaryVolSecurityType().getValue();
        long volCapacity = m_AsyncMirrorGroupIncompleteMember.getPrimaryVolCapacity();

        for (VolumeGroupInfo volumeGroupInfo : m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL))
        {
            if (isPICompatible((int) volProtectionInformationType, volumeGroupInfo) &&
                    isFDECompatible((int) volSecurityType, volumeGroupInfo) &&
                    hasAdequateCapacity(volCapacity, volumeGroupInfo))
            {
                groupList.add(volumeGroupInfo);
            }
        }

        VolumeGroupInfo[] groups = new VolumeGroupInfo[groupList.size()];
        groups = groupList.toArray(groups);

        return groups;
    }

    /**
     * Verify if the FDE capability of the supplied group is compatible with the supplied security type.
     * 
     * @param volSecurityType Security type for which we need a compatible volume group.
     * @param volumeGroupInfo Volume group to check.
     *
     * @return true if the supplied security type and volume group are compatible.
     * 
     * @see AsyncMirrorPairAutoCompleteCard#isPICompatible(int, zaltevo.v1083api14.sam.jal.VolumeGroupInfo) isPICompatible
     */
    private boolean isFDECompatible(int volSecurityType, VolumeGroupInfo volumeGroupInfo)
    {
        int desiredSecurityCapability = volSecurityType;
        int volGroupSecurityType = volumeGroupInfo.getSecurityType().getValue();
        
        boolean isCompatible;

        // Security type 3 requires a volume group of the same security type.
        if (desiredSecurityCapability == 3)
        {
            isCompatible = volGroupSecurityType == 3;
        }
        else if (desiredSecurityCapability == 2)
        {
            // Security type 2 accepts volume groups of security type 2 or 3.
            isCompatible = volGroupSecurityType == 2 ||
                volGroupSecurityType == 3;
        }
        else
        {
            // Any other security type only allows a volume group whose security type is neither 2 nor 3.
            isCompatible = volGroupSecurityType != 2 &&
                volGroupSecurityType != 3;
        }

        return isCompatible;
    }

    /**
     * Verify if the PI capability of the supplied group is compatible with the supplied protection information type.
     * 
     * @param volProtectionInformationType Protection information type for which we need a compatible volume group.
     * @param volumeGroupInfo Volume group to check.
     *
     * @return true if the supplied protection information type and volume group are compatible.
     * 
     * @see AsyncMirrorPairAutoCompleteCard#isFDECompatible(int, zaltevo.v1083api14.sam.jal.VolumeGroupInfo) isFDECompatible
     */
    private boolean isPICompatible(int volProtectionInformationType, VolumeGroupInfo volumeGroupInfo)
    {
        if (volProtectionInformationType > 0)
        {
            return volumeGroupInfo.getProtectionInformationCapabilities().getProtectionInformationCapable();
        }
        else
        {
            return true;
        }
    }

    /**
     * Does the supplied volume group, considering free capacity allocation, contain adequate capacity?
     *
     * @param volCapacity Capacity required.
     * @param volumeGroupInfo Volume group to consider/test.
     * 
     * @return true if the volume group contains adequate capacity to accommodate the newly created member.
     */
    private boolean hasAdequateCapacity(long volCapacity, VolumeGroupInfo volumeGroupInfo)
    {
        if (volumeGroupInfo.getContainsFreeExtents())
        {
            long amountOfFreeCapacity = StorageUtils.getFreeCapacityForGroup(volumeGroupInfo, m_Facade.getStorageArrayInfo());
            if (amountOfFreeCapacity <= volCapacity)
            {
                return false;
            }
        }

        // Check whether there's an adequate amount of space in any individual free extent. If so, we're good to go!
        FreeExtentInfo freeExtents[] = m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        for (FreeExtentInfo freeExtentInfo : freeExtents)
        {
            if (freeExtentInfo.getRawCapacity() > volCapacity)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Determine and return the next available default auto-naming volume name.
     * 
     * @return Next volume name for the secondary volume.
     */
    private String getDefaultVolumeName()
    {
        VolumeInfo[] volumes = m_Facade.getStorageArrayInfo().getVolumeInfos(true);
        int autoName = 1;

        while (true)
        {
            // Create the new default volume name.
            String newDefaultVolumeName = Integer.toString(autoName);

            // Validate it doesn't match any other volume.
            boolean found = false;
            for (int volumeIndex = 0; volumeIndex < volumes.length; volumeIndex++)
            {
                if (newDefaultVolumeName.equals(volumes[volumeIndex].getUserAssignedLabel()))
                {
                    found = true;
                    break;
                }
            }

            // If no match was found, the volume name generated with this autoName count is unique,
            // so we return it.
            if (!found)
            {
                return newDefaultVolumeName;
            }

            // Otherwise, prepare to try again with autoName count incremented by 1.
            autoName++;
        }
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Nested classes.
    //
    
    /**
     * Data model for the volume group list.
     */
    static class VolumeGroupTableModel extends  AbstractObjectsTableModel<FreeExtentInfo>
    {
        private static final int NAME_COLUMN = 0;
        private static final int CAPACITY_COLUMN = 1;
        private static final int RAID_LEVEL_COLUMN = 2;
        private static final int DRIVE_TYPE_COLUMN = 3;

        /** Storage array information used to look up the drives of a volume group. */
        private StorageArrayInfo mi_StorageArrayInfo;

        public VolumeGroupTableModel(StorageArrayInfo storageArrayInfo, List<FreeExtentInfo> data, List<String> headers)
        {
            super(data, headers);
            mi_StorageArrayInfo = storageArrayInfo;
        }

        /**
         * Indicate the data type of the cell values in the specified column.
         *
         * @param column the column index.
         * @return the column's cell value data type. <code>String.class</code> for an unknown column.
         */
        @Override
        public Class<?> getColumnClass(int column)
        {
            Class<?> columnClass;

            switch (column)
            {
                case NAME_COLUMN:
                case RAID_LEVEL_COLUMN:
                case DRIVE_TYPE_COLUMN:
                {
                    columnClass = String.class;
                    break;
                }

                case CAPACITY_COLUMN:
                {
                    columnClass = Capacity.class;
                    break;
                }

                default:
                {
                    assert false : column;
                    columnClass = String.class;
                    break;
                }
            }

            return columnClass;
        }

        /**
         * Retrieve the value located at the specified cell of the table.
         *
         * @param freeExtent the free extent shown in the row.
         * @param column the zero-based index of the column being evaluated.
         * @return the cell's value.
         */
        @Override
        protected Object getColumnAt(FreeExtentInfo freeExtent, int column)
        {
            Object value = null;

            switch (column)
            {
                case NAME_COLUMN:
                {
                    value = freeExtent.getVolumeGroupInfo().getUserAssignedLabel();
                    break;
                }

                case CAPACITY_COLUMN:
                {
                    long capacity = freeExtent.getRawCapacity();
                    
                    value = new Capacity(capacity);
                    break;
                }

                case RAID_LEVEL_COLUMN:
                {
                    int RAIDLevel = freeExtent.getRaidLevel().getValue();         

                    // RAID level value 7 is shown as not applicable.
                    if (RAIDLevel == 7)
                    {
                        value = Resource.getString("NOT_APPLICABLE_SHORT");
                    }
                    else
                    {
                        value = String.valueOf(RAIDLevel);
                    }
                    break;
                }

                case DRIVE_TYPE_COLUMN:
                {
                    // The drive type of the group's first drive is shown.
                    value = 
                        SamUtilities.driveTypeValueToLongFormatString(
                            mi_StorageArrayInfo.getDriveInfosInVolGroup(
                                freeExtent.getVolumeGroupRef())[0].getPhyDriveType().getValue());

                    break;
                }

                default:
                {
                    break;
                }
            }

            return value;
        }
    }
}
