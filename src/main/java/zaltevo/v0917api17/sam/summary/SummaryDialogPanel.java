/*
 * Builds the storage array summary content: a header with the array name, an icon and an
 * initial-tasks link, two lines listing out-of-band and in-band management addresses, and a
 * two-row, three-column SpringLayout grid of six portlets. The constructor assembles a
 * GridBagLayout content panel and registers the panel as a listener on the facade. notify then
 * moves array events onto the Swing event thread, where they refresh the array name and the
 * portlets. Callers supply address data through setLinkPaths and setOutOfBandInfo, which rebuild
 * the label text and keep the host and address arrays that the More link shows. The first time the
 * content panel joins a component hierarchy, a background task fetches controller time and may
 * open the clock synchronization dialog.
 */
package zaltevo.v0917api17.sam.summary;

import zaltevo.shared.FrameworkActionMap;
import zaltevo.shared.LinkPath;
import zaltevo.shared.SummaryPanelInterface;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v0917api17.sam.jal.ControllerInfo;
import zaltevo.v0917api17.sam.jal.StorageArrayEvent;
import zaltevo.v0917api17.sam.jal.StorageArrayFacade;
import zaltevo.v0917api17.sam.jal.StorageArrayInfo;
import zaltevo.v0917api17.sam.jal.StorageArrayListener;
import zaltevo.v0917api17.sam.recoveryguru.RecoveryGuruManager;
import zaltevo.v0917api17.sam.samworks.SynchronizeClocksDialogPanel;
import zaltevo.v0917api17.sam.util.BackgroundTaskAdapter;
import zaltevo.v0917api17.sam.util.SamUtilities;
import zaltevo.v0917api17.shared.HyperlinkButton;
import zaltevo.v0917api17.shared.wizard.ContentPanel;
import zaltevo.v0917api17.shared.wizard.DialogPanel;
import zaltevo.v0917api17.symbol.ControllerTime;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Handles its own array events and the More link's clicks; the labels and six portlets are created
 * once in the constructor and are only updated after that.
 */
