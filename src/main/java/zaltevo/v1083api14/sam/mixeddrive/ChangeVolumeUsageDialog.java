/*
 * Shows a modal dialog holding a VolumeUsagePanel. When the user confirms, it copies the chosen
 * I/O characteristic type, its segment size and its cache read-ahead setting into fields and
 * labels of the AutoConfigCustomizePanel passed in. The constructor lays out the usage panel above
 * a row of OK, Cancel and Help buttons, and wires OK and Cancel to actionPerformed. OK writes back
 * into the customize panel and then asks it to rebuild its drive type string; Cancel closes the
 * dialog without touching the customize panel.
 */
package zaltevo.v1083api14.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.volume.VolumeUsagePanel;
import zaltevo.v1083api14.sam.volume.VolumeUtils;
import zaltevo.v1083api14.shared.ParentModalDialog;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Class ChangeVolumeUsageDialog lets the user change the I/O characteristic
 * type used by the customize panel of the auto configuration wizard.
 *
 */
class ChangeVolumeUsageDialog extends ParentModalDialog implements ActionListener {

    /**
     * Divides the segment size, held in bytes, to get the whole kilobyte number shown on the
     * label. Integer division drops any remainder, so 131072 shows as 128 and 1536 shows as 1.
     */
    static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;

    //Parents and Facade
    StorageArrayFacade m_Facade;
    /**
     * Supplies the facade, the help broker and the owner window given to the superclass.
     */
    AutoConfigWizard m_Parent;

    //Other panels
    AutoConfigCustomizePanel m_CustomizePanel;

    //Panels of this dialog
    VolumeUsagePanel m_VolumeUsagePanel;

    //Buttons of this dialog
    JButton m_OKButton;
    /**
     * Both buttons send their clicks to actionPerformed, which tells them apart by the identity of
     * the event source.
     */
    JButton m_CancelButton;

    /**
    *  This is the constructor of this object.
    */
    public ChangeVolumeUsageDialog(AutoConfigWizard parentWizard, AutoConfigCustomizePanel customizePanel) {

        super(parentWizard);
        m_Parent = parentWizard;    //Used for help mapping
        m_Facade = parentWizard.m_Facade;
        m_CustomizePanel = customizePanel;   //Used for reporting back i/o Characteristic Type changes

        if(Trace.isTracing(82)) {
            Trace.println( 82, "inside ChangeVolumeUsageDialog" );
        }

        setTitle(Resource.getString("CHANGE_IO_TYPE_DIALOG_TITLE"));

        // Create layout
        getContentPane().setLayout( new BoxLayout( getContentPane(), BoxLayout.Y_AXIS ) );
        // With a Y_AXIS layout the horizontal strut adds width but no height, so the 20-pixel
        // vertical strut is what spaces the usage panel from the top edge.
        getContentPane().add( Box.createHorizontalStrut(20) );
        getContentPane().add( Box.createVerticalStrut(20) );

        // Add the Volume Usage Panel.
        m_VolumeUsagePanel = new VolumeUsagePanel(m_Parent.m_Facade);
        Box tempBox = Box.createVerticalBox();
        tempBox.add(m_VolumeUsagePanel);
        tempBox.add( Box.createHorizontalGlue() );
        getContentPane().add(tempBox);

        // Add the dialog buttons
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout( FlowLayout.CENTER, 20, 12 ));
        // BoxLayout ignores the "South" name. The panel stays here only until it is added to the
        // lower box further down, which takes it out of the content pane because a Swing component
        // has only one parent.
        getContentPane().add("South", buttonPanel);

        m_OKButton = new JButton();
        m_OKButton.setText(Resource.getString("OK_BUTTON"));
        m_OKButton.setEnabled(true);
        buttonPanel.add(m_OKButton);

        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL_BUTTON"));
        buttonPanel.add(m_CancelButton);

        JButton helpButton = new JButton();
        helpButton.setText(Resource.getString("HELP_BUTTON"));
        helpButton.setMnemonic( Resource.getChar("HELP_BUTTON_MNEMONIC") );
        // Without a help broker the Help button is still shown, but it gets no help action here
        // and the help key is not enabled on the dialog.
        if( m_Parent.m_HelpBroker != null ) {
            // Enable the help "?" action
            m_Parent.m_HelpBroker.enableHelpKey(this.getRootPane(), "change_io_type", null);
            // Enable help on the Help button.
            m_Parent.m_HelpBroker.enableHelpOnButton(helpButton, "change_io_type", null);
            // Specify the ID string for help for this button.
            CSH.setHelpIDString(helpButton, "change_io_type");
        }
        buttonPanel.add(helpButton);

        // Only OK and Cancel are wired to this dialog; the Help button is served by the help
        // broker alone.
        m_OKButton.addActionListener(this);
        m_CancelButton.addActionListener(this);

        // Format the popup
        tempBox = Box.createVerticalBox();
        tempBox.add( Box.createVerticalStrut(20));
        tempBox.add(buttonPanel);
        tempBox.add( Box.createHorizontalGlue() );
        getContentPane().add(tempBox);
        getContentPane().add( Box.createVerticalStrut(20) );

