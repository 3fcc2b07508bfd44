/*
 * Builds a scrollable column of task links under headings, where each link is a HyperlinkButton
 * wrapped in a TaskPanel with an icon and a description, and this panel listens to every link.
 * actionPerformed matches the event source against the stored link fields and either opens a new
 * dialog or calls one ToolsMenuHandler method. Four array-related tasks (name, alerts, manage,
 * upgrade firmware) are disabled by setVisible(true) when the node provider reports no array. They
 * are re-enabled by setVisible or by the inner domain-change listener on discovery events, and
 * both updates are queued onto the Swing event dispatch thread. The constructor must build the
 * links before either path runs, because both dereference the TaskPanel fields.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainChangeListener;
import zaltevo.shared.ThemeManager;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.shared.themeframework.ThemeTabbedPane;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.HyperlinkButton;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * This class constructs the panel which displays the task links for the TALP window definition.
 */
public class TALPEMWPanel extends JPanel implements UserInterfaceConstants, ActionListener
{

    //Constants
    private static final int TITLE_FONT_SIZE_OFFSET = 10;
    /**
     * Subtitle headings grow by 5 against the title's 10, so the title stays the largest text in
     * the panel.
     */
    private static final int SUBTITLE_FONT_SIZE_OFFSET = 5;
    /**
     * Matched with contains against Class.toString(), which prefixes the name with "class ", so
     * equals would never match.
     */
    private static final String MOTIF_LAF_CLASS_NAME = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
    /**
     * Compared only with the "storageManager" system property in TaskPanel to decide whether the
     * description background is overridden.
     */
    private static final String STEALTH_STORAGE_MANAGER = "8";

    //The value is set from the locale specific resource file
    private static final boolean IS_STORAGE_MANAGER_SUPPORTED =
        Boolean.parseBoolean (Resource.getString ("IS_STORAGE_MANAGER_SUPPORTED"));

    //Private
    private Window m_Parent;
    /**
     * Supplies the node provider used for array checks and listener registration, and the tree
     * root passed to the select-array dialog.
     */
    private DeviceModel m_DeviceModel;
    private EditMenuHandler m_EditMenuHandler;
    private ToolsMenuHandler m_ToolsMenuHandler;
    private HelpBroker m_HelpBroker;
    /**
     * Kept as a field so setVisible can scroll the viewport back to the top each time the panel is
     * shown.
     */
    private JScrollPane m_ScrollPane;
    /**
     * Besides user clicks, showAddArrayDialog clicks this link programmatically, so it must exist
     * before that method is called.
     */
    private HyperlinkButton m_AddArrayLink;
    private HyperlinkButton m_NameArrayLink;
    private HyperlinkButton m_SetupAlertsLink;
    private HyperlinkButton m_ConfigureCSR;
    private HyperlinkButton m_ImportRootCertificates;
    private HyperlinkButton m_ImportSignedCertificate;
    private HyperlinkButton m_ManageCertificates;
    private HyperlinkButton m_ManageArrayLink;
    private HyperlinkButton m_UpgradeFirmwareLink;
    private HyperlinkButton m_InheritSystemSettingsLink;
    /**
     * Task panels are kept so the array-related ones can be enabled or disabled as a unit of icon
     * plus link.
     */
    private TaskPanel m_AddArrayPanel;
    private TaskPanel m_NameArrayPanel;
    private TaskPanel m_SetupAlertsPanel;
    private TaskPanel m_ConfigureCSRPanel;
    private TaskPanel m_ImportRootCertificatesPanel;
    private TaskPanel m_ImportSignedCertificatePanel;
    private TaskPanel m_ManageCertificatesPanel;
    private TaskPanel m_ManageArrayPanel;
    private TaskPanel m_UpgradeFirmwarePanel;
    private TaskPanel m_InheritSettingsPanel;

