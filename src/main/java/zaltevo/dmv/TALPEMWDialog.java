/*
 * Shows a dialog of four hyperlinks that each open a separate task dialog, plus Close and Help
 * buttons and a checkbox whose state is saved in the PreferenceStore. The constructor builds the
 * components through createCenterPanel, which in turn calls setupLinksPanel and createButtonPanel.
 * Only after that does it size the dialog, register a domain change listener and wire help,
 * because those steps read fields the builders assign. Each time the dialog is shown, setVisible
 * scrolls the links back to the top. If no array exists, it also disables the three array links
 * and clicks the add-array link. The inner listener re-enables those three links when a discovery
 * event arrives.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainChangeListener;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.ParentModalDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/** 
 * This class implements the Task Assistant Launch Panel
 */
public class TALPEMWDialog extends ParentModalDialog implements ActionListener
{
    /**
     * Zero-width side of a border or Insets. STANDARD_INSET (12) is the common gap, also used
     * three times over as padding in getDimensionsForDialog.
     */
    private static final int NO_INSET = 0;

    private static final int STANDARD_INSET = 12;

    // Private variables.
    private Window m_Parent;

    /**
     * Gives access to the node provider and the device tree model. It is queried for arrays, used
     * to register the listener, and handed to the launched dialogs.
     */
    private DeviceModel m_DeviceModel;

    /**
     * This and m_ToolsMenuHandler are never called here; they are only forwarded to the dialogs
     * opened from actionPerformed.
     */
    private EditMenuHandler m_EditMenuHandler;

    private ToolsMenuHandler m_ToolsMenuHandler;

    /**
     * May be null. It is still forwarded unchanged to every launched dialog, and help wiring here
     * is skipped when it is null.
     */
    private HelpBroker m_HelpBroker;

    /**
     * Kept so that setVisible can reset the view to the top-left corner each time the dialog is
     * shown.
     */
    private JScrollPane m_ScrollPane;

    /**
     * This link stays enabled in all cases, and setVisible clicks it automatically when no array
     * is known.
     */
    private HyperlinkButton m_AddArrayLink;

    /**
     * This link, m_SetupAlertsLink and m_ManageArrayLink are disabled by setVisible when there is
     * no array, and re-enabled only by TALPEMWDomainChangeListener.
     */
    private HyperlinkButton m_NameArrayLink;

    private HyperlinkButton m_SetupAlertsLink;

    private HyperlinkButton m_ManageArrayLink;

    /**
     * Closes the dialog by posting a WINDOW_CLOSING event, not by disposing it directly.
     */
    private JButton m_CloseButton;

    /**
     * Has no action listener of its own. It works only when a HelpBroker was supplied, because the
     * broker binds it to HELPTOPIC.
     */
    private JButton m_HelpButton;

    /**
     * Its selection is loaded from and written back to the preference key
     * "zaltevo.dmv.emwTALPCheckBox_KEY".
     */
    private JCheckBox m_CheckBox;
    
    /**
     * Help topic ID, used to jump to the appropriate help page
     */
    private static final String HELPTOPIC = "GUID-F0DBD566-1C65-4AD1-9585-D0D648C29448";

    /**
     * Constructor
     *
     * @param p_Parent             Parent window of this dialog
     * @param p_DeviceModel        Information from current zaltevo instance
     * @param p_ToolsMenuHandler   Handler passed on to the launched dialogs
     * @param p_EditMenuHandler    Handler passed on to the launched dialogs
     * @param p_HelpBroker         Help broker, may be null
     */
    public TALPEMWDialog(Window p_Parent, DeviceModel p_DeviceModel, ToolsMenuHandler p_ToolsMenuHandler,
            EditMenuHandler p_EditMenuHandler, HelpBroker p_HelpBroker)
    {
        super(p_Parent, false, true, false);
        m_Parent = p_Parent;
        m_DeviceModel = p_DeviceModel;
        m_EditMenuHandler = p_EditMenuHandler;
        m_ToolsMenuHandler = p_ToolsMenuHandler;
        m_HelpBroker = p_HelpBroker;

        setTitle(Resource.getString("TITLE_TALP"));
        setLayout(new BorderLayout());
        // Must run before setInitialFocusTo, setSize and the help wiring below, because it assigns
        // m_CloseButton, m_HelpButton and m_ScrollPane; those calls would otherwise get null.
        JPanel centerPanel = createCenterPanel();
        add(centerPanel, BorderLayout.CENTER);
        setInitialFocusTo(m_CloseButton);

        // Set the initial size of this dialog
        setSize(getDimensionsForDialog());

        // The listener is an inner class, so it reaches this dialog's link fields when discovery
        // events arrive from the node provider.
        m_DeviceModel.getNodeProvider().addDomainChangeListener(new TALPEMWDomainChangeListener());

        // enable help
        if (p_HelpBroker != null)  {
            // The Help button and the help key on the root pane both open the same topic; neither
            // is bound when the broker is null.
            p_HelpBroker.enableHelpOnButton(m_HelpButton, HELPTOPIC, null);
            p_HelpBroker.enableHelpKey(getRootPane(), HELPTOPIC, null);
        }
    }

