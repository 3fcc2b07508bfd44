package zaltevo.v1015api00.sam.hostwizard;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ClusterInfo;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostValuesIndex;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.TopologyElement;
import zaltevo.v1015api00.sam.util.AbstractContentCard;
import zaltevo.v1015api00.sam.util.CardChangedListener;
import zaltevo.v1015api00.shared.TextAreaNoFocus;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This panel is responsible for prompting the user for the host's
 * OS index.
 */

public class HostTypeCard extends AbstractContentCard
    implements ActionListener
{
    private CardChangedListener m_ChangeListener;
    
    /** ComboBox containing the different OSes to choose from */
    private JComboBox m_OSComboBox;

    /** The cluster info we will be dealing with */
    private ClusterInfo m_ClusterInfo;

    public HostTypeCard(CardChangedListener listener, ClusterInfo clusterInfo, HelpBroker hb)
    {
        m_ChangeListener = listener;
        m_ClusterInfo = clusterInfo;
        addListener(listener);
        // create this components on the screen
        initComponents();

        // Load the combo box
        loadCombo(); 
        fireCardChanged(); 
    }

    public boolean isDataValid()
    {
        return(m_OSComboBox.getSelectedIndex() > 0); 
    }

    public int getHostTypeIndex()
    {
        return ((HostValuesIndex)m_OSComboBox.getSelectedItem()).getIndex();
    }

    public String getHostTypeName()
    {
        return ((HostValuesIndex) m_OSComboBox.getSelectedItem()).getHostTypeName();
    }
     
    /**
     * Invoked when the combo box selection changes; notifies the
     * listeners that this card has changed.
     *
     * @param e the ActionEvent
     */
    public void actionPerformed(ActionEvent e)
    {
       fireCardChanged();
    }

    /**
     * Load the combo box entries, then select the host type of the first
     * host in the cluster, if there is one.
     */
    private void loadCombo()
    {
        int newIndex = -1;
        int comboIndex = -1;
        StorageArrayFacade facade = m_ChangeListener.getStorageArrayFacade();
        HostValuesIndex[] hostValuesIndex =
            facade.getStorageArrayInfo().getHostValuesIndexes();
        
        if (hostValuesIndex == null)
        {
            Trace.println(79, "getHostValuesIndexes() returned null");
            return;
        }
        
        if(m_ClusterInfo != null)
        {
            TopologyElement[] children = m_ClusterInfo.getChildren();
            if(children.length > 0)
            {
                // Type 1 is a host
                if(children[0].getType() == 1)
                {
                    HostInfo hostInfo = (HostInfo)children[0];
                    
                    // Get the host type
                    newIndex = hostInfo.getHostTypeIndex();
                }
            }
        }
        
        // Add the prompt entry at index zero
        m_OSComboBox.addItem(Resource.
                             getString("SELECT_HOST_COMBO_INDEX_ZERO"));

        // Add an entry for each host type
        for (int i = 0; i < hostValuesIndex.length; i++)
        {
            m_OSComboBox.addItem(hostValuesIndex[i]);
            if (newIndex != -1 && comboIndex == -1)
            {
                if (hostValuesIndex[i].getIndex() == newIndex)
                {
                    comboIndex = i + 1; // index zero is the prompt entry
                }
            }
        }
        
        if(comboIndex != -1)
        {
            m_OSComboBox.setSelectedIndex(comboIndex);
        }
    } 

    // This method is called within the constructor to initialize the form.
    private void initComponents() {
        TextAreaNoFocus selectHostTypeTextArea;
        JLabel osTypeLabel;
        JPanel panelToHoldComboBox;

        selectHostTypeTextArea = new TextAreaNoFocus();
        osTypeLabel = new JLabel();
        m_OSComboBox = new JComboBox();
        JPanel fillerspace = new JPanel();
        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());


        selectHostTypeTextArea.setText(Resource.getString("SELECT_HOST_INTRO_TEXT"));
        selectHostTypeTextArea.setBackground(getBackground());
        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(12, 6, 6, 6);
        gridBagConstraints.weightx = 1.0f;
        add(selectHostTypeTextArea, gridBagConstraints);


        osTypeLabel.setDisplayedMnemonic(
                 Resource.getChar("SELECT_HOST_COMBO_LABEL_MNEMONIC"));
        osTypeLabel.setLabelFor(m_OSComboBox);
        osTypeLabel.setText(Resource.getString("SELECT_HOST_COMBO_LABEL"));
        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(12, 6, 6, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add (osTypeLabel, gridBagConstraints);




        m_OSComboBox.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_OSComboBox.addActionListener(this);
        m_OSComboBox.setEditable(false);
        m_OSComboBox.setMaximumRowCount(6);
        add(m_OSComboBox, gridBagConstraints);



        // Add a filler
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 1.0f;
        add(fillerspace, gridBagConstraints);

    }

    public void setInitialFocus()
    {
        m_OSComboBox.requestFocus();
   }

}