    /**
     * Constructor.
     * @param deviceModel DeviceModel
     */
    public TALPEMWPanel (Window parent, DeviceModel deviceModel, ToolsMenuHandler toolsMenuHandler,
                         EditMenuHandler editMenuHandler, HelpBroker helpBroker)
    {
        // Collaborators are stored before the GUI is built; actionPerformed later passes them
        // unchanged into each dialog it creates.
        m_Parent= parent;
        m_DeviceModel= deviceModel;
        m_EditMenuHandler= editMenuHandler;
        m_ToolsMenuHandler= toolsMenuHandler;
        m_HelpBroker= helpBroker;

        // Setup GUI
        this.setLayout (new BorderLayout (0, 0));
        this.setBorder (null);
        this.setOpaque (false);

        // createCenterPanel assigns m_ScrollPane and every link and TaskPanel field, so it must
        // run before the listener registration below, whose callback touches those panels.
        JPanel centerPanel= createCenterPanel();
        this.add (centerPanel, BorderLayout.CENTER);
        setBackground (UIManager.getColor ("content.bkgColor"));

        // The listener re-enables the array tasks when discovery events arrive while the panel
        // exists.
        m_DeviceModel.getNodeProvider().addDomainChangeListener (new TALPEMWDomainChangeListener());

        // A null broker is allowed; the panel then simply has no help key binding.
        if (helpBroker != null)
        {
            // Binds the help key on the center panel to the given help ID, so help opens while
            // focus is inside the links.
            helpBroker.enableHelpKey (centerPanel, "GUID-F0DBD566-1C65-4AD1-9585-D0D648C29448", null);
        }
    }

    /**
     * Shows/Hide the TALP EMW Panel.
     * @param visibility boolean parameter.
     */
    public void setVisible (boolean visibility)
    {
        // The superclass call comes first so the panel is shown even if the deferred update below
        // fails.
        super.setVisible (visibility);

        // Hiding does nothing further; task states are only recalculated on show.
        if (visibility)
        {
            // The reset and the array check are queued behind events already pending on the
            // dispatch thread rather than run inside this call.
            SwingUtilities.invokeLater (() ->
            {
                // set the vertical scroll bar pointer to top
                m_ScrollPane.getViewport().setViewPosition (new Point (0, 0));
                // Based on the domain, enable or disable the relavant tasks.
                if (!m_DeviceModel.getNodeProvider().hasAtLeastOneArray())
                {
                    // With no arrays the four array tasks are disabled, while add-array,
                    // certificate and inherit-settings tasks stay enabled because they need no
                    // array.
                    m_NameArrayPanel.setTaskEnabled (false);
                    m_SetupAlertsPanel.setTaskEnabled (false);
                    m_ManageArrayPanel.setTaskEnabled (false);
                    m_UpgradeFirmwarePanel.setTaskEnabled (false);
                    //Display the dialog only if Storage Manager is supported
                    if (IS_STORAGE_MANAGER_SUPPORTED)
                    {
                        // This runs on every show that finds no arrays, so with the flag true the
                        // add-array dialog opens each time until an array exists.
                        showAddArrayDialog();
                    }
                } else
                {
                    // Re-enabling here as well means the task state always follows the current
                    // array count on each show, whatever the listener did earlier.
                    m_NameArrayPanel.setTaskEnabled (true);
                    m_SetupAlertsPanel.setTaskEnabled (true);
                    m_ManageArrayPanel.setTaskEnabled (true);
                    m_UpgradeFirmwarePanel.setTaskEnabled (true);
                }
            });
        }
    }

    /**
     * Brings up the Add Array Dialog. This is equivalent to pressing the
     * Add Arrays Hyperlink
     */
    public void showAddArrayDialog()
    {
        // doClick fires the listeners added through TaskPanel.setActionListener, so the dialog is
        // opened by actionPerformed exactly as for a mouse click.
        m_AddArrayLink.doClick();
    }

