package zaltevo.dmv;

import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.util.ExceptionHandler;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.RenameStorageArrayContentPanel;
import zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.JDialog;
import javax.swing.UIManager;

/**
 * The <code>RenameArrayDialog</code> class is the top level dialog allowing a user
 * to rename a storage array from device manager view. 
 */
public class RenameArrayDialog extends AbstractDialogPanelWithCompletePanel
{
	/** Help topic of this dialog */
	private static final String HELPTOPIC = "GUID-715F8FB6-2E54-4DA3-A89A-0A1187A34CA1";
	
	/** This is the data model used by the content panels of this wizard. */
	private HashMap m_DataModel;

	/** Object to access the TALP storage array and perform management tasks */
	private TALPArrayManager m_ArrayManager ;

	/** the array's domain node */
	private SADeviceNode m_Node;

	/** a User Input panel for ability to name or rename the array */
	private RenameStorageArrayContentPanel m_ContentPanel;
	
    /** handle to the JDialog so I can close it later */
    private JDialog m_renameArrayDialog;

	/**
	 * Class constructor that takes a <code>DomainNode</code> as a parameter. 
	 * This is the array that is to be renamed.
	 * 
	 * @param node The <code>DomainNode</code> representing the selected storage array.
	 * @param helpBroker The <code>HelpBroker</code> used to display the helpset
	 */
    public RenameArrayDialog(SADeviceNode node, HelpBroker helpBroker)
    {
    	super(2, false);
    	m_DataModel = new HashMap(1); // only interested in the name of the array
    	m_Node = node;

		//Set the title
		setTitle(SalsaResource.getString("TITLE_RENAME_ARRAY"));
		addHelpButton(helpBroker);
     
		//Create the content panel for naming an array
		String arrayName = m_Node.getName();
		
		if ( arrayName.equals( SalsaResource.getString( "NODE_UNNAMED_NAME" )))
			arrayName = "";
		
		m_ContentPanel = new RenameStorageArrayContentPanel(m_DataModel, arrayName, true);
		m_ContentPanel.setHelpString(HELPTOPIC);
		setContentPanel(m_ContentPanel);
    }
    

	/**
	 * Renames the storage array with the name entered in the content panel.
	 * Errors are shown to the user, except for authentication failures.
	 */
	@Override
	public void performCommitAction() throws Exception
	{
		// Extract the relevant information from our data model
		String storageArrayName = (String)m_DataModel.get("Name");

		String errorText = null;
		Throwable throwable = null;		
		m_ArrayManager = new TALPArrayManager (m_Node);
		try
		{
			// A password dialog may be needed; parent it to this dialog
            m_ArrayManager.setParentToPasswordDialog(m_renameArrayDialog);
			m_ArrayManager.nameStorageArray(storageArrayName);
        }
		catch ( ClassNotFoundException e )
		{
			m_ArrayManager.displayClassNotFoundException(getOwner());
		}
		catch (InvocationTargetException exception)
		{
			
			throwable = exception.getTargetException();
			errorText = throwable.toString();
			if (throwable instanceof Exception)
			{
				// see if this an authentication exception or something else
				if ( m_ArrayManager.isAuthenticationException ((Exception)throwable ) )
				{
					return; 
				}
				// something else, try and get the error text
				errorText = m_ArrayManager.getManagementErrorText((Exception)throwable);
			}
			
			ExceptionHandler.showDialog(getOwner(), exception, errorText, Resource.getString("TITLE_RENAME_ARRAY"), m_Node);
		}
	}
	
	@Override
	public JDialog showDialog(Window owner, boolean modal)
	{
		m_renameArrayDialog = super.showDialog(owner,modal);
		
		return m_renameArrayDialog;
	}
	
	@Override
	protected void handleException(Exception exception)
	{
		close();
	}

	@Override
	protected void displayError(Exception e)
	{
		// Keep the exception dialog from displaying for an InvocationTargetException,
		// which performCommitAction already reports
		if (!(e instanceof InvocationTargetException))
		{
			super.displayError(e);
		}
	}
	
	/**
	 * Closes the dialog
	 * @see zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel#close
	 */
	@Override
	public void close()
	{
		if ( m_ArrayManager != null )
		{
			m_ArrayManager.releaseStorageArrayFacade();
		}
		super.close();
    }
	  
    @Override
	protected ParentModalDialog createConfirmationDialog()
    {
		// Warn the user before renaming the array
		final MessageBox messageBox = new MessageBox(getParentWindow(), SalsaResource.getString(
			"TITLE_NAME_ARRAY"), SalsaResource.getString("MESSAGE_NAME_ARRAY_WARN"), 
			UIManager.getIcon("OptionPane.warningIcon"), 
			8,
			11);
		messageBox.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosed(WindowEvent e)
			{
				if (messageBox.getResponse() == MessageBox.ID_NO)
				{
					RenameArrayDialog.this.close();
				}
			}
		});
		
		return messageBox;
    }

}
