package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The initial screen seen by anyone trying to reinitialize a thin volume. Allows the user to indicate
 * whether to change the thin volume's disk pool and to view various settings of the selected thin volume.
 */
public class ReinitializeThinVolumeContentPanel extends ModelContentPanel
{

    /**
     * The model behind this content panel.
     * 
     */
    public interface ReinitializeThinVolumeModel
    {
        /**
         * Get the thin volume to be reinitialized.
         * 
         * @return the thin volume itself
         */
        public abstract ThinVolumeInfo getThinVolume();
        
        /**
         * Get the current repository member of the thin volume.
         * 
         * @return the current repository member of the thin volume.
         */
        public abstract VolumeInfo getCurrentRepositoryMember();
        
        /**
         * Set whether the thin volume should be moved to a new disk pool when created.
         * 
         * @param keepRepository if true, then it will not be moved to a new disk pool
         */
        public abstract void setKeepRepository(boolean keepRepository);

        /**
         * Get whether the thin volume should be moved to a new disk pool when created.
         * 
         * @return if true, then it will not be moved to a new disk pool
         */
        public abstract boolean isKeepRepository();
        
        /**
         * Get the collection of eligible disk pools into which the thin volume may be moved.
         * 
         * @return the collection of eligible disk pools
         */
        public abstract Collection<VolumeGroupInfo> getAvailableDiskPools();
        
        /**
         * Set whether the previous repository should be kept, to be called only if change disk pool option selected
         * 
         * @param retainOldRepository if true, then old repository will be kept
         */
        public abstract void setRetainOldRepository(boolean retainOldRepository);
        
        /**
         * get whether the previous repository should be kept, to be called only if change disk pool option selected
         * 
         * @return if true, then old repository will be kept
         */
        public abstract boolean isRetainOldRepository();

        /**
         * Get the storage array info
         * 
         * @return the storage array info
         */
        public StorageArrayInfo getStorageArrayInfo();
    }
    
    // The MRU help broker
    private HelpBroker m_HelpBroker;

    // The model being edited
    private ReinitializeThinVolumeModel m_Model;
    
    // A listener to be notified if the change disk pool option is selected
    private ChangeListener m_ChangeListener;

    /**
     * Create a Reinitialize Thin Volume content panel
     * 
     * @param model
     *            the model for this panel
     * @param helpBroker
     *            the MRU help broker
     */
    public ReinitializeThinVolumeContentPanel(ReinitializeThinVolumeModel model, HelpBroker helpBroker)
    {
        super(null, false);
        m_Model = model;
        m_HelpBroker = helpBroker;

        this.setHelpString("GUID-DC88E137-3609-40F6-81AE-A78CD251C488");
        initializeComponents();
    }
    
    public void setChangeListener(ChangeListener changeListener)
    {
        m_ChangeListener = changeListener;    
    }
    
    private void initializeComponents()
    {
        JLabel imageLabel = new JLabel(Resource.getIcon("REINITIALIZE_THIN_ICON"));

        QuickHelpButton faqButton = new QuickHelpButton(Resource.getString("REINIT_THIN_FAQ"), "GUID-A5076EA7-C18B-44D4-97CB-EB6DCB4B619A", m_HelpBroker);

        JPanel panel = new ReinitializeThinVolumeAttributesPanel(m_Model.getThinVolume(), m_Model.getCurrentRepositoryMember(), m_Model.getStorageArrayInfo());

        JLabel instructionalLabel = new JLabel(Resource.getString("REINIT_THIN_SELECT_TYPE"));
        
        final JRadioButton keepRepositoryRadioButton = new JRadioButton(Resource.getString("REINIT_THIN_TYPE_KEEP_LABEL"));
        keepRepositoryRadioButton.setMnemonic(Resource.getChar("REINIT_THIN_TYPE_KEEP_MNEMONIC"));
        keepRepositoryRadioButton.setSelected(true);

        ButtonGroup radioButtonGroup = new ButtonGroup();
        radioButtonGroup.add(keepRepositoryRadioButton);
        
        JPanel changeRepositoryPanel = buildChangeRepositoryPanel(radioButtonGroup);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout
                .createSequentialGroup()
                .addComponent(imageLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup()
                        .addComponent(faqButton)
                        .addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(instructionalLabel)
                        .addComponent(keepRepositoryRadioButton)
                        .addComponent(changeRepositoryPanel)));
        layout.setVerticalGroup(layout.createParallelGroup()
                .addComponent(imageLabel)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(faqButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(panel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(instructionalLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(keepRepositoryRadioButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(changeRepositoryPanel)));
    }

    private JPanel buildChangeRepositoryPanel(ButtonGroup radioButtonGroup)
    {
        final JRadioButton changeRepositoryRadioButton = new JRadioButton(Resource.getString("REINIT_THIN_TYPE_CHANGE_LABEL"));
        changeRepositoryRadioButton.setMnemonic(Resource.getChar("REINIT_THIN_TYPE_CHANGE_MNEMONIC"));
        radioButtonGroup.add(changeRepositoryRadioButton);
        
        if (m_Model.getAvailableDiskPools().size() == 0)
        {
            // If there are no disk pools available, can't change the repository
            changeRepositoryRadioButton.setEnabled(false);
        }
        
        final JCheckBox cb = new JCheckBox(Resource.getString("REINIT_THIN_DELETE_REPOS_LABEL")); 
        cb.setMnemonic(Resource.getChar("REINIT_THIN_DELETE_REPOS_MNEMONIC"));
        cb.setSelected(false);
        cb.setEnabled(false);
        
        JPanel otherPanel = new JPanel();
        
        GroupLayout layout = new GroupLayout(otherPanel);
        otherPanel.setLayout(layout);
        layout.setHorizontalGroup(layout
                .createParallelGroup()
                .addComponent(changeRepositoryRadioButton)
                .addGroup(layout
                        .createSequentialGroup()
                        .addGap(SamUtilities.getRadioButtonTextIndent(changeRepositoryRadioButton))
                        .addComponent(cb)));
        layout.setVerticalGroup(layout
                .createSequentialGroup()
                .addComponent(changeRepositoryRadioButton)
                .addComponent(cb));
        
        cb.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e)
            {
                m_Model.setRetainOldRepository(!cb.isSelected());
            }
        });
                
        changeRepositoryRadioButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e)
            {
                switch(e.getID())
                {
                case ItemEvent.ITEM_STATE_CHANGED:
                    cb.setEnabled(changeRepositoryRadioButton.isSelected());
                    cb.setSelected(changeRepositoryRadioButton.isSelected());
                    m_Model.setKeepRepository(!changeRepositoryRadioButton.isSelected());
                    if (m_ChangeListener != null)
                    {
                        ChangeEvent ce = new ChangeEvent(this);
                        m_ChangeListener.stateChanged(ce);
                    }
                    break;
                }
            }
        });
        
        return otherPanel;
    }
}