    /**
     * Implement the ActionListener interface performed method to handle events.
     * @param event ActionEvent
     */
    public void actionPerformed (ActionEvent event)
    {
        // Sources are compared by identity with the stored link fields; an event from any other
        // source falls through every branch and does nothing.
        Object object= event.getSource();

        if (object == m_AddArrayLink)
        {
            // A new dialog instance is created for each click; this one receives the node provider
            // rather than the whole device model.
            TALPAddArraysDialog addArrayDialog= new TALPAddArraysDialog (m_Parent,
                    m_DeviceModel.getNodeProvider(), m_ToolsMenuHandler, m_EditMenuHandler, m_HelpBroker);
            addArrayDialog.setVisible (true);
        } else if (object == m_NameArrayLink)
        {
            TALPNameArrayDialog nameArrayDialog= new TALPNameArrayDialog (m_Parent, m_DeviceModel,
                    m_ToolsMenuHandler, m_HelpBroker);
            nameArrayDialog.setVisible (true);
        } else if (object == m_SetupAlertsLink)
        {
            TALPAlertsDialog alertsDialog= new TALPAlertsDialog (m_Parent, m_DeviceModel,
                    m_ToolsMenuHandler, m_EditMenuHandler, m_HelpBroker);
            alertsDialog.setVisible (true);
        } else if (object == m_ManageArrayLink)
        {
            // The tree root is cast to DeviceNode, so a root of any other type would throw
            // ClassCastException here.
            TALPSelectArrayDialog selectDialog= new TALPSelectArrayDialog (m_Parent,
                                                                           1,
                                                                           m_DeviceModel,
                                                                           (DeviceNode)m_DeviceModel.getDeviceTreeModel().getRoot(),
                                                                           m_ToolsMenuHandler,
                                                                           m_EditMenuHandler,
                                                                           m_HelpBroker);
            selectDialog.setVisible (true);
        } else if (object == m_InheritSystemSettingsLink)
        {
            // The remaining links open no dialog from this class and only delegate to the tools
            // menu handler.
            m_ToolsMenuHandler.inheritSystemSettings();
        } else if (object == m_UpgradeFirmwareLink)
        {
            m_ToolsMenuHandler.upgradeControllerFirmware();
        } else if (object == m_ConfigureCSR)
        {
            m_ToolsMenuHandler.configureCertificateSigningRequest();
        } else if (object == m_ImportRootCertificates)
        {
            m_ToolsMenuHandler.importRootCertificate();
        } else if (object == m_ImportSignedCertificate)
        {
            m_ToolsMenuHandler.importSignedCertificate();
        } else if (object == m_ManageCertificates)
        {
            m_ToolsMenuHandler.manageCertificates();
        }
    }

    /**
     * Creates the center panel that contains the task links
     */
    private JPanel createCenterPanel()
    {
        // The wrapper is non-opaque and borderless so the background of this panel shows through
        // behind the links.
        JPanel centerPanel= new JPanel();
        centerPanel.setLayout (new BorderLayout());
        centerPanel.setBorder (null);
        centerPanel.setOpaque (false);

        // setupLinksPanel assigns all link and TaskPanel fields as a side effect, so they are
        // valid once it returns.
        JPanel linksPanel= setupLinksPanel();
        linksPanel.setOpaque (false);

        m_ScrollPane= new JScrollPane (linksPanel);
        m_ScrollPane.setEnabled (true);
        m_ScrollPane.setVisible (true);
        m_ScrollPane.setAlignmentY (0.0f);
        m_ScrollPane.setAlignmentX (0.0f);
        // The 12-pixel left empty border indents the whole link column without drawing a line.
        m_ScrollPane.setBorder (new EmptyBorder (0, 12, 0, 0));
        m_ScrollPane.setOpaque (false);
        // JViewport is opaque by default and would otherwise paint its own background behind the
        // non-opaque links.
        m_ScrollPane.getViewport().setOpaque (false);

        centerPanel.add (m_ScrollPane, BorderLayout.CENTER);

        return centerPanel;
    }

