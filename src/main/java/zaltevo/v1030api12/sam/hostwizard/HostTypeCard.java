/*
 * Wizard card for choosing a host OS type from a combo box. Row 0 of the combo is a prompt string,
 * and the rows after it are the HostValuesIndex entries obtained through the change listener's
 * storage array facade. When the given cluster's first child is a host element, that host's type
 * is preselected. The card counts as valid only when a row past the prompt is selected. Each combo
 * action fires a card-changed event, so the listener can re-check validity. The constructor must
 * build the combo before loading it.
 */
package zaltevo.v1030api12.sam.hostwizard;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ClusterInfo;
import zaltevo.v1030api12.sam.jal.HostInfo;
import zaltevo.v1030api12.sam.jal.HostValuesIndex;
import zaltevo.v1030api12.sam.jal.TopologyElement;
import zaltevo.v1030api12.sam.util.AbstractContentCard;
import zaltevo.v1030api12.sam.util.CardChangedListener;
import zaltevo.v1030api12.shared.TextAreaNoFocus;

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

public class HostTypeCard extends AbstractContentCard implements ActionListener
{	
	private CardChangedListener m_ChangeListener;
	private JComboBox m_OSComboBox;

	private ClusterInfo m_ClusterInfo;
	
	public HostTypeCard(CardChangedListener changeListener, ClusterInfo clusterInfo, HelpBroker helpBroker)
    {
        m_ChangeListener = changeListener;
        m_ClusterInfo = clusterInfo;
        addListener(changeListener);

        initComponents();
        loadCombo();

        // Reports the starting state, which can already be valid if a cluster default was
        // preselected.
        fireCardChanged();
    }


    public boolean isDataValid()
    {
        boolean valid = false;
        
        // Row 0 is the prompt, and -1 means nothing is selected or the combo is empty, so both
        // count as invalid.
        if(m_OSComboBox.getSelectedIndex() > 0)
        	valid = true;
       
        return valid;
    }

    public int getHostTypeIndex()
    {
    	// Call only when isDataValid is true: with the prompt selected, the selected item is a
    	// String and this cast throws ClassCastException.
    	return ((HostValuesIndex)m_OSComboBox.getSelectedItem()).getIndex();
    }
    
    public String getHostTypeName()
    {
    	return ((HostValuesIndex)m_OSComboBox.getSelectedItem()).getHostTypeName();  
    }

    public void setInitialFocus()
    {
        m_OSComboBox.requestFocus();
    }


    public void actionPerformed(ActionEvent e)
    {
        fireCardChanged();    
    }

    
    private void loadCombo()
    {
        HostValuesIndex[] hostValuesIndexes = null;

        // The same list feeds the combo, and each entry's getIndex is matched against the cluster
        // default.
        hostValuesIndexes = m_ChangeListener.getStorageArrayFacade().getStorageArrayInfo().getHostValuesIndexes();

        if (hostValuesIndexes == null)
        {
			Trace.println(79, "getHostValuesIndexes() returned null");
            // Returning here leaves the combo without even the prompt, so the selected index stays
            // -1 and the card stays invalid.
            return;
        }

        int defaultIndex = -1;
        int selectedIndex = -1;
        
        if(m_ClusterInfo != null)
        {
        	TopologyElement[] children = m_ClusterInfo.getChildren();
           
        	// type 1 marks a host element
    		if(children.length > 0 && children[0].getType() == 1)
        	{
    			defaultIndex = ((HostInfo)children[0]).getHostTypeIndex();
        	}
        }
        
        String selectHostComboIndexZeroString = Resource.getString("SELECT_HOST_COMBO_INDEX_ZERO");
        m_OSComboBox.addItem(selectHostComboIndexZeroString);	


        for (int i = 0; i < hostValuesIndexes.length; i++)
        {			
			m_OSComboBox.addItem(hostValuesIndexes[i]);	
			
			//Looks for the default host type for this cluster; index 0 is the prompt entry
	        if(defaultIndex != -1 && selectedIndex == -1)
	        {
    			// The +1 skips the prompt row: if entry 2 matches, combo row 3 is selected.
    			if(hostValuesIndexes[i].getIndex() == defaultIndex)
    				selectedIndex = i+1;
	        }
        }
        
       
        // Without a match, the prompt stays selected and the card stays invalid until the user
        // picks a type.
        if(selectedIndex != -1)
        {
            m_OSComboBox.setSelectedIndex(selectedIndex);
        }
    }

    

    private void initComponents()
    {
        TextAreaNoFocus infoPanel = new TextAreaNoFocus();

        JLabel comboLabel = new JLabel();
        m_OSComboBox = new JComboBox();

        JPanel comboPanel = new JPanel();


        setLayout(new java.awt.GridBagLayout());

        infoPanel.setText(Resource.getString("SELECT_HOST_INTRO_TEXT"));
		
        infoPanel.setBackground(this.getBackground());
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new Insets(12, 6, 6, 6);
        gridBagConstraints2.weightx = 1.0;
        this.add(infoPanel, gridBagConstraints2);

        comboLabel.setDisplayedMnemonic(Resource.getChar("SELECT_HOST_COMBO_LABEL_MNEMONIC"));
        comboLabel.setLabelFor(m_OSComboBox);
        comboLabel.setText(Resource.getString("SELECT_HOST_COMBO_LABEL"));
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.insets = new java.awt.Insets(12, 6, 6, 6);
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        this.add(comboLabel, gridBagConstraints6);

        m_OSComboBox.setPreferredSize(new Dimension(320, 25));
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.insets = new java.awt.Insets(0, 6, 6, 6);
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        // The listener is registered before loadCombo runs, so a preselection made while loading
        // also reaches actionPerformed.
        m_OSComboBox.addActionListener(this);
        m_OSComboBox.setEditable(false);
        m_OSComboBox.setMaximumRowCount(6);
        this.add(m_OSComboBox, gridBagConstraints7);

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        gridBagConstraints8.weightx = 1.0;
        gridBagConstraints8.weighty = 1.0;
        // The empty panel takes all the extra vertical space, which keeps the text, label and
        // combo packed at the top.
        this.add(comboPanel, gridBagConstraints8);

    }
}
