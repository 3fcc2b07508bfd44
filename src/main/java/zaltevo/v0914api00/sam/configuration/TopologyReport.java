/*
 * Shows a dialog that lists each drive tray that has ESMs, one table row per tray. The tray ID
 * sits in the middle column, with the left and right ESM locations beside it and each ESM's port,
 * channel and connection further out. The storage-array snapshot is read once in the constructor.
 * Each call to setVisible(true) starts a TopologyDataLoader, which fills m_TopologyModel with
 * TrayInfo rows taken from that snapshot. TopologyModel then works out each cell on request from
 * the tray's ESM list. TopologyCellRenderer centres every cell and shades the tray ID column grey.
 */
package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.jal.DriveChannelPortInfo;
import zaltevo.v0914api00.sam.jal.EsmInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.shared.ParentModalDialog;
import zaltevo.v0914api00.shared.QuickHelpButton;
import zaltevo.v0914api00.shared.SortEnabledJTable;
import zaltevo.v0914api00.shared.SortEnabledTableModel;
import zaltevo.v0914api00.shared.TextAreaNoFocus;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;

@SuppressWarnings("serial")
public class TopologyReport extends ParentModalDialog implements ActionListener
{
    /**
     * One model instance is shared by the table built in createTable and by TopologyDataLoader,
     * which writes into it through setData. It is created at field initialisation, so it already
     * exists when the constructor calls createTable.
     */
    SortEnabledTableModel m_TopologyModel = new TopologyModel(this);
    private StorageArrayFacade m_Facade;
    /**
     * Set once in the constructor. Both the loader, when it filters trays, and the model, when it
     * looks up each cell's ESMs, read from it.
     */
    StorageArrayInfo m_Info;
    private JButton m_CloseButton;
    private JButton m_HelpButton;
    private JTable m_TopologyTable;
    /**
     * Lazily cached Class objects for Integer and String, filled on first use in createTable.
     * TopologyModel keeps its own separate pair.
     */
    static Class integerClass;
    static Class stringClass;