    /**
     * Helper method to setup the links panel containing all the task links and their description
     * @return the panel containing the task link buttons.
     */
    private JPanel setupLinksPanel()
    {
        // Single-column GridBagLayout in which each heading or task takes its own row, 14 rows in
        // all, numbered 0 to 13.
        JPanel linkPanel= new JPanel();

        JLabel initialSetupLabel= new JLabel (Resource.getString ("INITIAL_SETUP"));
        // Fonts are derived through ThemeManager with a size offset and then made bold, so
        // headings scale with the theme's base size.
        initialSetupLabel.setFont (
            ThemeManager.deriveFontFromSizeOffset (TITLE_FONT_SIZE_OFFSET).deriveFont (Font.BOLD));
        JLabel managementDomain= new JLabel (Resource.getString ("MANAGEMENT_DOMAIN"));
        managementDomain.setFont (
            ThemeManager.deriveFontFromSizeOffset (SUBTITLE_FONT_SIZE_OFFSET).deriveFont (Font.BOLD));
        JLabel arrayManagementLabel= new JLabel (Resource.getString ("ARRAY_MANAGEMENT"));
        arrayManagementLabel.setFont (
            ThemeManager.deriveFontFromSizeOffset (SUBTITLE_FONT_SIZE_OFFSET).deriveFont (Font.BOLD));
        JLabel accessibility= new JLabel (Resource.getString ("ACCESSIBILITY"));
        accessibility.setFont (
            ThemeManager.deriveFontFromSizeOffset (SUBTITLE_FONT_SIZE_OFFSET).deriveFont (Font.BOLD));

        linkPanel.setLayout (new GridBagLayout());
        linkPanel.setBorder (BorderFactory.createEmptyBorder (6, 6, 12, 12));

        initialSetupLabel.setLabelFor (new ThemeTabbedPane());
        // Row counter; the pre-increment at each add gives rows 0 and 1 to the two top headings
        // and 2 to the first task.
        int gridyPosition= 0;

        GridBagConstraints gbc= new GridBagConstraints();
        // REMAINDER ends the row after this component, so every item sits alone on its line.
        gbc.gridwidth= GridBagConstraints.REMAINDER;
        gbc.gridx= 0;
        gbc.gridy= gridyPosition;
        gbc.anchor= GridBagConstraints.NORTHWEST;
        // Headings keep 6 pixels below them, less than the 12 below task rows, so each heading
        // stays close to its first task.
        gbc.insets= new Insets (0, 0, 6, 0);
        linkPanel.add (initialSetupLabel, gbc);

        gbc= new GridBagConstraints();
        gbc.gridwidth= GridBagConstraints.REMAINDER;
        gbc.gridx= 0;
        gbc.gridy= ++gridyPosition;
        gbc.anchor= GridBagConstraints.NORTHWEST;
        gbc.insets= new Insets (0, 0, 6, 0);
        linkPanel.add (managementDomain, gbc);

        // The same button object is stored in the field and passed to TaskPanel, which is what
        // lets actionPerformed recognise it by identity.
        m_AddArrayLink= new HyperlinkButton();
        m_AddArrayLink.setText (Resource.getString ("ADD_STORAGE_ARRAYS"));
        m_AddArrayPanel= new TaskPanel (Resource.getIcon (""), m_AddArrayLink, Resource
                                        .getString ("ADD_STORAGE_ARRAYS_DEF"));
        m_AddArrayPanel.setActionListener (this);

        gbc= new GridBagConstraints();
        gbc.gridwidth= GridBagConstraints.REMAINDER;
        gbc.gridx= 0;
        gbc.gridy= ++gridyPosition;
        gbc.anchor= GridBagConstraints.NORTHWEST;
        // Task rows get 6 pixels above and 12 below, spacing the groups apart from one another.
        gbc.insets= new Insets (6, 0, 12, 0);
        linkPanel.add (m_AddArrayPanel, gbc);

        m_NameArrayLink= new HyperlinkButton();
        m_NameArrayLink.setText (Resource.getString ("NAME_STORAGE_ARRAYS"));
        m_NameArrayPanel= new TaskPanel (Resource.getIcon (""), m_NameArrayLink, Resource
                                         .getString ("NAME_STORAGE_ARRAYS_DEF"));
        m_NameArrayPanel.setActionListener (this);

        gbc= new GridBagConstraints();
        gbc.gridwidth= GridBagConstraints.REMAINDER;
        gbc.gridx= 0;
        gbc.gridy= ++gridyPosition;
        gbc.anchor= GridBagConstraints.NORTHWEST;
        gbc.insets= new Insets (6, 0, 12, 0);
        linkPanel.add (m_NameArrayPanel, gbc);

        m_SetupAlertsLink= new HyperlinkButton();
        m_SetupAlertsLink.setText (Resource.getString ("SETUP_ALERTS"));
        m_SetupAlertsPanel= new TaskPanel (Resource.getIcon (""), m_SetupAlertsLink, Resource
                                           .getString ("SETUP_ALERTS_DEF"));
        m_SetupAlertsPanel.setActionListener (this);

        gbc= new GridBagConstraints();
        gbc.gridwidth= GridBagConstraints.REMAINDER;
        gbc.gridx= 0;
        gbc.gridy= ++gridyPosition;
        gbc.anchor= GridBagConstraints.NORTHWEST;
        gbc.insets= new Insets (6, 0, 12, 0);
        linkPanel.add (m_SetupAlertsPanel, gbc);

        // CSR Link
        m_ConfigureCSR= new HyperlinkButton();
        m_ConfigureCSR.setText (Resource.getString ("CONFIGURE_CSR_LINK"));
        m_ConfigureCSRPanel=
            new TaskPanel (Resource.getIcon (""), m_ConfigureCSR,
                Resource.getString ("CONFIGURE_CSR_TEXT"));
        m_ConfigureCSRPanel.setActionListener (this);

        gbc= new GridBagConstraints();
        gbc.gridwidth= GridBagConstraints.REMAINDER;
        gbc.gridx= 0;
        gbc.gridy= ++gridyPosition;
        gbc.anchor= GridBagConstraints.NORTHWEST;
        gbc.insets= new Insets (6, 0, 12, 0);
        linkPanel.add (m_ConfigureCSRPanel, gbc);

        // Import Root Certificate Link
        m_ImportRootCertificates= new HyperlinkButton();
        m_ImportRootCertificates.setText (Resource.getString ("IMPORT_ROOT_CERTIFICATES_LINK"));
        m_ImportRootCertificatesPanel=
            new TaskPanel (Resource.getIcon (""), m_ImportRootCertificates,
                Resource.getString ("IMPORT_ROOT_CERTIFICATES_TEXT"));
        m_ImportRootCertificatesPanel.setActionListener (this);

        gbc= new GridBagConstraints();
        gbc.gridwidth= GridBagConstraints.REMAINDER;
        gbc.gridx= 0;
        gbc.gridy= ++gridyPosition;
        gbc.anchor= GridBagConstraints.NORTHWEST;
        gbc.insets= new Insets (6, 0, 12, 0);
        linkPanel.add (m_ImportRootCertificatesPanel, gbc);

        // Import Signed Certificate Link
        m_ImportSignedCertificate= new HyperlinkButton();
        m_ImportSignedCertificate.setText (Resource.getString ("IMPORT_SIGNED_CERTIFICATE_LINK"));
        m_ImportSignedCertificatePanel=
            new TaskPanel (Resource.getIcon (""), m_ImportSignedCertificate,
                Resource.getString ("IMPORT_SIGNED_CERTIFICATE_TEXT"));
        m_ImportSignedCertificatePanel.setActionListener (this);

        gbc= new GridBagConstraints();
        gbc.gridwidth= GridBagConstraints.REMAINDER;
        gbc.gridx= 0;
        gbc.gridy= ++gridyPosition;
        gbc.anchor= GridBagConstraints.NORTHWEST;
        gbc.insets= new Insets (6, 0, 12, 0);
        linkPanel.add (m_ImportSignedCertificatePanel, gbc);

        // Certificate Management Link
        m_ManageCertificates= new HyperlinkButton();
        m_ManageCertificates.setText (Resource.getString ("CERTIFICATE_MANAGEMENT_LINK"));
        m_ManageCertificatesPanel=
            new TaskPanel (Resource.getIcon (""), m_ManageCertificates,
                Resource.getString ("CERTIFICATE_MANAGEMENT_TEXT"));
        m_ManageCertificatesPanel.setActionListener (this);

        gbc= new GridBagConstraints();
        gbc.gridwidth= GridBagConstraints.REMAINDER;
        gbc.gridx= 0;
        gbc.gridy= ++gridyPosition;
        gbc.anchor= GridBagConstraints.NORTHWEST;
        gbc.insets= new Insets (6, 0, 12, 0);
        linkPanel.add (m_ManageCertificatesPanel, gbc);

        gbc= new GridBagConstraints();
        gbc.gridwidth= GridBagConstraints.REMAINDER;
        gbc.gridx= 0;
        gbc.gridy= ++gridyPosition;
        gbc.anchor= GridBagConstraints.NORTHWEST;
        // The section heading gets 12 pixels on top to separate it from the certificate tasks
        // above.
        gbc.insets= new Insets (12, 0, 6, 0);
        linkPanel.add (arrayManagementLabel, gbc);

        m_ManageArrayLink= new HyperlinkButton();
        m_ManageArrayLink.setText (Resource.getString ("MANAGE_STORAGE_ARRAY"));
        m_ManageArrayPanel= new TaskPanel (Resource.getIcon (""), m_ManageArrayLink, Resource
                                           .getString ("MANAGE_STORAGE_ARRAY_DEF"));
        m_ManageArrayPanel.setActionListener (this);

        gbc= new GridBagConstraints();
        gbc.gridwidth= GridBagConstraints.REMAINDER;
        gbc.gridx= 0;
        gbc.gridy= ++gridyPosition;
        gbc.anchor= GridBagConstraints.NORTHWEST;
        gbc.insets= new Insets (6, 0, 12, 0);
        linkPanel.add (m_ManageArrayPanel, gbc);

        m_UpgradeFirmwareLink= new HyperlinkButton();
        m_UpgradeFirmwareLink.setText (Resource.getString ("UPGRADE_CONTROLLER_FIRMWARE"));
        m_UpgradeFirmwarePanel= new TaskPanel (Resource.getIcon (""), m_UpgradeFirmwareLink, Resource
                                               .getString ("UPGRADE_CONTROLLER_FIRMWARE_DEF"));
        m_UpgradeFirmwarePanel.setActionListener (this);

        gbc= new GridBagConstraints();
        gbc.gridwidth= GridBagConstraints.REMAINDER;
        gbc.gridx= 0;
        gbc.gridy= ++gridyPosition;
        gbc.anchor= GridBagConstraints.NORTHWEST;
        gbc.insets= new Insets (6, 0, 12, 0);
        linkPanel.add (m_UpgradeFirmwarePanel, gbc);

        gbc= new GridBagConstraints();
        gbc.gridwidth= GridBagConstraints.REMAINDER;
        gbc.gridx= 0;
        gbc.gridy= ++gridyPosition;
        gbc.anchor= GridBagConstraints.NORTHWEST;
        gbc.insets= new Insets (6, 0, 6, 0);
        linkPanel.add (accessibility, gbc);

        m_InheritSystemSettingsLink= new HyperlinkButton();
        m_InheritSystemSettingsLink.setText (Resource.getString ("INHERIT_SYSTEM_SETTINGS"));
        m_InheritSettingsPanel= new TaskPanel (Resource.getIcon (""), m_InheritSystemSettingsLink, Resource
                                               .getString ("INHERIT_SYSTEM_SETTINGS_DEF"));
        m_InheritSettingsPanel.setActionListener (this);

        // The last row carries weightx and weighty of 1, so all spare space goes to it and, with
        // NORTHWEST anchors, the rows above stay packed at the top left instead of centering.
        gbc= new GridBagConstraints();
        gbc.gridx= 0;
        gbc.gridy= ++gridyPosition;
        gbc.weighty= 1;
        gbc.weightx= 1;
        gbc.anchor= GridBagConstraints.NORTHWEST;
        gbc.insets= new Insets (6, 0, 6, 0);
        linkPanel.add (m_InheritSettingsPanel, gbc);

        return linkPanel;
    }

