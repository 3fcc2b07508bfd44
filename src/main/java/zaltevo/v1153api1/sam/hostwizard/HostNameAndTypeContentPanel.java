/*
 * Wizard content panel that collects a host name and a host type and exchanges them with a shared
 * Map model under the keys "Host Name" and "Host Type". The host type combo is filled during
 * construction from the StorageArrayInfo stored under "Storage Array Info", so that entry must
 * already be in the model. Its row 0 is a prompt, and the type used by the first host of an
 * optional default cluster is preselected. Validity is recomputed on each key release in the name
 * field and on each combo action. updateModel writes both values only when the name passes
 * Utilities.isNameValid. refresh pushes stored model values back into the controls.
 */
package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

class HostNameAndTypeContentPanel extends ModelContentPanel implements ActionListener
{


	/**
	 * Number of combo rows shown before the drop-down list scrolls.
	 */
	private static final int MAX_COMBO_ROWS = 6;

	private DialogPanel m_ParentDialog;
	
	private JTextField m_HostNameTextField;
	private JComboBox m_HostTypeComboBox;
	
	private ClusterInfo m_DefaultClusterInfo;


	public HostNameAndTypeContentPanel(DialogPanel parentDialog, Map model, ClusterInfo defaultClusterInfo, boolean customContent)
	{
		super(model, customContent);

		m_ParentDialog = parentDialog;
		m_DefaultClusterInfo = defaultClusterInfo;
		
		setLayout(new GridBagLayout());
		setOpaque(false);
		createComponents();
		// Starts invalid, overriding any state set by a preselection during loadCombo, since the
		// name field is still empty at this point.
		setDataValid(false);
	}



	public void actionPerformed(ActionEvent e)
	{
		setDataValid(isInputValid()); 
	}


	public void refresh()
	{
		String hostName = (String)getModel().get("Host Name");

		if(hostName != null)
		    m_HostNameTextField.setText(hostName);

		// This value was stored by updateModel from this same combo, so it can be selected again
		// directly.
		Object selectedHostType = getModel().get("Host Type");

		if(selectedHostType != null)
			m_HostTypeComboBox.setSelectedItem(selectedHostType);
	}


	private boolean isInputValid()
	{
		// Needs a name that is non-blank after trimming and a selection other than the prompt row:
		// a name of "  " trims to empty and is rejected.
		return m_HostNameTextField.getText().trim().length() > 0 && m_HostTypeComboBox.getSelectedIndex() != 0;
    }


	public boolean updateModel(boolean validate)
	{
		boolean updated = false;

		// With validate false, the emptiness check is skipped, but the name still has to pass
		// isNameValid before anything is written.
		if(!validate || isInputValid())
		{
			String hostName = m_HostNameTextField.getText().trim();

			if (Utilities.isNameValid(hostName))
			{
			    getModel().put("Host Name", m_HostNameTextField.getText().trim());
			    getModel().put("Host Type", m_HostTypeComboBox.getSelectedItem());

			    updated = true;
			}

			else 
			{
				// On a rejected name, a message box is shown and the model stays unchanged, so the
				// method returns false.
				MessageBox mb = new MessageBox(m_ParentDialog.getParentWindow(), Resource.getString("MB_INVALID_HOST_NAME_ERROR_TITLE"), 
					SharedResource.getString("INVALID_NAME"), 18, 
					4, 10);
				mb.setVisible(true);
			}
		}



		return updated;
	}


