/*
 * Builds a wizard card that offers to create the secondary volume of an incomplete asynchronous
 * mirror pair automatically, on a free extent picked from a table, or to leave it to a manual path
 * chosen with a second radio button. At construction it reads the primary volume's protection
 * type, security type and capacity from the data model's incomplete member info. It keeps only the
 * volume groups or disk pools that match all three, and lists those groups' free extents whose raw
 * capacity is at least the primary capacity. Radio clicks, table selection changes and every caret
 * move in the name field call fireCardChanged so listeners can re-check isDataValid. Callers read
 * the result through getSelectedFreeExtent, getSecondaryVolumeName and isAutomaticModeSelected.
 */
package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.storage.StorageUtils;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.CardChangedListener;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.table.RaidObject;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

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
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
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
 * Acts as its own listener for table selection, radio state changes and radio actions, so all
 * three event paths end in the handlers below.
 */
public class AsyncMirrorPairAutoCompleteCard extends AbstractContentCard implements ListSelectionListener, ChangeListener, ActionListener
{
    /**
     * Used in the vertical layout as the fixed height, in pixels, of the scroll pane that holds
     * either the table or the no-group message.
     */
    private static final int SELECT_TABLE_WIDTH = 100;
    /**
     * Number of rows the viewport is sized for; it is multiplied by the table row height for both
     * the table and the empty-state text pane, so either one fills the same area.
     */
    private static final int VISIBLE_ROW_COUNT = 4;
    /**
     * Preferred and maximum width, in pixels, of the name field in the horizontal layout.
     */
    private static final int INPUT_COMPONENT_WIDTH = 300;
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);
    /**
     * Both thresholds are compared with strict greater-than in isDataValid, so at least one row
     * and one selection are required.
     */
    private static final int ZERO_SELECTION_COUNT = 0;
    private static final int ZERO_TABLE_ENTRIES = 0;

    private StorageArrayFacade m_Facade;
    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
    private HelpBroker m_HelpBroker;
    /**
     * Set only when the table selection becomes non-empty and not reset when it is cleared, so it
     * can still hold an earlier pick after switching to manual mode; null until the first pick.
     */
    private FreeExtentInfo m_SelectedFreeExtent;
    /**
     * Kept in step with the name field by the caret listener; starts as the default name generated
     * during construction.
     */
    private String m_SecondaryVolumeName;
    /**
     * Holds only extents that passed the capacity filter; its row count decides whether the table
     * or the info text is shown, and isDataValid requires it to be non-zero.
     */
    private VolumeGroupTableModel m_VolumeGroupDiskPoolTableModel;
    /**
     * Source of the primary volume's protection type, security type and capacity used to filter
     * groups.
     */
    private AsyncMirrorGroupIncompleteMemberInfo m_AsyncMirrorGroupIncompleteMember;
    
    private JRadioButton m_AutomaticSelectOption;
    private ObjectJTable m_AutoSelectGroupTable;
    private JRadioButton m_ManualSelectOption;
    private JTextField m_VolNameInputField;


    /**
     * Fields must be assigned before initializeComponents runs, because building the table and the
     * default name reads the facade, the data model, the help broker and the incomplete member
     * info.
     */
    public AsyncMirrorPairAutoCompleteCard(StorageArrayFacade  facade, CardChangedListener listener, String helpTag, String  previewMessage,
                                           CreateAsyncMirrorGroupMemberDataModel createAsyncMirrorMemberDataModel, HelpBroker helpBroker)
    {
        super(helpTag, previewMessage);

        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_DataModel = createAsyncMirrorMemberDataModel;
        m_HelpBroker = helpBroker;
        // Cached once; getQualifiedVolumeGroupOrDiskPools reads this field, while
        // setupTabularComponent asks the data model again.
        m_AsyncMirrorGroupIncompleteMember = m_DataModel.getIncompleteMemberInfo();
        addListener(listener);

        initializeComponents();
    }


    /**
     * Manual mode is always valid; automatic mode needs a listed extent, a selected row and a
     * valid name, and may show a modal error as a side effect.
     */
    public boolean isDataValid()
    {
        boolean isDataValid;

        if (m_AutomaticSelectOption.isSelected())
        {
            // The focus test keeps typing from popping up the dialog: with an invalid name while
            // the field has focus, control falls to the else branch, where isNameValid fails again
            // and false is returned silently.
            if (!Utilities.isNameValid(m_VolNameInputField.getText())  && !m_VolNameInputField.hasFocus())
            {
                    TRACE_COMPONENT.println(Level.WARNING,
                                "AsyncMirrorGroupDefinitionPanel:isDataValid()" +
                                "create async mirror group, name validation failed.");
                
                    MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                                                                 Resource.getString("INVALID_NAME"),
                                                                 3,
                                                                DialogPanel.ButtonOption.OK);
                    isDataValid = false;
                    messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                    messagePanel.setVisible(true);
                    messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
                    
                    // Focus returns to the field after the modal dialog closes so the user can
                    // correct the name; while it keeps focus, later calls skip the dialog.
                    m_VolNameInputField.requestFocusInWindow();       
            }
            else
            {
                // Example: three listed extents, none selected and a valid name give a selected
                // count of 0, which is not above ZERO_SELECTION_COUNT, so the card is invalid.
                isDataValid = (m_VolumeGroupDiskPoolTableModel.getRowCount() > ZERO_TABLE_ENTRIES)
                               &&  (m_AutoSelectGroupTable.getSelectedRowCount() > ZERO_SELECTION_COUNT)
                               &&  Utilities.isNameValid(m_VolNameInputField.getText());
            }
        }
        else
        {
            isDataValid = true;
        }

        return isDataValid;
    }


    public boolean isAutomaticModeSelected()
    {
        return m_AutomaticSelectOption.isSelected();
    }


    /**
     * Runs on every ChangeEvent of either radio button, including press and rollover changes, not
     * only selection changes; it only sets enablement, so repeated calls leave the same state.
     */
    public void stateChanged(ChangeEvent evt)
    {
        if (m_AutomaticSelectOption.isSelected())
        {
            m_AutoSelectGroupTable.setEnabled(true);
            m_VolNameInputField.setEnabled(true);
        }
        else if (m_ManualSelectOption.isSelected())
        {
            // When a row was selected, clearing it raises valueChanged with an empty selection,
            // which fires a card change but leaves m_SelectedFreeExtent as it was.
            m_AutoSelectGroupTable.clearSelection();
            
            m_VolNameInputField.setEnabled(false);
            m_AutoSelectGroupTable.setEnabled(false);
        }
    }


    /**
     * Radio clicks notify listeners so that validity is re-evaluated after a mode switch.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        fireCardChanged();
    }


    public void valueChanged(ListSelectionEvent listselectionevent)
    {
        // Skips intermediate events while a selection is still being adjusted, reacting only to
        // the final state.
        if (listselectionevent.getValueIsAdjusting())
        {
            return;
        }

        // An emptied selection still notifies listeners so isDataValid can drop to false, but the
        // stored extent is left unchanged.
        if (((ListSelectionModel) listselectionevent.getSource()).isSelectionEmpty())
        {
            fireCardChanged();
            
            return;
        }

        // Single-selection mode means the first selected object is the only one; it is cast to
        // FreeExtentInfo, the row type of the table model.
        m_SelectedFreeExtent = (FreeExtentInfo) m_AutoSelectGroupTable.getSelectedObjects()[0];

        fireCardChanged();
    }


    /**
     * May be null if no row was ever chosen, or hold an earlier pick after the selection was
     * cleared.
     */
    public FreeExtentInfo getSelectedFreeExtent()
    {
        return m_SelectedFreeExtent;
    }


    /**
     * Reflects the field text even when the field is disabled in manual mode.
     */
    public String getSecondaryVolumeName()
    {
        return m_SecondaryVolumeName;
    }


    /**
     * In manual mode this also covers the case where automatic mode was disabled because no group
     * qualified.
     */
    public void setInitialFocus()
    {
        if (m_AutomaticSelectOption.isSelected())
        {
            m_AutomaticSelectOption.requestFocusInWindow();
        }
        else
        {
            m_ManualSelectOption.requestFocusInWindow();
        }

    }


    /**
     * Order matters: the default name is copied to m_SecondaryVolumeName before the caret listener
     * is attached, and the table must exist before tableTitle is linked to it and before the empty
     * check. setupDefaultOptionSelection runs after both, so it can enable or disable the finished
     * field and radio buttons.
     */
    private void initializeComponents()
    {
        JLabel introText = new JLabel(Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_CARD_INTRO_TITLE"));
        JLabel cardIcon = new JLabel(Resource.getIcon("ICON_ARVM_MIRROR_SECONDARY_SELECT"));
        JLabel tableTitle = new JLabel(Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_GROUP_TABLE_CAPTION"));
        tableTitle.setDisplayedMnemonic(Resource.getChar("AUTO_MIRROR_PAIR_COMPLETE_GROUP_TABLE_CAPTION_MNEMONIC"));
        
        JLabel volNameLabel = new JLabel(Resource.getString("ASYNC_MIRROR_VOL_NAME_INPUT_TITLE"));
        volNameLabel.setDisplayedMnemonic(Resource.getChar("ASYNC_MIRROR_VOL_NAME_INPUT_TITLE_MNEMONIC"));
        
        QuickHelpLabel volNameFormatField = new QuickHelpLabel(Resource.getString("NAME_FORMAT_QUICK_HELP"));
        m_VolNameInputField = new JTextField();
        m_VolNameInputField.setText(getDefaultVolumeName());
        
        m_SecondaryVolumeName = m_VolNameInputField.getText();
        volNameLabel.setLabelFor(m_VolNameInputField);
        
        // Every caret move, including plain cursor movement without edits, copies the text and
        // fires a card change.
        m_VolNameInputField.addCaretListener(new CaretListener()
        {
            public void caretUpdate(CaretEvent caretevent)
            {
                m_SecondaryVolumeName = m_VolNameInputField.getText();
                fireCardChanged();
            }
        });
        
        QuickHelpLabel automaticDiscretion = new QuickHelpLabel(Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_AUTOMATIC_METHOD_QUICK_HELP_TEXT"));
        QuickHelpButton link = new QuickHelpButton(Resource.getString("AUTO_MIRROR_PAIR_GROUP_TABLE_LINK_CAPTION"),
                                              "faq_async_VG_DP", m_HelpBroker);
        m_AutomaticSelectOption = new JRadioButton(Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_OPTION_AUTO_CAPTION"));
        m_AutomaticSelectOption.setMnemonic(Resource.getChar("AUTO_MIRROR_PAIR_COMPLETE_OPTION_AUTO_CAPTION_MNEMONIC"));
        m_AutomaticSelectOption.addChangeListener(this);
        m_AutomaticSelectOption.addActionListener(this);
        
        m_ManualSelectOption = new JRadioButton(Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_OPTION_MANUAL_CAPTION"));
        m_ManualSelectOption.setMnemonic(Resource.getChar("AUTO_MIRROR_PAIR_COMPLETE_OPTION_MANUAL_CAPTION_MNEMONIC"));
        m_ManualSelectOption.addChangeListener(this);
        m_ManualSelectOption.addActionListener(this);
        
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(m_AutomaticSelectOption);
        buttonGroup.add(m_ManualSelectOption);
        
        setupTabularComponent();
        tableTitle.setLabelFor(m_AutoSelectGroupTable);
        
        JScrollPane tableDisplayHost = new JScrollPane();

        // With no listed extents, an uneditable centered message replaces the table in the scroll
        // pane; the table object still exists, so isDataValid and stateChanged can use it.
        if (m_VolumeGroupDiskPoolTableModel.getRowCount() == ZERO_TABLE_ENTRIES)
        {
            JTextPane infoText = new JTextPane();
            infoText.setEditable(false);
            infoText.setText(Resource.getString("NO_VOLUME_GROUP_FOR_MIRROR_VOL_CREATE_FOUND"));
            StyledDocument styledDocument = infoText.getStyledDocument();
            SimpleAttributeSet centeredAttributes = new SimpleAttributeSet();
            StyleConstants.setAlignment(centeredAttributes, StyleConstants.ALIGN_CENTER);
            // The range from 0 to length minus one covers the message paragraph; the false
            // argument merges center alignment into the existing attributes instead of replacing
            // them.
            styledDocument.setParagraphAttributes(0, styledDocument.getLength() - 1, centeredAttributes, false);
            tableDisplayHost.setViewportView(infoText);
            // Sized to the table's preferred width and four row heights so the message occupies
            // the area the table would.
            infoText.setPreferredSize(new Dimension(m_AutoSelectGroupTable.getPreferredSize().width, 
                    VISIBLE_ROW_COUNT * m_AutoSelectGroupTable.getRowHeight()));
        }
        else
        {
            tableDisplayHost.setViewportView(m_AutoSelectGroupTable);
        }

        tableDisplayHost.setBackground(UIManager.getColor("window"));

        setupDefaultOptionSelection();

        GroupLayout groupLayout = new GroupLayout(this);
        setLayout(groupLayout);

        // Places the icon on the left, then one leading-aligned column; rows under the automatic
        // option are indented 21 pixels (the link 18), and the scroll pane may grow to fill the
        // width.
        groupLayout.setHorizontalGroup(
            groupLayout.createSequentialGroup().
                addContainerGap().
                addComponent(cardIcon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE).
                addGap(12).
                addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                        addComponent(introText).
                        addGroup(groupLayout.createSequentialGroup().
                                addComponent(m_AutomaticSelectOption).
                                addGap(6).
                                addComponent(automaticDiscretion)
                                ).
                        addGroup(groupLayout.createSequentialGroup().
                                addGap(21).
                                addComponent(volNameLabel).
                                 addGap(6).
                                addComponent(volNameFormatField)
                               ).
                        addGroup(groupLayout.createSequentialGroup().
                                addGap(21).
                                addComponent(m_VolNameInputField, GroupLayout.PREFERRED_SIZE, INPUT_COMPONENT_WIDTH, GroupLayout.PREFERRED_SIZE)).
                        addGroup(groupLayout.createSequentialGroup().
                                addGap(18).
                                addComponent(link, GroupLayout.PREFERRED_SIZE, 
                                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                        addGroup(groupLayout.createSequentialGroup().
                                addGap(21).
                                addComponent(tableTitle, GroupLayout.PREFERRED_SIZE, 
                                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                        addGroup(groupLayout.createSequentialGroup().
                                addGap(21).
                                addComponent(tableDisplayHost, 0, 
                                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).
                        addComponent(m_ManualSelectOption)
                        )
                );


        // The icon and the content column run in parallel, each starting at the container gap; the
        // content stacks top to bottom, with the scroll pane held at SELECT_TABLE_WIDTH pixels
        // high and the manual option last.
        groupLayout.setVerticalGroup(groupLayout.createParallelGroup().
                addGroup(groupLayout.createSequentialGroup().
                        addContainerGap().
                        addComponent(cardIcon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        ).
                addGroup(groupLayout.createSequentialGroup().
                        addContainerGap().
	                    addComponent(introText).
	                    addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
	                    addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER).
	                            addComponent(m_AutomaticSelectOption, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, 
	                                    GroupLayout.PREFERRED_SIZE)
	                            .addComponent(automaticDiscretion)
	                            ).
	                    addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
	                    		.addComponent(volNameLabel)
	                    		.addComponent(volNameFormatField)
	                    		).
	                    addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
	                    addComponent(m_VolNameInputField, GroupLayout.PREFERRED_SIZE,
	                                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
	                    addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
	                    addComponent(link).
	                    addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
	                    addComponent(tableTitle).
	                    addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
	                    addComponent(tableDisplayHost, GroupLayout.PREFERRED_SIZE, 
	                            SELECT_TABLE_WIDTH, GroupLayout.PREFERRED_SIZE).
	                    addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	                    .addComponent(m_ManualSelectOption).
	                    addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)));
    }


    private void setupDefaultOptionSelection()
    {
        // Tests the group count, not the table rows, yet the two agree: a qualifying group must
        // have an extent strictly larger than the required capacity, and that extent also passes
        // the at-least filter used for the table.
        if (getQualifiedVolumeGroupOrDiskPools().length > 0)
        {
            m_AutomaticSelectOption.setSelected(true);
            m_VolNameInputField.requestFocusInWindow();
        }
        else
        {
            // With no qualifying group, the automatic option and the name field are disabled so
            // that only manual mode can be chosen.
            m_AutomaticSelectOption.setEnabled(false);
            m_VolNameInputField.setEnabled(false);
            m_ManualSelectOption.setSelected(true);
        }
    }


    /**
     * Queries the qualified groups again, filters their extents and builds the model before the
     * JTable; the viewport height comes from the table's row height times VISIBLE_ROW_COUNT.
     */
    private void setupTabularComponent()
    {
        String[] DP_TABLE_FIELDS =
                {Resource.getString("COLUMN_HEADER_NAME"), Resource.getString("COLUMN_HEADER_FREE_CAPACITY_TITLE"),
                 Resource.getString("COLUMN_HEADER_RAID_LEVEL_TITLE"),
                 Resource.getString("COLUMN_HEADER_PHYSICAL_DRIVE_TYPE")};

        List<FreeExtentInfo> freeExtentList = getFreeExtentsWithAdequateCapacity(getQualifiedVolumeGroupOrDiskPools(),
        		m_DataModel.getIncompleteMemberInfo().getPrimaryVolCapacity());
                                                                                 
        m_VolumeGroupDiskPoolTableModel = new VolumeGroupTableModel(m_Facade.getStorageArrayInfo(),
                                                                    freeExtentList,
                                                                    Arrays.asList(DP_TABLE_FIELDS));

        m_AutoSelectGroupTable = new ObjectJTable(m_VolumeGroupDiskPoolTableModel);
        m_AutoSelectGroupTable.setPreferredScrollableViewportSize(new Dimension(m_AutoSelectGroupTable.getPreferredSize().width,
                VISIBLE_ROW_COUNT * m_AutoSelectGroupTable.getRowHeight()));
        // With row sorting enabled, the order of view rows can differ from the order of the model
        // list.
        m_AutoSelectGroupTable.setAutoCreateRowSorter(true);

        // Single selection ensures valueChanged sees at most one selected extent.
        m_AutoSelectGroupTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_AutoSelectGroupTable.getSelectionModel().addListSelectionListener(this);
    }


    /**
     * Collects, across the given groups, each free extent whose raw capacity is at least
     * requiredCapacity. Example: a required capacity of 100 with extents of 80, 100 and 150 keeps
     * the 100 and 150 extents. An empty group array gives an empty list.
     */
    private List<FreeExtentInfo> getFreeExtentsWithAdequateCapacity(VolumeGroupInfo[] volumeGroupDiskPools, long requiredCapacity)
    {
    	List<FreeExtentInfo> freeExtents = new ArrayList<FreeExtentInfo>();
    	
    	for (VolumeGroupInfo volumeGroupDiskPool : volumeGroupDiskPools)
    	{
    		for (FreeExtentInfo freeExtent : m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volumeGroupDiskPool.getVolumeGroupRef()))
    		{
    			if (freeExtent.getRawCapacity() >= requiredCapacity)
    			{
    				freeExtents.add(freeExtent);
    			}
    		}
    	}
    	
    	return freeExtents;
    }


    /**
     * A group qualifies only if it meets the primary's protection information type, passes
     * MirrorUtils.isFDECompatible for the security type and has an extent larger than the primary
     * capacity; both type values are read as long and narrowed to int for the checks.
     */
    private VolumeGroupInfo[] getQualifiedVolumeGroupOrDiskPools()
    {
        List<VolumeGroupInfo> qualifyingGroups = new ArrayList<VolumeGroupInfo>();
        long primaryVolProtectionType = m_AsyncMirrorGroupIncompleteMember.getPrimaryVolProtectionType().getValue();
        long primaryVolSecurityType = m_AsyncMirrorGroupIncompleteMember.getPrimaryVolSecurityType().getValue();
        long primaryVolCapacity = m_AsyncMirrorGroupIncompleteMember.getPrimaryVolCapacity();
        for (VolumeGroupInfo volumeGroupDiskPool : m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL))
        {
            if (isPICompatible((int) primaryVolProtectionType, volumeGroupDiskPool) &&
                MirrorUtils.isFDECompatible((int) primaryVolSecurityType, volumeGroupDiskPool) &&
                hasAdequateCapacity(primaryVolCapacity, volumeGroupDiskPool))
            {
                qualifyingGroups.add(volumeGroupDiskPool);
            }
        }

        return qualifyingGroups.toArray(new VolumeGroupInfo[qualifyingGroups.size()]);
    }
    
    /**
     * Determine whether the specified volume group is capable of meeting the PI type
     * of the primary volume.
     */
    public boolean isPICompatible(int selectedVolumeProtectionInfoType, VolumeGroupInfo volGroupInfo)
    {
    	boolean picompatibility = true;

        // A type of zero or less puts no demand on the group; any positive type requires the group
        // to report protection-information capability. Example: type 0 returns true for every
        // group, while type 1 returns the group's flag.
        if(selectedVolumeProtectionInfoType > 0)
        {
            picompatibility = volGroupInfo.getProtectionInformationCapabilities().getProtectionInformationCapable();
        }

        return picompatibility;
    }
    

    /**
     * Works in two stages. A group that reports free extents but whose total free capacity is no
     * more than required is rejected at once; otherwise it passes only if a single extent is
     * strictly larger. Example: required 100 with two extents of 60 gives a total of 120 and
     * passes stage one, but no single extent exceeds 100, so false; one extent of exactly 100 also
     * fails.
     */
    private boolean hasAdequateCapacity(long requiredCapacity, VolumeGroupInfo volumeGroupDiskPool)
    {   
    	if (volumeGroupDiskPool.getContainsFreeExtents() &&
    		StorageUtils.getFreeCapacityForGroup(volumeGroupDiskPool, m_Facade.getStorageArrayInfo()) <= requiredCapacity)
    	{
    	    	return false;
    	}
    	
        // A group that reports no free extents skips the total check and is decided here by its
        // extent list alone, giving false when that list is empty.
        FreeExtentInfo[] freeExtents =
                m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volumeGroupDiskPool.getVolumeGroupRef());

        for (FreeExtentInfo freeExtent : freeExtents)
        {
            if (freeExtent.getRawCapacity() > requiredCapacity)
            {
                return true;
            }
        }

        return false;
    }
    
    /**
     * Returns the smallest positive integer, as a string, that no volume's user-assigned label
     * equals. Example: labels 1, 2 and Data give 3. The volume array is finite, so some suffix is
     * eventually free and the loop ends; each candidate rescans all labels.
     */
    private String getDefaultVolumeName()
    {
        VolumeInfo[] volInfos = m_Facade.getStorageArrayInfo().getVolumeInfos(true);
        int defaultNameSuffix = 1;
        String nextName;

        while (true)
        {
        	nextName = Integer.toString(defaultNameSuffix);
            boolean nameExists = false;

            for (int infoIndex = 0; infoIndex < volInfos.length; infoIndex++)
            {
                if (nextName.equals(volInfos[infoIndex].getUserAssignedLabel()))
                {
                    nameExists = true;
                    break;
                }
            }

            if (!nameExists)
            {
                return nextName;
            }

            defaultNameSuffix = (defaultNameSuffix + 1);
        }
    }

    /**
     * Table model whose rows are free extents; each cell is derived from the extent and, for drive
     * type, from the storage array info passed at construction.
     */
    static class VolumeGroupTableModel extends AbstractObjectsTableModel<FreeExtentInfo> {

        private static final int NAME_COLUMN = 0;
        private static final int CAPACITY_COLUMN = 1;
        private static final int RAID_LEVEL_COLUMN = 2;
        private static final int DRIVE_TYPE_COLUMN = 3;
        private StorageArrayInfo mi_StorageArrayInfo;

        public VolumeGroupTableModel(StorageArrayInfo storageArrayInfo, List<FreeExtentInfo> freeExtentList, List<String> columnNames)
        {
            super(freeExtentList, columnNames);
            mi_StorageArrayInfo = storageArrayInfo;
        }


        /**
         * The declared column classes tell JTable and its row sorter the value type of each
         * column; capacity and RAID level are wrapped objects, not strings.
         */
        public Class<?> getColumnClass(int column)
        {
            Class<?> columnClass;

            switch (column)
            {
                case NAME_COLUMN:
                    columnClass = String.class;
                    break;

                case CAPACITY_COLUMN:
                    columnClass = Capacity.class;
                    break;

                case RAID_LEVEL_COLUMN:
                    columnClass = RaidObject.class;
                    break;
                case DRIVE_TYPE_COLUMN:
                    columnClass = String.class;
                    break;
                default:

                    // An unknown column trips the assertion when assertions are enabled; otherwise
                    // it falls back to String.
                    assert false : column;
                    columnClass = String.class;
                    break;
            }

            return columnClass;
        }


        /**
         * Column indexes follow the order of the header names passed in setupTabularComponent.
         */
        protected Object getColumnAt(FreeExtentInfo freeExtentInfo, int column)
        {
            Object cellValue = "";

            switch (column)
            {
                case NAME_COLUMN:
                    // Shows the owning group's label, so several extents of one group appear as
                    // rows with the same name.
                    cellValue = freeExtentInfo.getVolumeGroupInfo().getUserAssignedLabel();

                    break;

                case CAPACITY_COLUMN:
                    long capacity = freeExtentInfo.getRawCapacity() ;
                    cellValue = new Capacity(capacity);

                    break;

                case RAID_LEVEL_COLUMN:
                    int raidLevel = freeExtentInfo.getRaidLevel().getValue();
                    cellValue = new RaidObject(raidLevel);

                    break;

                case DRIVE_TYPE_COLUMN:
                    // Only the first drive listed for the extent's group is consulted, so the
                    // group must return at least one drive for the index to succeed.
                    cellValue = SamUtilities.driveTypeValueToLongFormatString(
                            mi_StorageArrayInfo.getDriveInfosInVolGroup(freeExtentInfo.getVolumeGroupRef())[0]
                                    .getPhyDriveType().getValue());
                    break;

                // Any other column shows the initial empty string.
                default:
                    break;
            }

            return cellValue;
        }
    }
}
