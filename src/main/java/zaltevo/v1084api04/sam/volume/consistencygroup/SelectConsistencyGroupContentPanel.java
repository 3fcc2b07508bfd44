/*
 * Lets a wizard user pick one consistency group to receive the model's volume and choose between
 * an automatic and a manual repository. Construction filters the array's consistency groups down
 * to those under the per-group member limit, compatible with the volume's mirror group according
 * to MirrorUtils, and not already containing the volume. When any group survives, it builds a
 * single-selection table with the first row preselected and an automatic/manual radio choice, and
 * lays them out; otherwise the components are created but never added to the panel. Table
 * selections and radio actions write into the shared wizard model and notify the one registered
 * ChangeListener, and isDataValid tells the wizard whether it may proceed.
 */
package zaltevo.v1084api04.sam.volume.consistencygroup;

import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.sam.volume.mirror.MirrorUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.AutomaticRepositoryVolumePanel;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.GroupBox;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.NumericCellRenderer;
import zaltevo.v1084api04.shared.table.ObjectSelectionEvent;
import zaltevo.v1084api04.shared.table.ObjectSelectionListener;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;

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
 * Serves as its own radio-button ActionListener and table ObjectSelectionListener, so both kinds
 * of user input funnel into the model and the same change notification.
 */
public class SelectConsistencyGroupContentPanel extends ModelContentPanel implements ActionListener, 
    ObjectSelectionListener
{
    //data member
    private AddMemberVolumeToCGWizard.AddMemberVolumeModel m_Model = null;
    /**
     * Automatic repository candidate read once during construction; isDataValid refuses the
     * automatic choice while this is null, and it also stays null when no consistency group
     * qualified.
     */
    private ConcatVolumeCandidate m_ConcatVolume;
    private ConsistencyGroupTableModel m_ConsistencyGroupTableModel;
    /**
     * Stays null when no consistency group qualifies, which is why isDataValid checks it;
     * objectSelectionChanged is only registered on this table, so it runs only after the table
     * exists.
     */
    private ObjectJTable m_ConsistencyGroupTable = null;
    
    /**
     * Created at field initialisation rather than in the layout branch, so
     * isManualRepositorySelection and isDataValid can query them even when the layout was never
     * built; in that case neither is selected.
     */
    private JRadioButton m_AutoRadio = new JRadioButton();
    private JRadioButton m_ManualRadio = new JRadioButton();
    
    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
    private ChangeListener m_ChangeListener;
    private StorageArrayFacade m_Facade;
    private Component m_Parent;
    private HelpBroker m_HelpBroker;
    
    /**
     * The same preferred width is given to the table's scroll pane and the group box so their
     * edges line up, while the height applies only to the scroll pane.
     */
    private static final int TABLE_WIDTH = 610;
    private static final int TABLE_HEIGHT = 85;    
    
    /**
     * All fields must be assigned before initializeComponents runs, because it reads the model,
     * facade, selector, parent and help broker.
     */
    public SelectConsistencyGroupContentPanel(StorageArrayFacade facade, AddMemberVolumeToCGWizard.AddMemberVolumeModel model, 
        RepositoryMemberCandidateSelector reposMemCandSelector, Component parent, HelpBroker helpBroker)
    {
        super(false);
        m_Model = model;
        m_ReposMemCandSelector = reposMemCandSelector;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_Parent = parent;
        initializeComponents();
    }//constructor
    
    private void initializeComponents()
    {
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        
        JLabel addVolumeNote = new JLabel(MessageFormat.format(Resource.getString("ADD_MEMBER_VOLUMES_TO_CG_NOTE"),
            new Object[] { m_Model.getVolumeInfo().getUserAssignedLabel(), 
                            Integer.valueOf(PiTUtils.getMaxMemberVolumesPerCG(m_Facade.getStorageArrayInfo()))})); 
        JPanel m_AutoPanel = new JPanel();
        JLabel autoPanelNote = new JLabel(Resource.getString("AUTO_PANEL_NOTE"));
        ButtonGroup group = new ButtonGroup();
        
        JLabel m_ConsistencyGroupTableLabel = new JLabel(Resource.getString("CONSISTENCY_GROUPS_TABLE_LABEL")); 
        JScrollPane m_ConsistencyGroupScrollPane = new JScrollPane();
        
        List consistencyGroupList = new ArrayList();
        
        m_AutoRadio.setText(Resource.getString("AUTO_RADIO"));
        m_ManualRadio.setText(Resource.getString("MANUAL_ADD_CG_RADIO"));

        group.add(m_AutoRadio);
        group.add(m_ManualRadio);
        
        m_AutoRadio.setMnemonic(Resource.getChar("AUTO_RADIO_MNEMONIC"));
        m_ManualRadio.setMnemonic(Resource.getChar("MANUAL_RADIO_MNEMONIC"));
        
        // Candidate groups come from the model's facade, while the member limit and mirror lookup
        // use the array info read from the constructor's facade.
        for(PITConsistencyGroupInfo group1 : m_Model.getStorageArrayFacade().getStorageArrayInfo().getAllConsistencyGroups())
        {
            // The comparison is strict, so a group already at the limit is excluded: with a limit
            // of 32, a group with 31 members is considered and one with 32 is not.
            if(group1.getAssociatedConsistencyGroupMemberInfos().length < 
                PiTUtils.getMaxMemberVolumesPerCG(info))
            {//Add consistency group to list
                
                AsyncMirrorGroupInfo mirrorGroupInfo = 
                    MirrorUtils.getAssociatedAsyncMirrorGroupForCG(group1, info);
                    
                // A group is added only when MirrorUtils reports that the volume and the group's
                // associated async mirror group match.
                if(MirrorUtils.isVolumeAndCGOfSameMirrorGroup(m_Model.getVolumeInfo(), 
                    info, mirrorGroupInfo))
                {
                    consistencyGroupList.add(group1);
                }//if
            
                //now remove all the ConsistencyGroups which already has this vol as CGMember
                PITGroupInfo[] pitGroupInfos = m_Model.getVolumeInfo().getAssociatedCGPITGroupInfos();
               
               // The removal pass runs for every group under the limit, even one not added above;
               // ArrayList.remove then finds nothing and leaves the list unchanged, and break
               // stops after the first matching PiT group.
               for(int i = 0; i < pitGroupInfos.length; i++)
               {
                   PITGroupInfo pitGroupInfo = pitGroupInfos[i];
                   
                   if(group1.equals(pitGroupInfo.getConsistencyGroupInfo()))
                   {
                       //found a consistencyGroup with the selected volume as one of the member vol
                       consistencyGroupList.remove(group1);
                       break;
                   }//if
               }//for
            }//if
        }//for
        
        // With an empty list no table, radio layout or repository candidate is set up, so
        // isDataValid stays false for the life of this panel.
        if(consistencyGroupList.size() > 0)
        {
            m_ConsistencyGroupTableModel = new ConsistencyGroupTableModel(consistencyGroupList);
            
            m_ConsistencyGroupTable = new ObjectJTable(m_ConsistencyGroupTableModel);
                    
            // Single selection matches isDataValid's requirement of exactly one selected row and
            // lets objectSelectionChanged read only element zero.
            m_ConsistencyGroupTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            m_ConsistencyGroupTable.addObjectSelectionListener(this);
            m_ConsistencyGroupTable.setRowSelectionAllowed(true);

            m_ConsistencyGroupScrollPane.setViewportView(m_ConsistencyGroupTable);
            
            m_ConsistencyGroupTableLabel.setLabelFor(m_ConsistencyGroupTable);
            m_ConsistencyGroupTableLabel.setDisplayedMnemonic(
                Resource.getChar("CONSISTENCY_GROUPS_TABLE_LABEL_MNEMONIC"));
            
            // Preselecting the first row means the table starts with exactly one row selected, so
            // the page can be valid without any click.
            m_ConsistencyGroupTable.setSelectedObjects(new Object[]{consistencyGroupList.get(0)});
            
            TableColumnModel tcm = m_ConsistencyGroupTable.getColumnModel();
             
            // Renderers are attached by matching the column index against the inner model's column
            // constants, so those constants must stay in step with the order of its column names.
            for(int ndx = 0; ndx < m_ConsistencyGroupTable.getColumnCount(); ndx++)
            {
                TableColumn col = tcm.getColumn(ndx);
                
                if(ndx == ConsistencyGroupTableModel.STATUS_COLUMN)
                    col.setCellRenderer(new StatusCellRenderer());
                    
                if(ndx == ConsistencyGroupTableModel.MEMBER_VOLUMES_COLUMN)
                    col.setCellRenderer(new NumericCellRenderer());
            }//for
 
            m_ConsistencyGroupTable.setTableRowAndColumnSizes();
        
            // The candidate may be null; the automatic panel is still built with it, and
            // isDataValid then rejects the automatic choice.
            m_ConcatVolume = m_ReposMemCandSelector.getAutomaticRepositoryMemberCandidate();
            
            AutomaticRepositoryVolumePanel warningAreaPanel = new AutomaticRepositoryVolumePanel(
                m_Parent, m_Model.getStorageArrayFacade(), m_HelpBroker, m_ConcatVolume);
        
            //create layouts
            GroupLayout autoPanelLayout = new GroupLayout(m_AutoPanel);
            m_AutoPanel.setLayout(autoPanelLayout);
            
            GroupBox groupBox = new GroupBox(Resource.getString("AUTO_PANEL_BORDER"), m_AutoPanel);
            GroupLayout layout = new GroupLayout(this);
            setLayout(layout);
            
            // The two indent gaps place the automatic repository panel two indent steps to the
            // right of the automatic radio button, visually nesting it under that option.
            autoPanelLayout.setHorizontalGroup(autoPanelLayout.createParallelGroup()
                .addComponent(autoPanelNote)
                .addComponent(m_AutoRadio)                                               
                .addGroup(autoPanelLayout.createSequentialGroup()
                    .addPreferredGap(m_AutoRadio, warningAreaPanel, ComponentPlacement.INDENT)
                    .addPreferredGap(m_AutoRadio, warningAreaPanel, ComponentPlacement.INDENT)
                    .addComponent(warningAreaPanel))                                   
                .addComponent(m_ManualRadio));
            
            autoPanelLayout.setVerticalGroup(autoPanelLayout.createSequentialGroup()
                .addComponent(autoPanelNote)
                .addPreferredGap(ComponentPlacement.UNRELATED)                        
                .addComponent(m_AutoRadio)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(warningAreaPanel)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(m_ManualRadio));
            
            layout.setHorizontalGroup(layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup()
                        .addComponent(addVolumeNote)
                        .addComponent(m_ConsistencyGroupTableLabel)
                        .addComponent(m_ConsistencyGroupScrollPane, GroupLayout.PREFERRED_SIZE, TABLE_WIDTH, 
                            GroupLayout.PREFERRED_SIZE)
                        .addComponent(groupBox, GroupLayout.PREFERRED_SIZE, TABLE_WIDTH, 
                            GroupLayout.PREFERRED_SIZE))));

            // Vertical order is note, table label, fixed-height table, then the group box holding
            // the note, the radio buttons and the automatic repository panel.
            layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup()
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(addVolumeNote)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(m_ConsistencyGroupTableLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(m_ConsistencyGroupScrollPane, GroupLayout.PREFERRED_SIZE, TABLE_HEIGHT, 
                            GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(groupBox))));
  
            m_AutoRadio.setSelected(true);
        
            // Automatic is the default choice, so the model receives the automatic candidate now
            // instead of waiting for a radio click.
            m_Model.setRepositoryCandidate(m_ReposMemCandSelector.getAutomaticRepositoryMemberCandidate());
         
            // Listeners are attached after the initial selection, so building the page does not go
            // through actionPerformed.
            m_AutoRadio.addActionListener(this);        
            m_AutoRadio.setSelected(true); 
            m_ManualRadio.addActionListener(this);
        }//if
    }//initializeComponents
    
    /**
     * Holds one listener only; a later call replaces the earlier one.
     */
    public void setChangeListener(ChangeListener listener)
    {
        m_ChangeListener = listener;
    }//setChangeListener

    /**
     * Only selecting the automatic radio rewrites the model's repository candidate; choosing
     * manual leaves it as it was, and callers use isManualRepositorySelection to tell the two
     * apart. Either way the listener is notified so the wizard re-checks isDataValid.
     */
    public void actionPerformed(ActionEvent evt)
    {
        if(evt.getSource() == m_AutoRadio && m_AutoRadio.isSelected())
        {
            m_Model.setRepositoryCandidate(m_ReposMemCandSelector.getAutomaticRepositoryMemberCandidate());
        }//if

        if(m_ChangeListener != null)
            m_ChangeListener.stateChanged(new ChangeEvent(this));
    }//actionPerformed

    /**
     * Example: table present, one row selected, automatic chosen and candidate null gives false;
     * the same with manual chosen gives true, and a null table always gives false.
     */
    public boolean isDataValid()
    {
        boolean isValid = false;
        
        if(m_ConsistencyGroupTable != null && m_ConsistencyGroupTable.getSelectedRowCount() == 1) 
        {
            if(m_AutoRadio.isSelected()) 
            {
                if(m_ConcatVolume != null)
                    isValid = true;
            }//if
            else 
                isValid = true;
        }
        
        return isValid;
    }//isDataValid

    public boolean isManualRepositorySelection()
    {
       return m_ManualRadio.isSelected();
    }//isManualRepositorySelection
    
    /**
     * When the selection is cleared the model keeps the previously chosen group, but the listener
     * is still notified so isDataValid can report the page invalid.
     */
    public void objectSelectionChanged(ObjectSelectionEvent oe)
    {
        if(m_ConsistencyGroupTable.getSelectedRowCount() == 1)
        {
            m_Model.setConsistencyGroup((PITConsistencyGroupInfo)m_ConsistencyGroupTable.getSelectedObjects()[0]);
        }//if
        
        if (m_ChangeListener != null)
            m_ChangeListener.stateChanged(new ChangeEvent(this));
    }//objectSelectionChanged

    //Inner Class 
    private class ConsistencyGroupTableModel extends AbstractObjectsTableModel<PITConsistencyGroupInfo>
    {
        /**
         * Column indices match the order of names added in the constructor, and the outer panel
         * uses them to pick cell renderers.
         */
        public static final int NAME_COLUMN = 0;
        public static final int STATUS_COLUMN = 1;
        public static final int MEMBER_VOLUMES_COLUMN = 2;
        
        /**
         * Keeps the caller's list instance, which is also handed to setObjectList.
         */
        List<PITConsistencyGroupInfo> mi_ConsistencyGroups;

        public ConsistencyGroupTableModel(List<PITConsistencyGroupInfo> consistencyGroups)
        {
            List columnNames = new ArrayList();
            
            mi_ConsistencyGroups = consistencyGroups;
            
            columnNames.add(Resource.getString("NAME_COLUMN"));
            columnNames.add(Resource.getString("STATUS_COLUMN"));
            columnNames.add(Resource.getString("MEMBER_VOLUMES_COLUMN"));
     
            setColumnNames(columnNames);
            setObjectList(mi_ConsistencyGroups);
        }//constructor

        /**
         * Maps one consistency group and column index to a cell value; an index outside the three
         * constants falls through and returns a bare new Object.
         */
        protected Object getColumnAt(PITConsistencyGroupInfo pitConsistencyGroupInfo, int column)
        {
            Object value = new Object();
           
            switch (column)
            {
                case NAME_COLUMN : value = pitConsistencyGroupInfo.getUserAssignedLabel(); break;

                case STATUS_COLUMN: value = pitConsistencyGroupInfo.getStatusString(); break;
               
                case MEMBER_VOLUMES_COLUMN: 
                    // The member count is boxed as an Integer so the NumericCellRenderer set on
                    // this column receives a number.
                    value = Integer.valueOf(pitConsistencyGroupInfo.getAssociatedConsistencyGroupMemberInfos().length);
                    break;
            }
   
            return value;
        }//getColumnAt
    }//ConsistencyGroupTableModel
}//SelectConsistencyGroupContentPanel
