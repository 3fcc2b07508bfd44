package zaltevo.v1015api00.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostValuesIndex;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

//--------------------------------------------------------------------------------
//    ChangeHostOSDialog
//--------------------------------------------------------------------------------
public class ChangeHostOSDialog extends HostMenuOptionsDialog
{
	//	Data members
	HostInfo m_LocalHostInfo;
	WorkaroundEditableJComboBox	m_HostTypeCombo;
  	private int     m_StartingHostType;
	
	public ChangeHostOSDialog(final Window owner, final StorageArrayFacade facade,
									final HelpBroker hb, final HostInfo local_host_info)
	{
		super(owner, facade, hb);

		// initial host information
		m_LocalHostInfo = local_host_info;

		// build dialog - you must call this method after you have set the initial host info
		buildDialog(); 

		// set the help topic for the dialog
		enableHelp("change_hostport_type");

		// load the list of host OS types for host port
		loadOSList();
		
		setSize(this.getPreferredSize());
	}
	

	protected void onOK()
	{
		changeHostOS();
	}

	protected void enableDisableButtonsOnPanel()
	{
        if (m_StartingHostType == ((HostValuesIndex)m_HostTypeCombo.getSelectedItem()).getIndex())
			m_OkButton.setEnabled(false);
		else
			m_OkButton.setEnabled(true);
	}

	private void loadOSList()
	{
		// list of host types
        HostValuesIndex [] hvi = m_SAInfo.getHostValuesIndexes();
        
        int indexToSelect = -1;

		// the start host type for the initiators in the hostport
		m_StartingHostType = m_SAInfo.getHostOSTypeIndex(m_LocalHostInfo);
       	
		// clear the contents from the combo box
		if (m_HostTypeCombo.getItemCount() != 0)
			m_HostTypeCombo.removeAllItems();
			
		for (int i = 0; i < hvi.length; i++) 
		{
            // remember the position of the starting host type so it can be selected
            if (m_StartingHostType == hvi[i].getIndex())
				indexToSelect = i;

			// add the host type to the combo box
			m_HostTypeCombo.addItem(hvi[i]);
		}

		if (indexToSelect > -1) 
			m_HostTypeCombo.setSelectedIndex(indexToSelect);
		else
		{
			// this is the default host type reported by the controller
			HostValuesIndex default_host_type_index = m_SAInfo.getDefaultHostValue();
			m_HostTypeCombo.setSelectedItem(default_host_type_index);

            if (Trace.isTracing(79))
                        Trace.println(79, "Change Host OS, Host Type for host port");
        }
	}

	private void changeHostOS()
	{
		try
		{
		new BackgroundTaskAdapter(this) {

					public void passwordCancel() { onCancel(); }

					public void handleException(Exception ex) { onCancel(); }

					public void success() { onCancel(); }

					public void performOp() throws Exception
					{
                        int host_type = ((HostValuesIndex)m_HostTypeCombo.getSelectedItem()).getIndex();

						m_Facade.setHostType(m_LocalHostInfo, host_type);
					}

					
			}.start();
		}
		catch (Throwable t)
		{
			throw rethrowUnchecked(t);
		}
	}

  	//-----------------------------------------------------------------------
    //  BUILD DIALOG
    //-----------------------------------------------------------------------
    private void buildDialog()
    {
        GridBagConstraints jpPanelConstraints; 

		JLabel selectHostLabel = new JLabel();
		final JPanel panel = new JPanel();

		// set the dialog title
		setTitle(Resource.getString("CHANGE_HOST_OS_TITLE")); 

		m_HostTypeCombo = new WorkaroundEditableJComboBox();

		// set the selected host label text
		selectHostLabel.setText( MessageFormat.format(Resource.getString("SELECTED_HOST"), new Object [] { m_LocalHostInfo.getHostLabel() })); 

		// build the panel
        panel.setLayout(new GridBagLayout());

		// add the selected host label.
		jpPanelConstraints = new GridBagConstraints(); 
		jpPanelConstraints.gridx = 0;
		jpPanelConstraints.gridy = 0;
		jpPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
		jpPanelConstraints.gridheight = 1;
		jpPanelConstraints.gridwidth = GridBagConstraints.REMAINDER; 
		jpPanelConstraints.weightx = 1.0;
		jpPanelConstraints.weighty = 1.0;
		jpPanelConstraints.insets = WIDE_INSETS_HALF_TOP; 

		panel.add(selectHostLabel, jpPanelConstraints);

		// set the text area
        m_TextArea = new TextAreaNoFocus( getContentPane().getBackground(), Resource.getString( "CHANGE_HOST_OS_INFOTEXT" ) );
		m_TextArea.setPreferredSize(new Dimension(360, 150));

		jpPanelConstraints.gridx = 0;
		jpPanelConstraints.gridy = 1;
		jpPanelConstraints.gridheight = 1;
		jpPanelConstraints.gridwidth = 3;
		jpPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
		jpPanelConstraints.anchor = GridBagConstraints.WEST;
		jpPanelConstraints.weightx = 1.0;
		jpPanelConstraints.weighty = 0.0;           
		jpPanelConstraints.insets = WIDE_INSETS_HALF_TOP; 

		panel.add(m_TextArea, jpPanelConstraints);

		// host type label
		WorkaroundJLabel hostTypeLabel = new WorkaroundJLabel(Resource.getString("CHANGE_HOST_OS_LABEL")); 
		hostTypeLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_HOST_OS_LABEL_MNEMONIC"));
		hostTypeLabel.setLabelFor(m_HostTypeCombo);

		jpPanelConstraints.gridx = 0;
		jpPanelConstraints.gridy = 2;
		jpPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
		jpPanelConstraints.anchor = GridBagConstraints.WEST;
		jpPanelConstraints.weightx = 1.0;
		jpPanelConstraints.weighty = 0.0;           
		jpPanelConstraints.insets = WIDE_INSETS_HALF_TOP; 

		panel.add(hostTypeLabel, jpPanelConstraints);

		// host type combo box
		m_HostTypeCombo.setBorder(new EtchedBorder());
		m_HostTypeCombo.setAlignmentX(0.0F);
		m_HostTypeCombo.setMaximumRowCount(6);
		m_HostTypeCombo.addItemListener(m_ItemListener);

		// add the host type combo box	to the panel
		jpPanelConstraints.gridx = 0; 
		jpPanelConstraints.gridy = 3; 
		jpPanelConstraints.anchor = GridBagConstraints.SOUTH; 
		jpPanelConstraints.weightx = 1.0; 
		jpPanelConstraints.weighty = 0.0; 
		jpPanelConstraints.insets = new Insets(3, 6, 3, 90);          

		panel.add(m_HostTypeCombo, jpPanelConstraints);
 			
		// set the default button
		setDefaultButton(0);
	
		//The OK, Help and Cancel buttons are already created
		//by the dialog just make sure they're visible
		m_OkButton.setVisible(true);
		m_HelpButton.setVisible(true);
		m_CancelButton.setVisible(true);

		// add the panel to the main dialog's panel
		m_DialogPanel.add(panel, BorderLayout.CENTER);

		// set the initial component that gets focus - the host type combo box
		setInitialFocusTo(m_HostTypeCombo);
	}

	// rethrows any throwable without it having to be declared
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
