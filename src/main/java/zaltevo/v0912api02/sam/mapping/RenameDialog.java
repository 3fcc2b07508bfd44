package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.FixedLengthDocument;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.SharedResource;
import zaltevo.v0912api02.shared.Utilities;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.Cluster;
import zaltevo.v0912api02.symbol.Host;
import zaltevo.v0912api02.symbol.HostPort;

import java.awt.Container;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/** RenameDialog provides a modal, three button dialog for the
* renaming of a Host, a HostPort or a Cluster.
*/
class RenameDialog extends MappingModalDialog implements ActionListener
{
	StorageArrayFacade m_Facade;
	JTextField m_NameField;
	JButton m_OkButton;
	JButton m_CancelButton;
	JButton m_HelpButton;
	//What object is being renamed?
	Object m_SelectedClient;
	JLabel m_Label;
	//Save the old client name for comparison later.
	String m_OldName;
	
	public RenameDialog(Window parent, StorageArrayFacade Fac,
		Object SelectedClient, HelpBroker HB)
	{
		super(parent, Fac);
		m_Facade = Fac;
		m_SelectedClient=SelectedClient;
		
		setTitle(Resource.getString("RENAME_TITLE"));
		
		//Set up this a BoxLayout with horizontal struts on the
		//outside (so the OK button, and its stuff won't
		//touch the side), and a vertical box within
		getContentPane().setLayout(new BoxLayout(getContentPane(),
			BoxLayout.X_AXIS));
		getContentPane().add(Box.createHorizontalStrut(20));
		//Enable help key
		if (HB!=null) HB.enableHelpKey(getRootPane(),"spool_rename",null);
		Box VB = Box.createVerticalBox();
		VB.add(Box.createVerticalStrut(15));

		Box H = Box.createHorizontalBox();
		m_Label = new WorkaroundJLabel(Resource.getString("RENAME_LABEL"));
		m_Label.setDisplayedMnemonic(Resource.getChar
			("RENAME_LABEL_MNEMONIC"));
		H.add(m_Label);
		H.add(Box.createHorizontalGlue());
		VB.add(H);
		
		H= Box.createHorizontalBox();
		m_NameField = new JTextField();
		//Limit the input to 30 characters
		m_NameField.setDocument(new FixedLengthDocument(30));
		//Give it 5 pixels inset on the left (so the initial caret is
		//displayed)
		m_NameField.setMargin(new Insets(0,5,0,5));
		m_Label.setLabelFor(m_NameField);
		//Is the thing being renamed a cluster, a host,
		//or a hostport?
		if(m_SelectedClient instanceof Cluster)
		{
			m_NameField.setText(
				((ClusterInfo)m_SelectedClient).getClusterLabel());
			m_OldName=m_NameField.getText().trim();
		}
		else if (m_SelectedClient instanceof Host)
		{
			m_NameField.setText(
				((HostInfo)m_SelectedClient).getHostLabel());
			m_OldName=m_NameField.getText().trim();
		}
		else if (m_SelectedClient instanceof HostPort)
		{
			m_NameField.setText(
				((HostPortInfo)m_SelectedClient).getHostPortLabel());
			m_OldName=m_NameField.getText().trim();
		}
		VB.add(m_NameField);
		//Give the text field focus and make all of the text
		//selected
		setInitialFocus(m_NameField);
		m_NameField.selectAll();
		//Set up a listener for the enter key on the text field
		m_NameField.addKeyListener(new EnterKeyListener(this));

		VB.add(Box.createVerticalStrut(10));
		H= Box.createHorizontalBox();
		m_OkButton = new JButton(Resource.getString("OK"));
		m_OkButton.addActionListener(this);
		H.add(m_OkButton);
		H.add(Box.createHorizontalStrut(10));

		m_CancelButton= new JButton(Resource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);
		H.add(m_CancelButton);
		H.add(Box.createHorizontalStrut(10));

		m_HelpButton= new JButton(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		H.add(m_HelpButton);
		if (HB!=null) HB.enableHelpOnButton(m_HelpButton,"spool_rename",
			null);
		CSH.setHelpIDString(m_HelpButton, "spool_rename");
		VB.add(H);
		VB.add(Box.createVerticalStrut(10));

		getContentPane().add(VB);
		getContentPane().add(Box.createHorizontalStrut(20));

		setSize(getPreferredSize());
		setResizable(false);
	}//End constructor
	
	public void performRename()
	{
		if(m_NameField.getText().trim().equals(m_OldName))
		{
			//If they don't want to make a change just close the dialog.
			RenameDialog.this.dispatchEvent(new WindowEvent(
				RenameDialog.this,WindowEvent.WINDOW_CLOSING));
		}
		else
		{
			if(!Utilities.isNameValid(m_NameField.getText().trim()))
			{
				MessageBox Error = new MessageBox(RenameDialog.this,
					SharedResource.getString("INVALID_NAME_ERROR"),
					SharedResource.getString("INVALID_NAME"),
					18, 4, 11);
				Error.setVisible(true);
				Error.addWindowListener(new WindowAdapter()
				{
					public void windowClosed(WindowEvent E)
					{
						//Select all text in the name field, and re-gain
						//focus.
						m_NameField.requestFocus();
						m_NameField.selectAll();
					}
				});
			}//End invalid name code.
			else
			{
				showBusyWindow();
				m_CloseAfterOperation = true;
				//Select the right method to call based on
				//whether the caller is renaming a host port,
				//a host, or a cluster
				if(m_SelectedClient instanceof HostPortInfo)
				{
					new BackgroundTask(RenameDialog.this)
					{
						public void performOp()
							throws ManagementOperationFailedException
						{
							//Keep the current name of the host port
							//and change only its label.
							m_Facade.renameHostPort(
								(HostPortInfo)m_SelectedClient,
								((HostPortInfo)m_SelectedClient).getHostPortName().getValue(),
								m_NameField.getText().trim());
						}
					}.start();//End rename host port code
				}
				else if(m_SelectedClient instanceof HostInfo)
				{
					new BackgroundTask(RenameDialog.this)
					{
						public void performOp()
							throws ManagementOperationFailedException
						{
							m_Facade.renameHost(
								(HostInfo)m_SelectedClient,
								m_NameField.getText().trim());
						}
					}.start();//End rename host code
				}
				else if(m_SelectedClient instanceof ClusterInfo)
				{
					new BackgroundTask(RenameDialog.this)
					{
						public void performOp()
							throws ManagementOperationFailedException
						{
							m_Facade.renameCluster(
								(ClusterInfo)m_SelectedClient,
								m_NameField.getText().trim());
						}
					}.start();//End rename cluster code
				}
			}//End valid name code
		}//End name changed code

	}//End performRename()
	
	public void actionPerformed(ActionEvent E)
	{
		Object Source = E.getSource();
		if(Source== m_OkButton)
		{
			performRename();
		}//End ok code
		else if(Source== m_CancelButton)
		{
			RenameDialog.this.dispatchEvent(new WindowEvent(
				RenameDialog.this,WindowEvent.WINDOW_CLOSING));
		}//End cancel code
	}
	
	protected String getOperationString()
	{
		return Resource.getString("RENAME_OP_MESG");
	}
	
	private static class EnterKeyListener extends KeyAdapter
	{
		private final RenameDialog dialog;
		
		private EnterKeyListener(RenameDialog dialog)
		{
			this.dialog = dialog;
		}
		
		public void keyPressed(KeyEvent E)
		{
			if(KeyEvent.VK_ENTER==E.getKeyCode())
			{
				dialog.performRename();
			}//End enter key code
			else if(KeyEvent.VK_ESCAPE==E.getKeyCode())
			{
				dialog.dispatchEvent(new WindowEvent(dialog,
					WindowEvent.WINDOW_CLOSING));
			}//End escape key code
		}
	}//End EnterKeyListener class
}//End RenameDialog class
