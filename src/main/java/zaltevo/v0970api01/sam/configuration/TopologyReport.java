/*
 * Shows a dialog listing each drive tray that reports ESMs, with the controller drive channel
 * port, channel and connection that its slot-1 and slot-2 ESMs lead to. The constructor reads the
 * facade's array info once and lays out a description, then either the table or a no-connections
 * message, then the buttons. Each time the dialog is shown, a BackgroundTaskAdapter filters the
 * trays and loads them into TopologyModel. The model builds every cell on request from the row's
 * TrayInfo and the shared m_Info. TopologyCellRenderer centers cells and shades the tray ID
 * column.
 */
package zaltevo.v0970api01.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.DriveChannelPortInfo;
import zaltevo.v0970api01.sam.jal.EsmInfo;
import zaltevo.v0970api01.sam.jal.ManagementObjectReference;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.TrayInfo;
import zaltevo.v0970api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0970api01.shared.ParentModalDialog;
import zaltevo.v0970api01.shared.QuickHelpButton;
import zaltevo.v0970api01.shared.SortEnabledJTable;
import zaltevo.v0970api01.shared.SortEnabledTableModel;
import zaltevo.v0970api01.shared.TextAreaNoFocus;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class TopologyReport extends ParentModalDialog implements ActionListener
{
	private JTable m_TopologyTable;
	/**
	 * Created during field initialization, before the constructor body runs, so createTable can
	 * use it. It keeps a back-reference to this dialog and reads m_Info only when rows are
	 * requested, which happens after m_Info is assigned.
	 */
	SortEnabledTableModel m_TopologyModel = new TopologyModel(this);
	private StorageArrayFacade m_Facade;
	/**
	 * Package-visible so TopologyModel can read it through its report reference; it is fetched
	 * once in the constructor and reused on every later show.
	 */
	StorageArrayInfo m_Info;
	private JButton m_CloseButton;
	private JButton m_HelpButton;

	public TopologyReport(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
	{
		super(parent);
		m_Facade = facade;
		// Must be set before noExternalConnections and before any row is built, since both read
		// it.
		m_Info = m_Facade.getStorageArrayInfo();

		setTitle(Resource.getString("TOPOLOGY_TITLE"));

		JTextArea description = new TextAreaNoFocus();
		description.setText(Resource.getString("TOPOLOGY_DESCRIPTION_TEXT"));
		description.setBorder(BorderFactory.createEmptyBorder(0, 6, 6, 6));
		description.setOpaque(false);
		description.setAlignmentX(Component.CENTER_ALIGNMENT);
		QuickHelpButton helpLink = new QuickHelpButton(Resource.getString("TOPOLOGY_FAQ_LINK_TEXT"), "fa_info_drive_chan", helpBroker);
		helpLink.setAlignmentX(Component.RIGHT_ALIGNMENT);
		JPanel descriptionPane = new JPanel();
		descriptionPane.setLayout(new BoxLayout(descriptionPane, BoxLayout.Y_AXIS));
		descriptionPane.setBorder(BorderFactory.createEmptyBorder(12, 12, 6, 12));
		descriptionPane.add(description);
		descriptionPane.add(helpLink);
		getContentPane().add(descriptionPane, "North");

		// The table is built even when the no-connections message replaces it, because its
		// background also colors the viewport.
		m_TopologyTable = createTable();

		JScrollPane scroller;
    // This choice is made once, from the info as it stands at construction; if no tray reports
    // ESMs, a text message takes the table's place, though buildModel still runs on show.
    if (noExternalConnections())
		{
			scroller = new JScrollPane(new TextAreaNoFocus(Resource.getString("TOPOLOGY_NO_CONNECTIONS")));
		}
		else
		{
			scroller = new JScrollPane(m_TopologyTable);
		}		
		scroller.getViewport().setBackground(m_TopologyTable.getBackground());
		scroller.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(0, 12, 12, 12), 
				BorderFactory.createBevelBorder(BevelBorder.LOWERED)));
		getContentPane().add(scroller, "Center");

		JPanel buttonPanel = buildButtonPanel(helpBroker);
		getContentPane().add(buttonPanel, "South");

    setSize(650, 400);
	}

	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		if (visible)
		{
			// Rows are reloaded on every show; hiding the dialog does not clear the model.
			buildModel();
		}
	}
	
	private JTable createTable()
	{
		SortEnabledJTable table = new SortEnabledJTable(m_TopologyModel)
		{
			// This is a display-only table, so disallow focus
			public boolean isFocusTraversable()
			{
				return false;
			}
		};

		TopologyCellRenderer cellRenderer = new TopologyCellRenderer(this);

		// Single-element arrays mean one sort key: the tray ID column, ascending.
		int sortColumns[] = new int[1];
		boolean sortAscending[] =  new boolean[1];

		table.setBackground(UIManager.getColor("window"));
		table.setShowVerticalLines(false);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getColumnModel().getColumn(TopologyModel.COLUMN_LEFT_CONNECTION).setPreferredWidth(100);
		table.getColumnModel().getColumn(TopologyModel.COLUMN_LEFT_ESM).setPreferredWidth(125);
		table.getColumnModel().getColumn(TopologyModel.COLUMN_DRIVE_TRAY_ID).setPreferredWidth(100);
		table.getColumnModel().getColumn(TopologyModel.COLUMN_RIGHT_ESM).setPreferredWidth(125);
		table.getColumnModel().getColumn(TopologyModel.COLUMN_RIGHT_CONNECTION).setPreferredWidth(100);
		table.getTableHeader().setReorderingAllowed( false );
		// Both Integer (tray ID) and String (every other column) map to the same renderer,
		// matching getColumnClass, so every cell goes through TopologyCellRenderer.
		table.setDefaultRenderer(( integerClass == null ) ? integerClass = classForName( "java.lang.Integer" ) : integerClass, cellRenderer);
		table.setDefaultRenderer(( stringClass == null ) ? stringClass = classForName( "java.lang.String" ) : stringClass, cellRenderer);

		sortColumns[0] = TopologyModel.COLUMN_DRIVE_TRAY_ID;
		sortAscending[0] = true;
		table.setSortColumns(sortColumns, sortAscending);

		return table;
	}

	private void buildModel()
	{
		BackgroundTaskAdapter task = new BackgroundTaskAdapter(this, m_Facade)
		{
			// Rebuilds the full row list from scratch and replaces the model's data in one setData
			// call.
			public void performOp()
			{
				TrayInfo[] trayInfos = m_Info.getTrayInfos();
				ArrayList trayInfosWithEsms = new ArrayList();
				// For example, trays A with 2 ESMs, B with none and C with 1 produce rows A and C.
				// Every row therefore has at least one ESM, which getColumnAt relies on when it
				// indexes esms[0].
				for (int i = 0; i < trayInfos.length; i++)
				{
					// Only add the trays to the model if they actually report ESMs
					// (Meaning there is a drive tray connected.)
					if (m_Info.getEsmInfosForTray(trayInfos[i]).length > 0)
					{
						trayInfosWithEsms.add(trayInfos[i]);
					}
				}

				// Rows are passed as plain Objects; getColumnAt casts each one back to TrayInfo.
				m_TopologyModel.setData(trayInfosWithEsms.toArray());
			}

			public void passwordCancel() {}
		};
		
		task.start();
	}	

	/**
	 * @return true if there are no external connections
	 */
	private boolean noExternalConnections()
	{
		// Applies the same ESM test as buildModel, but returns false at the first tray that has
		// any ESM; with no trays at all it returns true.
		TrayInfo[] trayInfos = m_Info.getTrayInfos();
		for (int i = 0; i < trayInfos.length; i++)
		{
			// A tray that reports ESMs means there is a drive tray connected
			if (m_Info.getEsmInfosForTray(trayInfos[i]).length > 0)
			{
				return false;
			}
		}
		return true;
	}

	protected JPanel buildButtonPanel(HelpBroker helpBroker)
	{
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,20,15));

		m_CloseButton = new JButton(Resource.getString("CLOSE"));
		m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
		m_CloseButton.addActionListener(this);
		buttonPanel.add(m_CloseButton);
		// Making Close the default button lets Enter close the dialog.
		this.getRootPane().setDefaultButton(m_CloseButton);
		setInitialFocusTo(m_CloseButton);

		m_HelpButton = new JButton(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		buttonPanel.add(m_HelpButton);
		// With no broker the Help button is still added, but no help action is attached to it.
		if (helpBroker != null)
		{
			// Set up the help stuff
			helpBroker.enableHelpKey(getRootPane(), "view_connections", null);
			helpBroker.enableHelpOnButton(m_HelpButton, "view_connections", null);
		}

		return buttonPanel;
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		// Sends a window-closing event rather than disposing directly, so Close follows the same
		// path as the window's close box.
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	public static class TopologyModel extends SortEnabledTableModel
	{
		/**
		 * Indices run left to right and mirror each other around the tray ID at 4; they must stay
		 * within the 9-slot heading array.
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
		
		private final String[] m_TopologyColumnHeadings;
		private final TopologyReport report;

		TopologyModel(TopologyReport report)
		{
			this.report = report;
			// The size must cover every column constant, because getColumnCount returns this
			// length.
			m_TopologyColumnHeadings = new String[9];

			m_TopologyColumnHeadings[COLUMN_LEFT_PORT] = Resource.getString("TOPOLOGY_COLUMN_LEFT_PORT");
			m_TopologyColumnHeadings[COLUMN_LEFT_CHANNEL] = Resource.getString("TOPOLOGY_COLUMN_LEFT_CHANNEL");			    
      m_TopologyColumnHeadings[COLUMN_LEFT_CONNECTION] = Resource.getString("TOPOLOGY_COLUMN_LEFT_CONNECTION");
			m_TopologyColumnHeadings[COLUMN_LEFT_ESM] = Resource.getString("TOPOLOGY_COLUMN_LEFT_ESM");
			m_TopologyColumnHeadings[COLUMN_DRIVE_TRAY_ID] = Resource.getString("TOPOLOGY_COLUMN_DRIVE_TRAY_ID");
			m_TopologyColumnHeadings[COLUMN_RIGHT_ESM] = Resource.getString("TOPOLOGY_COLUMN_RIGHT_ESM");
			m_TopologyColumnHeadings[COLUMN_RIGHT_CONNECTION] = Resource.getString("TOPOLOGY_COLUMN_RIGHT_CONNECTION");
			m_TopologyColumnHeadings[COLUMN_RIGHT_CHANNEL] = Resource.getString("TOPOLOGY_COLUMN_RIGHT_CHANNEL");			    
      m_TopologyColumnHeadings[COLUMN_RIGHT_PORT] = Resource.getString("TOPOLOGY_COLUMN_RIGHT_PORT");			
		}

		/**
		 * Queries the tray's ESMs again on each call and scans them to find the slot-1 and slot-2
		 * ESMs and their ports, then picks the value for the column. A null result is replaced
		 * with a localized placeholder.
		 */
		protected Object getColumnAt(Object rowValue, int columnIndex)
		{
			Object returnValue = null;

			TrayInfo tray = (TrayInfo)rowValue;
			EsmInfo[] esms = report.m_Info.getEsmInfosForTray(tray);

      DriveChannelPortInfo leftPort = null;
      DriveChannelPortInfo rightPort = null;
      // These are defaults for when no ESM matches a slot. For example, a tray with one ESM in
      // slot 1 sets leftESMIndex to 0 and leaves rightESMIndex at 1, which equals esms.length, so
      // the right ESM column falls back to the placeholder.
      int leftESMIndex = 0;
      int rightESMIndex = 1;
      // Read only for the trace output below.
      DriveChannelPortInfo[] portInfos = report.m_Info.getDriveChannelPortInfos();
			// If two ESMs report the same slot, the later one overwrites the earlier one's port
			// and index.
			for (int i = 0; i < esms.length; i++)
			{
        // The ESM in slot 1 is shown on the left, the one in slot 2 on the right
        if (esms[i].getPhysicalLocation().getSlot() == 1)
        {
          leftPort = esms[i].getEsmPort();
          leftESMIndex = i;
         }
        else if (esms[i].getPhysicalLocation().getSlot() == 2)  
        {
          rightPort = esms[i].getEsmPort();
          rightESMIndex = i;
        }
        else
            Trace.println(79, "Unknown slot for esm " + i + " info, name, channel "); 
			}
	
			switch (columnIndex)
			{
				case COLUMN_LEFT_PORT:
          // With no left port, returnValue stays null and becomes the not-available text; the
          // block below only writes trace diagnostics when tracing level 79 is on.
          if (leftPort != null)
					  returnValue = leftPort.getPortName();
          else
          {
            if (Trace.isTracing(79))
            {
              // The fibre-address path is followed only when the interface type is 2; any other
              // type is just logged.
              int leftIntType = esms[leftESMIndex].getEsmInterfaceAttributes().getIoInterfaceType().getValue();
              for (int ll = 0; ll < portInfos.length; ll++)
              {
                  Trace.println(79, "Drive channel port ref # " + ll + " ref " + Trace.bytesToString(portInfos[ll].getReference().getRawRef()));
              }
              // Interface type 2 carries fibre ESM attributes
              if (leftIntType == 2)
              {
                Trace.println(79, "Left Port for esm # " + leftESMIndex + " no info, null ");  
                ManagementObjectReference ref = new ManagementObjectReference(esms[leftESMIndex].getEsmInterfaceAttributes().getFibreEsmAttributes().getFibreEsmAddress().getEsmPortRef().getRefToken());
                if (ref != null)
                  Trace.println(79, "From  ESM record, ref for drive channel port " + Trace.bytesToString(esms[leftESMIndex].getEsmInterfaceAttributes().getFibreEsmAttributes().getFibreEsmAddress().getEsmPortRef().getRefToken()));
              }
              else
              {
                Trace.println(79, "ESM for left index " + leftESMIndex + " interface type: " + leftIntType);
              }
            }
          }
					break;

        case COLUMN_LEFT_CHANNEL:
          if (leftPort != null)
            returnValue = ((Integer)(new Integer(leftPort.getChannel()))).toString();
          break;
		
				case COLUMN_LEFT_CONNECTION:
            if (leftPort != null)
  					  returnValue = leftPort.getDriveChannelParentInfo().getPhysicalLocationString();
					break;
			
				case COLUMN_LEFT_ESM:
					// No bounds check is needed here, because every row has at least one ESM and
					// this index is always 0 or a matched slot index.
					returnValue = esms[leftESMIndex].getPhysicalLocationString();
					break;
				
				case COLUMN_DRIVE_TRAY_ID:
					// An Integer, matching getColumnClass for this column and the Integer renderer
					// registration.
					returnValue = new Integer(tray.getTrayId());
					break;

				case COLUMN_RIGHT_ESM:
					// Guards the default index 1 on trays that report a single ESM.
					if (rightESMIndex < esms.length)
					returnValue = esms[rightESMIndex].getPhysicalLocationString();					
					break;
					
				case COLUMN_RIGHT_CONNECTION:
            if (rightPort != null)
					      returnValue = rightPort.getDriveChannelParentInfo().getPhysicalLocationString();
					break;

        case COLUMN_RIGHT_CHANNEL:
          if (rightPort != null)
            returnValue = ((Integer)(new Integer(rightPort.getChannel()))).toString();
          break;
          
        case COLUMN_RIGHT_PORT:
           if (rightPort != null)
					   returnValue = rightPort.getPortName();
           else
           {
            // Unlike the left side, the trace block also checks the index, because the default
            // right index can be past the end of the array.
            if (Trace.isTracing(79) && rightESMIndex < esms.length)
            {   
              int rightIntType = esms[rightESMIndex].getEsmInterfaceAttributes().getIoInterfaceType().getValue();
              for (int ll = 0; ll < portInfos.length; ll++)
              {
                  Trace.println(79, "Drive channel port ref # " + ll + " ref " + Trace.bytesToString(portInfos[ll].getReference().getRawRef()));
              }
              // Interface type 2 carries fibre ESM attributes
              if (rightIntType == 2)
              {
                Trace.println(79, "Right Port for esm #" + rightESMIndex + " no info, null ");
                ManagementObjectReference ref = new ManagementObjectReference(esms[rightESMIndex].getEsmInterfaceAttributes().getFibreEsmAttributes().getFibreEsmAddress().getEsmPortRef().getRefToken());
                if (ref != null) 
                  Trace.println(79, "From ESM record, ref for drive channel port " + Trace.bytesToString(esms[rightESMIndex].getEsmInterfaceAttributes().getFibreEsmAttributes().getFibreEsmAddress().getEsmPortRef().getRefToken()) );
              }
              else
              {
                Trace.println(79, "ESM for right index " + rightESMIndex + " interface type: " + rightIntType);
              }
            }
          }
					break;

				default:
					returnValue = null;
					break;
			}

			// Any null, including the default branch, becomes a placeholder: channel columns show
			// not-applicable text and all other columns show not-available text.
			if (returnValue == null)
			{
				if ((columnIndex == COLUMN_LEFT_CHANNEL) || (columnIndex == COLUMN_RIGHT_CHANNEL))
					returnValue = Resource.getString("NOT_APPLICABLE");
				else
					returnValue = Resource.getString("NOT_AVAILABLE");
			}

			return returnValue;
		}

		public int getColumnCount()
		{
			return m_TopologyColumnHeadings.length;
		}

		public String getColumnName(int column)
		{
			String name = "";
			// Out-of-range indices yield an empty name instead of throwing.
			if (0 <= column && column < m_TopologyColumnHeadings.length)
			{
				name = m_TopologyColumnHeadings[column];
			}
			return name;
		}

		public Class getColumnClass(int column)
		{
			switch (column)
			{
				case COLUMN_DRIVE_TRAY_ID:
					// Only the tray ID column is Integer, and so is the only non-String column.
					return ( integerClass == null ) ? integerClass = classForName( "java.lang.Integer" ) : integerClass;
				default:
					return ( stringClass == null ) ? stringClass = classForName( "java.lang.String" ) : stringClass;
			}
		}
	}

	/**
	 * These Class objects are cached on first use by both createTable and getColumnClass.
	 */
	static Class integerClass;
	static Class stringClass;

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers inside
	 * conditional expressions need no try block.
	 */
	static Class classForName( String s )
	{
		Class c = null;
		try
		{
			c = Class.forName( s );
		}
		catch ( ClassNotFoundException exception )
		{
			throw new NoClassDefFoundError( exception.getMessage() );
		}

		return c;
	}

	private static class TopologyCellRenderer extends DefaultTableCellRenderer
	{
    private final TopologyReport report;

    TopologyCellRenderer(TopologyReport report)
    {
      this.report = report;
      // Centers the text of every cell, since the one renderer serves all columns.
      setHorizontalAlignment(SwingConstants.CENTER);
    }

		public Component getTableCellRendererComponent(JTable table, Object rendererObject, boolean isSelected, boolean hasFocus, int row, int column)
		{
			Component component = super.getTableCellRendererComponent(table, rendererObject, isSelected, hasFocus, row, column);

			// Selected cells keep the selection colors set by the superclass. Otherwise the
			// background is reset on every call, because the renderer component is reused across
			// cells; without the default branch the gray would carry over into other columns.
			if (!isSelected)
			{
				switch (column)
				{
					case TopologyModel.COLUMN_DRIVE_TRAY_ID:
						component.setBackground(Color.lightGray);
						break;
				
					default:
						component.setBackground(table.getBackground());
				}
			}
			
			return component;
    }		
	}
}