	private void createComponents()
	{
		JLabel hostNameAndTypeLabel = new JLabel();

		hostNameAndTypeLabel.setOpaque(false);
		hostNameAndTypeLabel.setText(Resource.getString("HOST_NAME_AND_TYPE_TEXT"));

		GridBagConstraints constraints = new GridBagConstraints();

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;

		add(hostNameAndTypeLabel, constraints);
		
		JLabel hostNameLabel = new JLabel(Resource.getString("ENTER_HOST_NAME_LABEL"));

		hostNameLabel.setDisplayedMnemonic(Resource.getChar("ENTER_HOST_NAME_MNEMONIC"));

		constraints = new GridBagConstraints();

		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(12,0,0,0);

		add(hostNameLabel, constraints);

		m_HostNameTextField = new JTextField();
		m_HostNameTextField.setDocument(new FixedLengthDocument(30));
		m_HostNameTextField.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent e)
			{
				// Action keys such as arrows do not change the text, so the check is skipped for
				// them.
				if(!e.isActionKey())
					setDataValid(isInputValid());
			}
		});

		constraints = new GridBagConstraints();

		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(6,0,0,0);

		add(m_HostNameTextField, constraints);

		hostNameLabel.setLabelFor(m_HostNameTextField);
		
		JLabel hostTypeLabel = new JLabel(Resource.getString("SELECT_HOST_TYPE_LABEL"));

		hostTypeLabel.setDisplayedMnemonic(Resource.getChar("SELECT_HOST_TYPE_MNEMONIC"));

		constraints = new GridBagConstraints();

		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(12,0,0,0);

		add(hostTypeLabel, constraints);

		m_HostTypeComboBox = new JComboBox();
		m_HostTypeComboBox.setEditable(false);
		m_HostTypeComboBox.setMaximumRowCount(MAX_COMBO_ROWS);
		m_HostTypeComboBox.addActionListener(this);

		// Loading has to happen here, before the size calculation below, so that the combo's
		// preferred width reflects its entries.
		loadCombo();
		
		constraints = new GridBagConstraints();

		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(6,0,12,0);

		add(m_HostTypeComboBox, constraints);

		hostTypeLabel.setLabelFor(m_HostTypeComboBox);

		setFocusedComponent(m_HostNameTextField);

		// Makes the text field as wide as the filled combo and keeps its own height, so the two
		// controls line up.
		Dimension size = new Dimension(m_HostTypeComboBox.getPreferredSize().width, m_HostNameTextField.getPreferredSize().height);

		m_HostNameTextField.setMinimumSize(size);
		m_HostNameTextField.setPreferredSize(size);
	}

	
	 private void loadCombo()
     {
       HostValuesIndex[] hostValuesIndexes = null;

       // Throws a NullPointerException during construction if the model has no StorageArrayInfo
       // under this key.
       hostValuesIndexes = ((StorageArrayInfo)getModel().get("Storage Array Info")).getHostValuesIndexes();

       if (hostValuesIndexes == null)
       {
           Trace.println(79, "HostNameAndTypeContentPanel - getHostValuesIndexes() returned null");
           return;
       }

        int defaultIndex = -1;
        int selectedIndex = -1;

        if (m_DefaultClusterInfo != null)
        {
        	// Only the first child is used, and it is cast to HostInfo without a type check, so
        	// any other element type throws ClassCastException.
        	if(m_DefaultClusterInfo.getChildren().length > 0)
        	{
        		//Get the hostTypeIndex of the first host in this cluster
           		HostInfo host = (HostInfo) m_DefaultClusterInfo.getChildren()[0];
           		if(host != null)
           		{
           			defaultIndex = host.getHostTypeIndex();
           		}
        	}
        }

        String selectHostComboIndexZeroString = Resource.getString("SELECT_HOST_COMBO_INDEX_ZERO");
        m_HostTypeComboBox.addItem(selectHostComboIndexZeroString);	


        for (int i = 0; i < hostValuesIndexes.length; i++)
        {			
           m_HostTypeComboBox.addItem(hostValuesIndexes[i]);	
            
           //Looks for the default host type for this cluster; index 0 is the prompt entry
           if(defaultIndex != -1 && selectedIndex == -1)
           {
				// The +1 accounts for the prompt at row 0: if entry 4 matches, combo row 5 is
				// selected.
				if(hostValuesIndexes[i].getIndex() == defaultIndex)
					selectedIndex = i+1;
           }
       }

       // If nothing matches, the prompt stays selected and the user must choose a type.
       if (selectedIndex != -1)
       {
           m_HostTypeComboBox.setSelectedIndex(selectedIndex);
       }
     }
}
