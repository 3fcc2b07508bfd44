/*
 * Builds and shows a tabbed Swing dialog of one controller's properties. There is a base tab with
 * the controller profile as HTML and a ticking controller clock, a host interface tab that wraps
 * the panel inherited from the superclass, a drive interface tab with one table per drive
 * interface type found, and a network tab. The constructor builds the tabs in a fixed order, and
 * they share one GridBagConstraints field, m_Gbc, which each builder either recreates or keeps
 * changing. Drive rows are gathered by setting m_DriveInterface and m_InterfaceType before each
 * call to getDriveInterfaces, which appends a row to the list for that interface type. Showing
 * goes through setVisible, which hands off to getHostInterfaces; showDialog widens the window and
 * calls the superclass setVisible directly, and a background thread ticks the clock label until
 * Close clears m_IsDialogOpen.
 */
package zaltevo.v1110api36.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.ChannelPortInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.profile.ControllerProfile;
import zaltevo.v1110api36.sam.profile.ControllerProfileUtils;
import zaltevo.v1110api36.sam.util.FibreChannelUtils;
import zaltevo.v1110api36.sam.util.SamUtilities;
import zaltevo.v1110api36.shared.WorkaroundJLabel;
import zaltevo.v1110api36.symbol.ControllerTime;
import zaltevo.v1110api36.symbol.FibreInterface;
import zaltevo.v1110api36.symbol.SATAInterface;
import zaltevo.v1110api36.symbol.SCSIInterface;
import zaltevo.v1110api36.symbol.SasInterface;
import zaltevo.v1110api36.symbol.SasPort;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Controller Properties dialog class.
 *
 * This class creates and displays the Controller Properties dialog's base,
 * host, drive interface, and network property tabs.  The base and network
 * tabs show the controller profile as HTML in a scrollable pane; the drive
 * interface tab shows one table for each drive interface type present.
 */


public class ControllerProperties extends FibreHostInterfaceDialog implements ActionListener, ListSelectionListener
{
    private javax.swing.JPanel m_TabPanel;
    private javax.swing.JPanel m_BasePanel;
    private javax.swing.JPanel m_DriveInterfaceTabPanel;
    private javax.swing.JPanel m_HostInterfaceTabPanel;
    private javax.swing.JPanel m_NetworkPanel;
    private javax.swing.JTabbedPane m_TabbedPane;
    private javax.swing.JPanel m_ButtonsPanel;
    private javax.swing.JPanel m_FibreDriveInterfacePanel;
    private javax.swing.JPanel m_ScsiDriveInterfacePanel;
    private javax.swing.JPanel m_SataDriveInterfacePanel;
    private javax.swing.JPanel m_SasDriveInterfacePanel;
    private javax.swing.JLabel  m_FibreDriveInterfaceLabel;
    private javax.swing.JLabel  m_ScsiDriveInterfaceLabel;
    private javax.swing.JLabel  m_SataDriveInterfaceLabel;
    private javax.swing.JLabel  m_SasDriveInterfaceLabel;
    /**
     * Column headings for the Fibre table; created together with m_FibreDriveTableData the first
     * time a Fibre interface is seen, so both are null when the controller reports none.
     */
    private java.util.ArrayList<String> m_FibreDriveColumnHeadings;
    private java.util.ArrayList<String> m_ScsiDriveColumnHeadings;
    private java.util.ArrayList<String> m_SataDriveColumnHeadings;
    private java.util.ArrayList<String> m_SasDriveColumnHeadings;
    /**
     * Rows of the Fibre table, one ArrayList per interface; a null list keeps the Fibre panel off
     * the drive tab.
     */
    private java.util.ArrayList m_FibreDriveTableData;
    /**
     * Rows of the SAS table; each row has seven display values plus the SasInterface itself at
     * index 7, which showSASChannelDetails reads back.
     */
    private java.util.ArrayList m_SasDriveTableData;
    private java.util.ArrayList m_ScsiDriveTableData;
    private java.util.ArrayList m_SataDriveTableData;
    private javax.swing.JButton m_CloseButton;
    private javax.swing.JButton m_HelpButton;

    /**
     * Shared constraints object: createGridBagConstraints replaces it, while other builders change
     * its fields in place, so a builder that does not call createGridBagConstraints inherits
     * whatever the previous builder left behind.
     */
    private java.awt.GridBagConstraints m_Gbc;
    private javax.swing.JLabel m_TimeStampLabel;
    /**
     * Controller clock in seconds, as returned by ControllerTime; it is multiplied by 1000
     * wherever it is turned into milliseconds for java.util.Date.
     */
    private long m_ControllerTime;
    /**
     * Loop flag of the clock thread: the thread sets it true when it starts, and the Close button
     * sets it false so the loop ends after its current one-second sleep.
     */
    private boolean m_IsDialogOpen = false;

    /**
     * Set once the Fibre headings and row list exist, so later Fibre interfaces only append rows
     * instead of recreating the lists.
     */
    private boolean m_FibreExtraColsAdded = false;
    private boolean m_ScsiExtraColsAdded = false;
    private boolean m_SataExtraColsAdded = false;
    private boolean m_SasExtraColsAdded = false;

    /**
     * Drive interfaces fetched from the controller in createDriveInterfacePanel; each one in turn
     * is copied into m_DriveInterface for getDriveInterfaces.
     */
    private zaltevo.v1110api36.symbol.IOInterfaceTypeData[] m_DriveInterfaceList = null;
    /**
     * Current element of the drive interface loop; it must be set before getDriveInterfaces is
     * called, because that method takes no arguments and reads only these two fields.
     */
    private zaltevo.v1110api36.symbol.IOInterfaceTypeData m_DriveInterface = null;
    /**
     * Type of m_DriveInterface; its numeric value picks the table a row goes into (1 SCSI, 2
     * Fibre, 3 SATA, 4 SAS).
     */
    private zaltevo.v1110api36.symbol.IOInterfaceType m_InterfaceType = null;

