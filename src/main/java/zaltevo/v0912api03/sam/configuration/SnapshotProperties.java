/*
 * Builds a non-resizable modal properties dialog for a snapshot volume, showing its profile text.
 * When the snapshot has volume copies, a second tab lists them. The constructor fetches the
 * copies, builds the Close button and an optional Help button, pads the sides with struts, chooses
 * the center content and then sizes the window from the copy count and volume types. Pressing
 * Close posts a window-closing event instead of disposing the dialog directly.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class SnapshotProperties extends ParentModalDialog implements ActionListener
{
    /**
     * Height is 500 with more than one copy and 340 otherwise. Width starts at 400, or 465 when
     * the base or repository volume has type value 4.
     */
    private final static int DEFAULT_HEIGHT = 340;
    private final static int MAXIMUM_HEIGHT = 500;
    private final static int DEFAULT_WIDTH = 400;
    private final static int DEFAULT_MISSING_WIDTH = 465;

    JButton m_CloseButton;

    public SnapshotProperties( Window owner, StorageArrayFacade facade,
                               SnapshotVolumeInfo snapshot,
                               HelpBroker helpBroker )
    {
        super( owner );

        // Copies are looked up by the snapshot's reference, and their count decides both the tab
        // layout and the height.
        VolumeCopyInfo[] volumeCopies = facade.getStorageArrayInfo().getVolumeCopyInfosFor(snapshot.getSnapshotRef());
        int dialogWidth = DEFAULT_WIDTH;
        AbstractButton helpButton = null;

        getContentPane().setLayout( new BorderLayout() );

        setVisible( false );
        setResizable( false );
        setTitle( Resource.getString( "SNAPSHOT_PROPERTIES_TITLE" ) );

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER,
                                               20,
                                               12 ) );

        // String constraints place the buttons south, with 20-pixel struts padding the north, east
        // and west edges.
        getContentPane().add( "South", buttonPanel );
        getContentPane().add( "North", Box.createVerticalStrut( 20 ) );
        getContentPane().add( "East", Box.createHorizontalStrut( 20 ) );
        getContentPane().add( "West", Box.createHorizontalStrut( 20 ) );


        // The help key and Help button are set up only when a broker is given, and both use the
        // "snap_vol_properties" topic.
        if( helpBroker != null )
        {
            helpButton = new JButton( Resource.getString( "HELP" ) );
            helpButton.setMnemonic( Resource.getChar("HELP_MNEMONIC") );
            helpBroker.enableHelpKey( getRootPane(), "snap_vol_properties", null ) ;
            helpBroker.enableHelpOnButton( helpButton, "snap_vol_properties", null ) ;
        }

        m_CloseButton = new JButton();
        m_CloseButton.setText( Resource.getString( "CLOSE" ) );
        m_CloseButton.setMnemonic( Resource.getChar("CLOSE_MNEMONIC") );
        (m_CloseButton).addActionListener( this );

        buttonPanel.add( m_CloseButton );

        if( helpBroker != null )
            buttonPanel.add( helpButton );

        // The profile text area takes the button panel's background colour.
        TextAreaNoFocus textArea = new TextAreaNoFocus( buttonPanel.getBackground(), Profile.getSnapshotProfileFor( snapshot ) );


        if(volumeCopies.length > 0)
        {
            // There is at least one copy

            JTabbedPane tabbedPane = new JTabbedPane();

            tabbedPane.add(Resource.getString("BASE_TAB_LABEL"), textArea);

            // The copy list scrolls only vertically, so wide content is not given a horizontal
            // scroll bar.
            VolumeCopyPropertiesPanel copyPanel = new VolumeCopyPropertiesPanel(this, facade, snapshot);
            JScrollPane scrollPane = new JScrollPane(copyPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            scrollPane.setBorder(BorderFactory.createEmptyBorder());
            // Small unit increment for the vertical scroll bar.
            (scrollPane.getVerticalScrollBar()).setUnitIncrement(9);
            tabbedPane.add(Resource.getString("VOL_COPY_COPYING"), scrollPane);

            getContentPane().add( "Center", tabbedPane);
        }
        else
        {
            // There isn't any copy, no need for a JTabbedPane.

            getContentPane().add( "Center", textArea);
        }

        if(((VolumeInterface)snapshot.getBaseVolumeInfo()).getVolumeType() == 4 ||
           ((VolumeInterface)snapshot.getRepositoryVolumeInfo()).getVolumeType() == 4 )
        {
            dialogWidth = DEFAULT_MISSING_WIDTH;
        }

        int dialogHeight;
        dialogHeight = (volumeCopies.length > 1) ? MAXIMUM_HEIGHT : DEFAULT_HEIGHT;
        // The preferred width wins when it is larger. For example, preferred 430 against 400 gives
        // 430, and preferred 380 gives 400. Two copies give a height of 500.
        dialogWidth = getPreferredSize().width < dialogWidth ? dialogWidth : getPreferredSize().width;
        setSize( dialogWidth, dialogHeight );
        // Keyboard focus starts on the Close button.
        super.setInitialFocusTo( m_CloseButton );

    }

    public void actionPerformed(ActionEvent actionEvent)
    {

        // Posting WINDOW_CLOSING sends the close through the dialog's normal window-closing
        // handling.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }


}