    public TopologyReport(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(parent);
        m_Facade = facade;
        m_Info = m_Facade.getStorageArrayInfo();

        setTitle(Resource.getString("TOPOLOGY_TITLE"));

        TextAreaNoFocus description = new TextAreaNoFocus();
        description.setText(Resource.getString("TOPOLOGY_DESCRIPTION_TEXT"));
        description.setBorder(BorderFactory.createEmptyBorder(0, 6, 6, 6));
        description.setOpaque(false);
        description.setAlignmentX(Component.CENTER_ALIGNMENT);
        JComponent faq = new QuickHelpButton(Resource.getString("TOPOLOGY_FAQ_LINK_TEXT"), "fa_info_drive_chan", helpBroker);
        faq.setAlignmentX(Component.RIGHT_ALIGNMENT);

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        topPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 6, 12));
        topPanel.add(description);
        topPanel.add(faq);
        getContentPane().add(topPanel, BorderLayout.NORTH);

        m_TopologyTable = createTable();

        JScrollPane sp = new JScrollPane(m_TopologyTable);
        // Giving the viewport the table's background makes the empty area below the last row match
        // the rows.
        sp.getViewport().setBackground(m_TopologyTable.getBackground());
        sp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12),
                                                        BorderFactory.createBevelBorder(BevelBorder.LOWERED)));
        getContentPane().add(sp, BorderLayout.CENTER);

        JPanel buttonPanel = buildButtonPanel(helpBroker);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // The five columns given preferred widths in createTable take up most of this 650-pixel
        // width.
        setSize(650, 400);
    }

    // ///////////////////////////////////////////////////////////////////////////////////////
    // Public
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);

        if (visible)
        {
            // The model is reloaded every time the dialog is shown, not once at construction, so
            // each showing fills the table again from m_Info.
            buildModel();
        }
    }

    private JTable createTable()
    {
        SortEnabledJTable table = new TopologyTable(this, m_TopologyModel);
        TopologyCellRenderer renderer = new TopologyCellRenderer(this);
        // Arrays of length one give the table a single sort key.
        int[] columns = new int[1];
        boolean[] dirs = new boolean[1];

        table.setBackground(UIManager.getColor("window"));
        table.setShowVerticalLines(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Only the five middle columns get preferred widths; the two port and two channel columns
        // keep the table's default width.
        table.getColumnModel().getColumn(TopologyModel.COLUMN_LEFT_CONNECTION).setPreferredWidth(100);
        table.getColumnModel().getColumn(TopologyModel.COLUMN_LEFT_ESM).setPreferredWidth(125);
        table.getColumnModel().getColumn(TopologyModel.COLUMN_DRIVE_TRAY_ID).setPreferredWidth(100);
        table.getColumnModel().getColumn(TopologyModel.COLUMN_RIGHT_ESM).setPreferredWidth(125);
        table.getColumnModel().getColumn(TopologyModel.COLUMN_RIGHT_CONNECTION).setPreferredWidth(100);
        table.getTableHeader().setReorderingAllowed(false);

        // getColumnClass returns only Integer or String, so registering the renderer for both
        // classes means it draws every column.
        table.setDefaultRenderer(((integerClass == null) ? (integerClass = classForName("java.lang.Integer"))
                                                         : (integerClass)), renderer);
        table.setDefaultRenderer(((stringClass == null) ? (stringClass = classForName("java.lang.String"))
                                                        : (stringClass)), renderer);
        columns[0] = TopologyModel.COLUMN_DRIVE_TRAY_ID;
        dirs[0] = true;
        // Rows are first sorted on the tray ID column, which getColumnAt fills with an Integer.
        table.setSortColumns(columns, dirs);

        return table;
    }

    private void buildModel()
    {
        // A new loader is made on each call, and the dialog is passed both as the report whose
        // model it fills and as the parent window.
        new TopologyDataLoader(this, this, m_Facade).start();
    }

    protected JPanel buildButtonPanel(HelpBroker helpBroker)
    {
        JPanel buttonPanel = new JPanel();

        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 15));

        // Close Button.
        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonPanel.add(m_CloseButton);
        // As the default button, Close is pressed when Enter is hit anywhere in the dialog.
        getRootPane().setDefaultButton(m_CloseButton);
        setInitialFocusTo(m_CloseButton);

        // Help button.
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        buttonPanel.add(m_HelpButton);
        // With a null broker, neither the F1 key nor the Help button gets a help action.
        if (helpBroker != null)
        {
            helpBroker.enableHelpKey(getRootPane(), "view_connections", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "view_connections", null);
        }
        return buttonPanel;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The only listened-to button is Close, so close the dialog.
        AWTEvent closeEvent = new WindowEvent(this, WindowEvent.WINDOW_CLOSING);
        // Sending WINDOW_CLOSING makes the Close button go through the same path as closing the
        // window from its frame.
        dispatchEvent(closeEvent);
    }

    static Class classForName(String className)
    {
        try
        {
            // For the class names used here, both core classes, the lookup cannot fail. The catch
            // only turns the checked exception into an unchecked error.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // ///////////////////////////////////////////////////////////////////////////
    // TopologyCellRenderer
    private static class TopologyCellRenderer extends DefaultTableCellRenderer
    {

        private final TopologyReport report;

        TopologyCellRenderer(TopologyReport report)
        {
            this.report = report;
            // The renderer is one component reused for every cell, so setting the alignment once
            // here holds for all cells.
            setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                    int row, int col)
        {
            Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
            // Selected cells keep the selection colours set by the superclass call.
            if (isSelected == false)
            {
                if (col == TopologyModel.COLUMN_DRIVE_TRAY_ID)
                {
                    // DefaultTableCellRenderer.setBackground also stores the colour as its
                    // unselected background. That is why the other columns must set the table
                    // background back explicitly, or the grey would carry over to later cells.
                    cell.setBackground((Color.lightGray));
                }
                else
                {
                    cell.setBackground(table.getBackground());
                }
            }

            return cell;
        }
    }

    // ///////////////////////////////////////////////////////////////////////////
    // TopologyModel
    public static class TopologyModel extends SortEnabledTableModel
    {

        /**
         * Column indices, mirrored around the tray ID at 4. They index the headings array and are
         * also the case labels in getColumnAt and getColumnClass.
         */
        static final int COLUMN_LEFT_PORT = 0;
        static final int COLUMN_LEFT_CHANNEL = 1;
        static final int COLUMN_LEFT_CONNECTION = 2;
        static final int COLUMN_LEFT_ESM = 3;
        static final int COLUMN_DRIVE_TRAY_ID = 4;
        static final int COLUMN_RIGHT_ESM = 5;
        static final int COLUMN_RIGHT_CONNECTION = 6;
        static final int COLUMN_RIGHT_CHANNEL = 7;
        static final int COLUMN_RIGHT_PORT = 8;

        private final TopologyReport report;
        private final String[] m_TopologyColumnHeadings;
        static Class integerClass;
        static Class stringClass;

        TopologyModel(TopologyReport report)
        {
            this.report = report;

            // Nine entries, one per column constant. getColumnCount returns this length, so adding
            // a column means adding a constant and a heading.
            m_TopologyColumnHeadings = new String[9];

            // First 4 columns.
            m_TopologyColumnHeadings[COLUMN_LEFT_PORT] = Resource.getString("TOPOLOGY_COLUMN_LEFT_PORT");
            m_TopologyColumnHeadings[COLUMN_LEFT_CHANNEL] = Resource.getString("TOPOLOGY_COLUMN_LEFT_CHANNEL");
            m_TopologyColumnHeadings[COLUMN_LEFT_CONNECTION] = Resource.getString("TOPOLOGY_COLUMN_LEFT_CONNECTION");
            m_TopologyColumnHeadings[COLUMN_LEFT_ESM] = Resource.getString("TOPOLOGY_COLUMN_LEFT_ESM");

            // Middle
            m_TopologyColumnHeadings[COLUMN_DRIVE_TRAY_ID] = Resource.getString("TOPOLOGY_COLUMN_DRIVE_TRAY_ID");

            // Second 4 columns.
            m_TopologyColumnHeadings[COLUMN_RIGHT_ESM] = Resource.getString("TOPOLOGY_COLUMN_RIGHT_ESM");
            m_TopologyColumnHeadings[COLUMN_RIGHT_CONNECTION] = Resource.getString("TOPOLOGY_COLUMN_RIGHT_CONNECTION");
            m_TopologyColumnHeadings[COLUMN_RIGHT_CHANNEL] = Resource.getString("TOPOLOGY_COLUMN_RIGHT_CHANNEL");
            m_TopologyColumnHeadings[COLUMN_RIGHT_PORT] = Resource.getString("TOPOLOGY_COLUMN_RIGHT_PORT");
        }

        /**
         * Despite its name, row holds the column index, and dataRow is the TrayInfo that
         * TopologyDataLoader stored. The ESM list is fetched again for every cell, and at least
         * one ESM is assumed.
         */
        protected Object getColumnAt(Object dataRow, int row)
        {
            Object result = null;
            TrayInfo tray = (TrayInfo)dataRow;
            EsmInfo[] esms = report.m_Info.getEsmInfosForTray(tray);
            DriveChannelPortInfo leftPort = esms[0].getEsmPort();
            // A tray with only one ESM has no right port, so every right-hand column except the
            // ESM one falls through to the fallback below.
            DriveChannelPortInfo rightPort = (esms.length > 1) ? esms[1].getEsmPort() : null;

            switch (row)
            {
            case COLUMN_LEFT_PORT:
                if (leftPort != null)
                {
                    result = leftPort.getPortName();
                }
                break;

            case COLUMN_LEFT_CHANNEL:
                if (leftPort != null)
                {
                    result = new Integer(leftPort.getChannel());
                }
                break;

            case COLUMN_LEFT_CONNECTION:
                // The connection is shown as the location of the channel's parent
                if (leftPort != null)
                {
                    // The connection column shows where the port's drive channel parent is
                    // located, not where the port itself is.
                    result = leftPort.getDriveChannelParentInfo().getPhysicalLocationString();
                }
                break;

            case COLUMN_LEFT_ESM:
                result = esms[0].getPhysicalLocationString();
                break;

            case COLUMN_DRIVE_TRAY_ID:
                result = new Integer(tray.getTrayId());
                break;

            case COLUMN_RIGHT_ESM:
                if (esms.length > 1)
                {
                    result = esms[1].getPhysicalLocationString();
                }
                break;

            case COLUMN_RIGHT_CONNECTION:
                if (rightPort != null)
                {
                    result = rightPort.getDriveChannelParentInfo().getPhysicalLocationString();
                }
                break;

            case COLUMN_RIGHT_CHANNEL:
                if (rightPort != null)
                {
                    result = new Integer(rightPort.getChannel());
                }
                break;

            case COLUMN_RIGHT_PORT:
                if (rightPort != null)
                {
                    result = rightPort.getPortName();
                }
                break;
            }

            // Every missing value gets a fallback. For example, a tray with one ESM shows -1 in
            // the right channel column and the NOT_AVAILABLE text in the right ESM, connection and
            // port columns.
            if (result == null)
            {
                // The channel columns are declared Integer in getColumnClass, so they get -1 as
                // their placeholder instead of text, keeping the value type the same within each
                // column.
                if ((row == COLUMN_LEFT_CHANNEL) || (row == COLUMN_RIGHT_CHANNEL))
                {
                    result = new Integer(-1);
                }
                else
                {
                    result = Resource.getString("NOT_AVAILABLE");
                }
            }

            return result;
        }

        public int getColumnCount()
        {
            return m_TopologyColumnHeadings.length;
        }

        public String getColumnName(int col)
        {
            // Any index outside 0 to 8 gets an empty heading rather than an exception.
            if ((col >= 0) && (col < m_TopologyColumnHeadings.length))
            {
                return (m_TopologyColumnHeadings[col]);
            }
            else
            {
                return ("");
            }
        }

        public Class getColumnClass(int col)
        {
            Class result;
            switch (col)
            {
            case COLUMN_LEFT_CHANNEL:
            case COLUMN_DRIVE_TRAY_ID:
            case COLUMN_RIGHT_CHANNEL:
                // These are the three columns whose getColumnAt values are Integer. The others
                // hold strings or the NOT_AVAILABLE text.
                result = ((integerClass == null) ? (integerClass = classForName("java.lang.Integer"))
                                                 : (integerClass));
                break;

            default:
                result = ((stringClass == null) ? (stringClass = classForName("java.lang.String"))
                                                : (stringClass));
            }

            return result;
        }

        static Class classForName(String className)
        {
            try
            {
                return Class.forName(className);
            }
            catch (ClassNotFoundException e)
            {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
    }

}