    private zaltevo.v1110api36.shared.ObjectJTable m_FibreDriveInterfaceTable = null;
    private zaltevo.v1110api36.shared.ObjectJTable m_SataDriveInterfaceTable = null;
    private zaltevo.v1110api36.shared.ObjectJTable m_ScsiDriveInterfaceTable = null;
    private zaltevo.v1110api36.shared.ObjectJTable m_SasDriveInterfaceTable = null;

    private javax.swing.JButton m_ShowDetails = null;
    private StorageArrayFacade m_StorageArrayFacade = null;
    /**
     * Kept as a field, unlike the other three table models, because showSASChannelDetails pulls
     * SasInterface objects out of it by row.
     */
    private ControllerPropertiesTableModel m_SasDriveTableModel;
    /**
     * Row indices selected in the SAS table, refreshed by valueChanged and again by
     * showSASChannelDetails.
     */
    private int[] m_SelectedNumberOfRows;

   /**
    * Constructor used to create the controller properties dialog.
    *
    * @param parent         The parent component.
    * @param storageArrayFacade  The StorageArrayFacade.
    * @param controller         The ControllerInfo for this storage array.
    * @param helpBroker   The HelpBroker.
    */
    public ControllerProperties(final java.awt.Window parent,
                  final StorageArrayFacade storageArrayFacade,
                  final zaltevo.v1110api36.sam.jal.ControllerInfo controller,
                  final javax.help.HelpBroker helpBroker)
    {
        // The superclass call must come first: it supplies m_Facade, m_Controller, m_HelpBroker
        // and m_HostInterfacePanel, which the tab builders below use.
        super(parent, storageArrayFacade, controller, helpBroker);
        m_StorageArrayFacade = storageArrayFacade;
        setTitle(Resource.getString("CONTROLLER_PROPERTIES_TITLE"));
        // Creates m_TabbedPane and the first m_Gbc; every later builder adds its tab to this pane,
        // so it must run before them, and the call order here fixes the tab order as Base, Host
        // Interface, Drive Interface, Network.
        createTabbedPane();
        createBaseTabPanel();
        createHostInterfaceTabPanel();
        // Runs after createBaseTabPanel and createHostInterfaceTabPanel and does not reset m_Gbc,
        // so it starts from the constraints left by createBaseTabPanel.
        createDriveInterfaceTabPanel();
        createNetworkTabPanel();
        createButtonPanel();
    } // constructor


   /**
    * Override the setVisible method to populate the
    * tables for the HostInterface tab before the
    * dialog is displayed to user.
    *
    * @param visible    boolean variable passed to super.
    */
    public void setVisible(boolean visible)
    {
        // For true the dialog is not shown here; getHostInterfaces takes over, and showDialog
        // later calls super.setVisible(true) itself, which skips this override and so does not
        // loop back into it. Only false goes straight to the superclass.
        if (visible)
            getHostInterfaces();
        else
            super.setVisible(visible);
    } // setVisible

    /**
     * Method called to detect when the table selection has changed.
     */
    public void valueChanged(ListSelectionEvent e)
    {
      //Ignore extra messages.
      if (e.getValueIsAdjusting())
          return;

      // The same listener is registered on all four drive tables, but only the SAS table drives
      // the Show Details button; m_ShowDetails is created under the same condition as this table,
      // so it is set whenever the table is.
      if(m_SasDriveInterfaceTable != null)
      {
          m_SelectedNumberOfRows = m_SasDriveInterfaceTable.getSelectedRows();
          // The button is enabled only while at least one SAS row is selected; an empty selection,
          // for example after a click outside the rows, disables it again.
          m_ShowDetails.setEnabled( m_SelectedNumberOfRows.length > 0);
      }
    }

   /**
    * Method called before the dialog is displayed to user. The
    * dialog width is widened to fit its panels and the setVisible
    * method of the super class is called to show the dialog.
    */
    protected void showDialog()
    {
        // Adjust the current size by the prefered size
        setSize(getSize().width + setDialogWidth(), getSize().height);

        // Calls the superclass directly because this class's setVisible(true) would call
        // getHostInterfaces again instead of showing the window.
        super.setVisible(true);

        // Gives the tabbed pane the keyboard focus, so the arrow keys switch tabs as soon as the
        // window appears.
        m_TabbedPane.requestFocus();
    } // showDialog


   /**
    * Method is used to capture action events.
    *
    * @param event  Object representing the button click action.
    */
    public void actionPerformed(ActionEvent event)
    {
        // Only the Close and Show Details buttons have this class as their listener; the Help
        // button is handled through the HelpBroker instead.
        Object object = event.getSource();

        if (object == m_CloseButton)
        {
            // Clearing the flag before the close event stops the clock thread at its next loop
            // check, within about a second, rather than leaving it updating a closed dialog.
            m_IsDialogOpen = false; //close the dialog.
            // Sends a WINDOW_CLOSING event instead of hiding the window, so the dialog closes
            // through the same window listeners as the title-bar close box.
            dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
        } // if
        else if (object == m_ShowDetails)
        {
            showSASChannelDetails();
        }
    } // actionPerformed


   /**
    * Method is called when the user clicks
    * on the Show Details Dialog button. It
    * passes the SAS interface objects of the
    * selected rows to the Drive Channel
    * Details dialog.
    */
    private void showSASChannelDetails()
    {
        int i;

        // Selection is read again here rather than reusing the array stored by valueChanged, so
        // the details cover exactly the rows selected at the time of the click.
        m_SelectedNumberOfRows = m_SasDriveInterfaceTable.getSelectedRows();
        SasInterface[] sasIf = new SasInterface[m_SelectedNumberOfRows.length];

        for(i=0; i< m_SelectedNumberOfRows.length; i++)
        {
             // Column 7 is the eighth entry of each SAS row, the SasInterface appended after the
             // seven display values in getDriveInterfaces; for example, selecting rows 0 and 2
             // yields a two-element array of those rows' interfaces.
             sasIf[i] = (SasInterface)m_SasDriveTableModel.getValueAt(m_SelectedNumberOfRows[i], 7);
        }

          // The details dialog gets this dialog as its parent, together with the shared facade,
          // the selected interfaces and the same HelpBroker.
          zaltevo.v1110api36.sam.advanced.drivechannel.DriveChannelDetailsDialog driveChanDetDialog = new zaltevo.v1110api36.sam.advanced.drivechannel.DriveChannelDetailsDialog(this, m_StorageArrayFacade, sasIf, m_HelpBroker);
          driveChanDetDialog.setVisible(true);
    }