        // Sizing to the preferred size after every part is added makes the dialog just large
        // enough for the usage panel and the button row.
        setSize(getPreferredSize());

    }

    /**
     * Cancel closes the dialog and leaves the customize panel as it was. OK reads the
     * characteristic type the usage panel reports and, for each of the four known types, sets the
     * customize panel's type name, segment size and read-ahead flag and refreshes its three
     * labels. It then calls setupDriveTypeCharacteristicString and closes. A type outside 1 to 4
     * matches no case, so the fields keep their old values, but the string is still rebuilt and
     * the dialog still closes.
     */
    public void actionPerformed(ActionEvent anActionEvent) {

        Object sourceButton = anActionEvent.getSource();
        // One slot is reused, first for the type name in the characteristic label and then for the
        // enabled or disabled text of the read-ahead label. This works because each format call
        // has already consumed the earlier value.
        Object[] args1 = new Object[1];

        // Set up the arguments for the segment size number.
        Object[] args2;

        if (sourceButton == m_CancelButton)
        {
            super.closeWindow();
        }
        else if (sourceButton == m_OKButton)
        {
            // Types 1 to 3 take their segment size and read-ahead from VolumeUtils using a
            // different code than the panel's: type 1 passes 3, type 2 passes 2 and type 3 passes
            // 1.
            switch (m_VolumeUsagePanel.getCharacteristicType())
            {
                case 1: // file system
                    m_CustomizePanel.m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                    args1[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText( MessageFormat.format( Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), args1 ) );
                    m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 3);
                    args2 = new Object[2];
                    // For example, a VolumeUtils segment size of 65536 bytes stays as 65536 in
                    // m_SegmentSizeForTemplate, while the label is formatted with 64 and the
                    // kilobyte unit.
                    args2[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate/SEGMENT_SIZE_DIVISOR_MULTIPLIER);
                    args2[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText( MessageFormat.format( Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), args2 ) );
                    m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 3);
                    if(m_CustomizePanel.m_IsReadAhead){
                        args1[0] = Resource.getString("ENABLED");
                    }else{
                        args1[0] = Resource.getString("DISABLED");
                    }
                    m_CustomizePanel.m_CacheReadAheadLabel.setText( MessageFormat.format( Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), args1 ) );
                    break;

                case 2: // database
                    m_CustomizePanel.m_CharacteristicType = Resource.getString("DATABASE");
                    args1[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText( MessageFormat.format( Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), args1 ) );
                    m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 2);
                    args2 = new Object[2];
                    args2[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate/SEGMENT_SIZE_DIVISOR_MULTIPLIER);
                    args2[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText( MessageFormat.format( Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), args2 ) );
                    m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 2);
                    if(m_CustomizePanel.m_IsReadAhead){
                        args1[0] = Resource.getString("ENABLED");
                    }else{
                        args1[0] = Resource.getString("DISABLED");
                    }
                    m_CustomizePanel.m_CacheReadAheadLabel.setText( MessageFormat.format( Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), args1 ) );
                    break;

                case 3: // multimedia
                    m_CustomizePanel.m_CharacteristicType = Resource.getString("MULTIMEDIA");
                    args1[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText( MessageFormat.format( Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), args1 ) );
                    m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 1);
                    args2 = new Object[2];
                    args2[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate/SEGMENT_SIZE_DIVISOR_MULTIPLIER);
                    args2[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText( MessageFormat.format( Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), args2 ) );
                    m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 1);
                    if(m_CustomizePanel.m_IsReadAhead){
                        args1[0] = Resource.getString("ENABLED");
                    }else{
                        args1[0] = Resource.getString("DISABLED");
                    }
                    m_CustomizePanel.m_CacheReadAheadLabel.setText( MessageFormat.format( Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), args1 ) );
                    break;

                // The custom type is the only one whose segment size and read-ahead come from the
                // user's entries on the usage panel rather than from VolumeUtils.
                case 4: // custom
                    m_CustomizePanel.m_CharacteristicType = Resource.getString("CUSTOM");
                    args1[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText( MessageFormat.format( Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), args1 ) );
                    m_CustomizePanel.m_SegmentSizeForTemplate = m_VolumeUsagePanel.getSegmentSize();
                    args2 = new Object[2];
                    args2[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate/SEGMENT_SIZE_DIVISOR_MULTIPLIER);
                    args2[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText( MessageFormat.format( Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), args2 ) );
                    m_CustomizePanel.m_IsReadAhead = m_VolumeUsagePanel.getReadAheadValue();
                    if(m_CustomizePanel.m_IsReadAhead){
                        args1[0] = Resource.getString("ENABLED");
                    }else{
                        args1[0] = Resource.getString("DISABLED");
                    }
                    m_CustomizePanel.m_CacheReadAheadLabel.setText( MessageFormat.format( Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), args1 ) );
                    break;
            }
            // Runs after any case, so the customize panel rebuilds its summary string from the
            // fields just set before the dialog closes.
            m_CustomizePanel.setupDriveTypeCharacteristicString();
            super.closeWindow();
        }
    }

}
