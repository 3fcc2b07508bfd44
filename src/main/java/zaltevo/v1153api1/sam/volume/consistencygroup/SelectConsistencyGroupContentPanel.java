/*
 * Shows a wizard page that lists the consistency groups the model's volume can still join, and
 * offers an automatic or a manual choice of repository for the new member volume.
 * initializeComponents filters every consistency group on the array by capacity, mirror-group
 * match and existing membership, then builds the table and radio-button layout only when at least
 * one group remains. Row selections write the chosen group into the shared wizard model, and radio
 * clicks may write the automatic repository candidate there too. Both kinds of event notify the
 * single registered ChangeListener. isDataValid and isManualRepositorySelection let the wizard
 * read the page state.
 */
package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.mirror.MirrorUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.AutomaticRepositoryVolumePanel;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.NumericCellRenderer;
import zaltevo.v1153api1.shared.table.ObjectSelectionEvent;
import zaltevo.v1153api1.shared.table.ObjectSelectionListener;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This panel displays the existing consistency groups that meet the criteria for the volumes
 * to be added as a member volume to a CG and also allows the user to choose to allow the
 * software to create a repository volume automatically for the new membervolume
 */
public class SelectConsistencyGroupContentPanel
    extends ModelContentPanel
    implements ActionListener,
               ObjectSelectionListener
{

    /**
     * Fixed preferred width in pixels, shared by the table scroll pane and the repository group
     * box so that both line up at 610.
     */
    private static final int    TABLE_WIDTH     = 610;
    private static final int    TABLE_HEIGHT    = 85;

    /**
     * Wizard model shared with the other pages; this panel writes the selected consistency group
     * and the repository candidate into it.
     */
    private AddMemberVolumeToCGWizard.AddMemberVolumeModel m_Model = null;
    /**
     * Automatic repository candidate fetched once while the page is built. When it is null, the
     * automatic choice can never make isDataValid true.
     */
    private ConcatVolumeCandidate m_ConcatVolume;
    private ConsistencyGroupTableModel m_ConsistencyGroupTableModel;
    /**
     * Stays null when no consistency group qualifies. isDataValid checks for that before it reads
     * the selection.
     */
    private ObjectJTable   m_ConsistencyGroupTable = null;

    private JRadioButton        m_AutoRadio   = new JRadioButton();
    private JRadioButton        m_ManualRadio = new JRadioButton();

    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;

    /**
     * Only one listener is kept; each call to setChangeListener replaces the previous one.
     */
    private ChangeListener m_ChangeListener;
    private StorageArrayFacade m_Facade;

    private Component           m_Parent;
    private HelpBroker         m_HelpBroker;

    public SelectConsistencyGroupContentPanel(StorageArrayFacade facade, AddMemberVolumeToCGWizard.AddMemberVolumeModel model,
                                   RepositoryMemberCandidateSelector reposMemCandSelector, Component parent,
                                   HelpBroker helpBroker)
    {

        // Everything after this stores the constructor arguments, which initializeComponents
        // reads, so the assignments must come before that call.
        super(false);

        m_Model = model;
        m_ReposMemCandSelector = reposMemCandSelector;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_Parent = parent;

        initializeComponents();
    }

    private void initializeComponents()
    {
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

       // The note is filled with the volume's label and the per-group member limit of this array.
       JLabel note =
           new JLabel(MessageFormat.format(Resource.getString("ADD_MEMBER_VOLUMES_TO_CG_NOTE"),
                                           m_Model.getVolumeInfo().getUserAssignedLabel(),
                                           PiTUtils.getMaxMemberVolumesPerCG(m_Facade.getStorageArrayInfo())));
        JPanel memberRepoPanel = new JPanel();
        JLabel autoNote = new JLabel(Resource.getString("AUTO_PANEL_NOTE"));
        ButtonGroup radioGroup = new ButtonGroup();

        JLabel consistencyGroupTableLabel =
            new JLabel(Resource.getString("CONSISTENCY_GROUPS_TABLE_LABEL"));
        JScrollPane tableScrollPane = new JScrollPane();

        // Collects the groups the volume may join; its size decides whether any table or layout is
        // built at all.
        List<PITConsistencyGroupInfo> consistencyGroups = new ArrayList<PITConsistencyGroupInfo>();

        m_AutoRadio.setText(Resource.getString("AUTO_RADIO"));
        m_ManualRadio.setText(Resource.getString("MANUAL_ADD_CG_RADIO"));
        radioGroup.add(m_AutoRadio);
        radioGroup.add(m_ManualRadio);
        m_AutoRadio.setMnemonic(Resource.getChar("AUTO_RADIO_MNEMONIC"));
        m_ManualRadio.setMnemonic(Resource.getChar("MANUAL_RADIO_MNEMONIC"));

        // A group is kept only if it holds fewer members than the limit and passes the
        // mirror-group check against the volume. For example, with a limit of 32, a group with 32
        // members is skipped and a group with 31 goes on to the mirror check.
        for(PITConsistencyGroupInfo cgInfo:m_Model.getStorageArrayFacade().getStorageArrayInfo().getAllConsistencyGroups())
        {
             // allow adding of member volumes only to the CGs that are not  full
                    if(cgInfo.getAssociatedConsistencyGroupMemberInfos().length <
                          PiTUtils.getMaxMemberVolumesPerCG(storageArrayInfo))
                    {
                        AsyncMirrorGroupInfo mirrorGroupBoundToCG =
                            MirrorUtils.getAssociatedAsyncMirrorGroupForCG(cgInfo, storageArrayInfo);
                        if(MirrorUtils.isVolumeAndCGOfSameMirrorGroup(
                            m_Model.getVolumeInfo(), storageArrayInfo, mirrorGroupBoundToCG))
                        {
                            consistencyGroups.add(cgInfo);
                        }
                        // A group that passed the checks above is dropped again if one of the
                        // volume's PiT groups already belongs to it. If the group was never added,
                        // the remove call finds nothing to remove.
                        for(PITGroupInfo pitGroupInfo:m_Model.getVolumeInfo().getAssociatedCGPITGroupInfos())
                        {
                            if(cgInfo.equals(pitGroupInfo.getConsistencyGroupInfo()))
                            {
                                consistencyGroups.remove(cgInfo);  // remove CGs that have PiT Groups of the volume already
                                break;
                            }
                        }
                    }
        }
        
        // With an empty list the panel gets no layout and no children, and m_ConsistencyGroupTable
        // stays null, so isDataValid returns false.
        if(consistencyGroups.size()>0)
        {
            // Construct the consistency group table
            m_ConsistencyGroupTableModel = new ConsistencyGroupTableModel(consistencyGroups);
            m_ConsistencyGroupTable = new ObjectJTable(m_ConsistencyGroupTableModel);
            m_ConsistencyGroupTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // The listener is registered before the preselection below. If setSelectedObjects
            // fires a selection event, objectSelectionChanged records the first group in the
            // model.
            m_ConsistencyGroupTable.addObjectSelectionListener(this);
            m_ConsistencyGroupTable.setRowSelectionAllowed(true);
            tableScrollPane.setViewportView(m_ConsistencyGroupTable);
    
    
            consistencyGroupTableLabel.setLabelFor(m_ConsistencyGroupTable);
            consistencyGroupTableLabel.setDisplayedMnemonic(
                Resource.getChar("CONSISTENCY_GROUPS_TABLE_LABEL_MNEMONIC"));
        	// Preselects the first qualifying group, so the page starts with exactly one selected
        	// row.
        	Object[] obj = new Object[1];
        	obj[0] = consistencyGroups.get(0);
        
        
            m_ConsistencyGroupTable.setSelectedObjects(obj);
    
            TableColumnModel columnModel = m_ConsistencyGroupTable.getColumnModel();
    
            // Renderers are matched to columns by comparing indexes with the table model's column
            // constants, so those constants must follow the order of the column names.
            for(int columnIndex = 0; columnIndex < m_ConsistencyGroupTable.getColumnCount(); columnIndex++)
            {
                TableColumn tableColumn = columnModel.getColumn(columnIndex);
    
                // Set up the renderers for the status and member volumes columns
                if(columnIndex == ConsistencyGroupTableModel.STATUS_COLUMN)
                {
                    tableColumn.setCellRenderer(new StatusCellRenderer());
                }
                if(columnIndex == ConsistencyGroupTableModel.MEMBER_VOLUMES_COLUMN)
                {
                    tableColumn.setCellRenderer(new NumericCellRenderer());
                }
            }
    
            m_ConsistencyGroupTable.setTableRowAndColumnSizes();
            
            // Asked once here, both for the automatic panel's display and for later checks in
            // isDataValid.
            m_ConcatVolume = m_ReposMemCandSelector.getAutomaticRepositoryMemberCandidate();

            // create the Automatic Repository panel
            AutomaticRepositoryVolumePanel autoRepoPanel = new AutomaticRepositoryVolumePanel(
                m_Parent,
                m_Model.getStorageArrayFacade(),
                m_HelpBroker,
                m_ConcatVolume);

            // Lay out radio panel using a GroupLayout
            GroupLayout layout = new GroupLayout(memberRepoPanel);
            memberRepoPanel.setLayout(layout);

            GroupBox memberRepoGroupBox = new GroupBox(Resource.getString("AUTO_PANEL_BORDER"),
                                                    memberRepoPanel);

            // Two INDENT gaps, each measured from the automatic radio to the automatic panel,
            // place the panel to the right of the radio. The note and both radios stay
            // left-aligned in the parallel group.
            layout.setHorizontalGroup(
                layout.createParallelGroup()
                    .addComponent(autoNote)
                    .addComponent(m_AutoRadio)
                    .addGroup(
                        layout.createSequentialGroup()
                            .addPreferredGap(m_AutoRadio, autoRepoPanel,
                                             ComponentPlacement.INDENT)
                            .addPreferredGap(m_AutoRadio, autoRepoPanel,
                                             ComponentPlacement.INDENT)
                            .addComponent(autoRepoPanel))
                    .addComponent(m_ManualRadio)
            );
            // Vertical order is note, automatic radio, automatic panel, then manual radio, with an
            // UNRELATED gap between each pair.
            layout.setVerticalGroup(
                layout.createSequentialGroup()
                    .addComponent(autoNote)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(m_AutoRadio)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(autoRepoPanel)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(m_ManualRadio)
            );

            // Create a layout manager for this panel
            GroupLayout mainLayout = new GroupLayout(this);
            this.setLayout(mainLayout);

            // The leading UNRELATED gap acts as a left margin. The table and the group box are
            // pinned to TABLE_WIDTH, while the note and the label take their natural widths.
            mainLayout.setHorizontalGroup(
                mainLayout.createParallelGroup()
                    .addGroup(
                        mainLayout.createSequentialGroup()
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addGroup(
                                mainLayout.createParallelGroup()
                                    .addComponent(note)
                                    .addComponent(consistencyGroupTableLabel)
                                    .addComponent(tableScrollPane, 
                                                  GroupLayout.PREFERRED_SIZE,
                                                  TABLE_WIDTH,
                                                  GroupLayout.PREFERRED_SIZE)
                                    .addComponent(memberRepoGroupBox,
                                                  GroupLayout.PREFERRED_SIZE,
                                                  TABLE_WIDTH,
                                                  GroupLayout.PREFERRED_SIZE)
                            )
                    )
            );

            // Stacks the note, the table label, the table fixed at TABLE_HEIGHT and the repository
            // group box, with a RELATED gap tying the label to its table.
            mainLayout.setVerticalGroup(
                mainLayout.createSequentialGroup()
                    .addGroup(mainLayout.createParallelGroup()
                        .addGroup(mainLayout.createSequentialGroup()
                            .addComponent(note)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(consistencyGroupTableLabel)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(tableScrollPane, 
                                GroupLayout.PREFERRED_SIZE, 
                                TABLE_HEIGHT,
                                GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(memberRepoGroupBox)
                        )
                    )
            );
            // Set up initial state of the form
            m_AutoRadio.setSelected(true);
            // Automatic is the default, so the model receives the automatic candidate straight
            // away. The selector is asked again here rather than reusing m_ConcatVolume.
            m_Model.setRepositoryCandidate(m_ReposMemCandSelector.getAutomaticRepositoryMemberCandidate());

             // Hook up UI event listeners
            m_AutoRadio.addActionListener(this);
            // The radio state is set before either action listener is attached, so these
            // setSelected calls do not reach actionPerformed.
            m_AutoRadio.setSelected(true);
            m_ManualRadio.addActionListener(this);
        
            
        }
 
    }

/**
 * Sets the change listener which will be notified whenever a user action occurs on this panel.
 *
 * @param listener - the ChangeListener to set
 */
    public void setChangeListener(ChangeListener listener)
    {
        // Set after construction, so changes made while the page is built notify no one.
        m_ChangeListener = listener;
    }


/**
 * Implementation of the ActionListener interface.  Hooks up the events from the automatic and
 * manual radio buttons.
 * 
 * @param event - the event generated
 */
    public void actionPerformed(ActionEvent event)
    {
        // Events from both radios arrive here. Only a selected automatic radio writes a candidate
        // into the model.
        Object object = event.getSource();

        // Choosing manual leaves the model's repository candidate as it was; the wizard can use
        // isManualRepositorySelection to tell the two modes apart.
        if((object == m_AutoRadio) && m_AutoRadio.isSelected())
        {
            m_Model.setRepositoryCandidate(m_ReposMemCandSelector.getAutomaticRepositoryMemberCandidate());
        }

        // Fire the model changed event
        if(m_ChangeListener != null)
        {
            // Fires for either radio, so the wizard can re-check isDataValid after each click.
            m_ChangeListener.stateChanged(new ChangeEvent(this));
        }
    }


    // The data is valid only once a single Consistency Group is selected. If the Auto Radio button
    // is selected, an automatically determined repository member candidate is also required.

    public boolean isDataValid()
    {
        // Starts false, so an absent table, a selection count other than one, or a missing
        // automatic candidate all give false.
        boolean dataAvailable = false;
        
        // The table allows single selection only, so the count here is 0 or 1.
        if(m_ConsistencyGroupTable != null && m_ConsistencyGroupTable.getSelectedRowCount()==1)
        {
            if(m_AutoRadio.isSelected())
            {
                // If auto mode is selected, enable next only if we have a valid
                // System determined volume candidate
                if(m_ConcatVolume != null)
                {
                    dataAvailable = true;
                }
            }
            else
            {
            	            	
                // Else Manual mode means we're good
                dataAvailable = true;
            }
        }
        
        return dataAvailable;
    }

    public boolean isManualRepositorySelection()
    {
        // Reads the radio directly; only the initial default and user clicks change it.
        return m_ManualRadio.isSelected();
    }

/**
 * Interface method for handling user selection of a row in the consistency group table.
 * 
 * @param event - the event from the consistency group table
 */
    public void objectSelectionChanged(ObjectSelectionEvent event)
    {
        // A selection with no rows leaves the previously chosen group in the model, but listeners
        // are still told that something changed.
        if(m_ConsistencyGroupTable.getSelectedRowCount() == 1)
        {
            // The cast holds because the table is built only from PITConsistencyGroupInfo objects.
            m_Model.setConsistencyGroup((PITConsistencyGroupInfo)m_ConsistencyGroupTable.getSelectedObjects()[0]);
        }

        if(m_ChangeListener != null)
        {
            m_ChangeListener.stateChanged(new ChangeEvent(this));
        }
    }


    /**
 * Inner class model for the consistency group table.
 */
    private class ConsistencyGroupTableModel
        extends AbstractObjectsTableModel<PITConsistencyGroupInfo>
    {
        /**
         * These indexes follow the order in which the column names are added in the constructor,
         * and the renderer setup in initializeComponents relies on them.
         */
        public static final int NAME_COLUMN = 0;
        public static final int STATUS_COLUMN = 1;
        public static final int MEMBER_VOLUMES_COLUMN = 2;
        
        /**
         * The list passed in is used as given, without a copy, and is also handed to setObjectList
         * as the row source.
         */
        List<PITConsistencyGroupInfo> mi_ConsistencyGroups;
        public ConsistencyGroupTableModel(List<PITConsistencyGroupInfo> volumeCandidates)
        {
            List<String> columnNames = new ArrayList<String>();
            mi_ConsistencyGroups = volumeCandidates;

            // The order of these additions fixes the column order and must match NAME_COLUMN,
            // STATUS_COLUMN and MEMBER_VOLUMES_COLUMN.
            columnNames.add(Resource.getString("NAME_COLUMN"));
            columnNames.add(Resource.getString("STATUS_COLUMN"));
            columnNames.add(Resource.getString("MEMBER_VOLUMES_COLUMN"));
            setColumnNames(columnNames);
            setObjectList(mi_ConsistencyGroups);
        }
    
        /**
         * Override abstract method in parent class to return table cell contents.
         * 
         * @param tableEntry -
         *            current table row entry
         * @param columnNumber -
         *            current column number
         * @return - returns table cell contents
         */
        protected Object getColumnAt(PITConsistencyGroupInfo tableEntry, int columnNumber)
        {
            // For a column number outside 0 to 2, this placeholder Object is returned unchanged.
            Object value = new Object();
    
            switch(columnNumber)
            {
                case NAME_COLUMN :
                    value = tableEntry.getUserAssignedLabel();
                    break;
    
                case STATUS_COLUMN:
                    // Shows the status text; the table assigns this column a StatusCellRenderer.
                    value = tableEntry.getStatusString();
                    break;
    
                case MEMBER_VOLUMES_COLUMN:
                    // The member count is autoboxed to an Integer and displayed by the
                    // NumericCellRenderer. For example, a group with three members shows 3.
                    value = tableEntry.getAssociatedConsistencyGroupMemberInfos().length;
                    break;
    
            }
            
            return value;
        }
    
    }

}
