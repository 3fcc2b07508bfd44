package zaltevo.v1153api1.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.symbol.HostPortName;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/** The class used to load and display the host port information in the
 * 'Show Host Port Information' dialog.  The application's
 * {@link HelpBroker HELP_BROKER} is passed along to this class.<P>*/
class HostPortInfoDialog
extends    ParentModalDialog
implements BackgroundTaskComplete
,          ActionListener
{
    static final int PORT_ID_COLUMN    = 0;
    static final int PORT_LABEL_COLUMN = 1;
    static final int PORT_TYPE_COLUMN  = 2;

    private JScrollPane      m_ScrollPane;
    private JButton          m_CloseButton;
    private JButton          m_RefreshButton;

    private HostPortTableModel m_TableModel;
    private JTable           m_Table;

    HostPortChoice[] m_Choices;

    private Window           m_Window;
    private BusyWindow       m_BusyWindow;

    StorageArrayFacade m_Facade;

//----------------------------------------------------------------------
/** An array of @link String Strings@ containing the bffs heading for each
 * column of the table, that is host port types, names, and labels.   For
 * the 'Host Port Information' dialog these are the column headings: "Host
 * Port ID", "Port Label", "Type".<P>
 *
 * These are used when creating the table and when adding data to the
 * table.<P>*/

    private String[] m_ColumnHeadings = {
        Resource.getString("SHOW_PORT_DIALOG_PORT_ID_COLUMN"),
        Resource.getString("SHOW_PORT_DIALOG_PORT_LABEL_COLUMN"),
        Resource.getString("SHOW_PORT_DIALOG_PORT_TYPE_COLUMN")
    };

//----------------------------------------------------------------------
/** This constructor creates the dialog window, but does not make it
 * visible.  The {@link #setVisible setVisible()} method does that after
 * the host port information is loaded.<P>*/

    public HostPortInfoDialog(Window parent, StorageArrayFacade facade
                             ,HelpBroker helpBroker)
    {
        super(parent);

        m_Facade = facade;

        m_Window = parent;

        setTitle(Resource.getString("SHOW_PORT_DIALOG_TITLE"));

        getContentPane().setLayout(new BoxLayout(getContentPane(),
                                                 BoxLayout.X_AXIS));

        getContentPane().add(Box.createHorizontalStrut(10));

        Box vBox = Box.createVerticalBox();
        vBox.add(Box.createVerticalStrut(10));

        JPanel dialogPanel = new JPanel();
        dialogPanel.setLayout(new GridLayout());

        m_TableModel = new HostPortTableModel(this);

        m_Table = new JTable(m_TableModel)
        {
            public boolean isManagingFocus() { return false; }
        };

        TableCellRenderer renderer = m_Table.getCellRenderer(0,0);
        Component comp = renderer.getTableCellRendererComponent(
                                   m_Table, m_ColumnHeadings[0],
                                   false, false, 0, 0);
        Dimension dim = comp.getPreferredSize();

        /*--------------------------------------------------------------
         * The viewport is sized from the rendered size of the first
         * column heading.
         *-------------------------------------------------------------*/
        m_Table.setPreferredScrollableViewportSize(
                new Dimension(5 * dim.width, 7 * dim.height));

        m_Table.setShowGrid(false);
        m_Table.setEnabled(true);
        m_ScrollPane = new JScrollPane(m_Table);

        dialogPanel.add(m_ScrollPane);
        dialogPanel.setBackground(UIManager.getColor("window"));

        vBox.add(dialogPanel);
        vBox.add(Box.createVerticalStrut(10));

        Box buttonRow = Box.createHorizontalBox();
        m_RefreshButton
            = new JButton(Resource.getString("REFRESH"));
        m_RefreshButton.
            setMnemonic(Resource.getChar("REFRESH_MNEMONIC"));

        m_RefreshButton.addActionListener(this);
        m_Table.setNextFocusableComponent(m_RefreshButton);

        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonRow.add(Box.createHorizontalStrut(10));

        buttonRow.add(m_RefreshButton);
        buttonRow.add(Box.createHorizontalStrut(10));
        buttonRow.add(m_CloseButton);

        vBox.add(buttonRow);
        vBox.add(Box.createVerticalStrut(10));
        getContentPane().add(vBox);

        getContentPane().add(Box.createHorizontalStrut(10));
        setSize(getPreferredSize());
    }

//----------------------------------------------------------------------
/** This method determines whether to make the 'Show Host Port Info'
 * dialog visible or invisble.<P>
 *
 * Making it visible first loads the host port table; the dialog is shown
 * once loading is done.<P>*/

    public void setVisible(boolean visible)
    {
        if(visible)
        {
            loadHostPortTable(false);
        }
        else
            super.setVisible(false);
    }


//----------------------------------------------------------------------
/** The method to load the actual data for the 'Show Host Port Information'
 * dialog.  This data includes the host port labels, host port types, and
 * host port identifiers.<P>
 *
 * This is called when the dialog is being shown and when the `Refresh`
 * button is pressed.<P>*/

    private void loadHostPortTable(boolean refresh)
    {
        try
        {
            showBusyWindow(refresh);

            new BackgroundTask(this)
            {
//----------------------------------------------------------------------
/** When {@link #loadHostPortTable LOAD_HOST_PORT_TABLE} calls
 * {@link #start START()} on the background task, this is called asynchronously.
 * It loads the host port data and creates and array of of
 * {@link HostPortChoice HOST_PORT_CHOICE} objects which is filled from the data.<P>*/
                public void performOp()
                throws ManagementOperationFailedException
                {
                    HostPortInfo[] choices =
                        m_Facade.getStorageArrayInfo().getHostPortInfos();

                    /*-----------------------------------------------------
                     * Some host port identifiers may not have a name/label
                     *    associated with them.  These will need to be added
                     *    to the table of host ports too.
                     *----------------------------------------------------*/
                    HostPortName[] unnamedPorts = m_Facade.getUnnamedHostPortIDs();

                    /* m_Choices will hold all of the choices `known' and
                     * unnamed; it is built here and handed to the table when complete
                     */
                    HostPortChoice[] m_Choices = new HostPortChoice[choices.length + unnamedPorts.length];

                    Trace.println(17,"HostPortInfoDialog - loadHostPortTable");
                    Trace.println(17,
                            "choices has "
                            + choices.length +
                            " elements.");

                    Trace.println(17,
                            "m_Choices has "
                            + m_Choices.length +
                            " elements.");

                    Trace.println(17,
                            "unnamedPorts has "
                            + unnamedPorts.length +
                            " elements.");

                    for(int i=0; i < choices.length; i++)
                    {
                        HostValuesIndex values
                            = m_Facade.getStorageArrayInfo()
                                .getHostValuesByIndex(
                                    choices[i].getHostPortTypeIndex());

                        String hostType;

                        if(values != null)
                            hostType = values.getHostTypeName();
                        else
                            hostType
                                = Resource.getString("SHOW_PORT_DIALOG_NOT_AVAILABLE");

                        m_Choices[i] = new HostPortChoice(
                            Convert.toHexWithColonSeparator(
                                    choices[i].getHostPortName().getValue()),
                            choices[i].getHostPortLabel(),
                            hostType
                        );
                    }

                    for(int i = 0; i < unnamedPorts.length; i++)
                    {
                        m_Choices[i + choices.length]
                            = new HostPortChoice(
                                Convert.toHexWithColonSeparator(
                                    unnamedPorts[i].getValue()),
                                Resource.getString("SHOW_PORT_DIALOG_UNDEFINED"),
                                Resource.getString("SHOW_PORT_DIALOG_UNDEFINED"));
                    }
                    HostPortInfoDialog.this.m_Choices = m_Choices;
                }
            }.start();
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

//----------------------------------------------------------------------
/** Rethrows the given throwable unchanged, without it having to be
 * declared.<P>*/

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
    {
        throw (T) thrown;
    }

//----------------------------------------------------------------------
/** The method to handle the 'Show Host Port Info' dialogs button presses,
 * like those for `Refresh` and `Close`.<P>
 *
 * @param event the @link ActionEvent@ generated when a button is
 * pressed. These are `Close` and `Refresh`.<P>*/

    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        if(source == m_CloseButton)
        {
            WindowEvent ev = new WindowEvent(this,
                                             WindowEvent.WINDOW_CLOSING);
            this.dispatchEvent(ev);
        }
        else if(source == m_RefreshButton)
        {
            if(isEnabled())
                loadHostPortTable(true);
        }
    }

//----------------------------------------------------------------------
/** The method to call when the host port table has been loaded.  This is
 * called by the BACKGROUND_TASK.<P>*/

    public void done()
    {
        closeBusyWindow();
        if(!isVisible())
            super.setVisible(true);

        m_TableModel.loadChoices();
        m_Table.getSelectionModel().clearSelection();
        m_Table.getSelectionModel().setSelectionInterval(0,0);
        m_CloseButton.requestFocus();
    }

//----------------------------------------------------------------------
/** When the host ports table is being loaded the `BUSY_WINDOW` should
 * appear.  This method creates and displays the `BUSY_WINDOW`.<P>*/

    void showBusyWindow(boolean refresh)
    {
        if(refresh)
            m_BusyWindow = new BusyWindow(this);
        else if(m_BusyWindow == null)
        {
            if(m_Window != null)
                m_BusyWindow = new BusyWindow(m_Window);
            else
                m_BusyWindow = new BusyWindow(this);
        }

        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

//----------------------------------------------------------------------
/** The `BUSY_WINDOW` should be closed once the task on which the
 * user had to wait is completed.  This method is called to do that,
 * and only that.<P>*/

    private void closeBusyWindow()
    {
        if(m_BusyWindow != null)
        {
            WindowEvent ev = new WindowEvent(m_BusyWindow,
                                             WindowEvent.WINDOW_CLOSING);
            m_BusyWindow.dispatchEvent(ev);
        }
    }

//----------------------------------------------------------------------
/** When loading is interrupted by an exception that is caught, the error
 * message dialog (if the exception is a MOF) or the error report dialog
 * (in all other cases) should appear.  This method handles the cases of
 * both of these and then closes the dialog.<P>*/

    public void handleException(Exception exception)
    {
        closeBusyWindow();
        if(exception instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException mof
                = (ManagementOperationFailedException) exception;
            if(mof.getJALReturnCode().getValue() != ReturnCode.RETCODE_BACKGROUND)
                ExceptionHandler.showDialog(m_Window, mof, m_Facade);
        }
        else
        {
            Trace.println(79,
                          "Exception occurred while populating host port table");
            Trace.printStackTrace(79, exception);
            ExceptionHandler.showDialog(m_Window, exception,
                                        exception.toString(),
                                        Resource
                                        .getString("SHOW_PORT_DIALOG_OP_MESSAGE"),
                                        m_Facade);
        }
        HostPortInfoDialog.this.dispatchEvent(
                           new WindowEvent(HostPortInfoDialog.this,
                                           WindowEvent.WINDOW_CLOSING));
    }

//----------------------------------------------------------------------
/** This inner class is used to store the data of each host port choice into
 * an object of it's own instead of a row and column of a table.<P>*/

    class HostPortChoice
    {
        String portId;
        String portLabel;
        String portType;

        public HostPortChoice(
            String portId,
            String portLabel,
            String portType)
        {
            this.portId    = portId;
            this.portLabel = portLabel;
            this.portType  = portType;
        }
    }

//----------------------------------------------------------------------
/** The model used to load the data into the `HOST_PORT_TABLE`.  This is
 * created when the table is created and the dialog is passed along.<P>
 *
 * The model is created barren, that is without any data.  This is how the
 * `DEFAULT_CONSTRUCTOR` for a @link AbstractTableModel@ does this.<P>
 *
 * After this the {@link #loadChoices loadChoices()} method needs to be
 * called in order to put the @link HostPortChoice HOST_PORT_CHOICE@ into
 * the table.<P>*/

    static class HostPortTableModel extends AbstractTableModel
    {
        private final HostPortInfoDialog dialog;

//----------------------------------------------------------------------
/** Create the `HOST_PORT_TABLE_MODEL` sans data.<P>*/

        HostPortTableModel(HostPortInfoDialog dialog)
        {
            this.dialog = dialog;
        }

//----------------------------------------------------------------------
/** Return the number of columns of data needed.  For the host port data
 * there are just "Host Port ID", "Port Label", and "Type".<P>
 *
 * @link #m_ColumnHeadings M_COLUMN_HEADINGS@, which holds the type of
 * data in each column, is used to find out how many columns are
 * needed.<P>*/

        public int getColumnCount()
        {
            return dialog.m_ColumnHeadings.length;
        }

//----------------------------------------------------------------------
/** Return the number of rows in the data of the table.  This is
 * the same as the number of entries of the data, in other words, the
 * number of labels/identifiers/types.<P>
 *
 * If the @link HostPortChoice HOST_PORT_CHOICE@ object has not been
 * created yet, this returns 0.  Otherwise, it returns the number of rows
 * as the length of the @link HostPortChoice HOST_PORT_CHOICE@'s
 * array - just as many rows are needed as there are entries in this
 * array.<P>*/

        public int getRowCount()
        {
            if(dialog.m_Choices == null)
                return 0;
            else
                return dialog.m_Choices.length;
        }

//----------------------------------------------------------------------
/** Return the data in a specific location (cell) of the table.<P>
 *
 * @param row the row index of the data element.<P>
 *
 * @param column the column index of the data element.<P>
 *
 * @return the @link String bffs@ containing a particular
 * value for the element.  This is just the identifier, label, or type
 * depending of the column.<P>*/

        public Object getValueAt(int row, int column)
        {
            if(column == PORT_ID_COLUMN)
                return dialog.m_Choices[row].portId;
            else if(column == PORT_LABEL_COLUMN)
                return dialog.m_Choices[row].portLabel;
            else // column == PORT_TYPE_COLUMN
                return dialog.m_Choices[row].portType;
        }

//----------------------------------------------------------------------
/** Return the `column header` for the indicated column.<P>
 *
 * @param column the column index (starting at 0) of the column.<P>
 *
 * @return the @link String@ containing "Host PortIdentifier",
 * "Port Label", or "Type" depending on which column is being
 * asked about.<P>*/

        public String getColumnName(int column)
        {

            return dialog.m_ColumnHeadings[column];
        }

//----------------------------------------------------------------------
/** This is called by the @link #done done()@ method of
 * the include @link BackgroundTask BACKGROUND_TASK@ to load
 * the choices into this table.<P>*/

        public void loadChoices()
        {
            fireTableDataChanged();
        }
    }
}
