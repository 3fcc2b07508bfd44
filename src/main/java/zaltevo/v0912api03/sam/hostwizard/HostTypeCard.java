/*
 * Wizard card where the user picks a host type from a combo box filled from the storage array's
 * host-port type labels. Item 0 is a prompt string; the rest are NVSRamStringIndex entries sorted
 * by their natural ordering, each keeping the label's position in the array's list. If the cluster
 * already holds a host, that host's first port type is preselected. The listener is told of
 * changes after construction and on every combo action, and isDataValid accepts any selection past
 * the prompt.
 */
package zaltevo.v0912api03.sam.hostwizard;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.util.AbstractContentCard;
import zaltevo.v0912api03.sam.util.CardChangedListener;
import zaltevo.v0912api03.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api03.sam.util.NVSRamStringIndex;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.symbol.HostPort;
import zaltevo.v0912api03.symbol.UserAssignedLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.help.HelpBroker;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class HostTypeCard
	extends AbstractContentCard 
	implements ActionListener
{
	/**
	 * Receives card-change notifications and also supplies the storage array facade that loadCombo
	 * reads.
	 */
	private CardChangedListener 	m_ChangeListener 	= null;
	private HelpBroker 				m_HelpBroker 	 	= null;

	// GUI
	private JComboBox 	m_OSComboBox = null;
    private ClusterInfo m_ClusterInfo = null;

	/**
	 * Order matters: initComponents creates the combo that loadCombo fills, and the final
	 * fireCardChanged lets the listener see the loaded, possibly preselected, state.
	 */
	public HostTypeCard(CardChangedListener changeListener, ClusterInfo cluster, 
                        HelpBroker helpBroker)
    {
    	m_HelpBroker     	= helpBroker;
        m_ChangeListener 	= changeListener;
        m_ClusterInfo      = cluster;
		addListener(m_ChangeListener);
		initComponents();
        loadCombo();
        fireCardChanged();	
    }

	public boolean isDataValid()
	{
		//
		// Check to see that the comboBox index is greater than 0
		// Index 0 is the "Select a Host Type" label while greater
		// indexes point to the Host Type descriptive labels 
		//
 		return (m_OSComboBox.getSelectedIndex() > 0);
	}
	
	/**
	 * Returns the position of the chosen type in the array's label list, not its combo position,
	 * since the combo is sorted.
	 */
	public int getHostTypeIndex ()
	{
 		return((NVSRamStringIndex)m_OSComboBox.getSelectedItem()).getIndex();
	}
	
	public String getHostTypeName()
	{
 		return ((NVSRamStringIndex)m_OSComboBox.getSelectedItem()).toString();
	}

	public void setInitialFocus() 
	{
		m_OSComboBox.requestFocus();
	}

	/**
	 * Every combo action re-notifies the listener so it can recheck isDataValid.
	 */
	public void actionPerformed(ActionEvent event)
    {
		fireCardChanged();	
    }

	/**
	 * Fills the combo with a prompt item followed by the array's host types in sorted order, then
	 * preselects the type of an existing host's first port.
	 */
	private void loadCombo()
    {
        // Populate the comboBox
        UserAssignedLabel[] labels = m_ChangeListener.getStorageArrayFacade().getStorageArrayInfo().getHostPortType();
        Object[] hostTypes = null;
		ArrayList hostTypeList = new ArrayList();

        int        existingIndex = -1;
        int        selectedComboIndex = -1;
        StorageArrayInfo array = m_ChangeListener.getStorageArrayFacade().getStorageArrayInfo();
        
        // With no labels the method returns before adding even the prompt, leaving the combo
        // empty, so getSelectedIndex is -1 and isDataValid stays false.
        if (labels == null)
        {
            Trace.println(79, "getHostPortType() returned null");
            return;
        }
        
        for (int i = 0; i < labels.length; i++ ) 
        {
			String value = HostTypeLabelTranslator.getTranslatedLabel(labels[i].getValue());
			
			// i records the label's position in the array's list before sorting; getHostTypeIndex
			// and the preselect match rely on it.
			hostTypeList.add(new NVSRamStringIndex(value, i));
        }

		if (hostTypeList.size() > 0)
		{
			hostTypes = hostTypeList.toArray();
            // Sorting uses NVSRamStringIndex's natural ordering, so combo order need not follow
            // label positions.
            Arrays.sort(hostTypes);
		}
        
        //
        // Did we pick up any hosts?
        // If so, set the default drop-down item to the host type
        // of the first host's first port. 
        //
        if (m_ClusterInfo != null && m_ClusterInfo.getChildCount(array) > 0)
        {
            HostInfo h = (HostInfo)m_ClusterInfo.getChild(array, 0);
            if (h != null)
            {
                HostPort hp = (HostPortInfo)h.getChild(array, 0);
                if (hp != null)
                {
                    // existingIndex stays -1 unless the cluster's first host has a first port.
                    existingIndex = hp.getHostPortTypeIndex(); 
                }
            }
        }
        
        //
        // Add the "Select a Host Type" label and then all the other labels
        // if we found some
        //
        m_OSComboBox.addItem(Resource.getString("SELECT_HOST_COMBO_INDEX_ZERO"));
        
        // hostTypes is null when the label array was empty, so only the prompt is added.
        for (int i = 0; hostTypes != null && i < hostTypes.length; i++)
        {
            m_OSComboBox.addItem (hostTypes[i]);
            // Only the first match is kept, found by comparing the stored label position with the
            // existing port's type index.
            if (existingIndex != -1 && selectedComboIndex == -1) 
            {
                if (((NVSRamStringIndex) hostTypes[i]).getIndex() == existingIndex)
                {
                    // Adding 1 skips the prompt item at 0; e.g. a match at sorted position 2
                    // selects combo index 3.
                    selectedComboIndex = i + 1;
                }
            }
        }
        // Without a match the prompt, as the first item added, stays selected, so isDataValid is
        // false until the user picks a type.
        if (selectedComboIndex != -1)
        {
            m_OSComboBox.setSelectedIndex(selectedComboIndex);
        }
    }

    private void initComponents() 
	{
		TextAreaNoFocus		introTextArea		= new TextAreaNoFocus();
        JLabel				osTypeLabel 		= new JLabel();
		m_OSComboBox = new JComboBox();	
        JPanel				blankTopPanel 		= new JPanel();

		// Each component below gets fresh constraints with gridx 0 or default, so they stack in
		// one column, each below the previous one.
		setLayout(new GridBagLayout());

		//
		// Layout the introTextArea (description) box
		//
		introTextArea.setText(Resource.getString("SELECT_HOST_INTRO_TEXT"));
		introTextArea.setBackground(getBackground());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill 	= GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets 	= new Insets(12, 6, 6, 6);
		gridBagConstraints.weightx 	= 1.0;		
		add(introTextArea, gridBagConstraints);
		
		//
		// Layout the osTypeLabel (OS Type) to the left of the "Select a Host Type" box
		//
		osTypeLabel.setDisplayedMnemonic (Resource.getChar("SELECT_HOST_COMBO_LABEL_MNEMONIC"));
		osTypeLabel.setLabelFor(m_OSComboBox);
		osTypeLabel.setText (Resource.getString("SELECT_HOST_COMBO_LABEL"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx 	= 0;
		gridBagConstraints.insets 	= new Insets (12, 6, 6, 6);
		gridBagConstraints.anchor 	= GridBagConstraints.WEST;
		add(osTypeLabel, gridBagConstraints);
		
		//
		// Layout the "Select a Host Type" OS combo box (dropdown)
		// for the user to pick from
		//
		m_OSComboBox.setPreferredSize (new Dimension(320, 25));
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets(0, 6, 6, 6);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_OSComboBox.addActionListener(this);
		m_OSComboBox.setEditable (false);
		// More than six host types make the dropdown scroll.
		m_OSComboBox.setMaximumRowCount(6);
		add(m_OSComboBox, gridBagConstraints);
		
		//
		// Layout a blank panel for padding
		//
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx 	= 0 ;
		gridBagConstraints.fill 	= GridBagConstraints.BOTH;
		gridBagConstraints.anchor 	= GridBagConstraints.WEST;
		gridBagConstraints.weightx 	= 1.0;
		gridBagConstraints.weighty 	= 1.0;
		// With weighty 1 the padding panel takes the spare height, keeping the rows above at the
		// top.
		add(blankTopPanel, gridBagConstraints);
    }	
}
