package zaltevo.v1153api1.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.mapping.MappingTreeNode;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.sam.mapping.MappingViewPanel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 *
 * The <code>SelectHostContentPanel</code> class displays the Create Volume Select Host Panel.
 * This panel has the ability to map now and a map later option is also provided. 
 *
 */
public class SelectHostContentPanel extends ModelContentPanel implements UserInterfaceConstants, TreeSelectionListener, ActionListener {
	
	private int m_SelectedRow;
	private JComboBox m_LunComboBox;
	private JRadioButton m_MapNowRadioButton;
	private JRadioButton m_MapLaterRadioButton;
	private TextAreaNoFocus m_SelectMappingOptionText;
	private TextAreaNoFocus m_MapNowText;
	private TextAreaNoFocus m_MapLaterText;
	private JLabel m_LunComboBoxLabel;
	private MappingViewPanel m_MappingSelector;
	private JLabel m_MappingSelectorLabel;

	private JLabel m_NoteLabel;
	private StorageArrayFacade m_Facade;
	private StorageArrayInfo m_StorageArrayInfo;
	private MappingTreeNode m_SelectedNode;
	private TextAreaNoFocus m_IntroductionTextArea;
	private boolean m_DisplayDefaultIntroText = true;
	private VolumeInfo m_BaseVolume;
	private boolean m_SnapshotMapping = false;
	private boolean m_ForceMapToSameElement = false;

    /**
     * The constructor for the <b>SelectHostContentPanel</b> class.
     * 
     * @param   dialog the Dialog that this class is part of.
     * @param   facade the StorageArrayFacade. 
     * @param   helpBroker the HelpBroker. 
     * @param   editable  true if the dialog fields are editable. 
     */
	public SelectHostContentPanel(DialogPanel dialog, StorageArrayFacade facade, HelpBroker helpBroker, boolean editable) {
		super(editable);
		Integer[] lunValues;
		Object[] args = new Object[1];	// current max is space to handle 1 message text item
		GridBagConstraints c = new GridBagConstraints();
		
		m_Facade = facade;
		setOpaque(false);
	
		setLayout(new GridBagLayout() );

		m_IntroductionTextArea = new TextAreaNoFocus();
		m_IntroductionTextArea.setOpaque(false);
		
		// Mapping option label
		m_SelectMappingOptionText = 
			new TextAreaNoFocus(Resource.getString("SELECT_MAPPING_OPTION_TEXT"));
		m_SelectMappingOptionText.setOpaque(false);
		c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
   		c.insets = new Insets(0,0,12,0);
		add(m_SelectMappingOptionText, c);
		
		// Map Now Radio
		m_MapNowRadioButton = new JRadioButton(Resource.getString("MAP_NOW_RADIO_TEXT"));
		m_MapNowRadioButton.setOpaque(false);
		c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
   		c.insets = new Insets(0,0,6,0);
		add(m_MapNowRadioButton, c);
		
		m_MapNowText = 
			new TextAreaNoFocus(Resource.getString("MAP_NOW_TEXT"));
		m_MapNowText.setOpaque(false);
		c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
   		c.insets = new Insets(0,18,12,0);
		add(m_MapNowText, c);
		
		// Mapping Selector Panel
		m_MappingSelectorLabel = new JLabel(Resource.getString("MAPPING_SELECTOR_LABEL"));
		m_MappingSelector = new MappingViewPanel(facade, m_MappingSelectorLabel, this, null, null);
		m_MappingSelector.setOpaque(false);

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 3;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.BOTH;
   		c.insets = new Insets(0,18,12,0);
		add(m_MappingSelector, c);
		
		// Mapping note label
	    m_NoteLabel = new JLabel(Resource.getString("MAPPING_NOTE_LABEL"));
	    m_NoteLabel.setOpaque(false);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 4;
		c.weightx = 0;
		c.weighty = 0;
		c.gridwidth = 2;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
   		c.insets = new Insets(0,18,12,0);
		add(m_NoteLabel, c);

		// LUN ComboBox label
	    lunValues = new Integer[facade.getStorageArrayInfo().getFeatureParameters().getMappableLUNCount()];
		args[0] = new Integer(lunValues.length - 1);
		m_LunComboBoxLabel = new JLabel(MessageFormat.format(Resource.getString("LUN_COMBOBOX_LABEL"), args));
		m_LunComboBoxLabel.setOpaque(false);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 5;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridwidth = 2;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
   		c.insets = new Insets(0,18,6,0);
		add(m_LunComboBoxLabel, c);
		
		// LUN ComboBox
	    for (int i = 0; i < lunValues.length; i++) {
	     lunValues[i] = new Integer(i);
	    }
		m_LunComboBox = new JComboBox(lunValues);
		m_LunComboBox.setOpaque(false);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 6;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridwidth = 2;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
   		c.insets = new Insets(0,18,12,0);
		add(m_LunComboBox, c);

		// Map Later Radio
		// Give user option of mapping later
		m_MapLaterRadioButton = new JRadioButton(Resource.getString("MAP_LATER_RADIO_TEXT"));
		m_MapLaterRadioButton.setOpaque(false);
		c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 7;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
   		c.insets = new Insets(0,0,6,0);
		add(m_MapLaterRadioButton, c);

		m_MapLaterText = 
			new TextAreaNoFocus(Resource.getString("MAP_LATER_TEXT"));
		m_MapLaterText.setOpaque(false);
		c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 8;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
   		c.insets = new Insets(0,18,12,0);
		add(m_MapLaterText, c);
		
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(m_MapLaterRadioButton);
		buttonGroup.add(m_MapNowRadioButton);

		// If there are no hosts, default to mapping later
		if (m_Facade.getStorageArrayInfo().getHostInfos().length <= 0) {
			m_MapLaterRadioButton.setSelected(true);
		} else {
			m_MapNowRadioButton.setSelected(true);
		}
		
		m_MappingSelector.setEnabled(true);
		m_LunComboBox.setEnabled(true);
		
		m_MapLaterRadioButton.addActionListener(this);
		m_MapNowRadioButton.addActionListener(this);
		
		// When entering panel, give focus to the mapping tree.
		setFocusedComponent(m_MappingSelector);
	}
	