    /**
     * Enables the array related tasks when a domain leave or tree update event is received.
     */
    private class TALPEMWDomainChangeListener implements DomainChangeListener
    {
        /**
         * Only the two discovery event types act; every other domain event type is ignored.
         */
        public void domainChanged (DomainChangeEvent e)
        {
            if (e.getEventType() == DomainChangeEvent.NODES_AUTO_DISCOVERED_EVENT ||
                e.getEventType() == DomainChangeEvent.NODE_DISCOVERED_FINISHED_EVENT) 
            {
                // The trace text is built only when tracing is on for that level, which avoids the
                // string concatenation otherwise.
                if (Trace.isTracing (53))
                {
                       Trace.println (53,"TALP EMW received domain change event" + 
                                                  e.getEventType());
                }     
                // Queued through invokeLater so the Swing changes run on the event dispatch
                // thread, whatever thread delivers the event.
                SwingUtilities.invokeLater (new Runnable() {
                    public void run() {
                        // This path only enables tasks; disabling after arrays disappear happens
                        // at the next setVisible(true).
                        m_NameArrayPanel.setTaskEnabled (true);
                        m_SetupAlertsPanel.setTaskEnabled (true);
                        m_ManageArrayPanel.setTaskEnabled (true);
                        m_UpgradeFirmwarePanel.setTaskEnabled (true);
                    }
                });
            }
        }
    }

