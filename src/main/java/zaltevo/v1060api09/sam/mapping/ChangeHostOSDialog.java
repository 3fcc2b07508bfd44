package zaltevo.v1060api09.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.HostInfo;
import zaltevo.v1060api09.sam.jal.HostValuesIndex;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.util.BackgroundTaskAdapter;
import zaltevo.v1060api09.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v1060api09.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 *
 * The Change Host Type Dialog for DA mode.
 *
 * Commit: on Commit we will call the facade method to do the
 * Change Host Type to the Selected Host Port from the list.
 *
 */
public class ChangeHostOSDialog extends HostMenuOptionsDialog
{
    /* The host information object to which the Change Host Type has to be performed */
    private HostInfo m_LocalHostInfo;

    /* The host type combo box list */
    private WorkaroundEditableJComboBox m_HostTypeCombo;

    /* The Selected Host Type index */
    private int m_StartingHostType;

	/**
	 * Constructor for Change Host Type OS Dialog
	 *
	 * @param parent - the parent component for the dialog
	 * @param storagearrayfacade - the facade object to which the operation has to be performed
	 * @param helpbroker - the help broker for help button
	 * @param lHostInfo - the Host information to which the Change Host Type has to be performed
	 */
    public ChangeHostOSDialog(Window parent, StorageArrayFacade storagearrayfacade, HelpBroker helpbroker, HostInfo lHostInfo)
    {
        super(parent, storagearrayfacade, helpbroker);
        m_LocalHostInfo = lHostInfo;
        buildDialog();
        enableHelp("change_hostport_type");
        loadOSList();
        setSize(getPreferredSize());
    }

    /**
     * Commit method for the Change Host Type OS
     * will call the changeHostOS method here
     */
    protected void onOK()
    {
        changeHostOS();
    }

    /**
     * Method to enable or disable the ok button based on the user inputs
     */
    protected void enableDisableButtonsOnPanel()
    {
        if(m_StartingHostType == ((HostValuesIndex)m_HostTypeCombo.getSelectedItem()).getIndex())
            m_OkButton.setEnabled(false);
        else
            m_OkButton.setEnabled(true);
    }

    /**
     * Method to load the host type OS list
     */
    private void loadOSList()
    {
        int lStartingHostType;
        int lComboBoxType = 0;
        boolean lTypeFound = false;
        int numberOfEntries;
        HostValuesIndex[] lHostTypeIndexArray;

        boolean lIBMiCompliable = MappingUtil.isIBMiCompliable(m_SAInfo, m_LocalHostInfo);

        lHostTypeIndexArray = m_SAInfo.getHostValuesIndexes();
        numberOfEntries = lHostTypeIndexArray.length;

        lStartingHostType = m_SAInfo.getHostOSTypeIndex( m_LocalHostInfo );
        m_StartingHostType = lStartingHostType;

        if ( m_HostTypeCombo.getItemCount() != 0 )
            m_HostTypeCombo.removeAllItems();

        if ( m_StartingHostType == -1 )
        {
            m_HostTypeCombo.removeItemListener( m_ItemListener );

            m_HostTypeCombo.addItem( Resource.getString("SELECT_FROM_LIST") );

            m_HostTypeCombo.addItemListener(
                new ItemListener()
                {
                    public void itemStateChanged(ItemEvent itemevent)
                    {
                        if(m_HostTypeCombo.getSelectedIndex() > 0)
                        {
                            m_OkButton.setEnabled(true);
                        }
                        else
                        {
                            m_OkButton.setEnabled(false);
                        }
                    }
                });
        }

        for ( int idx = 0; idx < numberOfEntries; idx++ )
        {
            if ( lIBMiCompliable || !(lHostTypeIndexArray[idx].getHostSpecificValues().getRestrictedLun0()) )
            {
                m_HostTypeCombo.addItem( lHostTypeIndexArray[idx] );
                if ( m_StartingHostType == lHostTypeIndexArray[idx].getIndex() )
                {
                    lTypeFound = true;
                    lComboBoxType = m_HostTypeCombo.getItemCount()-1;
                }
            }
        }

        if ( lTypeFound )
            m_HostTypeCombo.setSelectedIndex( lComboBoxType );
        else
        {
            // No matching host type: fall back to the default host type if there is one
            if ( m_SAInfo.getDefaultHostValue() != null )
            {
                m_HostTypeCombo.setSelectedItem( m_SAInfo.getDefaultHostValue() );
            }
            else
            {
                m_OkButton.setEnabled(false);
                m_HostTypeCombo.setSelectedIndex( 0 );
            }

            if( Trace.isTracing( 79 ) )
                Trace.println( 79,
                        "Change Host OS, Host Type for host port" );
        }
    }

