package zaltevo.v1032api00.sam.summary;

import zaltevo.v1032api00.sam.jal.StorageArrayFacade;
import zaltevo.v1032api00.sam.jal.VolumeInfo;
import zaltevo.v1032api00.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1032api00.shared.AbstractObjectsTableModel;
import zaltevo.v1032api00.shared.GenericDetailsDialog;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This dialog displays the current volume changes that are currently in progress on the array.
 */
public class OperationInProgDialog extends GenericDetailsDialog
{
  protected static final int COLUMN_VOLUME = 0;
  protected static final int COLUMN_VOLUME_GROUP = 1;
  protected static final int COLUMN_OPERATION = 2;

  private StorageArrayFacade m_Facade;
  private InprogressTableModel m_TableModel;
  private UpdateThread m_UpdateThread;
  private JLabel m_CountLabel;

  private static final String[] m_TableHeaders = {Resource.getString("HEADER_VOLUME"),
                                                  Resource.getString("HEADER_VOLUME_GROUP"),
                                                  Resource.getString("HEADER_OPERATION_TYPE")
                                                 };
  private static final int[] m_ColumnWidths = {30, 40, 40};

  //The amount of time in milliseconds that the update thread waits
  //before it re-reads the volumes and updates the information for the JTable.
  private static final int SLEEP_MILLISECONDS = 15000;
  private static final int ROW_HEIGHT = 20;

  /**Constructor
   *
   * @param parent the parent component that spawned this dialog.
   * @param facade references the StorageArrayFacade that retrieves all
   *               information under this array.
   */
  public OperationInProgDialog(Window parent, StorageArrayFacade facade)
  {
    super(parent);
    m_Facade = facade;
    m_TableModel = new InprogressTableModel(m_TableHeaders);
    setupTableModel();
    setTableModel(m_TableModel);
    setTablePreferredColumnWidths(m_ColumnWidths);
    //make the minimum row height larger to accomidate the icons
    getTable().setRowHeight(ROW_HEIGHT);
    //turn off grid lines for the view
    getTable().setShowGrid(false);
    getTable().setDefaultRenderer(Object.class, new VolumeTableCellRenderer());
    setCustomLabels();
    setTitle(Resource.getString("TITLE_OPERATIONS_IN_PROGRESS"));
    startUpdateThread();

    addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent event) {
        m_UpdateThread.interrupt();
        m_UpdateThread = null;
        super.windowClosed(event);
      }
    });
  }

  /**
   * This fills the table model with the volumes that have an operation in progress.
   */
  protected void setupTableModel()
  {
    ArrayList containers= new ArrayList();

    VolumeInfo[] volumeInfos =
      m_Facade.getStorageArrayInfo().getVolumeInfos();
    for (int i = 0; i < volumeInfos.length; i++)
    {
      VolumeInfo volumeInfo = volumeInfos[i];
      if (volumeInfo != null)
      {
         // only put the volume into the container if its action value isn't 1
         // and its status value isn't 3.
        if (volumeInfo.getAction().getValue() != 1 &&
            volumeInfo.getStatus().getValue() != 3)
        {
          containers.add(volumeInfo);
        }
      }//end of if
    }//end of for loop
    m_TableModel.setObjectList(containers);
  }

  private void startUpdateThread()
  {
    if (m_UpdateThread != null) return; // already updating

    m_UpdateThread = new UpdateThread();
    m_UpdateThread.start();
  }

  /**
   * This sets the title and other appearance of the GenericDetailsDialog.
   */
  protected void setCustomLabels()
  {
    Object[] objArray = new Object[1];
    m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel, BoxLayout.Y_AXIS));
    m_CustomizableLabelPanel.removeAll();

    objArray[0] = String.valueOf(getTable().getRowCount());
    m_CountLabel = new JLabel(MessageFormat.format(Resource.getString("OPERATIONS_IN_PROGRESS"), objArray), SwingConstants.LEFT);
    m_CustomizableLabelPanel.add(m_CountLabel);
    m_CustomizableLabelPanel.validate();

    m_TableLabel.setText(Resource.getString("LABEL_OPERATIONS"));
    m_TableLabel.setDisplayedMnemonic(Resource.getChar("LABEL_OPERATIONS_MNEMONIC"));
  }

  /** This is a custom table model used for the GenericDetailsDialog.
   */
  private class InprogressTableModel extends AbstractObjectsTableModel
  {
    private String[] m_Headers;

    public InprogressTableModel(String[] headers)
    {
      super();
      m_Headers = headers;
    }

    protected Object getColumnAt(Object object, int columnIdx)
    {
      return (object);
    }

    public int getColumnCount()
    {
      return m_Headers.length;
    }

    public String getColumnName(int column)
    {
      return m_Headers[column];
    }
  }

  private class UpdateThread extends Thread
  {
    public void run()
    {
      super.run();

      while (!interrupted())
      {
        try
        {
          sleep(SLEEP_MILLISECONDS);
        }
        catch (InterruptedException e)
        {
          // allow the thread to die when the dialog goes away.
          break;
        }
        //use this to update the changes the screen
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            setupTableModel();
            m_CountLabel.setText(MessageFormat.format(Resource.getString("OPERATIONS_IN_PROGRESS"), String.valueOf(getTable().getRowCount())));
            m_CustomizableLabelPanel.validate();
          }
        });
      }
    }
  }

  /**TableCellRenderer class for the In Progress Operation rows
   */
  private class VolumeTableCellRenderer extends DefaultTableCellRenderer
  {
    public VolumeTableCellRenderer()
    {
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
    {

      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);


      VolumeInfo volume = (VolumeInfo)value;
      Object[] arrayObjects = new Object[1];

      setOpaque(true);
      switch (column)
      {
        case COLUMN_VOLUME:
          setIcon(Resource.getIcon("ICON_VOLUME_LONG_OPERATION"));
          setText(volume.getDisplayLabel());
          break;
        case COLUMN_VOLUME_GROUP:
          setIcon(null);
          arrayObjects[0] = String.valueOf(volume.getVolumeGroupInfo().getUserAssignedLabel());
          setText(MessageFormat.format(Resource.getString("VOLUME_GROUP_CELL"), arrayObjects));
          break;
        case COLUMN_OPERATION:
          setIcon(null);
          setText(AbstractLogicalViewTreeNode.getVolumeActionForToolTips(volume));
          break;
        default:
          break;
      }//end of switch statement
      return this;
    }//end of getTableCellRendererComponent
  }//end of VolumeTableCellRenderer class
}