    /**
     * For each of the taks panels, this class captures the icons, sub title and the hyperlink.
     * This is helper class to TALPEmw panel
     */
    private class TaskPanel extends JPanel
    {
        /**
         * The icon and link are toggled together by setTaskEnabled; the description label is never
         * disabled.
         */
        JLabel m_TaskIcon;
        JLabel m_TaskDescription;
        HyperlinkButton m_TaskLink;
        /**
         * The font is copied from EditorPane.font in name and size but with PLAIN style, and is
         * applied to the link.
         */
        Font boldFont;

        String systemLAF;
        String storageManager;

        /**
         * Constructor. .
         * @param imageIcon ImageIcon.
         * @param hyperLinkButton HyperLinkButton.
         * @param taskDescription String.
         */
        TaskPanel (ImageIcon imageIcon, final HyperlinkButton hyperLinkButton, String taskDescription)
        {

            setOpaque (false);

            // The look and feel must define EditorPane.font as a Font; a missing key would make
            // this dereference fail.
            boldFont=
                new Font (
                    ( (Font)UIManager.get ("EditorPane.font"))
                                .getName(), Font.PLAIN,
                    ( (Font)UIManager.get ("EditorPane.font"))
                                .getSize());

            m_TaskIcon= new JLabel();
            m_TaskIcon.setIcon (imageIcon);

            m_TaskDescription= new JLabel (taskDescription);
            // The description labels this task panel for accessibility.
            m_TaskDescription.setLabelFor (this);

            // Keep the default background only for Motif with the stealth storage manager
            systemLAF= UIManager.getLookAndFeel().getClass().toString();
            storageManager= System.getProperty ("storageManager");
            // Example: under Motif with storageManager unset, the null test is true, so the
            // TextPane background is applied.
            if ( (!systemLAF.contains (MOTIF_LAF_CLASS_NAME)) || (storageManager == null) ||
                 (!storageManager.equals (STEALTH_STORAGE_MANAGER)))
            {
                m_TaskDescription.setBackground (UIManager.getColor ("TextPane.background"));
            }

            m_TaskLink= hyperLinkButton;
            // The caller's font on the button is replaced here, so any font set before
            // construction is lost.
            m_TaskLink.setFont (boldFont);
            // Called last because it adds the icon, link and description fields assigned above.
            initComponents();
        }

