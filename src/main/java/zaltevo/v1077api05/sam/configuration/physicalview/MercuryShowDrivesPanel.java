package zaltevo.v1077api05.sam.configuration.physicalview;

import zaltevo.v1077api05.sam.util.DisplayCapacity;
import zaltevo.v1077api05.sam.util.SamUtilities;
import zaltevo.versioned.sam.jal.DriveInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 *  Show Drives panel for the top of the frame.
 *
 */
public class MercuryShowDrivesPanel extends JPanel implements ActionListener
{
    /** Space between the combo box and the button. */
    static final int LABEL_GAP = 4;

    /** Drive types currently selected. */
    private JComboBox m_DriveListComboBox = null;

    /** Collection of the drives */
    private Hashtable<String, DriveInfo> m_DriveTable = new Hashtable<String, DriveInfo> ();

    /** Action button. */
    private JButton m_ShowHideButton = null;

    /** List of current trays to handle */
    private List<zaltevo.versioned.sam.configuration.physicalview.GenericTray> m_Trays = null;

    /**
     * Constructor
     *
     * @param sharpenGraphics Not used
     *
     */
    MercuryShowDrivesPanel( boolean sharpenGraphics)
    {
        // Create the components
        m_DriveListComboBox = new JComboBox();
        m_DriveListComboBox.setPreferredSize(m_DriveListComboBox.getMinimumSize());
        m_DriveListComboBox.setEnabled(true);

        m_ShowHideButton = new JButton(Resource.getString("SHOW_DRIVE_TYPE_SHOW_BUTTON"));
        m_ShowHideButton.addActionListener( this );

        // Create Components
        JLabel showDrivesLabel = new JLabel();
        showDrivesLabel.setText(Resource.getString("SHOW_DRIVES" ));

        // Set the background to the default gray
        setBackground( UIManager.getColor( "window" ) );

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        // Create the panel that contains the name of the drives with the list
        add(showDrivesLabel);
        add(m_DriveListComboBox);

        // add some space between the combo box and the button
        add( Box.createHorizontalStrut( LABEL_GAP ));

        // Add the component
        add(m_ShowHideButton);
    }

    /**
     * Action listener
     * @param actionEvent The particular action where the event occuirred
     */
    @Override
    public void actionPerformed( ActionEvent actionEvent )
    {
        if (m_ShowHideButton.getText().equalsIgnoreCase(Resource.getString("SHOW_DRIVE_TYPE_SHOW_BUTTON"))){
            m_ShowHideButton.setText(Resource.getString("SHOW_DRIVE_TYPE_HIDE_BUTTON"));
            Object obj = m_DriveListComboBox.getSelectedItem();
            zaltevo.v1077api05.sam.jal.DriveInfo selectedDrive = (zaltevo.v1077api05.sam.jal.DriveInfo) ((Hashtable) this.m_DriveTable).get((String)obj);

            List<GenericTray> trays = (List<GenericTray>) (List) getTrays();
            for (GenericTray tray : trays)
            {
                tray.showDrives(selectedDrive);
            }
        }
        else
        {
            m_ShowHideButton.setText(Resource.getString("SHOW_DRIVE_TYPE_SHOW_BUTTON"));
            List<GenericTray> trays = (List<GenericTray>) (List) getTrays();
            for (GenericTray tray : trays)
            {
                tray.clearShowDrives( );
            }
        }
    }

    /**
     * Adds the tray to the list of trays to handle for drive list
     *
     * @param tray The Tray
     */
    public void addTrayToHandle( final GenericTray tray )
    {
        // Not already added?
        if (!getTrays( ).contains( tray ) )
        {
            // Add to the list of trays to handle
            ((List) getTrays()).add(tray);

            // Update the various combo views
            updateDriveList( );

            // Update the view
            updateViewForDriveList( );
        }
    }

    /**
     * Removes the tray from the list of trays to handle for drive list
     *
     * @param tray The Tray
     */
    public void removeTrayToHandle( final GenericTray tray )
    {
        // Already added?
        if ( getTrays( ).contains( tray ) )
        {
            // Remove from the list of trays to handle
            getTrays().remove(tray);

            // Update the various combo views
            updateDriveList( );

            // Update the view
            updateViewForDriveList( );
        }
    }

    /**
     * @return List of the current trays
    */
    private List<zaltevo.versioned.sam.configuration.physicalview.GenericTray> getTrays( )
    {
        if( m_Trays == null )
        {
            synchronized( this )
            {
                // Do the double bit
                if( m_Trays == null )
                {
                    m_Trays = new Vector<zaltevo.versioned.sam.configuration.physicalview.GenericTray>();
                }
            }
        }
        return m_Trays;
    }

    /**
     *  Updates the drive list
    */
    private void updateDriveList( )
    {
        // Resets the list
        m_DriveTable.clear();

        // Foreach tray we are handling
        List<GenericTray> trays = (List<GenericTray>) (List) getTrays();
        for (GenericTray tray : trays)
        {
            PhysicalDrive[] m_PhysicalDrives = tray.m_PhysicalDrives;
            for (PhysicalDrive pd : m_PhysicalDrives)
            {
                zaltevo.v1077api05.sam.jal.DriveInfo drive = pd.getDriveInfo();
                if (drive != null)
                {
                    // Drive type, speed and capacity make up the entry name
                    StringBuffer sb = new StringBuffer();
                    int driveType = drive.getPhyDriveType().getValue();
                    sb.append( SamUtilities.driveTypeValueToString(driveType) );
                    sb.append( Resource.getString( "DRIVE_LABEL" ));

                    sb.append(Resource.getString("DRIVE_CONFIG_SEPERATOR"));

                    // Drive RPM
                    sb.append(MessageFormat.format(Resource.getString("DRIVE_SPEED_RPM"), new Object[]{Integer.valueOf(drive.getSpindleSpeed() / 1000)}));

                    // Drive Capacity
                    sb.append(Resource.getString("DRIVE_CONFIG_SEPERATOR"));
                    DisplayCapacity cap = DisplayCapacity.format(drive.getUsableCapacity(), true);
                    sb.append(cap.toString());
                    ((Hashtable) m_DriveTable).put(sb.toString(), drive);
                }
            }
        }
    }

    /**
     *  Update the view with the latest from the table
    */
    private void updateViewForDriveList( )
    {
        // Display the drive list
        m_DriveListComboBox.removeAllItems( );
        Set entrySet = m_DriveTable.entrySet( );
        Iterator i = entrySet.iterator( );
        while( i.hasNext( ) )
        {
            final Map.Entry entry = (Map.Entry)i.next();
            m_DriveListComboBox.addItem( entry.getKey() );
        }

        // Revalidate
        m_DriveListComboBox.validate();
    }
}
