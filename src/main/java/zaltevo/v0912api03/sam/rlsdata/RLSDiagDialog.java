package zaltevo.v0912api03.sam.rlsdata;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.RLSCSVWriter;
import zaltevo.v0912api03.sam.util.RLSInfo;
import zaltevo.v0912api03.sam.util.RLSRowData;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.ExtensionFileFilter;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJFileChooser;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.RLSResults;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class RLSDiagDialog extends ParentModalDialog implements ActionListener
{  
   private static final int[] COL_WIDTHS = { 116, 100, 72, 20, 20, 20, 20, 20, 20,};
   
   StorageArrayFacade m_Facade;
   private Window m_Parent;
   private ParentModalDialog m_FileSelectionDialog;
   private String m_DefaultExtension;
   private java.util.Vector m_RLSDataVector = new java.util.Vector();
   private java.util.Vector m_OrigRLSDataInfo = new java.util.Vector();
   private BusyWindow m_BusyWindow;
   private Icon m_RLSIcon;
   private RLSInfo m_RLSInfo;

   RLSTableModel m_RLSTableModel;
   private java.util.Vector m_RLSTableData = new java.util.Vector();
   private JTable m_RLSTable;

   private JButton m_RunButton;
   private JButton m_SetBaselineButton;
   private JButton m_SaveAsButton;
   private JButton m_CloseButton;
   private JButton m_HelpButton;

   private java.util.Vector m_ColumnHeadings = new java.util.Vector();
   private JLabel m_DataGatheredTime;
   private JPanel m_DataGatheredPanel;
   private TextAreaNoFocus m_TextArea;
   boolean m_RLSSetBaseline = false;

   /**
    * Creates the RLS Diagnostics dialog.
   **/
   public RLSDiagDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
   {
      super( parent );
      Object[] args = new Object[1]; // for formatting messages later in this method
      int maxHeight = 0; //initializing max height

      Trace.println( 62, "Entering RLSDiagDialog dialog." );
      m_Parent = parent;
      m_Facade = facade;

      setTitle( Resource.getString( "RLS_DIAGNOSTICS" ) );
      getContentPane().setLayout(new java.awt.BorderLayout());
      setSize(725, 400);

      //the buttons panel
      JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout(new java.awt.FlowLayout( FlowLayout.CENTER ) );
      getContentPane().add( "South", buttonPanel);

      m_RunButton = new JButton();
      m_RunButton.setText(Resource.getString("RUN_BUTTON_TEXT"));
      m_RunButton.setMnemonic( Resource.getChar( "RUN_BUTTON_MNEUMONIC" ) );
      m_RunButton.setEnabled(true);
      buttonPanel.add( m_RunButton );
      m_RunButton.addActionListener( this );
      setInitialFocusTo( m_RunButton ); //okay

      m_SetBaselineButton = new JButton();
      m_SetBaselineButton.setText( Resource.getString("SET_BASELINE_BUTTON_TEXT") );
      m_SetBaselineButton.setMnemonic( Resource.getChar("SET_BASELINE_BUTTON_MNEUMONIC") );
      m_SetBaselineButton.setEnabled(true);
      buttonPanel.add( m_SetBaselineButton );
      m_SetBaselineButton.addActionListener(this);

      m_SaveAsButton = new JButton();
      m_SaveAsButton.setText(Resource.getString("SAVE_AS_BUTTON_TEXT"));
      m_SaveAsButton.setMnemonic( Resource.getChar( "SAVE_AS_BUTTON_MNEUMONIC" ) );
      m_SaveAsButton.setEnabled(false);
      buttonPanel.add( m_SaveAsButton );
      m_SaveAsButton.addActionListener( this );

      m_CloseButton = new JButton();
      m_CloseButton.setText(Resource.getString("CLOSE_BUTTON_TEXT"));
      m_CloseButton.setMnemonic( Resource.getChar( "CLOSE_BUTTON_MNEUMONIC" ) );
      m_CloseButton.setEnabled(true);
      buttonPanel.add( m_CloseButton );
      m_CloseButton.addActionListener( this );

      m_HelpButton = new JButton();
      m_HelpButton.setText(  SamResource.getGlobalString( "HELP" ) );
      m_HelpButton.setMnemonic( SamResource.getGlobalChar( "HELP_MNEMONIC" ) );
      m_HelpButton.setNextFocusableComponent(m_RunButton);
      if( helpBroker != null )
      {
         helpBroker.enableHelpKey( getRootPane(), "run_readlink_diagnostic", null );
         helpBroker.enableHelpOnButton( m_HelpButton, "run_readlink_diagnostic", null );
      }
      buttonPanel.add( m_HelpButton );

     //create two panels: 1)for the information Section; 2)used for the path part. @ top of the dialog
      JPanel textPanel = new JPanel( new BorderLayout() );
      textPanel.setBorder( BorderFactory.createEmptyBorder(0, 5, 5, 5) );
      getContentPane().add( "Center", textPanel);

     //information panel
      m_DataGatheredPanel = new JPanel( new BorderLayout() );
      m_DataGatheredPanel.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 2 ) );

      //text area
      m_TextArea = new TextAreaNoFocus( textPanel.getBackground(),Resource.getString("RLS_MAIN_SCREEN_TEXT"));
      m_DataGatheredPanel.add ("Center",m_TextArea);

      args[0] = " "; //Not "Unknown"
      String dataDate = java.text.MessageFormat.format( Resource.getString("RLS_SAMPLE_TIME_TEXT"), args);
      m_DataGatheredTime = new WorkaroundJLabel( dataDate );
      m_DataGatheredTime.setBorder( BorderFactory.createEmptyBorder( 16, 0, 0, 0 ) );
      m_DataGatheredPanel.add("South", m_DataGatheredTime );

      getContentPane().add( "North", m_DataGatheredPanel );

      //Add the table to the addition panel
      m_RLSTableModel = new RLSTableModel(this);
      m_RLSTableModel.setColumnHeadings();

      m_RLSTable = new JTable(m_RLSTableModel)
         {
            public boolean isManagingFocus()
            {
                return false;
            }
         };

      m_RLSTable.setShowGrid( false );
      m_RLSTable.setColumnSelectionAllowed( false );
      m_RLSTable.setRowSelectionAllowed( false );

      //Compute the height of a row in the table 
      //  Preset each label icon and find the max height
      m_RLSIcon = Resource.getIcon( getClass(), "RLS_ESM_LABEL_ICON" );
      maxHeight = Math.max(maxHeight, m_RLSIcon.getIconHeight() );

      m_RLSIcon = Resource.getIcon( getClass(), "RLS_CONTROLLER_LABEL_ICON" );
      maxHeight = Math.max(maxHeight, m_RLSIcon.getIconHeight() );

      m_RLSIcon = Resource.getIcon( getClass(), "RLS_DRIVE_LABEL_ICON" );
      maxHeight = Math.max(maxHeight, m_RLSIcon.getIconHeight() );

      m_RLSTable.setRowHeight( maxHeight + 2 ); //add 2 for gap 
      m_RLSTable.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );

      //set the colums to default widths and headings
      TableColumn cn;
      for(int i = 0; i < m_ColumnHeadings.size(); i++)
      {
         cn = m_RLSTable.getColumn( m_ColumnHeadings.elementAt(i) );
         cn.setPreferredWidth(COL_WIDTHS[i]);
         cn.sizeWidthToFit();
      }

      //set up the cell renderer for the RLS Table
      java.util.Enumeration allColumns = m_RLSTable.getColumnModel().getColumns();
      TableColumn colx;
      while (allColumns.hasMoreElements())
      {
         colx = (TableColumn)allColumns.nextElement();
         colx.setCellRenderer(new RLSTableDataRenderer( this ) );
      }

      //add the table in the scroll pane
      textPanel.add ("Center", new JScrollPane( m_RLSTable ) );
    
      getContentPane().add ("Center", textPanel );
      doRunButtonAction(); //Run the Diags for the first time

   } //Constructor Ends Here


   /**
    * This is the event handler, that is called when the user using the UI. 
    * clicks on any of the buttons. 
   **/
   public void actionPerformed(java.awt.event.ActionEvent event)
   {
      Object button = event.getSource();

      if (button == m_RunButton)
         doRunButtonAction();
      else if(button == m_SetBaselineButton)
         setRLSBaseline();
      else if(button == m_SaveAsButton)
         setupRLSDataCSVFormat();
      else if (button == m_CloseButton)
         dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

   /**
    * run the read link status diagnostics as a background task
   **/
   public void doRunButtonAction()
   {
      showBusyWindow();
      m_RLSTableModel.clearRLSTable(); //clear old ones
      new BackgroundTask(new RLSDiagTaskComplete()) 
      {
         public void performOp() throws ManagementOperationFailedException
           {
              //Get the RLS data from the controller
              getRLSResults(); 
           }
       }.start(); //Dont forget to start
   }

   /**
    * set up the baseline on a background thread
   **/
   public void doSetBaselineButtonAction()
   {
      new BackgroundTask(new RLSDiagTaskComplete())
      {
         public void performOp() throws ManagementOperationFailedException
         {
            m_Facade.setReadLinkStatusBaseline();
         }
      }.start(); //Dont forget to start

   }

   /**
    * Call into the SAM layer/facade to obtain an RLSResults object
    * and fill the table with its data.
    * @exception  ManagementOperationFailedException 
   **/
   final void getRLSResults() throws ManagementOperationFailedException
   {     
      RLSResults rlsResults = new RLSResults();
      Object[] args = new Object[1];        //used for formating the lable for Data Gathered text
      rlsResults = m_Facade.getReadLinkStatusDiagnostics();   
      Trace.println( 62, "Overall RLS Time is "+rlsResults.getOverallRLSTime());
      
      //clear the dataVector for each run
      m_RLSDataVector = new java.util.Vector();

      //set the RLS info model obj
      m_RLSInfo = new RLSInfo( rlsResults, m_Facade.getStorageArrayInfo() );
      Trace.println( 62, "Getting RLS Info");
      m_OrigRLSDataInfo = m_RLSInfo.getRLSData();
      Trace.println( 62, "Size of RLS Data Vector is "+m_OrigRLSDataInfo.size());

      //construct the row object
      for(int i=0; i<m_OrigRLSDataInfo.size(); i++)
      {
         RLSRowData[] rowDataArray  = new RLSRowData[ m_OrigRLSDataInfo.size() ];
         java.util.Vector rowDataVec = new java.util.Vector();
         rowDataArray[i] = (RLSRowData)m_OrigRLSDataInfo.elementAt(i);
         String[] temp = rowDataArray[i].getDisplayData();
         for (int j = 0; j < temp.length; j++)
         {
            rowDataVec.addElement(temp[j]);
         }
         m_RLSDataVector.addElement( rowDataVec );
       }

      //update the "time sampled" Text
      args[0] = (java.text.DateFormat.getDateTimeInstance(
                        java.text.DateFormat.SHORT,
                        java.text.DateFormat.MEDIUM)).format(
                          new java.util.Date(1000 * (long) rlsResults.getOverallRLSTime()));

      String dataDate = java.text.MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), 
                                                         args ); 
      m_DataGatheredTime.setText( dataDate );

      for ( int i = 0; i < m_RLSDataVector.size(); i++)
      {
         m_RLSTableData.addElement( m_RLSDataVector.elementAt( i ) );
      }
      m_RLSTableModel.fireTableChanged(new TableModelEvent(m_RLSTableModel));
   
      //Enable the SaveAsButton
      if (! (m_RLSTable.getRowCount() == 0 ))
         m_SaveAsButton.setEnabled( true );

    } //END of getRLSResults()

     
   //The RLS Diag Task complete handles any exceptions and shows the error messages accordingly 
   //Task complete interface implementation [RLS Diag Task Complete]
   public class RLSDiagTaskComplete implements BackgroundTaskComplete 
   {
        public void handleException(Exception e)
        {
           hideBusyWindow(); // busy window must get hidden no matter what

           m_RLSTableModel.clearRLSTable(); // error occuured, we do not want to show old data
           m_RLSSetBaseline = false;            // error occuured, we do not want to pop up the message that the baseline was set
        
           ExceptionHandler.showDialog(RLSDiagDialog.this,
                                       e,
                                       Resource.getString( "RLS_FETCH_RLSDIAG_FAILED_MSG" ),
                                       Resource.getString( "RLS_OP_MSG" ),
                                       m_Facade);
        }

        public void done()
        {
           hideBusyWindow();
      
           if( m_RLSSetBaseline )
           {
              m_RLSTableModel.clearRLSTable();
              m_RLSSetBaseline = false;
   
              java.lang.Object[] args = new Object[1];
              new MessageBox(RLSDiagDialog.this, Resource.getString("RLS_SET_BASELINE_CONFIRM_HDR"),
                             java.text.MessageFormat.format(Resource.getString("RLS_SET_BASELINE_SUCCESS_MSG"), args),
                             2,
                             4,
                             11).setVisible(true);
            }
        } //end of done method
    }; //end of RLSDiagTaskComplete class


   static class RLSTableDataRenderer extends DefaultTableCellRenderer
   {
      private RLSDiagDialog dialog;

      RLSTableDataRenderer(RLSDiagDialog dialog)
       { this.dialog = dialog; }
   
      public Component getTableCellRendererComponent(  JTable rlsTable,
                          Object object,
                          boolean isSelected,
                          boolean hasFocus,
                          int row,
                          int column)
      {
         super.getTableCellRendererComponent(rlsTable, object, isSelected, false, row, column);
    
         if( column == 0)
         {
            switch(((RLSRowData)dialog.m_OrigRLSDataInfo.elementAt( row )).getType())
            {
            case 0:
                  dialog.m_RLSIcon = Resource.getIcon( getClass(), "RLS_DRIVE_LABEL_ICON" );
                  setIcon(dialog.m_RLSIcon);
                  break;
    
            case 1:
                  dialog.m_RLSIcon = Resource.getIcon( getClass(), "RLS_ESM_LABEL_ICON" );
                  setIcon(dialog.m_RLSIcon);
                  break;
    
            case 2:
                  dialog.m_RLSIcon = Resource.getIcon(dialog.getClass(), "RLS_CONTROLLER_LABEL_ICON" );
                  setIcon(dialog.m_RLSIcon);
                  break;
    
            default:
                  int style = Font.BOLD;
                  Font originalFont = getFont();
                  setFont(new java.awt.Font(originalFont.getName(), style, originalFont.getSize()));
                  setIcon(null);
                  break;
            }
            setHorizontalAlignment(JLabel.LEFT);
         }
         else
         {
            setHorizontalAlignment(JLabel.RIGHT);
         }
         return this;
    
         }  //End of getTableCellRendererComponent method
    
     } //End of RLSTableDataRenderer class


   static class RLSTableModel extends AbstractTableModel 
   {
      private RLSDiagDialog dialog;

      RLSTableModel(RLSDiagDialog dialog)
      {
          this.dialog = dialog;
      }

      public int getRowCount() { return dialog.m_RLSTableData.size(); }

      public int getColumnCount() { return dialog.m_ColumnHeadings.size(); }

      public Object getValueAt(int row, int col)
      {
         return ((java.util.Vector)dialog.m_RLSTableData.elementAt(row)).elementAt( col );
      }

      public void setValueAt(Object object, int row, int column)
      {
         ((java.util.Vector)dialog.m_RLSTableData.elementAt( row )).setElementAt( object, column );
         fireTableRowsUpdated( row, row );
      }

      public String getColumnName(int col)
      {
         return (String)dialog.m_ColumnHeadings.elementAt( col );
      }

      /**
       * Returns the dyanmic type of the first element in the column.
      **/
      public Class getColumnClass(int column)
      {
         Class columnType = null;
         if (!(dialog.m_RLSTableData.size() == 0))
         {
            columnType = getValueAt(0, column).getClass();
         }
         return columnType;
      }

      public void setColumnHeadings()
        {
           dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_DEVICES"));
           dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_BASELINE_TIME"));
           dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_SAMPLING_INTERVAL"));
           dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_ITW"));
           dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_LF"));
           dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_LOS"));
           dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_LOSG"));
           dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_PSP"));
           dialog.m_ColumnHeadings.addElement(Resource.getString("COL_HEADINGS_ICRC"));
           
        }


      public void clearRLSTable()
      {
         Object[] args = {""};
         String dataDate = java.text.MessageFormat.format( Resource.getString("RLS_SAMPLE_TIME_TEXT"),
                                                          args );
         //update the "time sampled" Text
         dialog.m_DataGatheredTime.setText( dataDate );

         //clear the table
         dialog.m_SaveAsButton.setEnabled( false );
         dialog.m_RLSTableData.removeAllElements();
         fireTableChanged(new TableModelEvent(this));
      }

   } //end of RLSTableModel class


   /**
    * This is a method which pops up an alert, asking if user really want to set baseline
   **/
   private void setRLSBaseline()
   {
      Object[] args = new Object[1];
      MessageBox dialog = new MessageBox(this,
                                         Resource.getString("RLS_SET_BASELINE_CONFIRM_HDR"),
                                         java.text.MessageFormat.format(Resource.getString("RLS_SET_BASELINE_CONFIRM_MSG"), args),
                                         2,
                                         8,
                                         11);
      dialog.addWindowListener(new WindowAdapter()
         {
            public void windowClosed(WindowEvent ev)
            {
               if (((MessageBox)ev.getSource()).getResponse() == 14)
               {
                  m_RLSSetBaseline = true;
                  m_RLSTableModel.clearRLSTable();
                  showBusyWindow();
                  doSetBaselineButtonAction();
               }
            }
         });
      dialog.setVisible(true);
   }

    /** 
     * Sets up the RLS Data for the CSV File Format.
     * To setup the file we need to prompt the user for a file name and handle all
     * the permissions and details of the file creation.
     */

    private void setupRLSDataCSVFormat()
    {
        WorkaroundJFileChooser fileChooser = new WorkaroundJFileChooser();
        String defaultFileExtension=Resource.getString("RLS_FILE_DEFAULT_EXTENSION");
        String fileDescription=Resource.getString("RLS_FILE_FILTER_DESCRIPTION");
        ExtensionFileFilter RLSFileFilter = new ExtensionFileFilter(defaultFileExtension, fileDescription);
        fileChooser.setApproveButtonText(Resource.getString("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT"));
        fileChooser.setApproveButtonMnemonic(Resource.getChar("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC"));
        fileChooser.setApproveButtonToolTipText(Resource.getString("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP"));
        //forming the dialog
        m_FileSelectionDialog = new ParentModalDialog(this);
        m_FileSelectionDialog.getContentPane().setLayout(new java.awt.BorderLayout());
        m_FileSelectionDialog.setTitle(Resource.getString("RLS_FILE_SELECTION_DIALOG_TITLE"));
        //start with the filter of our choice.
        fileChooser.addChoosableFileFilter(RLSFileFilter);
        fileChooser.setFileFilter(RLSFileFilter);
        fileChooser.removeChoosableFileFilter(fileChooser.getAcceptAllFileFilter());
        fileChooser.addActionListener(new FileChooserActionListener());
        m_FileSelectionDialog.getContentPane().add("Center", fileChooser);
        m_FileSelectionDialog.setSize(fileChooser.getPreferredSize());
        m_FileSelectionDialog.setLocationRelativeTo(this);
        m_FileSelectionDialog.setVisible(true);
        fileChooser.removeActionListener(this);
    }

    /**
     * Write the RLS data out to a file in CSV format.
     * @param RLSDataFile the file to write to
     */
    final void writeRLSDataToFile(File RLSDataFile)
    {
        m_FileSelectionDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try
        {
            RLSCSVWriter writer = new RLSCSVWriter(m_RLSInfo, RLSDataFile);          
            writer.write();
        }
        catch(Exception e)
        {
            new MessageBox(this, Resource.getString("RLS_ERROR_CREATING_WRITER_DIALOG_TITLE"),
                           Resource.getString("RLS_ERROR_CREATING_WRITER_MESSAGE"),
                           2, 
                           4, 
                           10).setVisible(true);
        }
        //close the file selection dialog
        m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
     
    }

    //showing the busy window
    final void showBusyWindow()
    {
       if (m_BusyWindow == null)
          m_BusyWindow = new BusyWindow(this);
       m_BusyWindow.setVisible(true);
       m_BusyWindow.toFront();
    }

    //hiding the busy window
    private void hideBusyWindow()
    {
        if (m_BusyWindow != null)
            m_BusyWindow.setVisible(false);
    }

    //This inner class serves as the action listener for the JFileChooser
    class FileChooserActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            JFileChooser selector = (JFileChooser)event.getSource();
            m_DefaultExtension = Resource.getString("RLS_FILE_DEFAULT_EXTENSION");
            if (event.getActionCommand().equals(JFileChooser.APPROVE_SELECTION) )
            {
                if( selector.getSelectedFile() != null )
                {
                    String fileName = selector.getSelectedFile().getAbsolutePath();       
                    File writeFile = new File( SamUtilities.addExtensionIfNeeded(  fileName , m_DefaultExtension ) );

                    if( writeFile.exists() )
                    {
                        Object[] args = new Object[1];
                        args[0] = writeFile.getAbsolutePath();
                        if( writeFile.canWrite() )
                        {
                          // popup a messageBye "File exists. Overwrite the file?" with a button [YES][NO] 
                            MessageBox warnMessage = new MessageBox( m_FileSelectionDialog,
                                                                     Resource.getString("RLS_OVERWITE_FILE_DIALOG_TITLE"),
                                                                     java.text.MessageFormat.format(Resource.getString("RLS_OVERWITE_FILE_DIALOG_MESSAGE"), args), 
                                                                     2,
                                                                     8,
                                                                     11);
                          warnMessage.addWindowListener(new RLSDiagDialogClosure5(this, writeFile));
                          warnMessage.setVisible(true);
                        }
                        else
                        { //no write permission error
                            new MessageBox(m_FileSelectionDialog, Resource.getString("RLS_WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
                                           java.text.MessageFormat.format(Resource.getString("RLS_WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), args),
                                           2, 
                                           4,
                                           10).setVisible(true);
                        } //end of else

                    } //end of file exisit
                    else //writing (not over writing) situation
                    { //write to file
                        writeRLSDataToFile(writeFile);
                    } //end of else
                }
            } //end ActionCommand = ApproveSelection if case
            else // Cancel Selection
            {
                //dispatch a closing event to the FileSelectionDialog so that it can clean up but not save.
                m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
            }
        }
    } //end of FileChooserActionListener class
    
} //end of RLSDiagDialog class
