package zaltevo.v1120api13.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.volume.VolumeUsagePanel;
import zaltevo.v1120api13.sam.volume.VolumeUtils;
import zaltevo.v1120api13.shared.ParentModalDialog;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

class ChangeVolumeUsageDialog extends ParentModalDialog implements ActionListener
{

    //Segment Size Divisor for displaying to the user
    static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;

    JButton m_OKButton,
            m_CancelButton;

    AutoConfigCustomizePanel m_CustomizePanel;
    VolumeUsagePanel m_VolumeUsagePanel; //I/O Panel in this dialog
    StorageArrayFacade m_Facade;
    AutoConfigWizard m_Parent; //Used for Help

    public ChangeVolumeUsageDialog( AutoConfigWizard parent,
                                    AutoConfigCustomizePanel customizePanel )
    {
        super(parent);

        //parent needed for help
        m_Parent = parent;
        m_Facade = parent.m_Facade;
        m_CustomizePanel = customizePanel;

        if (Trace.isTracing(82))
        {
            Trace.println(82, "inside ChangeVolumeUsageDialog");
        }

        setTitle(Resource.getString("CHANGE_IO_TYPE_DIALOG_TITLE"));
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        getContentPane().add(Box.createHorizontalStrut(20));
        getContentPane().add(Box.createVerticalStrut(20));

        /** Build VolumeUsagePanel **/

        //4K Segment Size is only supported for drive media type 3
        boolean supports4KSegmentSize =
            (customizePanel.getDriveMediaType() == 3);

        m_VolumeUsagePanel = new VolumeUsagePanel(m_Parent.m_Facade, supports4KSegmentSize );

        Box suggestedChooseConfigurationPanel = Box.createVerticalBox();

        suggestedChooseConfigurationPanel.add(m_VolumeUsagePanel);
        suggestedChooseConfigurationPanel.add(Box.createHorizontalGlue());
        getContentPane().add(suggestedChooseConfigurationPanel);

        /** Build the OK, Cancel, Help button panel **/
        JPanel buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", buttonsPanel);

        m_OKButton = new JButton();
        m_OKButton.setText(Resource.getString("OK_BUTTON"));
        m_OKButton.setEnabled(true);
        buttonsPanel.add(m_OKButton);

        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL_BUTTON"));
        buttonsPanel.add(m_CancelButton);

        //Help Button
        JButton helpButton = new JButton();
        helpButton.setText(Resource.getString("HELP_BUTTON"));
        helpButton.setMnemonic(
            Resource.getChar("HELP_BUTTON_MNEMONIC"));
        if (m_Parent.m_HelpBroker != null)
        {
            m_Parent.m_HelpBroker.enableHelpKey(getRootPane(), "change_io_type", null);
            m_Parent.m_HelpBroker.enableHelpOnButton(helpButton, "change_io_type", null);
            CSH.setHelpIDString(helpButton, "change_io_type");
        }
        buttonsPanel.add(helpButton);

        m_OKButton.addActionListener(this);
        m_CancelButton.addActionListener(this);

        Box buttonBox = Box.createVerticalBox();
        buttonBox.add(Box.createVerticalStrut(20));
        buttonBox.add(buttonsPanel);
        buttonBox.add(Box.createHorizontalGlue());
        getContentPane().add(buttonBox);

        getContentPane().add(Box.createVerticalStrut(20));

        setSize(getPreferredSize());
    }

