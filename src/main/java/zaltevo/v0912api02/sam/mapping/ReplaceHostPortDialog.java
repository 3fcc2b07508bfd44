package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.EtchedSeparator;
import zaltevo.v0912api02.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.FixedLengthDocument;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.SharedResource;
import zaltevo.v0912api02.shared.Utilities;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
* Dialog for replacing a host port of a host with another host port.
**/
class ReplaceHostPortDialog extends MappingModalDialog implements ActionListener
{
	StorageArrayFacade m_Facade;
	//This component holds the port identifier for the replacement hostport.
	JComboBox m_PortIDCombo;
	JTextField m_PortLabelField;
	JButton m_OkButton;
	JButton m_CancelButton;
	JButton m_HelpButton;
	//This is the HostPort that will be replaced.
	HostPortInfo m_SelectedHostPort;
	//This is the ID the user entered for the replacement hostport.
	byte[] m_HostPortIdentifier;
	String m_PortLabel;

	public ReplaceHostPortDialog(Window parent, StorageArrayFacade Facade,
		HostPortInfo SelectedHostPort, HelpBroker HB)
	{
		super(parent, Facade);
		m_Facade = Facade;
		m_SelectedHostPort = SelectedHostPort;
		setTitle(Resource.getString("REPLACE_HOST_PORT_TITLE"));
		//Set up this a BoxLayout with horizontal struts on the
		//outside (so the OK button, and its stuff won't touch the sides),
		//and a vertical box within
		getContentPane().setLayout(new BoxLayout(getContentPane(),
			BoxLayout.X_AXIS));
		getContentPane().add(Box.createHorizontalStrut(20));
		
		//Enable help key
		if (HB!=null) HB.enableHelpKey(getRootPane(),"spool_replace_hostport",null);
		//Assemble the rest of the dialog.
		Box VB = Box.createVerticalBox();
		VB.add(Box.createVerticalStrut(10));

		Box H = Box.createHorizontalBox();
		Object[] Args = new Object[1];
		Args[0] = SelectedHostPort.getHostPortIdentifier();
		H.add(new WorkaroundJLabel(MessageFormat.format(Resource.getString
			("REPLACE_HOST_PORT_CUR_ID"), Args)));
		H.add(Box.createHorizontalGlue());

		VB.add(H);
		VB.add(Box.createVerticalStrut(10));
		
		H = Box.createHorizontalBox();
		H.add(new WorkaroundJLabel(Resource.getString
			("REPLACE_HOST_PORT_REPLACEMENT")));
		H.add(new EtchedSeparator());

		VB.add(H);
		VB.add(Box.createVerticalStrut(10));
		
		//Make a label for the "new identifier" text field.
		WorkaroundJLabel JL = new WorkaroundJLabel(Resource.getString
			("REPLACE_HOST_PORT_NEW_ID"));
		JL.setDisplayedMnemonic(Resource.getChar
			("REPLACE_HOST_PORT_NEW_ID_MNEMONIC"));
		JL.setAlignmentX(WorkaroundJLabel.LEFT_ALIGNMENT);

		m_PortIDCombo = new WorkaroundEditableJComboBox();
		JL.setLabelFor(m_PortIDCombo);
		m_PortIDCombo.setAlignmentX(JComboBox.LEFT_ALIGNMENT);
		m_PortIDCombo.setEditable(true);
		m_PortIDCombo.setMaximumRowCount(4);
		((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).
			addKeyListener(new EnterKeyListener(this));
		((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).
			setDocument(new FixedLengthDocument(16));
		//Match the background of this field to the other text fields in this
		//application.
		((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).setBackground(
			UIManager.getColor("window"));
		//Add a sample default value to the combo.
		m_PortIDCombo.addItem(Convert.toHexNoSpaces(new byte[8]));
		setInitialFocus((JComponent)m_PortIDCombo.getEditor
			().getEditorComponent());

		//Make a label for the "Port Label" text field.
		WorkaroundJLabel JL2 = new WorkaroundJLabel(Resource.getString(
			"REPLACE_HOST_PORT_PORT_LABEL"));
		JL2.setDisplayedMnemonic(Resource.getChar(
			"REPLACE_HOST_PORT_PORT_LABEL_MNEMONIC"));
		JL2.setAlignmentX(WorkaroundJLabel.LEFT_ALIGNMENT);

		m_PortLabelField = new JTextField();
		m_PortLabelField.setAlignmentX(JTextField.LEFT_ALIGNMENT);
		m_PortLabelField.setEditable(true);
		//Match the background of this field to the other text fields in this
		//application.
		m_PortLabelField.setBackground(UIManager.getColor("window"));
		m_PortLabelField.setColumns(15);
		//Limit the number of characters in the Port Label to 30
		m_PortLabelField.setDocument(new FixedLengthDocument(30));
		//Start out using the same name as the host port being replaced.
		m_PortLabelField.setText(SelectedHostPort.getHostPortLabel());
		m_PortLabelField.selectAll();
		JL2.setLabelFor(m_PortLabelField);

		//Lay out the two labels above the combobox and the textfield
		//in a two-column GridBagLayout panel.
		JPanel jp = new JPanel();
		jp.setLayout(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx=0;				//The first column
		gc.gridy=0;				//The first row
		gc.gridwidth=1;			//Size it to one column wide.
		gc.gridheight=1;		//Size it to be one row high.
		gc.ipadx=0;				//Don't add any interior padding.
		gc.ipady=0;
		gc.fill=GridBagConstraints.HORIZONTAL;	//Stretch horizontally.
		gc.anchor=GridBagConstraints.WEST;	//Keep the label to the left.
		gc.weightx=1.0;			//Use all spare horizontal space.
		gc.weighty=0.0;			//Use none of the spare vertical space.
		gc.insets= new Insets(0,0,5,10);	//Set outside pixel padding.
		jp.add(JL, gc);

		gc.gridx=0;
		gc.gridy=1;
		jp.add(m_PortIDCombo, gc);

		gc.gridx=1;
		gc.gridy=0;
		gc.insets= new Insets(0,0,5,5);	//Set outside pixel padding.
		jp.add(JL2, gc);
		
		gc.gridx=1;
		gc.gridy=1;
		jp.add(m_PortLabelField, gc);	
		VB.add(jp);
		
		VB.add(Box.createVerticalStrut(10));
		H= Box.createHorizontalBox();
		m_OkButton = new JButton(Resource.getString("OK"));
		m_OkButton.addActionListener(this);
		H.add(m_OkButton);
		H.add(Box.createHorizontalStrut(10));
		m_CancelButton = new JButton(Resource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);
		H.add(m_CancelButton, null);
		H.add(Box.createHorizontalStrut(10));
		m_HelpButton = new JButton(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		H.add(m_HelpButton);
		if (HB!=null) HB.enableHelpOnButton(m_HelpButton,
			"spool_replace_hostport",null);
		CSH.setHelpIDString(m_HelpButton, "spool_replace_hostport");
		VB.add(H);
		VB.add(Box.createVerticalStrut(10));

		getContentPane().add(VB);
		getContentPane().add(Box.createHorizontalStrut(20));

		//Let hitting escape close this dialog.
		createEscapeListener(m_PortIDCombo);
		setSize(370,210);
		setResizable(false);
	}//End constructor
	
	public void setVisible(boolean b)
	{
		super.setVisible(b);
		if (b)
		{
			loadComboBoxes();
		}
	}
	
	public void loadComboBoxes()
	{
		new PortComboInitializer(this, m_Facade, m_PortIDCombo);
	}
	
	public void replaceHostPort()
	{
		Object[] Args = new Object[1];
		try
		{
			m_HostPortIdentifier = Convert.toBin((String)
				m_PortIDCombo.getSelectedItem(), 8);
		}
		catch (NumberFormatException NFE)
		{
			//Complain that their input was bad.
			Args[0] = String.valueOf(16);
			MessageBox Problem = new MessageBox(ReplaceHostPortDialog.this,
				SamResource.getGlobalString("ERROR"),
				MessageFormat.format(SharedResource.getString(
				"CREATE_HOST_PORT_INVALID_IDENTIFIER"), Args),
				18, 4, 10);
			Problem.setVisible(true);
			//Jump out now.
			return;
		}
		//Get the port label and make sure it is valid.
		m_PortLabel = m_PortLabelField.getText().trim();
		if (!Utilities.isNameValid(m_PortLabel))
		{
			MessageBox Error = new MessageBox(ReplaceHostPortDialog.this,
				SharedResource.getString("INVALID_NAME_ERROR"),
				SharedResource.getString("INVALID_NAME"),
				18, 4, 11);
			Error.setVisible(true);
			return;
		}
		//At this point we are ready to make the method call.

		showBusyWindow();
		new BackgroundTask(ReplaceHostPortDialog.this)
		{
			public void performOp() throws
				ManagementOperationFailedException
			{
				m_Facade.renameHostPort(m_SelectedHostPort,
					m_HostPortIdentifier, m_PortLabel);

			}
		}.start();
	}
	
	public void actionPerformed(ActionEvent E)
	{
		Object Source = E.getSource();
		if(Source== m_OkButton)
		{
			m_CloseAfterOperation = true;
			replaceHostPort();
		}//End OK code
		else if (Source== m_CancelButton)
		{
			ReplaceHostPortDialog.this.dispatchEvent(new WindowEvent(
				ReplaceHostPortDialog.this,WindowEvent.WINDOW_CLOSING));
		}
	}
	
	protected String getOperationString()
	{
		return Resource.getString("REPLACE_HOST_PORT_OP_MESG");
	}
	
	private static class EnterKeyListener extends KeyAdapter
	{
		private final ReplaceHostPortDialog dialog;
		
		private EnterKeyListener(ReplaceHostPortDialog dialog)
		{
			this.dialog = dialog;
		}
		
		//Perform the replace op on a carriage return.
		//Use the key pressed event so we can tell if the
		//ENTER key was used--a key typed will always have
		//VK_UNDEFINED for its getKeyCode.
		public void keyPressed(KeyEvent E)
		{
			if(KeyEvent.VK_ENTER==E.getKeyCode())
			{
				dialog.m_CloseAfterOperation = true;

				dialog.replaceHostPort();
			}
			else if(KeyEvent.VK_ESCAPE==E.getKeyCode())
			{
				dialog.dispatchEvent(new WindowEvent(dialog,
					WindowEvent.WINDOW_CLOSING));
			}//End escape key code
		}
	}//End EnterKeyListener class
}//End ReplaceHostPortDialog class
