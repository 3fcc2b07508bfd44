package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.hostwizard.FCHostPortCard;
import zaltevo.v1153api1.sam.hostwizard.GenericInitiator;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.symbol.Convert;

import java.awt.BorderLayout;
import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

/**
* 	This dialog is for adding Fibre Channel host identifiers to hosts.
*/
@SuppressWarnings("serial")
public class AddHostIdentifierDialog extends HostMenuOptionsDialog
	implements CardChangedListener
{

	///////////////////////////////////////////////////////////////////////////////
	//     (constructor(s))
	///////////////////////////////////////////////////////////////////////////////
	
	/**
	* 	Constructor.
	*	@param owner The owner of this dialog.
	*	@param facade The facade which provides the host card with reconfiguration services.	
	*	@param helpBroker The help broker used to manage presentation of help topics.
	*	@param hostInfo The host to add identifiers to.
	*/
	public AddHostIdentifierDialog(
		Window owner, 
		StorageArrayFacade facade,
		HelpBroker helpBroker,
		HostInfo hostInfo
	)
	{
		super(owner, facade, helpBroker);

		m_LocalHostInfo = hostInfo;

		setTitle(Resource.getString("ADD_HOST_IDENTIFIER_TITLE"));

		// set up help
		enableHelp("add_host_identifier");

		buildDialog();
		
		// reset and set the host name for the dialog
		m_FCHostPortCard.resetCard();
		m_FCHostPortCard.setHostName(m_LocalHostInfo.getHostLabel());

		// set the size of the dialog
		setSize( getPreferredSize() );
		
	}

	///////////////////////////////////////////////////////////////////////////////
	//     (overridden methods)
	///////////////////////////////////////////////////////////////////////////////
	
	/**
	* 	Enables and disables the buttons on this dialog.
	*/
	protected void enableDisableButtonsOnPanel()
	{
		m_OkButton.setEnabled(true);
	}
	
	/**
	*	Ok has been hit, assign the host identifiers
	*/
	protected void onOK()
	{
		// process the parameters specified
		new BackgroundTaskAdapter(this, m_Facade)
		{
			StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
			GenericInitiator[] hostPortNames = null;
			int osTypeIndex;
			HostPortInfo[] hostPorts;
			byte[] portNameBytes;

			
			public void performOp()
				throws Exception
			{
				// get the parameters for this hostPort
				osTypeIndex = m_SAInfo.getHostOSTypeIndex(m_LocalHostInfo);
				hostPortNames = m_FCHostPortCard.getSelectedIdentifiers();
				
				
				for (int i = 0; (hostPortNames !=null) && (i < hostPortNames.length); i++)
				{
					// get the bytes for this port name
					portNameBytes = Convert.toBin(hostPortNames[i].getName(), 8);

					// create host port
					m_Facade.createAHostPort( m_LocalHostInfo,
												hostPortNames[i].getLabel(),
												portNameBytes,
												JALUtil.getFirstHostInterfaceType(saInfo)
												);
				}
			
			}

			public void passwordCancel()
			{
				onCancel();
			}

			public void success()
			{
				onCancel();
			}

			public void handleException(Exception exception)
			{
				onCancel();
			}
		}.start();
	}
		

	///////////////////////////////////////////////////////////////////////////////
	//     (implementation of CardChangedListener interface methods)
	///////////////////////////////////////////////////////////////////////////////
	

	/**
	* 	Invoked when an action occurs on one of the cards.
	* 	@param card The card that made the change.
	*/
	public void cardChanged(AbstractContentCard card)
	{
		if (card.isDataValid())
			enableDisableButtonsOnPanel();
		else // disable the OK button
		{
			m_OkButton.setEnabled(false);
		}
	}

	///////////////////////////////////////////////////////////////////////////////
	//     (private methods)
	///////////////////////////////////////////////////////////////////////////////

	/**
	* 	Builds the dialog (cards, etc.).
	*/
	private void buildDialog()
	{
		// create the host information label
		JLabel hostLabel= new JLabel();
		String s = new String();

		Object[] argObjects = new Object[1];
		argObjects[0] = m_LocalHostInfo.getHostLabel();
		hostLabel.setText( MessageFormat.format(Resource.getString("SELECTED_HOST"), argObjects) );
		hostLabel.setBorder( new EmptyBorder( WIDE_INSETS_NO_TOP ) );
				
		// create the fibre channel wizard card used to add identifiers
		m_FCHostPortCard = new FCHostPortCard(this, m_HelpBroker, this);
	
		// make some changes to the card to make it work with this dialog
		m_FCHostPortCard.getPortNamePanelBorder().setTitle(Resource.getString("ADD_HOST_IDENTIFIER_BORDER_TITLE"));
		m_FCHostPortCard.getExplanationText().setText(Resource.getString("ADD_HOST_IDENTIFIER_INTRO_TEXT"));
		m_FCHostPortCard.setHostName(m_LocalHostInfo.getHostLabel());
		m_FCHostPortCard.getHostNamePanel().setVisible(false);
		
		// add the label and the card to the dialog panel
		m_DialogPanel.add( hostLabel, BorderLayout.NORTH );
		m_DialogPanel.add( m_FCHostPortCard, BorderLayout.CENTER );
	
		setDefaultButton(0);
		m_OkButton.setVisible( true );
		m_HelpButton.setVisible( true );
		m_CancelButton.setVisible( true );
		m_CancelButton.setEnabled( true );

		// initial focus on cancel
		setInitialFocusTo(m_CancelButton);
	}

	///////////////////////////////////////////////////////////////////////////////
	//     (private member data)
	///////////////////////////////////////////////////////////////////////////////
	
	private FCHostPortCard				m_FCHostPortCard;
 	private HostInfo					m_LocalHostInfo;
}
