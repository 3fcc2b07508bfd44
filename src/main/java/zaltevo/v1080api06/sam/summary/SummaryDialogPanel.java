package zaltevo.v1080api06.sam.summary;

import zaltevo.shared.LinkPath;
import zaltevo.shared.SummaryPanelInterface;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1080api06.sam.configuration.controller.SynchronizeClocksDialogPanel;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayEvent;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayListener;
import zaltevo.v1080api06.sam.util.BackgroundTaskAdapter;
import zaltevo.v1080api06.sam.util.ProgressIndicatorProvider;
import zaltevo.v1080api06.sam.util.RecoveryGuruProvider;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.shared.HyperlinkButton;
import zaltevo.v1080api06.shared.wizard.ContentPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.symbol.ControllerTime;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class SummaryDialogPanel extends DialogPanel implements UserInterfaceConstants, StorageArrayListener, SummaryPanelInterface {

    private StatusPortlet m_StatusPortlet;
    private HardwareComponentsPortlet m_HardwarePortlet;
    private MappingsPortlet m_MappingsPortlet;
    private VolumesAndVolumeGroupsPortletPanel m_VolumesPortlet;
    private CapacityPortletPanel m_CapacityPortlet;
    private InformationCenterPortletPanel m_InformationPortlet;

    private StorageArrayFacade m_Facade;

    private JLabel m_OutOfBandText;
    private HyperlinkButton m_MoreInBandHyperlink;
    private HyperlinkButton m_ArrayNeedsAttentionHyperlink;
    private Window m_Parent; // Needed for creating child windows and overlays

    private String[] m_Hosts;
    private String[] m_IpAddresses;

    private JLabel m_ArrayName;

    private HelpBroker m_HelpBroker;
    private RecoveryGuruProvider m_RecoveryGuruManager;
    private ProgressIndicatorProvider m_ProgressIndicator;

    private static final int PORTLET_Y_PADDING = 3;
    private static final int PORTLET_X_PADDING = 8;
    private static final int PORTLET_COLUMNS = 3;
    private static final int PORTLET_ROWS = 2;
    private static final float ARRAY_NAME_FONT_SIZE = 16.0f;
    private static final String CLOSE_ACTION = "close";
    private boolean m_ClockSynchronizationChecked = false;
    private boolean m_IsPartiallyManaged = false;
    Window m_Window;

    /**
     * Creates new SummaryDialogPanel object. The visible panel in the SM Summary Window.
     *
     * @param a_Facade StorageArrayFacade for this storage array.
     * @param a_Parent Window for overlays and new windows.
     * @param a_HelpBroker run help for overlays and new windows.
     * @param a_RecoveryGuruManager run recovery guru for overlays and new windows.
     * @param a_ProgressIndicator put up recovery guru progress bar for overlays and new windows.
     */
    public SummaryDialogPanel(StorageArrayFacade a_Facade,
                              Window a_Parent,
                              HelpBroker a_HelpBroker,
                              RecoveryGuruProvider a_RecoveryGuruManager,
                              ProgressIndicatorProvider a_ProgressIndicator)
    {
        super(ButtonOption.NO_BUTTONS);

        // Disable the escape key on the Summary window
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
        getActionMap().remove(CLOSE_ACTION);

        m_Parent = a_Parent;
        m_Facade = a_Facade;
        m_HelpBroker = a_HelpBroker;
        m_RecoveryGuruManager = a_RecoveryGuruManager;
        m_ProgressIndicator = a_ProgressIndicator;

        m_Hosts = new String[0];
        m_IpAddresses = new String[0];

        m_ArrayName = new JLabel();
        m_OutOfBandText = new JLabel();
        m_MoreInBandHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_MAIN_MORE_TEXT"));

        // Set up the array name text and button
        Font font = m_ArrayName.getFont();
        m_ArrayName.setFont(font.deriveFont((font.getStyle()) ^ Font.BOLD, ARRAY_NAME_FONT_SIZE));
        m_ArrayName.setText("");
        m_MoreInBandHyperlink.addActionListener(this);

        // Set array name in the Summary window
        setArrayName();

        // Create Summary window contents
        if (m_Facade.isLockedDown())
        {
            setContentPanel(createContentPanel(true));
        }
        else
        {
            setContentPanel(createContentPanel(false));
        }

        // Listen for changes in the storage array
        m_Facade.addStorageArrayListener(this);
    }

    public void setMonitoredByAlerts(boolean monitoredByAlerts)
    {
    }

    public void setLinkPaths(LinkPath[] linkPaths)
    {
        ArrayList addressesList = new ArrayList();
        ArrayList domainNamesList = new ArrayList();
        HashMap addressHash = new HashMap();

        m_Hosts = new String[linkPaths.length];
        m_IpAddresses = new String[linkPaths.length];
        for (int i=0; i<linkPaths.length; i++)
        {
            addressHash.put(linkPaths[i].getIPAddress().getHostAddress(), linkPaths[i].getIPAddress().getHostName());
        }
        for (Iterator  iter= addressHash.entrySet().iterator(); iter.hasNext(); )
        {
            Map.Entry entry = (Map.Entry)iter.next();
            addressesList.add(entry.getKey());
            domainNamesList.add(entry.getValue());
        }
        m_IpAddresses= new String[addressesList.size()];
        m_Hosts= new String[domainNamesList.size()];
        addressesList.toArray(m_IpAddresses);
        domainNamesList.toArray(m_Hosts);
    }

    public void setOutOfBandInfo(ArrayList inetAddresses, ArrayList controllerSlots)
    {
        // If there is no InetAddress or Ctlr Slot data, then do nothing
        if ((inetAddresses == null || inetAddresses.size() == 0) ||
            (controllerSlots == null || controllerSlots.size() == 0) ||
            (inetAddresses.size() != controllerSlots.size())) {
            m_OutOfBandText.setText(Resource.getString("SUMMARY_MAIN_NO_LINK_PATHS_TEXT"));
            return;
        }

        // If we're in lockdown mode, then we treat it a little differently
        if (m_Facade.isLockedDown()) {
            setOutOfBandInfoLockdown(inetAddresses, controllerSlots);
        }
        else {
            setOutOfBandInfoNormal(inetAddresses, controllerSlots);
        }
    }

    /**
     * Opens the Recovery Guru when the needs-attention hyperlink is clicked.
     * @param a_Event ActionEvent.
     */
    public void actionPerformed(ActionEvent a_Event)
    {
        if(a_Event.getSource() == m_ArrayNeedsAttentionHyperlink)
        {
            m_RecoveryGuruManager.loadRecGuru(false);
        }
    }

    /**
     * When the Summary window closes, stop listening on the storage array for updates.
     */
    public void dispose()
    {

        m_Facade.removeStorageArrayListener(this);
    }

    /**
     * When the storage array changes, update relevant portlets.
     * @param a_Event StorageArrayEvent.
     */
    public void notify(StorageArrayEvent a_Event)
    {
        // If we're in lockdown mode, then we don't care about the updates to the array anymore
        if (m_Facade.isLockedDown()) {
            return;
        }

        if (0 == a_Event.getEventType())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // update all the portlets
                    // if you are adding any portlets, make sure you update it here
                    setArrayName();
                    m_StatusPortlet.update(m_Facade, false);
                    m_HardwarePortlet.update();
                    m_MappingsPortlet.update();
                    m_VolumesPortlet.update(m_Facade);
                    m_CapacityPortlet.update();

                    m_Parent.repaint();
                }
            });
        }
        else if (4 == a_Event.getEventType())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // update only the status portlet
                    m_StatusPortlet.update(m_Facade, true);
                    m_Parent.repaint();
                }
            });
        }
        else if (3 == a_Event.getEventType())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // update only the status portlet
                    m_StatusPortlet.update(m_Facade, false);

                    m_Parent.repaint();
                }
            });
        }
    }


    /**
     * Check for clock synchronization issue.. displays a warning window if the array and host clocks aren't
     * synchronized.  A synchronize button allows the clocks to be synchronized from the warning window.
     */
    public void checkClockSynchronization()
    {
        // If we're in lockdown mode, then we don't try to synchronize the clocks
        if (m_Facade.isLockedDown()) {
            return;
        }

        new BackgroundTaskAdapter(m_Parent)
        {
            private ControllerTime mi_ControllerTime;

            public void performOp() throws Exception
            {
                // Fetch the controller time only when symbol clients are available
                if (m_Facade.hasSymbolClients())
                {
                    mi_ControllerTime = m_Facade.getControllerTime();
                }
            }

            public void passwordCancel(){}

            public void success()
            {
                if (mi_ControllerTime == null) {
                    return;
                }

                // Don't bring up the warning dialog if the summary window is closed or in the process of being closed
                if (!SummaryDialogPanel.this.isShowing())
                {
                    return;
                }
                else
                {
                    // Remember that we've checked clock synchronization
                    m_ClockSynchronizationChecked = true;
                }
                if (!SamUtilities.areClocksSynchronized(m_Facade.getStorageArrayInfo(), mi_ControllerTime))
                {
                    SynchronizeClocksDialogPanel dialogPanel =
                        new SynchronizeClocksDialogPanel(m_Parent, m_Facade, false, mi_ControllerTime);
                    dialogPanel.setVisible(true);
                }
            }
        }.start();
    }

    public void closeChildWindows()
    {
        if (m_StatusPortlet != null) {
            m_StatusPortlet.closeChildWindows();
        }
    }

    public void setPartiallyManaged(boolean isPartiallyManaged)
    {
        m_IsPartiallyManaged = isPartiallyManaged;
        setArrayName();
    }

    private void setOutOfBandInfoNormal(ArrayList inetAddresses, ArrayList controllerSlots)
    {
        Object[] args1 = new Object[1];
        Object[] args2 = new Object[2];

        StringBuffer buffer= new StringBuffer(Resource.getString("SUMMARY_MAIN_OUT_OF_BAND_TEXT"));
        ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();

        ArrayList inetAddressesByCtlr = new ArrayList();
        for(int i=0; i <controllers.length; i++)
        {
            inetAddressesByCtlr.clear();

            for(int ii=0; ii <controllerSlots.size(); ii++)
            {
                if(((Integer)controllerSlots.get(ii)).intValue() == controllers[i].getLocationInfo().getSlot())
                {
                    inetAddressesByCtlr.add(inetAddresses.get(ii));
                }
            }

            if(inetAddressesByCtlr.size() >0)
            {
                args1[0] = controllers[i].getControllerSlotName();
                buffer.append(MessageFormat.format(Resource.getString("SUMMARY_MAIN_CONTROLLER_IP_TEXT"), args1));
                for(int ii=0; ii <inetAddressesByCtlr.size(); ii++)
                {
                    InetAddress inetAddress = (InetAddress) inetAddressesByCtlr.get(ii);
                    if (!inetAddress.getHostName().equals(inetAddress.getHostAddress()) &&
                         inetAddress.getHostName().length() > 0) {
                        args2[0] = inetAddress.getHostName();
                        args2[1] = inetAddress.getHostAddress();
                        buffer.append(MessageFormat.format(Resource.getString("SUMMARY_MAIN_HOST_AND_IP"), args2));
                    }
                    else {
                        buffer.append(inetAddress.getHostAddress());
                    }
                    if(ii < inetAddressesByCtlr.size() -1)
                    {
                        buffer.append(Resource.getString("SUMMARY_MAIN_COMMA_AND_SPACE"));
                    }
                    else
                    {
                        buffer.append(Resource.getString("SUMMARY_MAIN_SPACE"));
                    }
                }
            }
            m_OutOfBandText.setText(buffer.toString());
        }
    }

    private void setOutOfBandInfoLockdown(ArrayList inetAddresses, ArrayList controllerSlots)
    {
        Object[] args1 = new Object[1];
        Object[] args2 = new Object[2];

        StringBuffer buffer = new StringBuffer(Resource.getString("SUMMARY_MAIN_OUT_OF_BAND_TEXT"));

        ArrayList inetAddressesByCtlr = new ArrayList();
        Integer currSlot = null;
        for (int i = 0; i < inetAddresses.size(); i++)
        {
            // Load the addresses for each slot
            int nextSlot = ((Integer)controllerSlots.get(i)).intValue();
            if (currSlot == null || currSlot.intValue() != nextSlot) {
                // Load the data for the next address in the list
                inetAddressesByCtlr.clear();
                for(int ii=0; ii <controllerSlots.size(); ii++)
                {
                    int innerSlot =((Integer)controllerSlots.get(ii)).intValue();
                    if(innerSlot == nextSlot)
                    {
                        inetAddressesByCtlr.add((InetAddress)inetAddresses.get(ii));
                    }
                }
                // Write out the data for the next slot
                args1[0] = ControllerInfo.getControllerSlotName(nextSlot);
                buffer.append(MessageFormat.format(Resource.getString("SUMMARY_MAIN_CONTROLLER_IP_TEXT"), args1));
                for(int ii=0; ii <inetAddressesByCtlr.size(); ii++)
                {
                    InetAddress inetAddress = (InetAddress) inetAddressesByCtlr.get(ii);
                    if (!inetAddress.getHostName().equals(inetAddress.getHostAddress()) &&
                         inetAddress.getHostName().length() > 0) {
                        args2[0] = inetAddress.getHostName();
                        args2[1] = inetAddress.getHostAddress();
                        buffer.append(MessageFormat.format(Resource.getString("SUMMARY_MAIN_HOST_AND_IP"), args2));
                    }
                    else {
                        buffer.append(inetAddress.getHostAddress());
                    }
                    if(ii < inetAddressesByCtlr.size() -1)
                    {
                        buffer.append(Resource.getString("SUMMARY_MAIN_COMMA_AND_SPACE"));
                    }
                    else
                    {
                        buffer.append(Resource.getString("SUMMARY_MAIN_SPACE"));
                    }
                }
                currSlot = new Integer(nextSlot);
            }
        }
        m_OutOfBandText.setText(buffer.toString());
    }

    /**
     * Layout the portlets in a grid, using SpringLayout.
     */
    private void layoutPortletGrid(Container a_Parent,
                                   int a_Rows,
                                   int a_Columns,
                                   int a_XPad,
                                   int a_YPad)
    {
        Spring height = Spring.constant(0);
        SpringLayout layout = (SpringLayout)a_Parent.getLayout();

        layoutPortletColumns(a_Parent, a_Rows, a_Columns, a_XPad);
        insertYPadBetweenPortlets(a_Parent, a_Rows, a_Columns, a_YPad, layout);
        resizePortletsToMaximumHeight(a_Parent, a_Rows, a_Columns); // Proportional resizing of portlets to fill the subpanel height.

        // Get the lowest bottom edge over all the columns
        for (int rowIndex = 0; rowIndex < a_Columns; rowIndex++)
        {
            // The portlet in the last row gives the bottom edge of its column
            SpringLayout.Constraints constraints = getConstraintsForCell(a_Rows - 1, rowIndex, a_Parent, a_Columns);
            Spring springHeightForRow = constraints.getConstraint(SpringLayout.SOUTH);
            height = Spring.max(height, springHeightForRow);
        }

        SpringLayout.Constraints parentSubpanelConstraints = layout.getConstraints(a_Parent);
        Component lastPortletInLayout = a_Parent.getComponent(a_Parent.getComponentCount() - 1);

        parentSubpanelConstraints.setConstraint(SpringLayout.SOUTH, height);
        parentSubpanelConstraints.setConstraint(SpringLayout.EAST, layout.getConstraint(SpringLayout.EAST, lastPortletInLayout));
    }

    private void resizePortletsToMaximumHeight(Container a_Parent, int a_Rows, int a_Columns)
    {
        Spring[] springForColumnHeight = new Spring[a_Columns];
        Spring maximumColumnHeight = Spring.constant(0);
        Spring totalHeight = Spring.constant(0);

        for (int rowIndex = 0; rowIndex < a_Columns; rowIndex++)
        {
            Spring columnHeight = Spring.constant(0);

            for (int colIndex = 0; colIndex < a_Rows; colIndex++)
            {
                SpringLayout.Constraints constraints = getConstraintsForCell(colIndex, rowIndex, a_Parent, a_Columns);
                Spring springHeightForCell = constraints.getHeight();

                columnHeight = Spring.sum(columnHeight, springHeightForCell);
            }

            springForColumnHeight[rowIndex] = columnHeight;
            maximumColumnHeight = Spring.max(maximumColumnHeight, columnHeight);
        }

        // Proportionally set the height of each portlet
        for (int rowIndex = 0; rowIndex < a_Columns; rowIndex++)
        {
            for (int colIndex = 0; colIndex < a_Rows; colIndex++)
            {
                SpringLayout.Constraints constraints = getConstraintsForCell(colIndex, rowIndex, a_Parent, a_Columns);
                Spring portletHeight = constraints.getHeight();
                ProportionalHeightSpring proportionalSpring =
                    new ProportionalHeightSpring(maximumColumnHeight, springForColumnHeight[rowIndex], portletHeight);

                constraints.setHeight(proportionalSpring);
            }
        }
    }

    // Put yPad between each pair of cells in the column.
    private void insertYPadBetweenPortlets(Container a_Parent,
                                           int a_Rows,
                                           int a_Columns,
                                           int a_YPad,
                                           SpringLayout a_Layout)
    {
        Spring y = Spring.constant(0); // top of each column

        for (int rowIndex = 0; rowIndex < a_Columns; rowIndex++)
        {
            for (int colIndex = 0; colIndex < a_Rows - 1; colIndex++)
            {
                Component c1 = a_Parent.getComponent(colIndex * a_Columns + rowIndex);
                Component c2 = a_Parent.getComponent((colIndex + 1) * a_Columns + rowIndex);

                // The first cell positions the rest
                if (colIndex == 0)
                {
                    SpringLayout.Constraints constraints = a_Layout.getConstraints(c1);

                    constraints.setY(y);
                }

                // Anchor the next cell to the bottom of the prev cell.
                // Increase the vertical spacing by the pad value.
                a_Layout.putConstraint(SpringLayout.NORTH, c2, a_YPad, SpringLayout.SOUTH, c1);
            }
        }
    }

    // Each column is the width of its largest portlet.
    private void layoutPortletColumns(Container a_Parent, int a_Rows, int a_Columns, int a_XPad)
    {
        Spring xPadding = Spring.constant(0);

        for (int rowIndex = 0; rowIndex < a_Columns; rowIndex++)
        {
            SpringLayout.Constraints constraints;
            Spring width = Spring.constant(0);

            for (int colIndex = 0; colIndex < a_Rows; colIndex++)
            {
                constraints = getConstraintsForCell(colIndex, rowIndex, a_Parent, a_Columns);
                width = Spring.max(width, constraints.getWidth());
            }

            for (int colIndex = 0; colIndex < a_Rows; colIndex++)
            {
                constraints = getConstraintsForCell(colIndex, rowIndex, a_Parent, a_Columns);
                constraints.setX(xPadding);
                constraints.setWidth(width);    // All portlets in the column get the same width
            }

            xPadding = Spring.sum(xPadding, Spring.sum(width, Spring.constant(a_XPad)));
        }
    }

    private static SpringLayout.Constraints getConstraintsForCell(int a_Row, int a_Col,
                                                                  Container a_Parent, int rows)
    {
        SpringLayout layout = (SpringLayout) a_Parent.getLayout();
        Component c = a_Parent.getComponent(a_Row * rows + a_Col);

        return layout.getConstraints(c);
    }

    private void setArrayName()
    {
        String name = "";

        // Get the array name or set it to unknown
        if (m_Facade.isLockedDown())
        {
            name = Resource.getString("UNKNOWN");
        }
        else
        {
            name = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        }
        // If this array has been partially managed, then add "Partially Managed" title indicator
        if (m_IsPartiallyManaged) {
            name = name + Resource.getString("SUMMARY_MAIN_PARTIALLY_MANAGED_TEXT");
        }

        m_ArrayName.setText(name);
    }

    private ContentPanel createContentPanel(boolean showLockdownPanel)
    {
        ContentPanel summaryPanel = new ContentPanel();

        GridBagConstraints gbc = new GridBagConstraints();
        summaryPanel.setLayout(new GridBagLayout());
        summaryPanel.setOpaque(false);
        summaryPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        summaryPanel.addAncestorListener(new AncestorListener()
        {
            public void ancestorAdded(AncestorEvent event)
            {
            }

            public void ancestorMoved(AncestorEvent event)
            {
            }

            public void ancestorRemoved(AncestorEvent event)
            {
            }

        });

        // Set up the GridBagLayout panel
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 0, 0);
        if (showLockdownPanel)
        {
            gbc.fill = GridBagConstraints.HORIZONTAL;
            summaryPanel.add(createLockdownPanel(), gbc);
        }
        else
        {
            // Don't expand anyway
            gbc.fill = GridBagConstraints.NONE;
            summaryPanel.add(createPortletsPanel(), gbc);
        }
        return summaryPanel;
    }

    private ContentPanel createLockdownPanel()
    {
        ContentPanel lockdownPanel = new ContentPanel();
        GridBagConstraints gbc = new GridBagConstraints();

        // Create the lockdown text label
        JLabel lockdownTextLine1 = new JLabel(Resource.getString("SUMMARY_LOCKDOWN_TEXT"));

        // This is a grid bag layout panel
        lockdownPanel.setLayout(new GridBagLayout());
        lockdownPanel.setOpaque(false);

        // Create the storage array needs attention hyperlink
        m_ArrayNeedsAttentionHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT"),
                                                             Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_NEEDS_ATTENTION"));
        m_ArrayNeedsAttentionHyperlink.setOpaque(false);
        m_ArrayNeedsAttentionHyperlink.addActionListener(this);

        // Layout the storage array needs attention hyperlink
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(12, 0, 0, 0);
        lockdownPanel.add(m_ArrayNeedsAttentionHyperlink, gbc);

        // This text starts under the icon - not the hyperlink text
        lockdownTextLine1.setOpaque(false);

        // Layout the lockdown text area
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 21, 0, 0);
        lockdownPanel.add(lockdownTextLine1, gbc);

        return lockdownPanel;
    }

    // This is where the portlets are created, added to this panel, and layed out
    private ContentPanel createPortletsPanel()
    {
        ContentPanel subpanel = new ContentPanel();

        subpanel.setLayout(new SpringLayout());
        subpanel.setOpaque(false);

        m_StatusPortlet = new StatusPortlet(m_Facade, m_Parent, m_HelpBroker,
                                            m_RecoveryGuruManager, subpanel,
                                            m_ProgressIndicator);
        m_HardwarePortlet = new HardwareComponentsPortlet(m_Facade, m_Parent, m_HelpBroker);
        m_MappingsPortlet = new MappingsPortlet(m_Facade, m_Parent);
        m_VolumesPortlet = new VolumesAndVolumeGroupsPortletPanel(m_Parent, m_Facade);
        m_CapacityPortlet = new CapacityPortletPanel(m_Facade);
        m_InformationPortlet = new InformationCenterPortletPanel(m_HelpBroker);

        // Portlets are added row by row, three per row
        subpanel.add(m_StatusPortlet);
        subpanel.add(m_CapacityPortlet);
        subpanel.add(m_VolumesPortlet);
        subpanel.add(m_HardwarePortlet);
        subpanel.add(m_MappingsPortlet);
        subpanel.add(m_InformationPortlet);

        layoutPortletGrid(subpanel, PORTLET_ROWS, PORTLET_COLUMNS, PORTLET_X_PADDING, PORTLET_Y_PADDING);
        return subpanel;
    }

    // This class is used to normalize the height of each column of portlets.
    // It proportionally resizes each portlet in a given column.
    private class ProportionalHeightSpring extends Spring
    {
        private int mi_Size = Integer.MIN_VALUE;
        private Spring mi_MaximumColumnHeight;
        private Spring mi_ColumnHeight;
        private Spring mi_PortletHeight;

        public ProportionalHeightSpring(Spring a_MaximumColumnHeight, Spring a_ColumnHeight, Spring a_PortletHeight)
        {
            mi_MaximumColumnHeight = a_MaximumColumnHeight;
            mi_ColumnHeight = a_ColumnHeight;
            mi_PortletHeight = a_PortletHeight;
        }

        public int getMaximumValue()
        {
            return getPreferredValue();
        }

        public int getMinimumValue()
        {
            return getPreferredValue();
        }

        public int getPreferredValue()
        {
            // If the panel needs to be laid out again, reset the cached column heights.
            if (!SummaryDialogPanel.this.isValid())
            {
                mi_MaximumColumnHeight.setValue(Integer.MIN_VALUE);
                mi_ColumnHeight.setValue(Integer.MIN_VALUE);
            }

            // Using the space difference between this column and the column with the most height,
            // calculate the amount of space this portlet needs to expand, based on its current height as a percentage
            // of the full column height.
            int delta = (int)(mi_MaximumColumnHeight.getValue() - mi_ColumnHeight.getValue());
            double weight = (double)mi_PortletHeight.getPreferredValue() / (double)mi_ColumnHeight.getValue();

            return (int)Math.round(mi_PortletHeight.getPreferredValue() + (delta * weight));
        }

        public int getValue()
        {
            if (mi_Size != Integer.MIN_VALUE)
            {
                return mi_Size;
            }
            return getPreferredValue();
        }

        public void setValue(int a_Size)
        {
            mi_Size = a_Size;
        }
    }
}