    /**
     * This method launches the TALP (Task Assistant Launch Panel) Extended Management Window.
     */
    public void setVisible(boolean p_V)
    {
        // The superclass shows or hides the dialog first; the extra work below applies only when
        // showing.
        super.setVisible(p_V);

        if (p_V == true)
        {
            // Queued on the event dispatch thread so that the scroll reset and the automatic click
            // run after the current show request has been handled, rather than inside it.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    m_ScrollPane.getViewport().setViewPosition(new Point(0, 0));
                    // Only disables links here; nothing in this method enables them again, so that
                    // is left to the domain change listener.
                    if (!m_DeviceModel.getNodeProvider().hasAtLeastOneArray())
                    {
                        m_NameArrayLink.setEnabled(false);
                        m_SetupAlertsLink.setEnabled(false);
                        m_ManageArrayLink.setEnabled(false);

                        // without any array, open the add arrays dialog right away
                        m_AddArrayLink.doClick();
                    }
                }
            });
        }
    }

    /**
     * The TALP Extended Management Window is a collection of links to other
     * dialogs that itself does not update anything.
     *
     * @param p_ActionEvent  The action event that may occur on this window.
     */
    public void actionPerformed(ActionEvent p_ActionEvent)
    {
        // Matches the source by identity against the stored components. Events from any other
        // source fall through every branch and are ignored.
        Object source = p_ActionEvent.getSource();
        if (source == m_CloseButton)
        {
            // Posting the closing event routes the close through the dialog's normal
            // window-closing handling, as if the title-bar close had been used.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (source == m_AddArrayLink)
        {
            // Each click builds a new dialog instance, with this dialog as its parent. This dialog
            // passes only the node provider, whereas the other dialogs get the whole device model.
            new TALPAddArraysDialog(this, m_DeviceModel.getNodeProvider(), m_ToolsMenuHandler, m_EditMenuHandler,
                    m_HelpBroker).setVisible(true);
        }
        else if (source == m_NameArrayLink)
        {
            new TALPNameArrayDialog(this, m_DeviceModel, m_ToolsMenuHandler, m_HelpBroker).setVisible(true);
        }
        else if (source == m_SetupAlertsLink)
        {
            new TALPAlertsDialog(this, m_DeviceModel, m_ToolsMenuHandler, m_EditMenuHandler, m_HelpBroker)
                    .setVisible(true);
        }
        else if (source == m_ManageArrayLink)
        {
            // Will popup the select array dialog to allow the user to choose
            // which array they will like to manage.
            new TALPSelectArrayDialog(this, 1, m_DeviceModel,
                    (DeviceNode) m_DeviceModel.getDeviceTreeModel().getRoot(), m_ToolsMenuHandler, m_EditMenuHandler,
                    m_HelpBroker).setVisible(true);
        }

        else if (source == m_CheckBox) 
        {
            // Saves the current selection right away on each toggle. createCenterPanel reads the
            // same key when the dialog is next built.
            PreferenceStore.getInstance().put("zaltevo.dmv.emwTALPCheckBox_KEY", new Boolean(m_CheckBox.isSelected()));
        }
    }
    
    /**
     * Create the center panel
     *
     * @return The panel
     */
    private JPanel createCenterPanel()
    {
        // Lays out a single column of four rows: the heading at gridy 0, the scroll pane at 1, the
        // checkbox at 2 and the buttons at 3.
        GridBagConstraints gridBagConstraints;
        JPanel centerPanel = new JPanel();
        JLabel availableTasksLabel = new JLabel();

        centerPanel.setLayout(new GridBagLayout());
        // No top inset, so the heading sits against the title area, while the other three sides
        // get 12 pixels.
        centerPanel.setBorder(BorderFactory.createEmptyBorder(NO_INSET, STANDARD_INSET, STANDARD_INSET, STANDARD_INSET));

        // Builds a bold copy of the look-and-feel label font, keeping its name and size.
        Font boldFont = new Font(((Font)UIManager.get("Label.font")).getName(), Font.BOLD,
                ((Font)UIManager.get("Label.font")).getSize());
        availableTasksLabel.setText(Resource.getString("AVAILABLE_TASKS"));
        availableTasksLabel.setFont(boldFont);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(NO_INSET, NO_INSET, STANDARD_INSET, NO_INSET);
        centerPanel.add(availableTasksLabel, gridBagConstraints);

        // Setup the Scroll Pane
        JPanel linksPanel = setupLinksPanel();
        // The links panel is wrapped in a scroll pane, so a dialog clamped to its parent's size
        // can still reach every link.
        m_ScrollPane = new JScrollPane(linksPanel);
        m_ScrollPane.setEnabled(true);
        m_ScrollPane.setVisible(true);
        m_ScrollPane.setAlignmentY(Component.TOP_ALIGNMENT);
        m_ScrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Add the scroll pane to the dialog
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        // Only this row has a nonzero weighty, so all extra vertical space goes to the scroll pane
        // and the other rows keep their preferred height.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(NO_INSET, NO_INSET, STANDARD_INSET, NO_INSET);
        centerPanel.add(m_ScrollPane, gridBagConstraints);

        // Setup the Checkbox
        m_CheckBox = new JCheckBox();
        m_CheckBox.setText(Resource.getString("DO_NOT_SHOW_AT_START_UP"));
        m_CheckBox.setMnemonic(Resource.getChar("DO_NOT_SHOW_AT_START_UP_MNEMONIC"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(NO_INSET, NO_INSET, STANDARD_INSET,
                NO_INSET);
        centerPanel.add(m_CheckBox, gridBagConstraints);

        // The cast assumes the stored value is a Boolean. A null result, meaning the value was
        // never saved, leaves the box unchecked.
        Boolean tmpCB = (Boolean)PreferenceStore.getInstance().get("zaltevo.dmv.emwTALPCheckBox_KEY");
        if (tmpCB != null) m_CheckBox.setSelected(tmpCB.booleanValue());
        else m_CheckBox.setSelected(false);
        // Added after the initial setSelected call; setting the selection programmatically does
        // not fire an ActionEvent in Swing.
        m_CheckBox.addActionListener(this);


        if (tmpCB != null) m_CheckBox.setSelected(tmpCB.booleanValue());
        else m_CheckBox.setSelected(false);

        // Setup the Buttons
        JPanel buttonPanel = createButtonPanel();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        // Has no fill, so the button panel keeps its preferred width and is centred in the row.
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.insets = new Insets(NO_INSET, NO_INSET, NO_INSET, NO_INSET);
        centerPanel.add(buttonPanel, gridBagConstraints);

        return centerPanel;
    }

    /**
     * Setup the links panel that will consists of the link buttons used in TALP.
     *
     * @return A panel that has all the links.
     */
    private JPanel setupLinksPanel()
    {
        // Stacks rows 0 to 9 in one column, each spanning the remaining width. Every hyperlink row
        // is followed by its definition label, which is indented by 24 pixels.
        GridBagConstraints gridBagConstraints;
        JPanel linkPanel = new JPanel();
        JPanel fillPanel = new JPanel();
        JLabel initialSetupLabel = new JLabel();
        JLabel arrayManagementLabel = new JLabel();
        JLabel addLinkDefinitionLabel = new JLabel();
        JLabel nameLinkDefinitionLabel = new JLabel();
        JLabel alertsLinkDefinitionLabel = new JLabel();
        JLabel manageLinkDefinitionLabel = new JLabel();
        Font boldFont = new Font(((Font)UIManager.get("Label.font")).getName(), Font.BOLD, ((Font)UIManager.get("Label.font")).getSize());

        // Initial Setup Section
        linkPanel.setLayout(new GridBagLayout());
        linkPanel.setOpaque(true);
        // Adds 12 pixels of spacing inside the scroll pane on every side.
        linkPanel.setBorder(BorderFactory.createEmptyBorder(STANDARD_INSET, STANDARD_INSET, STANDARD_INSET, STANDARD_INSET));

        // The "Initial Setup" label.
        initialSetupLabel.setText(Resource.getString("INITIAL_SETUP"));
        initialSetupLabel.setFont(boldFont);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Uses a smaller top gap (6) than the Array Management heading, which gets STANDARD_INSET
        // above it to set the second section apart.
        gridBagConstraints.insets = new Insets(6, NO_INSET, STANDARD_INSET, NO_INSET);
        linkPanel.add(initialSetupLabel, gridBagConstraints);

        // The "Add Storage Arrays" Hyperlink
        m_AddArrayLink = new HyperlinkButton();
        m_AddArrayLink.setText(Resource.getString("ADD_STORAGE_ARRAYS"));
        m_AddArrayLink.setIcon(Resource.getIcon("TALP_ADD_ARRAY_ICON"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(NO_INSET, NO_INSET, NO_INSET, NO_INSET);
        linkPanel.add(m_AddArrayLink, gridBagConstraints);
        // The dialog itself handles clicks on every link, dispatching by source in
        // actionPerformed.
        m_AddArrayLink.addActionListener(this);

        // A definition of what the Add Storage Arrays link.
        addLinkDefinitionLabel.setText(Resource.getString("ADD_STORAGE_ARRAYS_DEF"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // A left inset of 24 indents the description under its link, and the bottom inset of 12
        // separates it from the next link.
        gridBagConstraints.insets = new Insets(NO_INSET, 24, STANDARD_INSET, NO_INSET);
        linkPanel.add(addLinkDefinitionLabel, gridBagConstraints);

        // The "Name Storage Arrays" Hyperlink
        m_NameArrayLink = new HyperlinkButton();
        m_NameArrayLink.setText(Resource.getString("NAME_STORAGE_ARRAYS"));
        m_NameArrayLink.setIcon(Resource.getIcon("TALP_ADD_RENAME_ARRAY_ICON"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(NO_INSET, NO_INSET, NO_INSET, NO_INSET);
        linkPanel.add(m_NameArrayLink, gridBagConstraints);
        m_NameArrayLink.addActionListener(this);

        // A definition of what the Name Storage Arrays link.
        nameLinkDefinitionLabel.setText(Resource.getString("NAME_STORAGE_ARRAYS_DEF"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(NO_INSET, 24, STANDARD_INSET, NO_INSET);
        linkPanel.add(nameLinkDefinitionLabel, gridBagConstraints);

        // The "Setup Alerts" Hyperlink
        m_SetupAlertsLink = new HyperlinkButton();
        m_SetupAlertsLink.setText(Resource.getString("SETUP_ALERTS"));
        m_SetupAlertsLink.setIcon(Resource.getIcon("TALP_ADD_CONFIG_ALERTS_ICON"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(NO_INSET, NO_INSET, NO_INSET, NO_INSET);
        linkPanel.add(m_SetupAlertsLink, gridBagConstraints);
        m_SetupAlertsLink.addActionListener(this);

        // A definition of what the Setup Alerts link.
        alertsLinkDefinitionLabel.setText(Resource.getString("SETUP_ALERTS_DEF"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = gridBagConstraints.insets = new Insets(NO_INSET, 24, STANDARD_INSET, NO_INSET);
        linkPanel.add(alertsLinkDefinitionLabel, gridBagConstraints);

        // Array Management Section ==>
        // The "Array Management" label.
        arrayManagementLabel.setText(Resource.getString("ARRAY_MANAGEMENT"));
        arrayManagementLabel.setFont(boldFont);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The top inset of STANDARD_INSET adds space between the last Initial Setup description
        // and this heading.
        gridBagConstraints.insets = new Insets(STANDARD_INSET, NO_INSET, STANDARD_INSET, NO_INSET);
        linkPanel.add(arrayManagementLabel, gridBagConstraints);

        // The "Manage Storage Array" Hyperlink
        m_ManageArrayLink = new HyperlinkButton();
        m_ManageArrayLink.setText(Resource.getString("MANAGE_STORAGE_ARRAY"));
        m_ManageArrayLink.setIcon(Resource.getIcon("TALP_MANAGE_ARRAY_ICON"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(NO_INSET, NO_INSET, NO_INSET, NO_INSET);
        linkPanel.add(m_ManageArrayLink, gridBagConstraints);
        m_ManageArrayLink.addActionListener(this);

        // A definition of what the Manage Storage Array link.
        manageLinkDefinitionLabel.setText(Resource.getString("MANAGE_STORAGE_ARRAY_DEF"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(NO_INSET, 24, STANDARD_INSET, NO_INSET);
        linkPanel.add(manageLinkDefinitionLabel, gridBagConstraints);

        // Setup a dummy panel to take up the extra space
        fillPanel.setOpaque(false);
        // Transparent and borderless, so it only takes up leftover space without showing anything.
        fillPanel.setBorder(null);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridx = 10;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        linkPanel.add(fillPanel, gridBagConstraints);

        return linkPanel;
    }

    /**
     * Create the panel for all the buttons in this dialog.
     *
     * @return The panel for all the buttons in this dialog.
     */
    private JPanel createButtonPanel()
    {
        JPanel closeButtonPanel = new JPanel();
        // Centred flow with 12-pixel horizontal and vertical gaps, which spaces the two buttons
        // apart and pads the panel above and below.
        closeButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 12, 12));

        m_CloseButton = new JButton(Resource.getString("BUTTON_CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("BUTTON_CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        closeButtonPanel.add(m_CloseButton);

        m_HelpButton = new JButton(Resource.getString("BUTTON_HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("BUTTON_HELP_MNEMONIC"));
        // No listener is added here; the button's action comes only from the help broker binding
        // in the constructor.
        closeButtonPanel.add(m_HelpButton);

        return closeButtonPanel;
    }

    /** 
     * Since the content panel of the dialog will change regarding
     * the content.  Let's figure out what will be the optimal dialog 
     * size;
     */
    private Dimension getDimensionsForDialog()
    {
        //Add 3x12 for the inset border so the Close button is not to close to the border
        int height = this.getPreferredSize().height + (STANDARD_INSET * 3);
        // Called from the constructor after the content is added, so getPreferredSize reflects the
        // built panels. For example, a preferred size of 400x600 plus 36 gives 436x636.
        int width = this.getPreferredSize().width + (STANDARD_INSET * 3);

        // Integer arithmetic multiplies before dividing. For a height of 636 this gives 636*2/3 =
        // 424, and for a width of 436 it gives 436/3 = 145.
        int minHeight = height * 2/3;
        int minWidth = width/3;

        // Dereferences the parent, so the dialog requires a non-null parent window.
        int parentHeight = m_Parent.getSize().height;
        int parentWidth = m_Parent.getSize().width;

        // Clamps the size to the parent, but not below the minimum. With a height of 636, a parent
        // 500 high gives 500, while a parent 300 high gives 424, which is taller than the parent.
        if (height > parentHeight)
            height = Math.max(parentHeight, minHeight);
        if (width > parentWidth)
            width = Math.max(parentWidth, minWidth);

        // Each dimension is changed only when it exceeds the parent's; otherwise the padded
        // preferred size is used as is.
        return new Dimension(width, height);
    }

    /**
     * Listen for DomainChangeEvents that enable the array links again.
     */
    private class TALPEMWDomainChangeListener implements DomainChangeListener
    {
        /**
         * Holds no state of its own and works directly on the enclosing dialog's link fields.
         */
        public TALPEMWDomainChangeListener()
        {
        }

        public void domainChanged(DomainChangeEvent p_Event)
        {
            // Only the auto-discovered and discovery-finished event types are handled; every other
            // type is ignored.
            if (p_Event.getEventType() == DomainChangeEvent.NODES_AUTO_DISCOVERED_EVENT
            || p_Event.getEventType() == DomainChangeEvent.NODE_DISCOVERED_FINISHED_EVENT) 
            {
                // The check avoids building the concatenated message when tracing at that level is
                // off.
                if (Trace.isTracing(53))
                {
                    Trace.println(53, "TALP EMW received domain change event" + p_Event.getEventType());
                }

                // Enable the links later on the event dispatch thread.
                SwingUtilities.invokeLater(new Runnable()
                {
                    // Posted to the event dispatch thread so that Swing state is changed there,
                    // whatever thread delivers the event. It enables the links without checking
                    // whether an array now exists.
                    public void run()
                    {
                        m_NameArrayLink.setEnabled(true);
                        m_SetupAlertsLink.setEnabled(true);
                        m_ManageArrayLink.setEnabled(true);
                    }
                });
            }
        }
    }
}
