package zaltevo.v0912api03.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.symbol.HostPortName;
import zaltevo.v0912api03.symbol.StorageArray;

import java.awt.Container;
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

/**
 * This is a class for creating the inventory of configured host ports
 * dialog.
 */
class HostPortInfoDialog
    extends    ParentModalDialog
    implements BackgroundTaskComplete, ActionListener
{
    static final int PORT_ID_COLUMN          = 0;
    static final int PORT_LABEL_COLUMN       = 1;
    static final int PORT_TYPE_COLUMN        = 2;

    private JScrollPane             m_ScrollPane;
    private JButton                 m_CloseButton,
                                    m_RefreshButton;
    private HostPortTableModel      m_TableModel;
    private JTable                  m_Table;
    HostPortChoice[]                m_Choices;
    private Window                  m_Window;
    private BusyWindow              m_BusyWindow;
    StorageArrayFacade              m_Facade;
    String[]                        m_HostTypeChoices;

    private String[] m_ColumnHeadings =
    {
        Resource.getString("SHOW_PORT_DIALOG_PORT_ID_COLUMN"),
        Resource.getString("SHOW_PORT_DIALOG_PORT_LABEL_COLUMN"),
        Resource.getString("SHOW_PORT_DIALOG_PORT_TYPE_COLUMN")
    };

    /**
     * Constructor passes the necessary information.
     *
     *@param dialog is the parent window.
     *@param facade is the storage array facade.
     */
    public HostPortInfoDialog(Window dialog, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(dialog);

        m_Facade = facade;
        m_Window = dialog;
	boolean isNull = true;
        StorageArray storageArray = m_Facade.getStorageArrayInfo();

	m_HostTypeChoices = new String[storageArray.getHostPortType().length];
       for (int i = 0; i < storageArray.getHostPortType().length; i++) {
	   m_HostTypeChoices[i] = HostTypeLabelTranslator.getTranslatedLabel(
	                   storageArray.getHostPortType()[i].getValue());
	   if (0 < storageArray.getHostPortType()[i].getValue().length) {
	       isNull = false;
	   }
       }
	// no host port type has a value, so fall back to the default host type
	if (isNull) {
	    m_HostTypeChoices = new String[1];
	    m_HostTypeChoices[0] = Resource.getString("SHOW_PORT_DEFAULT_HOST_TYPE");
	}

        setTitle(Resource.getString("SHOW_PORT_DIALOG_TITLE"));
        getContentPane().setLayout(
             new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(10));

        Container wrapper = Box.createVerticalBox();
        wrapper.add(Box.createVerticalStrut(10));

        // create the scroll panel for the table
        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout());

        m_TableModel = new HostPortTableModel(this);
        m_Table = new JTable(m_TableModel)
        {
           public boolean isManagingFocus()
           {
              return false;
           }
        };

        m_Table.setRowSelectionAllowed(false);

        Dimension size = m_Table.getCellRenderer(0, 0).
                         getTableCellRendererComponent(m_Table,
                                                       m_ColumnHeadings[0],
                                                       false,
                                                       false, 0, 0).getPreferredSize();
        m_Table.setPreferredScrollableViewportSize(
            new Dimension(size.width * 5, size.height * 7));
        m_Table.setShowGrid(false);
        m_Table.setEnabled(true);
        m_ScrollPane = new JScrollPane(m_Table);

        panel.add(m_ScrollPane);
        panel.setBackground(UIManager.getColor("window"));

        wrapper.add(panel);
        wrapper.add(Box.createVerticalStrut(10));

        //Put the refresh and close buttons at the bottom of the dialog
        Container buttonPanel = Box.createHorizontalBox();
        m_RefreshButton = new JButton(Resource.getString("REFRESH"));
        m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_MNEMONIC"));
        m_RefreshButton.addActionListener(this);
        m_Table.setNextFocusableComponent(m_RefreshButton);

        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);

        buttonPanel.add(Box.createHorizontalStrut(10));
        buttonPanel.add(m_RefreshButton);
        buttonPanel.add(Box.createHorizontalStrut(10));
        buttonPanel.add(m_CloseButton);
        wrapper.add(buttonPanel);
        wrapper.add(Box.createVerticalStrut(10));
        getContentPane().add(wrapper);
        getContentPane().add(Box.createHorizontalStrut(10));

        setSize(getPreferredSize());
    }

    /**
     * Called from the dialog's parent to show the dialog.  Showing
     * the dialog loads the table in the background while a busy
     * window is displayed; the dialog itself is made visible once
     * loading is done.
     *
     * @param visible set to true to display the dialog or
     * false to hide the dialog
     */
    public void setVisible(boolean visible)
    {
        if (visible)
        {
            // if we are about to display the dialog go and build the
            // table first
            loadHostPortTable(false);
        }
        else
            super.setVisible(false);
    }

    /**
     * When the dialog is shown or the refresh button is pressed this code
     * will retrieve and load the host port table.
     *
     * @param useBusyWindow true means a new busy window is shown over this
     * dialog, false means the busy window is shown over the parent window
     * (or this dialog if there is no parent) unless one already exists.
     */
    private void loadHostPortTable(boolean useBusyWindow)
    {
       showBusyWindow(useBusyWindow);

       new BackgroundTask(this)
       {
          public void performOp() throws ManagementOperationFailedException
          {
              HostPortInfo[] choices =
                             m_Facade.getStorageArrayInfo().getHostPortInfos();

              HostPortName[] unnamedPorts =
                             m_Facade.getUnnamedHostPortIDs();

              m_Choices =
                 new HostPortChoice[choices.length + unnamedPorts.length];

              Trace.println(17, "HostPortInfoDialog - loadHostPortTable");
              Trace.println(17, "choices has "+choices.length+" elements.");
              Trace.println(17, "m_Choices has "+m_Choices.length+" elements.");
              Trace.println(17, "unnamedPorts has "+unnamedPorts.length+" elements.");

              for (int i = 0; i < choices.length; i++)
                  if (choices[i].getHostPortTypeIndex() >= 0 &&
		      choices[i].getHostPortTypeIndex() < m_HostTypeChoices.length) {
                      m_Choices[i] = new HostPortChoice(
                      Convert.toHexWithColonSeparator(choices[i].getHostPortName().getValue()),
                      choices[i].getHostPortLabel(),
		      m_HostTypeChoices[choices[i].getHostPortTypeIndex()]);
                  } else {
		      m_Choices[i] = new HostPortChoice(
                      Convert.toHexWithColonSeparator(choices[i].getHostPortName().getValue()),
                      choices[i].getHostPortLabel(),
		      Resource.getString("SHOW_PORT_DIALOG_NOT_AVAILABLE"));
		  }

              for (int i = 0; i < unnamedPorts.length; i++)
                  m_Choices[i + choices.length] = new HostPortChoice(
                             Convert.toHexWithColonSeparator(unnamedPorts[i].getValue()),
                             Resource.getString("SHOW_PORT_DIALOG_UNDEFINED"),
                             Resource.getString("SHOW_PORT_DIALOG_UNDEFINED"));
          }
       }.start();
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == m_CloseButton)
        {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (source == m_RefreshButton)
        {
            loadHostPortTable(true); // yes use busy window
        }
    }

    /**
     * This is called by the background thread worker to indicate
     * successful completion of the table build operation, either
     * when the dialog is first shown or from a refresh.
     */
    public void done()
    {
        closeBusyWindow();

        if (!isVisible())
            super.setVisible(true);
        requestFocus();

        // literally populate the tables in the GUI - most of the work
        // has already been done in the background thread.
        m_TableModel.loadChoices();
        super.setInitialFocusTo(m_CloseButton);
    }

    void showBusyWindow(boolean useBusyWindow)
    {
        if (useBusyWindow)
            m_BusyWindow = new BusyWindow(this);
        else if (m_BusyWindow == null)
        {
            if (m_Window != null)
            {
                m_BusyWindow = new BusyWindow(m_Window);
            }
            else
                m_BusyWindow = new BusyWindow(this);
        }

        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    private void closeBusyWindow()
    {
        if (m_BusyWindow != null)
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                                                       WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Handle an exception, such as a lack of comm.  Close the busy window
     * and display an error dialog.
     *
     * @param e The exception which occured.
     */
    public void handleException(Exception e)
    {
        closeBusyWindow();

        if (e instanceof ManagementOperationFailedException)
        {
            final ManagementOperationFailedException e2 =
               (ManagementOperationFailedException) e;
            // return code 14 is not reported to the user
            if (e2.getJALReturnCode().getValue() != 14) {
                 ExceptionHandler.showDialog(m_Window, e2, m_Facade);
            }
        }
        else
        {
            Trace.println(79,
                          "Exception occurred while populating host port table");
            Trace.printStackTrace(79, e);

            ExceptionHandler.showDialog(
                  m_Window,
                  e,
                  e.toString(),
                  Resource.getString("SHOW_PORT_DIALOG_OP_MESSAGE"),
                  m_Facade);
        }

        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    class HostPortChoice
    {
        String portId;
        String portLabel;
        String portType;

        public HostPortChoice(String portId, String portLabel, String portType)
        {
            this.portId = portId;
            this.portLabel = portLabel;
            this.portType = portType;
        }
    }

    static class HostPortTableModel extends AbstractTableModel
    {
       private final HostPortInfoDialog dialog;

       HostPortTableModel(HostPortInfoDialog dialog)
       {
           this.dialog = dialog;
       }

       public int getColumnCount()
       {
           return dialog.m_ColumnHeadings.length;
       }

       public int getRowCount()
       {
           if (dialog.m_Choices == null)
               return 0;
           return dialog.m_Choices.length;
        }

        public Object getValueAt(int row, int col)
        {
            if (col == HostPortInfoDialog.PORT_ID_COLUMN)
               return dialog.m_Choices[row].portId;
            else if (col == HostPortInfoDialog.PORT_LABEL_COLUMN)
               return dialog.m_Choices[row].portLabel;
            else
               return dialog.m_Choices[row].portType;
        }

        public String getColumnName(int column)
        {
            return dialog.m_ColumnHeadings[column];
        }

        /**
         * Refresh the table with the new data.
         */
        public void loadChoices()
        {
            fireTableDataChanged();
        }
    }
}