        /**
         * Initilize The panel and add supporting Components
         */
        private void initComponents()
        {
            // Two columns: the icon spans rows 0 and 1 in column 0, and the link sits above the
            // description in column 1.
            this.setLayout (new GridBagLayout());

            GridBagConstraints gbc= new GridBagConstraints();
            gbc.gridx= 0;
            gbc.gridy= 0;
            gbc.gridheight= 2;
            gbc.anchor= GridBagConstraints.NORTHWEST;
            gbc.insets= new Insets (0, 0, 0, 0);
            this.add (m_TaskIcon, gbc);

            gbc= new GridBagConstraints();
            gbc.gridx= 1;
            gbc.gridy= 0;
            gbc.anchor= GridBagConstraints.NORTHWEST;
            // A 6-pixel left inset separates the link and description text from the icon column.
            gbc.insets= new Insets (0, 6, 0, 0);
            this.add (m_TaskLink, gbc);

            gbc= new GridBagConstraints();
            gbc.gridx= 1;
            gbc.gridy= 1;
            gbc.anchor= GridBagConstraints.NORTHWEST;
            gbc.insets= new Insets (0, 6, 0, 0);
            this.add (m_TaskDescription, gbc);
        }

        /**
         * Action to enable or disable the link enabling or disabling the icon and link labels.
         * @param isEnabled boolean.
         */
        void setTaskEnabled (boolean isEnabled)
        {
         // Disabling the icon greys it out next to the link; the link's enabled state also
         // controls whether its clicks fire.
         m_TaskIcon.setEnabled (isEnabled);
        m_TaskLink.setEnabled (isEnabled);
        }

        /**
         * Set the action listener so that it be called when the action is performed.
         * @param action ActionListener.
         */
        void setActionListener (ActionListener action)
        {
            // Listeners are added rather than replaced, so calling this twice with the same
            // listener makes each click run it twice.
            m_TaskLink.addActionListener (action);
        }
    };
}