    /**
     * Ensures that the dialog has valid data by checking the data LUNs and mapping
     * to a host.
     * return true if the data is valid. This enables the next or finish button. 
     */
	public boolean isDataValid() {
		int definedPartitionCount = m_Facade.getStorageArrayInfo().getDefinedPartitionCount();
		int maxPartitionCount = m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxPartitionCount();

		boolean isAvailableLunSelected = false;
		boolean hasAvailablePartition = false;
		
		if (m_MapLaterRadioButton.isSelected()) {
			return true;
		
		} else if (m_MapNowRadioButton.isSelected() && m_LunComboBox.getItemCount() == 0) {
			return false;
		}
		
		if (m_SelectedNode != null && (m_SelectedNode.getType() == MappingTreeNode.NODE_HOST || m_SelectedNode.getType() == MappingTreeNode.NODE_HOST_GROUP)) {
			// If no new partitions can be created, only a node that already has a partition is usable
			if (definedPartitionCount >= maxPartitionCount) {
				if (m_SelectedNode.isPartitionNode()) {
					hasAvailablePartition = true;
				}
			} else {
				hasAvailablePartition = true;
			}
		
			boolean isMappedBefore = isMapped(m_SelectedNode.getInfoObject());
			isAvailableLunSelected = (hasAvailablePartition
									  && (!isMappedBefore
									     || (isMappedBefore && m_ForceMapToSameElement)));
		}
		return isAvailableLunSelected;
	}

    /**
     * Update the background model data for the user selected host node, LUN and
     * map now option:
     * <ul>
     *   <li>Map Now - The selected mapping node, the LUN and the Map Now flag are added
     *			to the background model.
     *   <li>Map Later - The Map Now flag is set to false, the mapping node and LUN values
     *			in the wizard model are set to null.  
     *   <li>Moving backward - The mapping node and Map Now flag are set to null, the
     *			selected LUN is kept.
     * </ul>
     * The selected tree row is always stored.
     * return true if the data is is saved in the model after it has been validated.
     */
	public boolean updateModel(boolean forward) {
		boolean retVal = false;

		//Moving backward: clear the mapping choice but keep the LUN
		if(!forward) {
			getModel().put("Client Info", null);
			getModel().put("Map Now", null);
			getModel().put("LUN", m_LunComboBox.getSelectedItem());
			retVal = true;
		//User has chosen to map
		} else if(m_MapNowRadioButton.isSelected()) {
			if (m_SelectedNode != null && (m_SelectedNode.getType() == 2 || m_SelectedNode.getType() == 1)){
				getModel().put("Client Info", m_SelectedNode.getInfoObject());
				getModel().put("LUN", m_LunComboBox.getSelectedItem());
				getModel().put("Map Now", new Boolean(true));
				retVal = true;				
			}
		//User has chosen to map later
		} else {
			getModel().put("Map Now", new Boolean(false));
			getModel().put("Client Info", null);
			getModel().put("LUN", null);
			retVal = true;				
		}
		
		getModel().put("Host Tree Selected Row", new Integer(m_SelectedRow));
		return retVal;
	}

	
    /**
     * This event is called to refresh or redraw the panel when it is made visible.
     * Calls <code>m_MappingSelector.notify(m_StorageArrayInfo);</code> to redraw the mapping view
     * selector tree.
     */
	public void refresh()
	{
		Object[] args = new Object[1];	// current max is space to handle 1 message text item

		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
		m_ForceMapToSameElement = false;
		m_BaseVolume = (VolumeInfo)getModel().get("SELECTED_VOLUME");
		m_MappingSelector.notify(m_StorageArrayInfo);
		if (getModel().get("Host Tree Selected Row") != null) {
			m_MappingSelector.setSelectedRow(((Integer)getModel().get("Host Tree Selected Row")).intValue());
		} else {
			m_MappingSelector.setSelectedRow(-1);
		}

		if (getModel().get("LUN") != null) {
    	    m_LunComboBox.setSelectedItem(getModel().get("LUN")); 
        } else if (m_LunComboBox.getItemCount() > 0) {
 			m_LunComboBox.setSelectedIndex(0); 
 		} else {
 			m_LunComboBox.setSelectedIndex(-1);
 		}
 		
 		if (m_DisplayDefaultIntroText) {
	 		args[0] = (String)getModel().get("Volume Name");
			m_IntroductionTextArea.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_NAME_TEXT"), args));
 		}
	}