    //Implement the Action listener interface method
    @Override
    public void actionPerformed( ActionEvent event)
    {
        Object object = event.getSource();
        int characteristicType = 0;
        Object values[] = new Object[1];
        Object segmentSizeValues[] = new Object[2];

        if( object == m_CancelButton )
        {
            super.closeWindow();
        }
        else if( object == m_OKButton )
        {
            //The Get the I/O characteristic Selected by the user
            characteristicType = m_VolumeUsagePanel.getCharacteristicType();

            //Update all the settings in the Customize Panel
            //with the values from this Dialog
            switch (characteristicType)
            {
            case 1:

                //Change the text of the Customize Panel
                m_CustomizePanel.m_CharacteristicType = Resource.getString(
                                    "FILE_SYSTEM");
                values[0] = m_CustomizePanel.m_CharacteristicType;
                m_CustomizePanel.m_CharacteristicLabel.setText(
                    MessageFormat.format(
                        Resource.getString( "IO_CHARACTERISTIC_TYPE_LABEL"),
                        values));

                //Get the recommended segment size for the File System I/O type
                m_CustomizePanel.m_SegmentSizeForTemplate =
                    VolumeUtils.getSegmentSizeForVolumeUsage(
                        m_Facade,
                        3
                    );

                segmentSizeValues[0] =
                    new Integer(m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER );
                segmentSizeValues[1] = Resource.getString(
                                        "CAPACITY_UNITS_KB" );
                m_CustomizePanel.m_SegmentSizeLabel.setText(
                    MessageFormat.format(
                        Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                        segmentSizeValues));

                //Get the Corresponding read ahead cache value
                m_CustomizePanel.m_IsReadAhead =
                    VolumeUtils.getCacheReadAheadForVolumeUsage(
                        m_Facade,
                        3
                    );

                //Set the value in the Customize panel
                if (m_CustomizePanel.m_IsReadAhead)
                {
                    //Read Ahead is Enabled
                    values[0] = Resource.getString( "ENABLED" );
                }
                else
                {
                    //Read Ahead is Disabled
                    values[0] = Resource.getString( "DISABLED" );
                }
                m_CustomizePanel.m_CacheReadAheadLabel.setText(
                    MessageFormat.format(
                        Resource.getString( "CACHE_READ_AHEAD_PREFETCH_LABEL"),
                        values));

                break;

            case 2:

                //Change the text of the Customize Panel
                m_CustomizePanel.m_CharacteristicType = Resource.getString(
                                    "DATABASE" );
                values[0] = m_CustomizePanel.m_CharacteristicType;
                m_CustomizePanel.m_CharacteristicLabel.setText(
                    MessageFormat.format(
                        Resource.getString( "IO_CHARACTERISTIC_TYPE_LABEL"),
                        values));

                //Get the recommended segment size for the Database I/O type
                m_CustomizePanel.m_SegmentSizeForTemplate =
                    VolumeUtils.getSegmentSizeForVolumeUsage(
                        m_Facade,
                        2
                    );

                segmentSizeValues[0] =
                    new Integer(m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER );
                segmentSizeValues[1] = Resource.getString(
                                        "CAPACITY_UNITS_KB" );
                m_CustomizePanel.m_SegmentSizeLabel.setText(
                    MessageFormat.format(
                        Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                        segmentSizeValues));

                //Get the Corresponding read ahead cache value
                m_CustomizePanel.m_IsReadAhead =
                    VolumeUtils.getCacheReadAheadForVolumeUsage(
                        m_Facade,
                        2
                    );

                //Set the value in the Customize panel
                if (m_CustomizePanel.m_IsReadAhead)
                {
                    //Read Ahead is Enabled
                    values[0] = Resource.getString( "ENABLED" );
                }
                else
                {
                    //Read Ahead is Disabled
                    values[0] = Resource.getString( "DISABLED" );
                }
                m_CustomizePanel.m_CacheReadAheadLabel.setText(
                    MessageFormat.format(
                        Resource.getString( "CACHE_READ_AHEAD_PREFETCH_LABEL"),
                        values));

                break;

            case 3:

                //Change the text of the Customize Panel
                m_CustomizePanel.m_CharacteristicType = Resource.getString(
                                    "MULTIMEDIA" );
                values[0] = m_CustomizePanel.m_CharacteristicType;
                m_CustomizePanel.m_CharacteristicLabel.setText(
                    MessageFormat.format(
                        Resource.getString( "IO_CHARACTERISTIC_TYPE_LABEL"),
                        values));

                //Get the recommended segment size for the Multimedia I/O type
                m_CustomizePanel.m_SegmentSizeForTemplate =
                    VolumeUtils.getSegmentSizeForVolumeUsage(
                        m_Facade,
                        1
                    );

                segmentSizeValues[0] =
                    new Integer(m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER );
                segmentSizeValues[1] = Resource.getString(
                                        "CAPACITY_UNITS_KB" );
                m_CustomizePanel.m_SegmentSizeLabel.setText(
                    MessageFormat.format(
                        Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                        segmentSizeValues));

                //Get the Corresponding read ahead cache value
                m_CustomizePanel.m_IsReadAhead =
                    VolumeUtils.getCacheReadAheadForVolumeUsage(
                        m_Facade,
                        1
                    );

                //Set the value in the Customize panel
                if (m_CustomizePanel.m_IsReadAhead)
                {
                    //Read Ahead is Enabled
                    values[0] = Resource.getString( "ENABLED" );
                }
                else
                {
                    //Read Ahead is Disabled
                    values[0] = Resource.getString( "DISABLED" );
                }
                m_CustomizePanel.m_CacheReadAheadLabel.setText(
                    MessageFormat.format(
                        Resource.getString( "CACHE_READ_AHEAD_PREFETCH_LABEL"),
                        values));

                break;

            case 4:

                //Change the text of the Customize Panel
                m_CustomizePanel.m_CharacteristicType = Resource.getString(
                                    "CUSTOM" );
                values[0] = m_CustomizePanel.m_CharacteristicType;
                m_CustomizePanel.m_CharacteristicLabel.setText(
                    MessageFormat.format(
                        Resource.getString( "IO_CHARACTERISTIC_TYPE_LABEL"),
                        values));

                //If the user chooses Custom, he sets his own custom segment size value
                m_CustomizePanel.m_SegmentSizeForTemplate =
                    m_VolumeUsagePanel.getSegmentSize();

                segmentSizeValues[0] =
                    new Integer(m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER );
                segmentSizeValues[1] = Resource.getString(
                                        "CAPACITY_UNITS_KB" );
                m_CustomizePanel.m_SegmentSizeLabel.setText(
                    MessageFormat.format(
                        Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                        segmentSizeValues));

                //If the user chooses Custom, he sets his own custom cache read-ahead value Enabled/Disabled
                m_CustomizePanel.m_IsReadAhead =
                    m_VolumeUsagePanel.getReadAheadValue();

                //Set the value in the Customize panel
                if (m_CustomizePanel.m_IsReadAhead)
                {
                    //Read Ahead is Enabled
                    values[0] = Resource.getString( "ENABLED" );
                }
                else
                {
                    //Read Ahead is Disabled
                    values[0] = Resource.getString( "DISABLED" );
                }
                m_CustomizePanel.m_CacheReadAheadLabel.setText(
                    MessageFormat.format(
                        Resource.getString( "CACHE_READ_AHEAD_PREFETCH_LABEL"),
                        values));

            default:
                break;

            }

            //Set the Drive type characteristics string, this is written to the screen
            //in the customize panel
            m_CustomizePanel.setupDriveTypeCharacteristicString();

            //close the window
            super.closeWindow();
        }
    }
}