    /**
     * Method to change the Host Type in the background. The dialog is closed
     * when the task succeeds, fails or the password prompt is cancelled.
     */
    private void changeHostOS()
    {
        new BackgroundTaskAdapter(this)
        {
            public void passwordCancel() { ChangeHostOSDialog.this.onCancel(); }
            public void handleException( Exception exception ) { ChangeHostOSDialog.this.onCancel(); }
            public void success() { ChangeHostOSDialog.this.onCancel(); }
            public void performOp() throws Exception
            {
                int indexOfType = ((HostValuesIndex)m_HostTypeCombo.getSelectedItem()).getIndex();
                ChangeHostOSDialog.this.m_Facade.setHostType( m_LocalHostInfo, indexOfType );
            }
        }.start();
    }

    /**
     * Method to build the dialog
     * Build the dialogbox using the gridbag constraints.
     * The panel is added to the Dialogpanel which handles the
     * layout of the buttons
     */
    private void buildDialog()
    {
        JLabel lSelHostLabel = new JLabel();
        Object[] lMessageArgs = new Object[1];
        GridBagLayout lGridbagLayout;
        GridBagConstraints lGridbagConstraints;
        WorkaroundJLabel lHostTypeLabel;
        JPanel lDialogArea = new JPanel();

        setTitle( Resource.getString("CHANGE_HOST_OS_TITLE") );

        m_HostTypeCombo = new WorkaroundEditableJComboBox();

        lMessageArgs[0] = m_LocalHostInfo.getHostLabel();
        lSelHostLabel.setText( MessageFormat.format(Resource.getString("SELECTED_HOST"), lMessageArgs) );

        lGridbagLayout = new GridBagLayout();
        lDialogArea.setLayout( lGridbagLayout );

        lGridbagConstraints = new GridBagConstraints();

        lGridbagConstraints.gridx = 0;
        lGridbagConstraints.gridy = 0;
        lGridbagConstraints.anchor = lGridbagConstraints.NORTHWEST;
        lGridbagConstraints.gridheight = 1;
        lGridbagConstraints.gridwidth = lGridbagConstraints.REMAINDER;
        lGridbagConstraints.weightx = 1.0;
        lGridbagConstraints.weighty = 1.0;
        lGridbagConstraints.insets = WIDE_INSETS_HALF_TOP;

        lDialogArea.add( lSelHostLabel, lGridbagConstraints );

        lHostTypeLabel = new WorkaroundJLabel( Resource.getString("CHANGE_HOST_OS_LABEL") );

        lHostTypeLabel.setDisplayedMnemonic( Resource.getChar("CHANGE_HOST_OS_LABEL_MNEMONIC") );
        lHostTypeLabel.setLabelFor( m_HostTypeCombo );

        lGridbagConstraints.gridx = 0;
        lGridbagConstraints.gridy = 1;
        lGridbagConstraints.fill = lGridbagConstraints.HORIZONTAL;
        lGridbagConstraints.anchor = lGridbagConstraints.WEST;
        lGridbagConstraints.weightx = 1.0;
        lGridbagConstraints.weighty = 0;
        lGridbagConstraints.insets = WIDE_INSETS_HALF_TOP;

        lDialogArea.add( lHostTypeLabel, lGridbagConstraints );

        m_HostTypeCombo.setBorder( new EtchedBorder() );
        m_HostTypeCombo.setAlignmentX( LEFT_ALIGNMENT );
        m_HostTypeCombo.setMaximumRowCount( 6 );
        m_HostTypeCombo.addItemListener( m_ItemListener );

        lGridbagConstraints.gridx = 0;
        lGridbagConstraints.gridy = 2;
        lGridbagConstraints.anchor = lGridbagConstraints.SOUTH;
        lGridbagConstraints.weightx = 1.0;
        lGridbagConstraints.weighty = 0.0;
        lGridbagConstraints.insets = new Insets( 3, 6, 3, 90 );

        lDialogArea.add( m_HostTypeCombo, lGridbagConstraints );


        setDefaultButton( 0 );
        m_OkButton.setVisible( true );
        m_HelpButton.setVisible( true );
        m_CancelButton.setVisible( true );

        m_DialogPanel.add( lDialogArea, BorderLayout.CENTER );

        setInitialFocusTo( m_HostTypeCombo );

    }
}