    /**
     * The mapping tree selection listener.
     * Updates the available LUN choices for the selected node and re-verifies the data.
     */
	public void valueChanged(TreeSelectionEvent event) {
		Object[] args = new Object[1];	// current max is space to handle 1 message text item

		m_SelectedNode = m_MappingSelector.getSelectedObject();
		if ((m_MappingSelector.getSelectedRows() != null) && (m_MappingSelector.getSelectedRows().length == 1)) {
			m_SelectedRow = m_MappingSelector.getSelectedRows()[0];
		} else {
			m_SelectedRow = -1;
		}
		
		if (m_SelectedNode != null) {
			int maxLUN = MappingUtil.findNumberOfLUNsAllowed(m_Facade.getStorageArrayInfo(), m_SelectedNode.getInfoObject());
			Integer[] availableLUNs = MappingUtil.getAvailableLUNs(m_Facade.getStorageArrayInfo(), m_SelectedNode.getInfoObject(), maxLUN);

			args[0] = new Integer(maxLUN - 1);
			m_LunComboBoxLabel.setText(MessageFormat.format(Resource.getString("LUN_COMBOBOX_LABEL"), args));
		
			m_LunComboBox.removeAllItems();
			for (int i = 0; i < availableLUNs.length; i++) {
				m_LunComboBox.addItem(availableLUNs[i]);
			}
	
			// If selected host has already been mapped to, confirm that snapshot mapping is ok to continue
			if (isMapped(m_SelectedNode.getInfoObject())) {
				MessagePanel messagePanel = new MessagePanel(Resource.getString("CONFIRM_SNAPSHOT_MAPPING_TITLE"), Resource.getString("CONFIRM_SNAPSHOT_MAPPING_TEXT"), 2, 5, false);
				messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
	  			messagePanel.addDialogPanelListener(new DialogPanelListener() {
	  			    public void panelClosed(DialogPanelEvent ev) {
	  			    	if (((DialogPanel)ev.getSource()).getResponse().equals(DialogPanel.OK_LABEL)) {
	  		     			m_ForceMapToSameElement = true;
	  			    	} else {
	  			     		m_ForceMapToSameElement = false;
	  			    	}
	  					fireValidityChanged(isDataValid());
	  			    }
	  			});
				messagePanel.setVisible(true);
				messagePanel.showDialog(SwingUtilities.getWindowAncestor(SelectHostContentPanel.this), true);
			}
		}
		fireValidityChanged(isDataValid());
	}

    /**
     * The Map Now and Map Later option button listener.
     */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == m_MapLaterRadioButton) {
			m_MappingSelector.setEnabled(false);
			m_LunComboBox.setEnabled(false);
			m_SelectedNode = null;
			m_MappingSelector.setSelectedRow(-1);

		} else if (event.getSource() == m_MapNowRadioButton) {
			m_MappingSelector.setEnabled(true);
			m_LunComboBox.setEnabled(true);
		}
		fireValidityChanged(isDataValid());
	}
	
    /**
     * Set introduction text content for the panel.
     * @param text The text to use for introduction, or null to remove the introduction area.
     */
  	public void setIntroductionText(String text) {
		if (text == null) {
			remove(m_IntroductionTextArea);
		} else {
			m_IntroductionTextArea.setText(text);
		}
		m_DisplayDefaultIntroText = false;
	}


    /**
     * Set note text content for the panel.
     * @param text The text to use for the note.
     */  
	public void setNoteText(String text) {
		m_NoteLabel.setText(text);
	}
	
    /**
     * Set the snapshot flag. Used when creating a snapshot.
     * @param snapshotMapping Indicates that a snap shot is being created
     */  
	public void setSnapshotFlag(boolean snapshotMapping) {
		m_SnapshotMapping = snapshotMapping;
	}

	// Private Methods
	
	private boolean isMapped(Object targetGroup) {
		boolean isMapped = false;
		if (m_BaseVolume != null && !m_SnapshotMapping) {
			isMapped = MappingUtil.isMapped(m_StorageArrayInfo, targetGroup, m_BaseVolume);
		}
		return isMapped;
	}
}