public class SummaryDialogPanel extends DialogPanel implements UserInterfaceConstants,
    StorageArrayListener, ActionListener, SummaryPanelInterface {

    /**
     * Vertical gap in pixels between the bottom of one portlet and the top of the portlet below
     * it.
     */
    private static final int PORTLET_Y_PADDING = 3;

    /**
     * Horizontal gap in pixels added after each column's width to get the next column's x
     * position.
     */
    private static final int PORTLET_X_PADDING = 8;

    /**
     * Rows times columns must match the six portlets added to the grid, because cells are found by
     * index row * columns + col and the grid's east edge is taken from the last child.
     */
    private static final int PORTLET_COLUMNS = 3;

    private static final int PORTLET_ROWS = 2;

    /**
     * Point size for the array name label; the label's bold style is toggled in the same call.
     */
    private static final float ARRAY_NAME_FONT_SIZE = 16;

    // The names of the various Actions for this class

    private static final String CLOSE_ACTION = "close";

    private StatusPortlet m_StatusPortlet;

    private HardwareComponentsPortlet m_HardwarePortlet;

    private MappingsPortlet m_MappingsPortlet;

    private VolumesAndVolumeGroupsPortletPanel m_VolumesPortlet;

    private CapacityPortletPanel m_CapacityPortlet;

    private InformationCenterPortletPanel m_InformationPortlet;

    /**
     * Source of all array data; every refresh reads the current StorageArrayInfo from it at the
     * time the refresh runs.
     */
    StorageArrayFacade m_Facade;

    private JLabel m_OutOfBandText;

    private HyperlinkButton m_MoreInBandHyperlink;

    /**
     * Owner window for child dialogs and portlets, repainted after each event-driven refresh.
     */
    Window m_Parent;

    /**
     * Host names deduplicated by setLinkPaths; entry i pairs with m_IpAddresses[i].
     */
    private String m_Hosts[];

    private String m_IpAddresses[];

    private JLabel m_InBandText;

    private JLabel m_ArrayName;

    private ContentPanel m_Panel;

    private HyperlinkButton m_InitalTasksHyperlink;

    private javax.help.HelpBroker m_HelpBroker;

    private RecoveryGuruManager m_RecoveryGuruManager;

    /**
     * Set only when a clock check finishes while the panel is showing; until then each
     * ancestorAdded event starts another check.
     */
    boolean m_ClockSynchronizationChecked = false;

    /**
     * Decides whether setArrayName appends the partially managed suffix.
     */
    private boolean m_IsPartiallyManaged = false;

    /**
     * Height spring for one portlet that stretches it by its share of the gap between its column's
     * total height and the tallest column's, so every column ends at the same bottom edge.
     * Minimum, preferred and maximum are equal, so SpringLayout cannot resize it any further.
     */
    private class ProportionalHeightSpring extends Spring {
        private int mi_Size;

        private Spring mi_MaximumColumnHeight;

        private Spring mi_ColumnHeight;

        private Spring mi_PortletHeight;

        public ProportionalHeightSpring( Spring maximumColumnHeight, Spring columnHeight,
                Spring portletHeight ) {
            super();
            // Integer.MIN_VALUE equals Spring.UNSET: no explicit size yet, so getValue falls back
            // to the computed preferred value.
            mi_Size = Integer.MIN_VALUE;
            mi_MaximumColumnHeight = maximumColumnHeight;
            mi_ColumnHeight = columnHeight;
            mi_PortletHeight = portletHeight;
        }

        public int getMaximumValue() {
            return this.getPreferredValue();
        }

        public int getMinimumValue() {
            return this.getPreferredValue();
        }

        public int getPreferredValue() {
            // If the big panel is being recalculated then recalculate
            // the max column height.
            if( !SummaryDialogPanel.this.isValid() ) {
                // Setting the shared compound springs to Spring.UNSET clears their cached values,
                // so column totals are summed afresh on a new layout pass instead of reusing the
                // sizes from the previous one.
                mi_MaximumColumnHeight.setValue( Integer.MIN_VALUE );
                mi_ColumnHeight.setValue( Integer.MIN_VALUE );
            }
            // Example: column total 300, tallest column 400, portlet preferred height 120: padding
            // is 100, ratio is 0.4, result is 120 + 40 = 160. Its 180-high neighbour becomes 240,
            // so the column also sums to 400.
            int heightPadding = mi_MaximumColumnHeight.getValue() - mi_ColumnHeight.getValue();

            double ratio = (double) mi_PortletHeight.getPreferredValue()
                    / (double) mi_ColumnHeight.getValue();
            double modifiedPortletHeight = mi_PortletHeight.getPreferredValue()
                    + ( ratio * heightPadding );

            return (int) Math.round( modifiedPortletHeight );
        }

        public int getValue() {
            // A size pushed in by SpringLayout through setValue takes precedence; otherwise the
            // proportional preferred height is returned.
            return mi_Size != Integer.MIN_VALUE ? mi_Size : getPreferredValue();
        }

        public void setValue( int value ) {
            mi_Size = value;
        }
    }

    public SummaryDialogPanel( StorageArrayFacade storageArrayFacade, Window parent,
            javax.help.HelpBroker helpBroker, boolean isModal, RecoveryGuruManager rgManager ) {
        super( 6, isModal );

        // Disable the ability to close a dialog with VK_ESCAPE.
        this.getInputMap( WHEN_IN_FOCUSED_WINDOW ).remove(
                KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ) );
        // Dropping the action as well as the WHEN_IN_FOCUSED_WINDOW binding means no remaining
        // binding on this component can resolve to the close action.
        this.getActionMap().remove( CLOSE_ACTION );

        JLabel icon = null;
        JPanel portletGrid;
        GridBagConstraints gc;

        icon = new JLabel( Resource.getIcon( this.getClass(), "SUMMARY_MAIN_ICON_STORAGE_ARRAY" ) );
        portletGrid = new JPanel( new SpringLayout() );
        gc = new GridBagConstraints();

        m_Parent = parent;
        m_Facade = storageArrayFacade;
        m_HelpBroker = helpBroker;
        m_RecoveryGuruManager = rgManager;

        // Empty arrays until setLinkPaths runs, so the More link's dialog gets non-null arrays
        // even before any link paths arrive.
        m_Hosts = new String[0];
        m_IpAddresses = new String[0];

        m_ArrayName = new JLabel();

        m_OutOfBandText = new JLabel();

        // The initial-setup action is looked up by the array's world wide name, so the link fires
        // the action registered for this particular array.
        m_InitalTasksHyperlink = new HyperlinkButton( FrameworkActionMap.getActionObject(
                m_Facade.getStorageArrayInfo().getWorldWideName(),
                "forceOpenInitialSetupPanel" ) ) {
            // Reapplies a bold copy of the look-and-feel button font on every UI refresh, so the
            // link stays bold after a look-and-feel change; if no Button.font is defined, the
            // default font is kept.
            public void updateUI() {
                super.updateUI();
                if( UIManager.getFont( "Button.font" ) != null ) {
                    super.setFont( new Font( UIManager.getFont( "Button.font" ).getName(),
                            Font.BOLD, UIManager.getFont( "Button.font" ).getSize() ) );
                }
            }
        };
        m_InitalTasksHyperlink.setText( Resource.getString( "SUMMARY_MAIN_INITAL_TASKS_TEXT" ) );

        m_MoreInBandHyperlink = new HyperlinkButton( Resource.getString( "SUMMARY_MAIN_MORE_TEXT" ) );

        m_Panel = new ContentPanel( isModal );

        // The status portlet is the only portlet given the recovery guru manager and the content
        // panel.
        m_StatusPortlet = new StatusPortlet( m_Facade, m_Parent, m_HelpBroker,
                m_RecoveryGuruManager, m_Panel );

        m_HardwarePortlet = new HardwareComponentsPortlet( m_Facade, m_Parent, m_HelpBroker );

        m_MappingsPortlet = new MappingsPortlet( m_Facade.getStorageArrayInfo(), m_Parent );

        m_VolumesPortlet = new VolumesAndVolumeGroupsPortletPanel( m_Parent, m_Facade );

        m_CapacityPortlet = new CapacityPortletPanel( m_Facade.getStorageArrayInfo() );

        m_InformationPortlet = new InformationCenterPortletPanel( m_HelpBroker );

        m_InBandText = new JLabel( Resource.getString( "SUMMARY_MAIN_IN_BAND_TEXT" ) );

        // Complete the layout.

        m_Panel.setLayout( new GridBagLayout() );

        Font f = m_ArrayName.getFont();
        // XOR with BOLD toggles boldness: a plain font becomes bold, but a font that is already
        // bold would turn plain.
        m_ArrayName
                .setFont( f.deriveFont( f.getStyle() ^ Font.BOLD, (float) ARRAY_NAME_FONT_SIZE ) );
        // Stays empty until an event of type 0 or a setPartiallyManaged call runs setArrayName.
        m_ArrayName.setText( "" );

        // Row 0 of the GridBagLayout holds the array name, the icon and the initial-tasks link in
        // columns 0 to 2.
        gc.gridx = 0;
        gc.gridy = 0;
        gc.weightx = 0.0;
        gc.weighty = 0.0;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = new Insets( 0, 0, 6, 6 );
        m_Panel.add( m_ArrayName, gc );

        gc.gridx = 1;
        gc.gridy = 0;
        gc.weightx = 0.0;
        gc.weighty = 0.0;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.EAST;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = new Insets( 0, 6, 6, 6 );
        m_Panel.add( icon, gc );

        gc.gridx = 2;
        gc.gridy = 0;
        gc.weightx = 0.0;
        gc.weighty = 0.0;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = new Insets( 0, 0, 6, 12 );
        m_Panel.add( m_InitalTasksHyperlink, gc );

        // Puts the no-address text into the out-of-band label now, before any addresses are
        // supplied.
        setOutOfBandInfo( null, null );

        // Row 1: the out-of-band text spans all remaining columns.
        gc.gridx = 0;
        gc.gridy = 1;
        gc.weightx = 0.0;
        gc.weighty = 0.0;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = new Insets( 0, 0, 0, 12 );
        m_Panel.add( m_OutOfBandText, gc );

        // Row 2: the in-band text spans the three header columns; setLinkPaths may add the More
        // link after it on the same row.
        gc.gridx = 0;
        gc.gridy = 2;
        gc.weightx = 0.0;
        gc.weighty = 0.0;
        gc.gridwidth = PORTLET_COLUMNS;
        gc.gridheight = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = new Insets( 0, 0, 6, 12 );
        m_Panel.add( m_InBandText, gc );

        portletGrid.setOpaque( false );
        // The add order fixes grid positions, because cells are looked up row-major: row 0 holds
        // status, capacity and volumes, and row 1 holds hardware, mappings and information.
        portletGrid.add( m_StatusPortlet );
        portletGrid.add( m_CapacityPortlet );
        portletGrid.add( m_VolumesPortlet );
        portletGrid.add( m_HardwarePortlet );
        portletGrid.add( m_MappingsPortlet );
        portletGrid.add( m_InformationPortlet );

        // Must run after all six portlets are added, because the layout reads their constraints by
        // component index.
        layoutPortletGrid( portletGrid, PORTLET_ROWS, PORTLET_COLUMNS, PORTLET_X_PADDING,
                PORTLET_Y_PADDING );

        // Row 3: the grid receives all extra weight but keeps its own size (fill NONE), anchored
        // top-left.
        gc.gridx = 0;
        gc.gridy = 3;
        gc.weightx = 1.0;
        gc.weighty = 1.0;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.gridheight = GridBagConstraints.REMAINDER;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.NONE;
        gc.insets = new Insets( 0, 0, 0, 0 );
        m_Panel.add( portletGrid, gc );

        m_Panel.setOpaque( false );

        m_MoreInBandHyperlink.addActionListener( this );

        // notify hands all its work to the Swing event thread, so facade callbacks need not arrive
        // on that thread.
        m_Facade.addStorageArrayListener( this );

        // The clock check waits until the panel is placed in a hierarchy, because success only
        // acts while the panel is showing.
        m_Panel.addAncestorListener( new AncestorListener() {
            public void ancestorAdded( AncestorEvent event ) {
                // Check once whether the clocks are synchronized
                if( !m_ClockSynchronizationChecked ) {
                    checkClockSynchronization();
                }
            }

            public void ancestorMoved( AncestorEvent event ) {
            }

            public void ancestorRemoved( AncestorEvent event ) {
            }
        } );

        setContentPanel( m_Panel );
    }

    /**
     * @param monitoredByAlerts
     */
    public void setMonitoredByAlerts( boolean monitoredByAlerts ) {
        // Only the status portlet displays the alert monitoring state.
        m_StatusPortlet.setAlertStatusInformation( monitoredByAlerts );
    }

    /**
     * @param linkPaths
     */
    public void setLinkPaths( LinkPath[] linkPaths ) {
        // Requires a non-null array, since its length is read straight away. The label text starts
        // with the in-band prefix and then gets either the no-paths text or the first host and
        // address.
        String inBandTextLocation = Resource.getString( "SUMMARY_MAIN_IN_BAND_TEXT" );
        GridBagConstraints gc = new GridBagConstraints();
        // Keyed by address string, so several link paths through one IP collapse into a single
        // entry; getHostName may perform a reverse lookup to fill the value.
        HashMap table = new HashMap();
        ArrayList ips = new ArrayList();
        ArrayList names = new ArrayList();

        // Provisional sizes; both arrays are replaced below, sized by the deduplicated count.
        m_Hosts = new String[linkPaths.length];
        m_IpAddresses = new String[linkPaths.length];

        for( int i = 0; i < linkPaths.length; i++ ) {
            table.put( linkPaths[i].getIPAddress().getHostAddress(), linkPaths[i].getIPAddress()
                    .getHostName() );
        }

        // HashMap order is unspecified, so which host appears first in the label cannot be
        // predicted, but keys and values come from the same entries and stay paired by index.
        for( Iterator it = table.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry thisEntry = (Map.Entry) it.next();
            ips.add( thisEntry.getKey() );
            names.add( thisEntry.getValue() );
        }

        m_IpAddresses = new String[ips.size()];
        m_Hosts = new String[names.size()];

        ips.toArray( m_IpAddresses );
        names.toArray( m_Hosts );
        // No link paths: show the no-paths text and remove the More link.
        if( m_Hosts.length == 0 ) {
            inBandTextLocation = inBandTextLocation
                    + Resource.getString( "SUMMARY_MAIN_NO_LINK_PATHS_TEXT" );
            m_InBandText.setText( inBandTextLocation );
            this.remove( m_MoreInBandHyperlink );
        } else {
            // The built text is the prefix, the first host name, the divider, the first address,
            // then a trailing space.
            inBandTextLocation = inBandTextLocation + m_Hosts[0];
            inBandTextLocation = inBandTextLocation
                    + Resource.getString( "SUMMARY_HOST_NAME_IP_DIVIDER" );
            inBandTextLocation = inBandTextLocation + m_IpAddresses[0];
            inBandTextLocation = inBandTextLocation + Resource.getString( "SUMMARY_MAIN_SPACE" );
            m_InBandText.setText( inBandTextLocation );
            this.remove( m_MoreInBandHyperlink );
            // The test counts the link paths passed in, not distinct addresses, so two paths
            // through one address still add the link.
            if( linkPaths.length >= 2 ) {
                // -1 is GridBagConstraints.RELATIVE, so the link goes on row 2 after the
                // components already placed there instead of at a fixed column.
                gc.gridx = -1;
                gc.gridy = 2;
                gc.weightx = 0.0;
                gc.weighty = 0.0;
                gc.gridwidth = GridBagConstraints.REMAINDER;
                gc.gridheight = 1;
                gc.anchor = GridBagConstraints.WEST;
                gc.fill = GridBagConstraints.NONE;
                gc.insets = new Insets( 0, 0, 6, 12 );
                m_Panel.add( m_MoreInBandHyperlink, gc );
            }
        }
    }

    /**
     * @param addresses
     * @param addressSlots
     */
    public void setOutOfBandInfo( ArrayList addresses, ArrayList addressSlots ) {
        // addresses holds InetAddress values and addressSlots holds the Integer slot for the
        // address at the same index; the two lists are read in parallel.
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        Object[] params = new Object[1];
        Object[] params2 = new Object[2];
        StringBuffer outOfBandText = new StringBuffer(
                Resource.getString( "SUMMARY_MAIN_OUT_OF_BAND_TEXT" ) );
        ControllerInfo controllers[] = info.getControllerInfos();
        InetAddress tempAddress;
        ArrayList mappedAddresses = new ArrayList();

        // Null, empty or unequal-length lists all fall back to the no-paths text, since the loop
        // below reads both lists with the same index j.
        if( addresses == null || addresses.size() == 0 || addressSlots == null
                || addressSlots.size() == 0 || addresses.size() != addressSlots.size() ) {
            outOfBandText.append( Resource.getString( "SUMMARY_MAIN_NO_LINK_PATHS_TEXT" ) );
            m_OutOfBandText.setText( outOfBandText.toString() );
            return;
        }

        // A controller gets a segment only if some address carries its slot number; unmatched
        // controllers and addresses are skipped, so if nothing matches, the label shows only the
        // prefix.
        for( int i = 0; i < controllers.length; i++ ) {
            // Reused for every controller, so it is cleared before this controller's addresses are
            // collected.
            mappedAddresses.clear();
            for( int j = 0; j < addressSlots.size(); j++ ) {
                if( ( (Integer) addressSlots.get( j ) ).intValue() == controllers[i]
                        .getLocationInfo().getSlot() ) {
                    mappedAddresses.add( addresses.get( j ) );
                }
            }

            if( mappedAddresses.size() > 0 ) {
                params[0] = controllers[i].getControllerSlotName();

                outOfBandText.append( MessageFormat.format(
                        Resource.getString( "SUMMARY_MAIN_CONTROLLER_IP_TEXT" ), params ) );

                for( int j = 0; j < mappedAddresses.size(); j++ ) {
                    tempAddress = (InetAddress) mappedAddresses.get( j );
                    // A host name that differs from the address string and is not empty is shown
                    // together with the address; otherwise only the numeric address is shown.
                    if( !tempAddress.getHostName().equals( tempAddress.getHostAddress() )
                            && tempAddress.getHostName().length() > 0 ) {
                        params2[0] = tempAddress.getHostName();
                        params2[1] = tempAddress.getHostAddress();
                        outOfBandText.append( MessageFormat.format(
                                Resource.getString( "SUMMARY_MAIN_HOST_AND_IP" ), params2 ) );
                    } else {
                        outOfBandText.append( tempAddress.getHostAddress() );
                    }
                    // Example with two addresses: the first entry, a comma separator, the second
                    // entry, then a trailing space before the next controller's segment.
                    if( j < mappedAddresses.size() - 1 ) {
                        outOfBandText.append( Resource.getString( "SUMMARY_MAIN_COMMA_AND_SPACE" ) );
                    } else {
                        outOfBandText.append( Resource.getString( "SUMMARY_MAIN_SPACE" ) );
                    }
                }
            }
        }
        m_OutOfBandText.setText( outOfBandText.toString() );
    }

    /**
     * 
     * @param e ActionEvent indicating that a GUI element has been selected by the user.
     */
    public void actionPerformed( ActionEvent e ) {
        // Only the More link is handled; it shows the deduplicated hosts and addresses stored by
        // the latest setLinkPaths call.
        if( e.getSource() == m_MoreInBandHyperlink ) {
            HostListDetailsDialog.getHostDialog( m_Parent, m_Hosts, m_IpAddresses ).setVisible(
                    true );
        }
    }

    /**
     * 
     * @param evt StorageArrayEvent that was published to this listener.
     */
    public void notify( StorageArrayEvent evt ) {
        // Event type 0 refreshes the name and every portlet except the information portlet, which
        // is not updated here.
        if( 0 == evt.getEventType() ) {
            Runnable updateRunnable = new Runnable() {
                public void run() {
                    setArrayName();
                    m_StatusPortlet.update( m_Facade, false );
                    m_HardwarePortlet.update( m_Facade.getStorageArrayInfo() );
                    m_MappingsPortlet.update( m_Facade.getStorageArrayInfo() );
                    m_VolumesPortlet.update( m_Facade );
                    m_CapacityPortlet.update( m_Facade.getStorageArrayInfo() );
                    m_Parent.repaint();
                }
            };
            // Each refresh runs later on the Swing event thread, so the portlets are only touched
            // there and read the facade's state at that moment, not at event time.
            SwingUtilities.invokeLater( updateRunnable );
        }

        // Types 4 and 3 refresh only the status portlet; they differ only in the boolean passed to
        // its update.
        if( 4 == evt.getEventType() ) {
            Runnable updateRunnable = new Runnable() {
                public void run() {
                    m_StatusPortlet.update( m_Facade, true );
                    m_Parent.repaint();
                }
            };
            SwingUtilities.invokeLater( updateRunnable );
        }

        if( 3 == evt.getEventType() ) {
            Runnable updateRunnable = new Runnable() {
                public void run() {
                    m_StatusPortlet.update( m_Facade, false );
                    m_Parent.repaint();
                }
            };
            SwingUtilities.invokeLater( updateRunnable );
        }
    }

    /**
     * Checks if the host's clock and array clock are synchronized. If they are not, displays the
     * Synchronize Clocks dialog
     */
    public void checkClockSynchronization() {
        // performOp fetches the controller time through the facade in the background, and success
        // then compares the clocks using that stored value.
        new BackgroundTaskAdapter( m_Parent ) {
            private ControllerTime mi_ControllerTime;

            public void performOp() throws Exception {
                mi_ControllerTime = m_Facade.getControllerTime();
            }

            public void passwordCancel() {
            }

            public void success() {
                // Return if the Summary Dialog is not showing.
                if( !SummaryDialogPanel.this.isShowing() )
                    return;
                // The flag is set after the showing test, so a result that arrives while the panel
                // is hidden is dropped and the next ancestorAdded starts a new check.
                m_ClockSynchronizationChecked = true;
                // Only a mismatch opens the dialog, which receives the same controller time that
                // was used for the comparison.
                if( !SamUtilities.areClocksSynchronized( m_Facade.getStorageArrayInfo(),
                        mi_ControllerTime ) ) {
                    // Display the Synchronize Clocks dialog
                    new SynchronizeClocksDialogPanel( m_Parent, m_Facade, false, mi_ControllerTime )
                            .showDialog( m_Parent, true );
                }
            }
        }.start();
    }

    public void closeChildWindows() {
        // Only the status portlet's child windows are closed here.
        m_StatusPortlet.closeChildWindows();
    }

    /**
     * Sets column widths and x positions, chains each column vertically, gives the portlets
     * proportional heights, then sets the container's own south and east edges from the resulting
     * springs.
     */
    private void layoutPortletGrid( Container portletsToLayout, int rows, int columns,
            int columnXPad, int rowYPad ) {
        Spring currentY = Spring.constant( 0 );
        SpringLayout portletGrid = (SpringLayout) portletsToLayout.getLayout();

        layoutPortletColumns( portletsToLayout, rows, columns, columnXPad );

        insertYPadBetweenPortlets( portletsToLayout, rows, columns, rowYPad, portletGrid );

        resizePortletsToMaximumHeight( portletsToLayout, rows, columns );

        // Calculate the maximum of all the row heights.
        for( int currentRow = 0; currentRow < columns; currentRow++ ) {
            // currentRow here counts columns: the loop walks the last row's portlets and keeps the
            // largest south edge as the grid's bottom.
            currentY = Spring.max( currentY,
                    getConstraintsForCell( rows - 1, currentRow, portletsToLayout, columns )
                            .getConstraint( "South" ) );
        }

        // Setting South and East on the container's own constraints is how SpringLayout derives
        // the grid panel's size.
        SpringLayout.Constraints cons = portletGrid.getConstraints( portletsToLayout );
        // The last child is the bottom-right portlet, so its east edge is the right edge of the
        // grid.
        Component lastChild = portletsToLayout.getComponent( portletsToLayout.getComponentCount() - 1 );

        cons.setConstraint( "South", currentY );
        cons.setConstraint( "East", portletGrid.getConstraint( "East", lastChild ) );
    }

    private void resizePortletsToMaximumHeight( Container portletsToLayout, int rows, int columns ) {
        // rowHeights[i] holds the summed height of column i. Row padding is left out of the sums,
        // and columns still line up because each column has the same rows - 1 gaps.
        Spring rowHeights[] = new Spring[columns];
        Spring maximumColumnHeight = Spring.constant( 0 );
        // Loop over each column and calculate the total height of the column.
        // We also calculate the height of each row and the maximum column height.
        for( int i = 0; i < columns; i++ ) {
            Spring columnHeight = Spring.constant( 0 );
            for( int j = 0; j < rows; j++ ) {
                columnHeight = Spring.sum( columnHeight, getConstraintsForCell( j, i,
                        portletsToLayout, columns ).getHeight() );
            }
            rowHeights[i] = columnHeight;
            maximumColumnHeight = Spring.max( maximumColumnHeight, columnHeight );
        }

        // Loop through the rows and columns and resize each portlet.
        for( int i = 0; i < columns; i++ ) {
            for( int j = 0; j < rows; j++ ) {
                SpringLayout.Constraints updateCons = getConstraintsForCell( j, i, portletsToLayout,
                        columns );
                // updateCons.getHeight() is read before setHeight, so each proportional spring
                // wraps the portlet's original height spring, the same springs that the column
                // sums above were built from.
                updateCons.setHeight( new ProportionalHeightSpring( maximumColumnHeight,
                        rowHeights[i], updateCons.getHeight() ) );
            }
        }
    }

    private void insertYPadBetweenPortlets( Container portletsToLayout, int rows, int columns,
            int rowYPad, SpringLayout portletGrid ) {
        // Put in the ypads between each row.
        Spring currentY = Spring.constant( 0 );
        // currentRow counts columns and currentColumn counts rows up to the second-to-last, so the
        // index currentColumn * columns + currentRow walks down one column; with 2 rows and 3
        // columns it chains 0 to 3, 1 to 4 and 2 to 5.
        for( int currentRow = 0; currentRow < columns; currentRow++ ) {
            for( int currentColumn = 0; currentColumn < rows - 1; currentColumn++ ) {
                Component currentPortlet = portletsToLayout.getComponent( currentColumn * columns
                        + currentRow );
                Component nextPortlet = portletsToLayout.getComponent( ( currentColumn + 1 ) * columns
                        + currentRow );

                // Only the top portlet of each column gets an explicit y of 0; the portlets below
                // hang from it.
                if( currentColumn == 0 ) {
                    SpringLayout.Constraints currentConstraints = portletGrid
                            .getConstraints( currentPortlet );
                    currentConstraints.setY( currentY );
                }

                // The next portlet's north edge sits rowYPad below the current portlet's south
                // edge.
                portletGrid.putConstraint( "North", nextPortlet, rowYPad, "South", currentPortlet );

            }
        }
    }

    private void layoutPortletColumns( Container portletsToLayout, int rows, int columns,
            int columnXPad ) {
        // Example: with widths 200 and 250 in column 0 and a padding of 8, both portlets get width
        // 250 at x 0, and column 1 starts at x 258.
        Spring currentX = Spring.constant( 0 );

        // Calculate the maximum width for each column.
        for( int currentColumn = 0; currentColumn < columns; currentColumn++ ) {
            Spring currentWidth = Spring.constant( 0 );

            // Find the maximum width in the current column
            for( int currentRow = 0; currentRow < rows; currentRow++ ) {
                currentWidth = Spring.max( currentWidth, getConstraintsForCell( currentRow,
                        currentColumn, portletsToLayout, columns ).getWidth() );
            }
            // Resize the width of all the portlets in the current column.
            for( int currentRow = 0; currentRow < rows; currentRow++ ) {
                SpringLayout.Constraints currentPortletsConstraints = getConstraintsForCell(
                        currentRow, currentColumn, portletsToLayout, columns );
                currentPortletsConstraints.setX( currentX );
                currentPortletsConstraints.setWidth( currentWidth );
            }
            // Add inter column space
            currentX = Spring.sum( currentX, Spring.sum( currentWidth, Spring.constant( columnXPad ) ) );
        }
    }

    /**
     * Cells are stored row-major, so row 1, col 2 with 3 columns is component 5. The parent must
     * use SpringLayout, or the cast fails.
     */
    private static SpringLayout.Constraints getConstraintsForCell( int row, int col,
            Container parent, int cols ) {
        SpringLayout layout = (SpringLayout) parent.getLayout();

        Component c = parent.getComponent( row * cols + col );
        return layout.getConstraints( c );
    }

    /**
     * Sets the m_ArrayName component text. Will append translated partially managed string to the
     * end if the m_IsPartiallyManaged flag is <code>true</code>
     */
    private void setArrayName() {
        // Reads the label from the facade on every call; the suffix is joined directly, with no
        // separator added here.
        String arrayName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        if( m_IsPartiallyManaged ) {
            arrayName = arrayName + Resource.getString( "SUMMARY_MAIN_PARTIALLY_MANAGED_TEXT" );
        }
        m_ArrayName.setText( arrayName );
    }

    /**
     * Sets the partial management flag and then calls {@link #setArrayName()} to update the title
     * text component.
     * 
     * @param partiallyManaged - <code>true</code> to set the partially managed flag. false
     * otherwise.
     */
    public void setPartiallyManaged( boolean partiallyManaged ) {
        // Updates the title straight away instead of waiting for the next array event.
        m_IsPartiallyManaged = partiallyManaged;
        setArrayName();
    }
}
