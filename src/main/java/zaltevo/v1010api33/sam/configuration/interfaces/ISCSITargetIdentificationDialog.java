package zaltevo.v1010api33.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1010api33.sam.jal.ManagementOperationFailedException;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.sam.jal.StorageArrayInfo;
import zaltevo.v1010api33.sam.jal.TargetInfo;
import zaltevo.v1010api33.shared.FixedLengthDocument;
import zaltevo.v1010api33.shared.MessageBox;
import zaltevo.v1010api33.shared.SharedResource;
import zaltevo.v1010api33.shared.TextAreaNoFocus;
import zaltevo.v1010api33.shared.Utilities;
import zaltevo.v1010api33.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1010api33.shared.wizard.ContentPanel;
import zaltevo.v1010api33.symbol.AuthMethodTypeData;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * This class is used to provide the ability to view and change the iSCSI
 * Target Identification Information for an iSCSI-based storage array.
 * 
 *  
 */
public class ISCSITargetIdentificationDialog
	extends AbstractDialogPanelWithCompletePanel implements UserInterfaceConstants
{


	private static final int ALIAS_COLUMNS = 50;

	/** The StorageArrayFacade this iSCSIIdentificationDialog was opened on behalf of */
	private StorageArrayFacade	m_Facade;
	
	/** The Alias textfield */
	private JTextField m_AliasField;

	/** The iSCSI Name as a String */
	JTextField 			m_ISCSINameField;	
	
	/** The starting Alias */
	private String m_StartingAlias = null;
	
	/** The TargetInfo Object associated with the iSCSI Target of the storage array*/
	private TargetInfo m_TargetInfo; 

	/** Whether or not the alias was changed.  This field is set too true if it was changed and commited (meaning sent to the controllers) */
	private boolean						m_AliasUpdated		= false;
	

	/**
	 * This creates the iSCSIIdentificationDialog object.  It sets up the dialog panel and displays the information for the iSCSI
	 * Target as well as creates the ability to Edit the iSCSI Target Alias
	 * 
	 * @param facade the array this dialog was opened on behalf of.
	 * @param embedded if true, sets this dialog to be embedded.
	 */
	public ISCSITargetIdentificationDialog( final StorageArrayFacade facade, boolean embedded )
	{
		//In order to provide the sentence formatting in certain languages, some of these need indexers/formatters
		super( 2, embedded );
		int 			rowNum 					= 0;
		Object[]		textArgs				= new Object[1];
		
		
		m_Facade = facade;
		StorageArrayInfo	arrayInfo 			= m_Facade.getStorageArrayInfo();
		
		//If there isn't exactly one target complain and bail out.
		if( arrayInfo.getTargetInfos().length != 1 )
		{
			Trace.println(79, "iSCSIIdentificationDialog: Expected only 1 iSCSI Target to be returned by the storage array but there was not.  Number of Targets returned: " + arrayInfo.getTargetInfos().length + ".  Bailing out.");
			return;	
		}
		
		//Else we should have our target type and it should be an iSCSI Target, created it a variable and continue on.
		m_TargetInfo = arrayInfo.getTargetInfos()[0];

		
		ContentPanel	panel 	= new ContentPanel( embedded );
		panel.setOpaque( false );
		panel.setLayout( new GridBagLayout() );


		//////////////////////////////////////////////////////////////////////////
		//This is responsible for the iSCSI Name label and TextField
		///////////////////////////////////////////////////////////////
		
		JLabel				iscsiNameLabel 			= new JLabel( Resource.getString( "ISCSI_IDENT_IQN_LABEL" ));
		iscsiNameLabel.setDisplayedMnemonic( Resource.getChar( "ISCSI_IDENT_IQN_LABEL_MNEMONIC" ));
		
		//Add the label and text area
		GridBagConstraints	textAreaLabelCons		= new GridBagConstraints();
		textAreaLabelCons.fill      = GridBagConstraints.HORIZONTAL;
		textAreaLabelCons.gridx     = 0;
		textAreaLabelCons.gridy     = rowNum++;
		textAreaLabelCons.weightx   = 1.0;
		textAreaLabelCons.weighty   = 0.0;
		textAreaLabelCons.anchor    = GridBagConstraints.NORTHWEST;
		textAreaLabelCons.insets    = new Insets( 0, 0, 6, 0 );
		panel.add( iscsiNameLabel, textAreaLabelCons );
				
		
		m_ISCSINameField = new JTextField();
		m_ISCSINameField.setColumns( ALIAS_COLUMNS );
		m_ISCSINameField.setMinimumSize( m_ISCSINameField.getPreferredSize() );
		iscsiNameLabel.setLabelFor( m_ISCSINameField );
		m_ISCSINameField.setEditable(false);
		m_ISCSINameField.setText( m_TargetInfo.getNodeNameAsString() );
		m_ISCSINameField.setCaretPosition(0);
		
		//Add the text area
		GridBagConstraints	scrollerCons 	= new GridBagConstraints();
		scrollerCons.fill      = GridBagConstraints.NONE;
		scrollerCons.gridx     = 0;
		scrollerCons.gridy     = rowNum++;
		scrollerCons.weightx   = 0.0;
		scrollerCons.weighty   = 0.0;
		scrollerCons.anchor    = GridBagConstraints.NORTHWEST;
		scrollerCons.insets    = new Insets(0, 0, 12, 0);
		panel.add( m_ISCSINameField, scrollerCons );

		
		
		//////////////////////////////////////////////////////////////////////////
		//This is responsible for the iSCSI Alias Name label and TextField (editable)
		///////////////////////////////////////////////////////////////
		
		textArgs[0] 				= new Integer( 30 );
		JLabel	aliasLabel 			= new JLabel( MessageFormat.format( Resource.getString( "ISCSI_IDENT_ALIAS_LABEL" ), textArgs ));
		aliasLabel.setDisplayedMnemonic( Resource.getChar( "ISCSI_IDENT_ALIAS_LABEL_MNEMONIC" ));
		
		//Add the label and text area
		textAreaLabelCons			= new GridBagConstraints();
		textAreaLabelCons.fill      = GridBagConstraints.HORIZONTAL;
		textAreaLabelCons.gridx     = 0;
		textAreaLabelCons.gridy     = rowNum++;
		textAreaLabelCons.weightx   = 1.0;
		textAreaLabelCons.weighty   = 0.0;
		textAreaLabelCons.anchor    = GridBagConstraints.NORTHWEST;
		textAreaLabelCons.insets    = new Insets( 0, 0, 6, 0);
		panel.add( aliasLabel, textAreaLabelCons );
				
		
		
		//This helps us determine if the user actually did anything
		m_AliasField				= new JTextField( new FixedLengthDocument( 30 ), "", 0 );
		m_AliasField.setColumns( ALIAS_COLUMNS );
		m_AliasField.setMinimumSize( m_AliasField.getPreferredSize() );
		aliasLabel.setLabelFor( m_AliasField );
		m_StartingAlias = m_TargetInfo.getAliasAsString();
		m_AliasField.setText( m_StartingAlias );
		
		//Add the text area
		scrollerCons 	= new GridBagConstraints();
		scrollerCons.fill      = GridBagConstraints.NONE;
		scrollerCons.gridx     = 0;
		scrollerCons.gridy     = rowNum++;
		scrollerCons.weightx   = 0.0;
		scrollerCons.weighty   = 0.0;
		scrollerCons.anchor    = GridBagConstraints.NORTHWEST;
		scrollerCons.insets    = new Insets(0, 0, 0, 0);
		panel.add( m_AliasField, scrollerCons );

		//This should always be at the end...
		//////////////////////////////////////////////////////////////////////////
		
		
		panel.setHelpString( "faq_tools_iscsi_target_ident" );
		setFocusComponent( m_AliasField );
		setContentPanel( panel );
		
		
		// Shows the caret and selects the iSCSI name when gaining focus
		m_ISCSINameField.addFocusListener(new FocusAdapter() {

		    public void focusGained(FocusEvent event)
		    {
			    	m_ISCSINameField.getCaret().setVisible(true);
			    	m_ISCSINameField.selectAll();
			   }
		});
		
	}



	/**
	 * This will be called from the main UserInputDialog when the user presses apply.
	 * 
	 * @throws ManagementOperationFailedException 
	 */
	public void performCommitAction() throws ManagementOperationFailedException
	{
		//If no change was made just scram
		String currAlias = m_AliasField.getText().trim();
		if( currAlias.equals( m_StartingAlias ))
			return;

		if ( currAlias.length() > 0 && ! Utilities.isNameValid( currAlias ) )
		{
			(new MessageBox(getParentWindow(),
							SharedResource.getString( "INVALID_NAME_ERROR" ),
							SharedResource.getString( "INVALID_NAME" ),
							18,
							4,
							10)).setVisible(true);
			setCloseOnSuccess( false );		
			return;
		}	

		//If we have gotten this far then we should be able to just set the iSCSI Alias field and be done.
		m_AliasUpdated	= true;
		m_Facade.setTargetProperties(m_TargetInfo, currAlias, new AuthMethodTypeData[0] );


		//Refresh the Facade
		m_Facade.refresh();
	}


	protected ContentPanel createCompletePanel()
	{
		if( !m_AliasUpdated )
			return null;
			
		ContentPanel	panel 	= new ContentPanel( isEmbedded() );
		panel.setOpaque( false );
		panel.setLayout( new GridBagLayout() );

		int 					rowNum 	= 0;
				
		TextAreaNoFocus aliasChangedMsg = new TextAreaNoFocus( Resource.getString( "ISCSI_IDENT_COMPLETE_MESSAGE" ) );
		
		//Add the text area
		GridBagConstraints	scrollerCons 	= new GridBagConstraints();
		scrollerCons.fill      = GridBagConstraints.HORIZONTAL;
		scrollerCons.gridx     = 0;
		scrollerCons.gridy     = rowNum;
		scrollerCons.weightx   = 1.0;
		scrollerCons.weighty   = 0.0;
		scrollerCons.anchor    = GridBagConstraints.NORTHWEST;
		scrollerCons.insets    = new Insets(0, 0, 0, 0);
		panel.add( aliasChangedMsg, scrollerCons );
		return panel;
	}



}
