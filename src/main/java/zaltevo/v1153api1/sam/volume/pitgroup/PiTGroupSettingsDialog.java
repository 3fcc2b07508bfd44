package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.BorderLayout;
import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JLabel;

/**
 * Dialog which brings up a modal dialog box that gathers user input for
 * the settings of a PiT group (repository full policy, full warning
 * threshold and auto delete limit).
 */
public class PiTGroupSettingsDialog extends ParentModalDialogV2
{
    /** PiT group whose attributes are being modified */
    private PITGroupInfo m_PiTGroup;

    /** Facade to the storage array */
    private StorageArrayFacade m_Facade;

    /** Panel holding the editable PiT group settings */
    private PiTGroupSettingsPanel m_Settings;

    /** the helpbroker reference passed in for context help */
    private HelpBroker m_HelpBroker;
    
  /**
     * Constructor for <code>PiTGroupSettingsDialog</code>
     * 
     * @param pitGroup This is the existing PiT Group object for which the Attributes will be changed. It can not be null.
     * @param aFacade  Facade class to StorageArray
     * @param window This is the main UI window object
     * @param inHelpBroker  HelpBroker object reference
     */
    public PiTGroupSettingsDialog( PITGroupInfo pitGroup, StorageArrayFacade aFacade,
            Window window, HelpBroker inHelpBroker )
    {
        super( window, DialogPanel.ButtonOption.OK_CANCEL, null );

        JLabel label = new JLabel( MessageFormat.format(Resource.getString( "SETTING_FOR_PIT_GROUP" ), 
	         new Object[] { pitGroup.getUserAssignedLabel() } ) );

        ContentPanel contentPanel = new ContentPanel();

        this.m_Facade = aFacade;
        this.m_PiTGroup = pitGroup;
        this.m_HelpBroker = inHelpBroker;

        m_Settings = new PiTGroupSettingsPanel(m_Facade,
                pitGroup.getAutoDeleteLimit(), pitGroup.getFullWarnThreshold(), pitGroup
                .getRepFullPolicy() );

        setTitle( Resource.getString( "CHANGE_PIT_GROUP_SETTINGS" ) );
        contentPanel.setLayout( new BorderLayout( 6, 6 ) );
	contentPanel.add( label, BorderLayout.NORTH );
	if (pitGroup.isPitBasedVolumeCopy() == true)
	{
		JLabel rvnote = new JLabel( Resource.getString( "RESERVED_PIT_GROUP_NOTE" ) );
		contentPanel.add( rvnote, BorderLayout.CENTER );
		
		m_Settings.disableOptionsForOnlineCopy();
	}
		
        contentPanel.add( m_Settings, BorderLayout.SOUTH );
        setContentPanel( contentPanel );
        setInitialFocusTo( m_Settings.getDefaultFocusComponent() );
        
        setCommitTaskAction( TaskFactory.createBackgroundBusyTask( new PiTGroupSettingTask(), this ) );
    }
    
    /**
     * Confirm the user action. When the new auto delete limit would cause
     * existing PiTs to be deleted, a confirmation dialog is shown.
     * 
     * @return          A boolean to indicate whether the user requested to
     *                  commit the settings.  True signals a OK input.
     */
    
    protected boolean confirm()
    {
	boolean returnValue = true;

	// if any PiT volumes will be deleted, display a confirmation message
	if (m_Settings.getAutoDeleteLimit() != 0 &&
	    (m_PiTGroup.getAssociatedPITInfos().length > m_Settings.getAutoDeleteLimit()))
	{
		String 			msgDlgTitle = null;
		String 			confirmationMessage = null;
	    ConfirmationDialog	confirmationDlg = null;
		
		
	    // Create and display a confirmation dialog.
	    msgDlgTitle = Resource.getString("PIT_GROUP_SETTINGS_CONFIRM_TITLE");
	    confirmationMessage = MessageFormat.format(Resource.getString( "PIT_GROUP_SETTINGS_CONFIRM_MESSAGE" ),
		    new Object[] { Integer.valueOf(m_PiTGroup.getAssociatedPITInfos().length),
		                   m_PiTGroup.getUserAssignedLabel(),
	                       Integer.valueOf(m_Settings.getAutoDeleteLimit()),
	                       Integer.valueOf(m_PiTGroup.getAssociatedPITInfos().length - m_Settings.getAutoDeleteLimit()) 
				} );

	    confirmationDlg = new ConfirmationDialog( this, msgDlgTitle, confirmationMessage,
		    "GUID-928F46CF-9F83-4C01-A531-8DEE1CC56E8D", m_HelpBroker );
	    confirmationDlg.setVisible( true );
	    returnValue = confirmationDlg.wasConfirmed();
	}
	
	return returnValue;
    }

    /**
     * This task changes all user modifiable PiT Group properties
     * such as repository full policy, full warning threshold, 
     * etc.
     */    
    private class PiTGroupSettingTask extends AbstractTask<Void>
    {
        protected Void doTask( boolean aCanCancel, boolean aStopOnError ) throws Exception
        {
            if ( ( m_PiTGroup.getRepFullPolicy().getValue() != m_Settings.getRepFullPolicy()
                    .getValue() ) 
          || (  m_PiTGroup.getFullWarnThreshold() 
          		!= 
          			m_Settings.getFullWarnThreshold() ) 
          	  || ( m_PiTGroup.getAutoDeleteLimit() 
          	  		!= m_Settings.getAutoDeleteLimit() ) )
            {
                m_Facade.setPITGroupParams( m_PiTGroup, 
                                            null,
                                            m_Settings.getRepFullPolicy(), 
                                            m_Settings.getFullWarnThreshold(), 
                                            m_Settings.getAutoDeleteLimit(), 
                                            null );
            }
            
            return null;
        }        
    }
}