   /**
    * Method to create the controller panel for
    * storing the tabbed pane with different
    * controller properties information.
    */
    private void createTabbedPane()
    {
        // The tabbed pane sits in a GridBagLayout panel in the centre of the content pane, with
        // the button panel added to the south later by createButtonPanel.
        m_TabPanel = new javax.swing.JPanel(new java.awt.GridBagLayout());
        getContentPane().add("Center", m_TabPanel);

        // Help-key support is attached only when a HelpBroker was supplied; without one, F1 does
        // nothing for this dialog.
        if (m_HelpBroker != null)
            m_HelpBroker.enableHelpKey(getRootPane(), "cntrl_properties", null);

        m_TabbedPane = new javax.swing.JTabbedPane();
        // Fresh constraints with fill BOTH and weights 1.0, so the tabbed pane grows with the
        // dialog; the 15-pixel side insets frame it.
        createGridBagConstraints();
        m_Gbc.insets = new java.awt.Insets(15, 15, 10, 15);
        m_TabPanel.add(m_TabbedPane, m_Gbc);
    }  // createTabbedPane


   /**
    * Create the base tab panel for storing controller
    * information.
    */
    private void createBaseTabPanel()
    {
        // The profile reads from the facade and writes the controller's properties as HTML into
        // the document wrapper below.
        ControllerProfile tmpProfile = new ControllerProfile(m_Facade);
        Object[] args = new Object[1];
        m_BasePanel = new javax.swing.JPanel();
        // This label shows the controller clock; it is also made focusable and used as the
        // accessible label of the profile's scroll pane.
        m_TimeStampLabel = new javax.swing.JLabel();
        javax.swing.JPanel timePanel = new javax.swing.JPanel();
        timePanel.setLayout(new javax.swing.BoxLayout(timePanel, javax.swing.BoxLayout.X_AXIS));
        timePanel.add(m_TimeStampLabel);
        timePanel.add(javax.swing.Box.createHorizontalGlue());

        m_BasePanel.setLayout(new java.awt.GridBagLayout());

        createGridBagConstraints();
        m_Gbc.insets = new java.awt.Insets(15, 15, 10, 15);

        javax.swing.JPanel labelPanel = new javax.swing.JPanel();
        labelPanel.setLayout(new javax.swing.BoxLayout(labelPanel, javax.swing.BoxLayout.Y_AXIS));

        // The time row is added before the scroll pane, so in the vertical BoxLayout the clock
        // line sits above the HTML profile.
        labelPanel.add(timePanel);
        m_BasePanel.add(labelPanel, m_Gbc);

        zaltevo.v1110api36.shared.HTMLDocumentWrapper docWrap = new zaltevo.v1110api36.shared.HTMLDocumentWrapper();
        // The profile is written into the document before its editor pane is placed in the scroll
        // pane.
        tmpProfile.addControllerPropertiesFor(m_Controller, docWrap);

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(docWrap.getEditorPane());
        labelPanel.add(scrollPane);
        m_TimeStampLabel.setLabelFor(scrollPane);

        m_TimeStampLabel.setFocusable(true);

        // The tab is added before the clock is fetched, so the tab is present even when
        // getControllerTime fails and the method returns early.
        m_TabbedPane.addTab(Resource.getString("BASE_TAB_LABEL"),
                            m_BasePanel);

        ControllerTime controllerTime;
        try
        {
            // Any exception while fetching the time shows the not-available text and returns
            // before the update thread is created.
            controllerTime = m_Facade.getControllerTime();
        }
        catch (Exception ex)
        {
            args[0] = Resource.getString("NOT_AVAILABLE");
            m_TimeStampLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), args));
            return;
        }

        // Slot 1 reads the A time and any other slot reads the B time.
        if (m_Controller.getLocationInfo().getSlot() == 1)
            m_ControllerTime = controllerTime.getControllerATime();
        else
            m_ControllerTime = controllerTime.getControllerBTime();

        // A time of zero is treated as "not returned": the label shows not-available text and no
        // update thread is started.
        if (m_ControllerTime == 0)
        {
            args[0] = Resource.getString("NOT_AVAILABLE");
            m_TimeStampLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), args));
        } // if controller time not returned
        else
        {
            // Seconds become milliseconds for Date; for example, a controller time of 1,000
            // seconds becomes 1,000,000 ms since the epoch.
            args[0] = new java.util.Date(m_ControllerTime * 1000).toString();
            m_TimeStampLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), args));

            // Create a thread to update the time periodically.
            new Thread()
            {
                // The thread runs for as long as m_IsDialogOpen stays true; Close sets it false,
                // and the thread then ends after its current one-second sleep.
                public void run()
                {
                    Object[] myargs = new Object[1];
                    java.util.Date date = new java.util.Date();
                    // Offset between the local clock and the controller clock in ms; for example,
                    // controller 1,000,000 and local 1,000,500 give 500.
                    long difference = System.currentTimeMillis() - (m_ControllerTime * 1000);
                    // Set inside the thread rather than before start, so the loop begins as soon
                    // as the thread runs.
                    m_IsDialogOpen = true;

                    // Each pass sleeps about one second and then shows the local time shifted by
                    // the stored offset, so the controller clock appears to tick.
                    while (m_IsDialogOpen)
                    {
                        try
                        {
                            // Sleep for 1 second.
                            Thread.sleep(1000);
                        } // try
                        catch (InterruptedException ex)
                        {
                            // Sleep interrupted.
                            myargs[0] = Resource.getString("NOT_AVAILABLE");
                            // An interrupt ends the thread and replaces the clock with the
                            // not-available text instead of leaving a frozen time.
                            m_TimeStampLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), myargs));
                            m_TimeStampLabel.repaint();
                            return;
                        } // catch (InterruptedException ex)

                        // Local now minus the offset; continuing the example, local 1,001,500
                        // minus 500 shows controller time 1,001,000 ms.
                        date.setTime((System.currentTimeMillis() - difference));
                        myargs[0] = date.toString();
                        // Only the text is set here on the worker thread; the repaint below is
                        // queued onto the event dispatch thread.
                        m_TimeStampLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), myargs));

                        // Repaint the label to show the new time on the event dispatch thread.
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                m_TimeStampLabel.repaint();
                            }
                        }); // invokeLater
                    } // while (m_IsDialogOpen)
                } // run
            }.start(); // time update thread creation.
        } // else (controller time returned)
    } // createBaseTabPanel

   /**
    * Set up menu panel for drive interface tab panel.
    * Create the drive interface tables when the controller
    * status allows it.
    */
    private void createDriveInterfaceTabPanel()
    {
        // GridBagLayout with the constraints left by createBaseTabPanel (RELATIVE/REMAINDER), so
        // every component added below goes on its own row.
        m_DriveInterfaceTabPanel = new javax.swing.JPanel();
        m_DriveInterfaceTabPanel.setLayout(new java.awt.GridBagLayout());

        // Add quick helps button to panel.
        m_Gbc.fill = GridBagConstraints.NONE;
        m_Gbc.weighty = 0.0;
        // The quick help button is left-anchored, does not stretch, and takes no extra vertical
        // space, so it stays a small link at the top left.
        m_Gbc.insets = new java.awt.Insets(5, 15, 0, 15);
        m_Gbc.anchor = GridBagConstraints.WEST;
        // The help topic id is given next to the text key so the button opens the drive channel
        // help through m_HelpBroker.
        zaltevo.v1110api36.shared.QuickHelpButton quickHelpButton = new zaltevo.v1110api36.shared.QuickHelpButton(Resource.getString("QUICK_HELP_DRIVE_CHANNELS"),
                                                                                         "fa_info_drive_chan", m_HelpBroker);
        quickHelpButton.setMargin(new Insets(0, 0, 0, 0));
        m_DriveInterfaceTabPanel.add(quickHelpButton, m_Gbc);

        // Drive interface tables are only built for controller status values other than 2, 3 and 0.
        if (m_Controller.getStatus().getValue() != 2 &&
            m_Controller.getStatus().getValue() != 3 &&
            m_Controller.getStatus().getValue() != 0)
        {
            // Fills the four drive panels and their row lists; a list stays null unless at least
            // one interface of that type was found.
            createDriveInterfacePanel();

            // The top inset changes for the table panels, but fill and weighty stay as the last
            // table block in createDriveInterfacePanel left them (BOTH and 1.0 when a table was
            // built), so these panels stretch to share the tab's height.
            m_Gbc.insets = new java.awt.Insets(5, 15, 0, 15);

            // Panels are stacked in this fixed order: SATA, Fibre, SCSI, then SAS.
            if(m_SataDriveTableData != null)
               m_DriveInterfaceTabPanel.add(m_SataDriveInterfacePanel, m_Gbc);

            if(m_FibreDriveTableData != null)
               m_DriveInterfaceTabPanel.add(m_FibreDriveInterfacePanel, m_Gbc);

            if(m_ScsiDriveTableData != null)
               m_DriveInterfaceTabPanel.add(m_ScsiDriveInterfacePanel, m_Gbc);

            if(m_SasDriveTableData != null)
            {
               // The Show Details button is created only when a SAS table exists, since it acts
               // only on SAS rows.
               m_DriveInterfaceTabPanel.add(m_SasDriveInterfacePanel, m_Gbc);

               // Add show detail button
               m_ShowDetails = new JButton(Resource.getString("SHOW_DETAIL"));
               m_ShowDetails.setMnemonic(Resource.getChar("SHOW_DETAIL_MNEMONIC"));
               // It starts disabled because no row is selected yet; valueChanged enables it once
               // the SAS table has a selection.
               m_ShowDetails.setEnabled(false);
               m_ShowDetails.addActionListener(this);

               m_Gbc.fill = GridBagConstraints.NONE;
               m_Gbc.weighty = 0.0;
               m_Gbc.insets = new java.awt.Insets(5, 15, 10, 15);
               // EAST anchoring with fill NONE places the button at the right edge under the SAS
               // table, at its natural size.
               m_Gbc.anchor = GridBagConstraints.EAST;
               m_DriveInterfaceTabPanel.add(m_ShowDetails, m_Gbc);
            }
        } // if

        // The drive tab is always added, even when the controller status skipped the tables, so it
        // may hold only the quick help button.
        m_TabbedPane.addTab(Resource.getString("DRIVE_INTERFACE_TAB_LABEL"), m_DriveInterfaceTabPanel);
    } // createDriveInterfaceTabPanel


  /**
    * Set up host interface tab panel for displaying
    * host interface information.
    */
    private void createHostInterfaceTabPanel()
    {
        m_HostInterfaceTabPanel = new javax.swing.JPanel();
        m_HostInterfaceTabPanel.setLayout(new java.awt.BorderLayout());
        m_HostInterfaceTabPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 15, 5, 15));
        m_HostInterfaceTabPanel.add(m_HostInterfacePanel, java.awt.BorderLayout.CENTER);

        m_TabbedPane.addTab(Resource.getString("HOST_INTERFACE_TAB_LABEL"), m_HostInterfaceTabPanel);
    } // createHostInterfaceTabPanel


   /**
    * Method to determine the size of the dialog
    * and set it for data that will result in
    * rows that will extend the dialog.
    */
    private int setDialogWidth()
    {
        // This will control by how much we increase the dialog width.
        int widthDifference = 0;

        // Determine how big the dialog needs to be based on the size of the data.
        int dialogWidth = this.getSize().width - 45;

        // Check its size vs. the base panel width.
        int baseWidth = m_BasePanel.getPreferredSize().width;

        // Two widths are compared with the dialog's current width minus 45, and the larger
        // shortfall wins; for example, a width of 600 gives 555, and preferred widths of 500
        // (base) and 700 (drive) return 145.
        if (dialogWidth < baseWidth)
        {
            // Increase the dialog width if we have a bigger difference than what we've already accounted for.
            if (widthDifference < (baseWidth - dialogWidth))
                widthDifference = baseWidth - dialogWidth;
        } // if

        // Check its size vs. the drive tab width.
        int driveWidth = m_DriveInterfaceTabPanel.getPreferredSize().width;

        // Only the base and drive tabs are measured; the host and network tabs do not affect the
        // extra width.
        if (dialogWidth < driveWidth)
        {
            // Increase the dialog width if we have a bigger difference than what we've already accounted for.
            if (widthDifference < (driveWidth - dialogWidth))
                widthDifference = driveWidth - dialogWidth;
        } // if

        // Nothing is set here: the value is only returned, and showDialog adds it to the current
        // width; 0 means no tab needs more room.
        return widthDifference;
    } // setDialogWidth


   /**
    * Method used to get the interface list for the drives for the controller.
    * The data is verified and added to the drive interface tab panel.
    */
    private void createDriveInterfacePanel()
    {
        // All four panels are created every time, even for types that never appear;
        // createDriveInterfaceTabPanel adds only the ones whose row list is non-null.
        m_SataDriveInterfacePanel = new javax.swing.JPanel(new java.awt.GridBagLayout());
        m_FibreDriveInterfacePanel = new javax.swing.JPanel(new java.awt.GridBagLayout());
        m_ScsiDriveInterfacePanel = new javax.swing.JPanel(new java.awt.GridBagLayout());
        m_SasDriveInterfacePanel = new javax.swing.JPanel(new java.awt.GridBagLayout());

        m_DriveInterfaceList = m_Controller.getDriveInterfaces();
        // With no drive interfaces, a warning is traced and the superclass's empty-table message
        // is placed on the drive tab; every row list stays null, so no tables are added.
        if (m_Controller.getDriveInterfaces().length <= 0)
        {
            // No drive interfaces returned.
            Trace.getComponent(79).println(Level.WARNING, "ControllerProperties:createDriveInterfacePanel: No Drive Interfaces Found.", new Object[]{});
            populateEmptyInterfacesTable(m_DriveInterfaceTabPanel, Resource.getString("ERROR_DRIVE_INTERFACE_EMPTY"));
            return;
        }

        // Each pass sets the two shared fields and then calls getDriveInterfaces, which reads
        // them; the rows keep the controller's interface order within each type.
        for( int i = 0; i < m_DriveInterfaceList.length; i++)
        {
            m_DriveInterface = m_DriveInterfaceList[i];
            m_InterfaceType = m_DriveInterface.getInterfaceType();
            getDriveInterfaces(); //get list of drive interfaces from controller.
        }

        //Add SATA table to dialog
        if(m_SataDriveTableData != null)
        {
            // The SATA, Fibre and SCSI tables all turn off row and cell selection, so they are
            // read-only lists; single selection mode is set on them as well.
            ControllerPropertiesTableModel gridBagTableModel = new ControllerPropertiesTableModel(m_SataDriveTableData, m_SataDriveColumnHeadings);
            m_SataDriveInterfaceTable = new zaltevo.v1110api36.shared.ObjectJTable();

            m_SataDriveInterfaceTable.setModel(gridBagTableModel);
            m_SataDriveInterfaceTable.setColumnSelectionAllowed(false);
            m_SataDriveInterfaceTable.setRowSelectionAllowed(false);
            m_SataDriveInterfaceTable.setCellSelectionEnabled(false);
            m_SataDriveInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            m_Gbc.fill = GridBagConstraints.HORIZONTAL;
            m_Gbc.weighty = 0.0;
            m_Gbc.insets = new java.awt.Insets(0, 0, 5, 0);
            // The label gets the mnemonic and points at the table, so pressing the mnemonic moves
            // focus to the table.
            m_SataDriveInterfaceLabel = new WorkaroundJLabel(Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_SATA"));
            m_SataDriveInterfacePanel.add(m_SataDriveInterfaceLabel, m_Gbc);
            m_SataDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_SATA_MNEMONIC"));
            m_SataDriveInterfaceLabel.setLabelFor(m_SataDriveInterfaceTable);

            javax.swing.JScrollPane scrollPane = new javax.swing.JScrollPane(m_SataDriveInterfaceTable);
            // The viewport takes the UI manager's "window" colour so the empty area below short
            // tables matches the table background.
            scrollPane.getViewport().setBackground(javax.swing.UIManager.getColor("window"));
            m_Gbc.weighty = 1.0;
            m_Gbc.insets = new java.awt.Insets(0, 0, 10, 0);
            m_Gbc.fill = GridBagConstraints.BOTH;
            m_SataDriveInterfacePanel.add(scrollPane, m_Gbc);
            // The listener is added to every table, but valueChanged acts only on the SAS table.
            m_SataDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
            super.addEscapeListener(m_SataDriveInterfaceTable);
        }

        //Add FIBRE table to dialog.
        if(m_FibreDriveTableData != null)
        {
            ControllerPropertiesTableModel gridBagTableModel = new ControllerPropertiesTableModel(m_FibreDriveTableData, m_FibreDriveColumnHeadings);
            m_FibreDriveInterfaceTable = new zaltevo.v1110api36.shared.ObjectJTable();

            m_FibreDriveInterfaceTable.setModel(gridBagTableModel);
            m_FibreDriveInterfaceTable.setColumnSelectionAllowed(false);
            m_FibreDriveInterfaceTable.setRowSelectionAllowed(false);
            m_FibreDriveInterfaceTable.setCellSelectionEnabled(false);
            m_FibreDriveInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            m_Gbc.fill = GridBagConstraints.HORIZONTAL;
            m_Gbc.weighty = 0.0;
            m_Gbc.insets = new java.awt.Insets(0, 0, 5, 0);
            m_FibreDriveInterfaceLabel = new WorkaroundJLabel(Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_FIBRE"));
            m_FibreDriveInterfacePanel.add(m_FibreDriveInterfaceLabel, m_Gbc);
            m_FibreDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC"));
            m_FibreDriveInterfaceLabel.setLabelFor(m_FibreDriveInterfaceTable);

            javax.swing.JScrollPane scrollPane = new javax.swing.JScrollPane(m_FibreDriveInterfaceTable);
            scrollPane.getViewport().setBackground(javax.swing.UIManager.getColor("window"));
            m_Gbc.weighty = 1.0;
            m_Gbc.insets = new java.awt.Insets(0, 0, 10, 0);
            m_Gbc.fill = GridBagConstraints.BOTH;
            m_FibreDriveInterfacePanel.add(scrollPane, m_Gbc);
            m_FibreDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
            super.addEscapeListener(m_FibreDriveInterfaceTable);
        }

        //Add SCSI table to dialog
        if(m_ScsiDriveTableData != null)
        {
            ControllerPropertiesTableModel tableModel = new ControllerPropertiesTableModel(m_ScsiDriveTableData, m_ScsiDriveColumnHeadings);
            m_ScsiDriveInterfaceTable = new zaltevo.v1110api36.shared.ObjectJTable();

            m_ScsiDriveInterfaceTable.setModel(tableModel);
            m_ScsiDriveInterfaceTable.setColumnSelectionAllowed(false);
            m_ScsiDriveInterfaceTable.setRowSelectionAllowed(false);
            m_ScsiDriveInterfaceTable.setCellSelectionEnabled(false);
            m_ScsiDriveInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            m_Gbc.fill = GridBagConstraints.HORIZONTAL;
            m_Gbc.weighty = 0.0;
            m_Gbc.insets = new java.awt.Insets(0, 0, 5, 0);
            m_ScsiDriveInterfaceLabel = new WorkaroundJLabel(Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_SCSI"));
            m_ScsiDriveInterfacePanel.add(m_ScsiDriveInterfaceLabel, m_Gbc);
            m_ScsiDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_SCSI_MNEMONIC"));
            m_ScsiDriveInterfaceLabel.setLabelFor(m_ScsiDriveInterfaceTable);

            JScrollPane scrollPane = new JScrollPane(m_ScsiDriveInterfaceTable);
            scrollPane.getViewport().setBackground(javax.swing.UIManager.getColor("window"));
            m_Gbc.weighty = 1.0;
            m_Gbc.insets = new java.awt.Insets(0, 0, 10, 0);
            m_Gbc.fill = GridBagConstraints.BOTH;
            m_ScsiDriveInterfacePanel.add(scrollPane, m_Gbc);
            m_ScsiDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
            super.addEscapeListener(m_ScsiDriveInterfaceTable);
        }

        //Add SAS table to dialog
        if(m_SasDriveTableData != null)
        {
            // The SAS model is stored in a field because showSASChannelDetails reads the hidden
            // SasInterface column from it.
            m_SasDriveTableModel = new ControllerPropertiesTableModel(m_SasDriveTableData, m_SasDriveColumnHeadings);
            m_SasDriveInterfaceTable = new zaltevo.v1110api36.shared.ObjectJTable();

            m_SasDriveInterfaceTable.setModel(m_SasDriveTableModel);
            m_SasDriveInterfaceTable.setColumnSelectionAllowed(false);
            // SAS rows can be selected, and since no selection mode is set, JTable's default
            // multiple-interval mode applies, so several channels can be chosen for the details
            // dialog.
            m_SasDriveInterfaceTable.setRowSelectionAllowed(true);

            m_Gbc.fill = GridBagConstraints.HORIZONTAL;
            m_Gbc.weighty = 0.0;
            m_Gbc.insets = new java.awt.Insets(0, 0, 5, 0);
            m_SasDriveInterfaceLabel = new WorkaroundJLabel(Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_SAS"));
            m_SasDriveInterfacePanel.add(m_SasDriveInterfaceLabel, m_Gbc);
            m_SasDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_SAS_MNEMONIC"));
            m_SasDriveInterfaceLabel.setLabelFor(m_SasDriveInterfaceTable);

            JScrollPane scrollPane = new JScrollPane(m_SasDriveInterfaceTable);
            scrollPane.getViewport().setBackground(javax.swing.UIManager.getColor("window"));
            m_Gbc.weighty = 1.0;
            m_Gbc.insets = new java.awt.Insets(0, 0, 10, 0);
            m_Gbc.fill = GridBagConstraints.BOTH;
            m_SasDriveInterfacePanel.add(scrollPane, m_Gbc);
            m_SasDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
            super.addEscapeListener(m_SasDriveInterfaceTable);
        }
    } // createDriveInterfacePanel


   /**
    * Method to populate the drive interface tables with data
    * returned from the controller.
    */
    private void getDriveInterfaces()
    {
        // Column headings are added only once to the column headings list.
        java.util.ArrayList rowData = new java.util.ArrayList();

        // Type value 2 builds a Fibre row; values other than 1, 2, 3 and 4 match no branch, and
        // the new rowData is discarded.
        if (m_InterfaceType.getValue() == 2)
        {
              // The first interface of a type creates both its headings and its row list; later
              // ones skip this block and only append a row.
              if(!m_FibreExtraColsAdded)
              {
                  m_FibreDriveColumnHeadings = new java.util.ArrayList<String>();
                  m_FibreDriveTableData = new java.util.ArrayList();
                  m_FibreDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_CHANNEL"));
                  m_FibreDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_PORT"));
                  m_FibreDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_PORT_LOCATION"));
                  m_FibreDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_MAX_RATE"));
                  m_FibreDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
                  m_FibreDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
                  m_FibreDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_LINK_STATUS"));
                  m_FibreExtraColsAdded = true;
              }

              FibreInterface fc = m_DriveInterface.getFibre();

              // Fibre rows have seven values in heading order; the channel is stored as an
              // Integer, while SATA and SAS store it as a String.
              rowData.add(new Integer(fc.getChannel()));
              // Ports and locations are found by channel number, and each cell is a
              // comma-separated string or empty when no port qualifies.
              String portsForChannel = getPortsForChannel(fc.getChannel());
              rowData.add(portsForChannel);
              String portLocations = getLocationsForPorts(fc.getChannel());
              rowData.add(portLocations);
              rowData.add(SamUtilities.getInterfaceSpeedString(fc.getMaximumInterfaceSpeed().getValue()));
              rowData.add(SamUtilities.getInterfaceSpeedString(fc.getCurrentInterfaceSpeed().getValue()));
              rowData.add(SamUtilities.getInterfaceControlString(fc));
              rowData.add(FibreChannelUtils.getLinkStatus(fc));

              // Each interface adds exactly one row; two Fibre interfaces on the same channel
              // would give two rows with the same port text.
              m_FibreDriveTableData.add(rowData);
        }
        else if (m_InterfaceType.getValue() == 1)
        {
              // Type value 1: SCSI rows carry only the channel and the current SCSI ID, both as
              // Integers.
              if(!m_ScsiExtraColsAdded)
              {
                 m_ScsiDriveColumnHeadings = new java.util.ArrayList<String>();
                 m_ScsiDriveTableData = new java.util.ArrayList();
                 m_ScsiDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_CHANNEL"));
                 m_ScsiDriveColumnHeadings.add(Resource.getString("COLUMNHEADING_CURRENT_ID"));
                 m_ScsiExtraColsAdded = true;
              }

              SCSIInterface scsi = m_DriveInterface.getScsi();

              rowData.add(new Integer(scsi.getChannel()));
              rowData.add(new Integer(scsi.getScsiID()));

              m_ScsiDriveTableData.add(rowData);
        }
        else if (m_InterfaceType.getValue() == 3)
        {
            // Type value 3: SATA rows hold the channel and the maximum speed, current speed and
            // rate control text.
            if(!m_SataExtraColsAdded)
            {
               m_SataDriveColumnHeadings = new java.util.ArrayList<String>();
               m_SataDriveTableData = new java.util.ArrayList();
               m_SataDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_CHANNEL"));
               m_SataDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_MAX_RATE"));
               m_SataDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
               m_SataDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
               m_SataExtraColsAdded = true;
            }

            SATAInterface sata = m_DriveInterface.getSata();

            rowData.add(Integer.toString(sata.getChannel()));
            rowData.add(SamUtilities.getInterfaceSpeedString(sata.getMaximumInterfaceSpeed().getValue()));
            rowData.add(SamUtilities.getInterfaceSpeedString(sata.getCurrentInterfaceSpeed().getValue()));
            rowData.add(SamUtilities.getSataDriveInterfaceControlString(sata));

            m_SataDriveTableData.add(rowData);
        }
        else if (m_InterfaceType.getValue() == 4)
        {
            // Type value 4: SAS rows get seven visible headings but eight values per row, the last
            // being the interface object.
            if(!m_SasExtraColsAdded)
            {
               m_SasDriveColumnHeadings = new java.util.ArrayList<String>();
               m_SasDriveTableData = new java.util.ArrayList();
               m_SasDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_CHANNEL"));
               m_SasDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_PORT"));
               m_SasDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_PORT_TYPE"));
               m_SasDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_MAX_RATE"));
               m_SasDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
               m_SasDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_CHANNEL_STATUS"));
               m_SasDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_LINK_STATUS"));
               m_SasExtraColsAdded = true;
            }

            SasInterface sas = m_DriveInterface.getSas();

            // The port is looked up through the interface's IOC port reference; a missing entry
            // shows the not-available text instead of a name.
            ChannelPortInfo channelPortInfo = m_StorageArrayInfo.getChannelPortInfoFor(sas.getIocPort().getChannelPortRef());

            rowData.add(Integer.toString(sas.getChannel()));
            if(channelPortInfo != null)
                rowData.add(channelPortInfo.getPortName());
            else
                rowData.add(Resource.getString("NOT_AVAILABLE"));

            // The port mode is filled in only when a SasPort is found; otherwise a warning is
            // traced and the cell shows not-available text.
            SasPort sasPort = ControllerProfileUtils.getSasPort(sas, m_StorageArrayInfo);

            if(sasPort != null)
                rowData.add(ControllerProfileUtils.getSASChannelPortMode(ControllerProfileUtils.getSasPort(sas,
                                                                                                    m_StorageArrayInfo)));
            else
            {
                Trace.getComponent(79).println(Level.WARNING, "ControllerProperties:SAS port object is null.", new Object[]{});
                rowData.add(Resource.getString("NOT_AVAILABLE"));
            }

            // Speeds are given as numeric values to SamUtilities, which turns them into display
            // strings.
            rowData.add(SamUtilities.getInterfaceSpeedString(sas.getMaximumInterfaceSpeed().getValue()));
            rowData.add(SamUtilities.getInterfaceSpeedString(sas.getCurrentInterfaceSpeed().getValue()));
            rowData.add(ControllerProfileUtils.getChannelStatus(sas));
            rowData.add(ControllerProfileUtils.getLinkStatus(sas));
            // Appended last, so the SasInterface sits at index 7, after the seven columns that
            // have headings; showSASChannelDetails depends on this position.
            rowData.add(sas);
            m_SasDriveTableData.add(rowData);
       }
    } // getDriveInterfaces

   /**
    * get ports for channel
    *
    * @param channelNumber Channel number to get ports for.
    * @return ports comma delimited string.
    */
    private String getPortsForChannel(int channelNumber)
    {
        StringBuffer buffer = new StringBuffer();
        // Port infos come from the facade's storage array info for this drive channel; an empty
        // array gives an empty string.
        ChannelPortInfo[] channelPortInfo = m_Facade.getStorageArrayInfo().getChannelPortInfosForDriveChannel(channelNumber);
        boolean firstOne = true;

        // Only ports whose parent's type value is 3 are listed, each named in array order.
        for (int i = 0; i < channelPortInfo.length; i++)
        {
            // Only ports whose parent has a type value of 3 are listed.
            if (((channelPortInfo[i].getPortParent())).getType().getValue() == 3)
            {
                // The separator goes before every name except the first listed one; for example,
                // ports A (type 3), B (other type) and C (type 3) give "A, C".
                if (firstOne)
                    firstOne = false;
                else
                    buffer.append(", ");

                buffer.append(channelPortInfo[i].getPortName());
            } // if
        } // for

        return buffer.toString();
    } // getPortsForChannel


   /**
    * get locations for ports
    *
    * @param channelNumber Channel number to get location for.
    * @return Location comma delimited string.
    */
    private String getLocationsForPorts(int channelNumber)
    {
        // Uses the same port list as getPortsForChannel, but returns the parents' physical
        // locations instead of port names.
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        StringBuffer buffer = new StringBuffer();
        ChannelPortInfo[] channelPortInfo = storageArrayInfo.getChannelPortInfosForDriveChannel(channelNumber);
        String item;
        String previousItem = null;
        boolean firstOne = true;

        for (int i = 0; i < channelPortInfo.length; i++)
        {
            // The location is read before the type filter, so every port's location is looked up,
            // including ports that are then left out.
            item = channelPortInfo[i].getChannelPortParentInfo().getPhysicalLocationString();

            // Skip a location that repeats the previously listed one.
            if ((previousItem != null) && (previousItem.equals(item)))
                continue;

            // Only ports whose parent has a type value of 3 are listed.
            if (((channelPortInfo[i].getPortParent())).getType().getValue() == 3)
            {
                // The comma rule is the same as for port names, so the first listed location has
                // no leading separator.
                if (firstOne)
                    firstOne = false;
                else
                    buffer.append(", ");

                buffer.append(item);
                // previousItem changes only when a location is appended, so only repeats of the
                // last listed location are dropped: X, X, Y gives "X, Y", while X, Y, X stays "X,
                // Y, X".
                previousItem = item;
            } // if
        } // for


        return buffer.toString();
    } // getLocationsForPorts


  /**
    * Set up network tab panel for displaying
    * network properties information.
    */
    private void createNetworkTabPanel()
    {
        // Built like the base tab but without the clock row; the constraints are reset first, so
        // the drive tab's changes do not carry over.
        m_NetworkPanel = new javax.swing.JPanel();
        m_NetworkPanel.setLayout(new java.awt.GridBagLayout());

        createGridBagConstraints();
        m_Gbc.insets = new java.awt.Insets(15, 15, 10, 15);

        javax.swing.JPanel labelPanel = new javax.swing.JPanel();
        // A 1-by-1 GridLayout makes the single scroll pane fill the whole label panel.
        labelPanel.setLayout(new java.awt.GridLayout(1, 1));
        m_NetworkPanel.add(labelPanel, m_Gbc);

        zaltevo.v1110api36.shared.HTMLDocumentWrapper docWrap = new zaltevo.v1110api36.shared.HTMLDocumentWrapper();
        // Unlike the base tab, the network properties come from a static profile call that takes
        // only the controller and the document.
        ControllerProfile.addControllerNetworkProperties(m_Controller, docWrap);

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(docWrap.getEditorPane());
        labelPanel.add(scrollPane);

        m_TabbedPane.addTab(Resource.getString("NETWORK_TAB_LABEL"),
                            m_NetworkPanel);
    } // createNetworkTabPanel


   /**
    * Create the dialog's buttons.
    */
    private void createButtonPanel()
    {
        m_ButtonsPanel = new javax.swing.JPanel();
        // The button row sits south of the tabbed pane, centred, with 20-pixel gaps between
        // buttons and 12-pixel gaps above and below.
        m_ButtonsPanel.setLayout(new java.awt.FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", m_ButtonsPanel);

        m_CloseButton = new javax.swing.JButton();
        m_CloseButton.setText(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        // Close goes through actionPerformed, which stops the clock thread and sends the window
        // closing event.
        m_CloseButton.addActionListener(this);
        m_ButtonsPanel.add(m_CloseButton);

        m_HelpButton = new javax.swing.JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        m_ButtonsPanel.add(m_HelpButton);
        // Help on the button is wired only when a HelpBroker exists; the context help id below is
        // set in any case.
        if (m_HelpBroker != null)
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "cntrl_properties", null);
        javax.help.CSH.setHelpIDString(m_HelpButton,"cntrl_properties");
    } // createButtonPanel


    /**
     * Utility method to take care of really basic and
     * repetitive grid bag constraint sequence issues.
     */
    private void createGridBagConstraints()
    {
        // A new object each call, so earlier callers' changes to m_Gbc are thrown away rather than
        // carried into the next layout.
        m_Gbc = new GridBagConstraints();
        m_Gbc.gridx = GridBagConstraints.RELATIVE;
        // RELATIVE x with REMAINDER width places each added component on its own row, stacking
        // them vertically.
        m_Gbc.gridwidth = GridBagConstraints.REMAINDER;
        m_Gbc.fill = GridBagConstraints.BOTH;
        m_Gbc.weightx = 1.0;
        // Fill BOTH with both weights at 1.0 lets a component grow in both directions and take its
        // share of spare space.
        m_Gbc.weighty = 1.0;
    } // createGridBagConstraints

} // class ControllerProperties
