package zaltevo.v0912api01.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.SortEnabledTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
   AbstractWizardTableCard is the superclass of various classes in the Create
   Volume Copy wizard which display a table of volumes and a View Drives
   Dialog.  The intent is to reuse common code where possible, and to abstract
   away the differences between the various implementations.  Each extending
   class must implement methods to display themselves, and to populate control
   fields appropriately for display.
*/

abstract class AbstractWizardTableCard implements ActionListener, ListSelectionListener
{
   /**
      Column ID for the volume label column in the volume copy table
   */

   protected static final int COLUMN_VOLUME_LABEL = 0;

   /**
      Column ID for the volume capacity column in the volume copy table
   */

   protected static final int COLUMN_CAPACITY = 1;

   /**
      Column ID for the volume sequence number column in the volume copy table
   */

   protected static final int COLUMN_VOLUME_SEQUENCE_NUM = 2;

   /**
      Column ID for the volume RAID level column in the volume copy table
   */

   protected static final int COLUMN_RAID_LEVEL = 3;

   /**
      Minimum width of the View Drives dialog.
   */

   protected static final int VIEW_DRIVES_DIALOG_WIDTH = 285;

   /**
      The subclass should set this variable to its card when the buildDialog()
      method is called.
   */

   protected JPanel m_Card = null;

   /**
      Reference to the StorageArrayFacade.
   */

   protected StorageArrayFacade m_StorageArrayFacade = null;

   /**
      List of volumes which are candidates for this card's purpose.
   */

   protected VolumeInterface []m_Candidates = null;

   /**
      Vector to add the column headings once.
   */

   protected Vector m_ColumnHeadings = new Vector();

   /**
      A reference to the parent window.
   */

   protected Window m_Parent = null;

   /**
      Table of candidates.
   */

   protected SortEnabledJTable m_Table = null;

   /**
      Table model.
   */

   protected VolumeCopyTableModel m_VolumeCopyTableModel = new VolumeCopyTableModel(this);

   /**
      Reference to the View Drives Dialog.
   */

   protected ViewDrivesDialog m_ViewDrivesDialog = null;

   /**
      A label to hold source capacity.
   */

   protected JLabel m_SourceCapacityLabel = null;

   /**
      A reference to the storage array info, used to build the View Drives
      Dialog.
   */

   private StorageArrayInfo m_StorageArrayInfo;


   /**
      View Drives button
   */

   private JButton m_ViewDrivesButton = null;

   /**
      Busy window shown for the duration of the candidate list retrieve.
   */

   private BusyWindow m_BusyWindow = null;

   /**
      JScrollPane holding the candidate table.
   */

   private JScrollPane m_ScrollableTable;


   /**
      Constructor for class AbstractWizardTableCard.  Note that classes extending
      this class should have their own constructor which calls this super-class's
      constructor, and which may set some local variables, or perform any
      pre-constructor functionality that is required.
   */

   public AbstractWizardTableCard(Window parent, StorageArrayFacade saf)
   {
      m_StorageArrayFacade = saf;

      // Store a local reference to the storage array info we get from the
      // StorageArrayFacade.

      m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

      // Store a reference to the parent and build some things to make the
      // JPanel which is returned by this class.

      m_Parent = parent;

      buildColumnHeadings();
      buildCandidateTable();
      buildDialog();
   }


   /**
      Closes the View Drive Details Dialog if it is active.
   */

   public void closeDriveDetailsDialog()
   {
      if (null != m_ViewDrivesDialog)
      {
         m_ViewDrivesDialog.dispose();
         m_ViewDrivesDialog = null;
      }
   }

   /**
    * Returns the instance of the card created by the sub-class during the
    * buildDialog() call.
    * @return The instance of the card to which this table belongs.
    */

    public JPanel getCard()
    {
       return (m_Card);
    }

   
   /**
    * Called by external classes which notice that the controller state has 
    * been changed, and which need to update their views of it.
    * 
    * @param sai The new storage array info.
    */
   
   public void updateStorageArrayInfo(StorageArrayInfo sai)
   {
      m_StorageArrayInfo = sai;
   }
   
   /**
      Builds the dialog for this card once any initial items are inserted from
      the superclass.  This MUST set m_Card to the card which is the result of
      this method, so that getCard() can return it.
   */

   protected abstract void buildDialog();


   /**
      Adds the row elements for the specific type of table being built.
   */

   protected abstract void addRowElements(VolumeInterface vi);


   /**
      Gets the list of valid candidates.
   */

   protected abstract void getCandidateList();


   /**
      Updates the view drives dialog specific to the card type.
   */

   protected abstract void updateViewDrivesDialog(VolumeInterface vi);


   /**
      Sets the defaults for when a table is being reset
   */

   protected abstract void setTableDefaults();


   /**
      Code which will be called if the call to get the list of candidates
      returns 0 candidates.
   */

   protected abstract void noCandidatesAvailableAction();


   /**
      Builds the column headings.  This can be overridden to build a separate
      set of column headings than the base class.  Default implementation is
      OK if not overridden.
   */

   protected void buildColumnHeadings()
   {
      m_ColumnHeadings.addElement(Resource.getString("VOLUME_NAME"));
      m_ColumnHeadings.addElement(Resource.getString("CAPACITY"));   
      m_ColumnHeadings.addElement(Resource.getString("VOLUME_GROUP"));
   }


   /**
      Creates a panel containing a GridBagLayout, a JTable, and a JLabel above
      the JTable with a mnemonic.
   */

   protected JPanel buildCandidatePanel(String panelTitle, String title, char mnemonic)
   {
      JPanel jp = new JPanel(new GridBagLayout());
      JLabel label = new JLabel(title);
      GridBagConstraints gbc;

      Insets insets = new Insets(5, 5, 5, 5);

      jp.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), panelTitle));

      m_ViewDrivesButton = new JButton(Resource.getString("VIEW_DRIVES_BUTTON"));
      m_ViewDrivesButton.setMnemonic(Resource.getChar("VIEW_DRIVES_MNEMONIC"));
      m_ViewDrivesButton.addActionListener(this);

      // Build the label

      gbc = new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
                                   GridBagConstraints.REMAINDER, 1,
                                   0.0, 0.0,
                                   GridBagConstraints.WEST,
                                   GridBagConstraints.NONE,
                                   insets,
                                   0, 0);

      jp.add(label, gbc);
      label.setDisplayedMnemonic(mnemonic);
      label.setLabelFor(m_Table);

      // Build the version of the table which resides inside of a scroll pane

      gbc = new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
                                   GridBagConstraints.REMAINDER, 1,
                                   1.0, 1.0,
                                   GridBagConstraints.CENTER,
                                   GridBagConstraints.BOTH,
                                   insets,
                                   0, 0);

      m_ScrollableTable = new JScrollPane(m_Table);

      jp.add(m_ScrollableTable, gbc);
      
      // Add the source capacity label below the candidate table.
      
      m_SourceCapacityLabel = new JLabel();
      
      gbc = new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
                                   1, 1,
                                   0.0, 0.0,
                                   GridBagConstraints.WEST,
                                   GridBagConstraints.NONE,
                                   new Insets(2, 5, 2, 0),
                                   0, 0);
      
      jp.add(m_SourceCapacityLabel, gbc);

      // Add the View Drives button to the content pane

      gbc = new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
                                   1, 1,
                                   0.0, 0.0,
                                   GridBagConstraints.EAST,
                                   GridBagConstraints.NONE,
                                   insets,
                                   0, 0);

      jp.add(m_ViewDrivesButton, gbc);

      return (jp);
   }


   /**
      Once we are fairly sure that the information will take some period of
      time to gather, this method shows the busy window on the specified
      frame.
   */

   protected void showBusyWindow(Window w)
   {
      if (null == m_BusyWindow)
      {
         m_BusyWindow = new BusyWindow(w);
      }
      
      m_BusyWindow.setVisible(true);
      m_BusyWindow.toFront();
   }


   /**
      Closes the busy window if it is active.
   */

   private void closeBusyWindow()
   {
      if (null != m_BusyWindow)
      {
         m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
         m_BusyWindow = null;
      }
   }


   /**
      Sizes the View Drives Dialog to its preferred size, but at least
      VIEW_DRIVES_DIALOG_WIDTH wide.
   */

   private void setPreferredSize()
   {
      m_ViewDrivesDialog.pack();

      Dimension dim = m_ViewDrivesDialog.getPreferredSize();
      int width = dim.width > VIEW_DRIVES_DIALOG_WIDTH ? dim.width : VIEW_DRIVES_DIALOG_WIDTH;

      m_ViewDrivesDialog.setSize(width, dim.height);
   }


   /**
      Builds the condidate table.  This method is HIGHLY dependent on the types
      of columns this table uses.
   */

   private void buildCandidateTable()
   {
      m_Table = new SortEnabledJTable(m_VolumeCopyTableModel);

      m_Table.setColumnSelectionAllowed(false);
      m_Table.sizeColumnsToFit(4);
      m_Table.setRowSelectionAllowed(true);
      m_Table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      m_Table.getSelectionModel().addListSelectionListener(this);

      // When the user presses ESCAPE, close the parent window.

      m_Table.addKeyListener(new KeyAdapter()
      {
         public void keyReleased(KeyEvent ke)
         {
            if (ke.getKeyCode() == KeyEvent.VK_ESCAPE)
            {
               m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
            }
         }
      });

   }


   /**
      Called whenever a change in the selection on a particular view happens.
   */

   public void valueChanged(ListSelectionEvent lse)
   {
      Object []oList = m_Table.getSelectedObjects();

      if (lse.getValueIsAdjusting())
      {
         return;
      }

      if (0 == oList.length)
      {
         m_ViewDrivesButton.setEnabled(false);
         ((CreateCopyWizard)m_Parent).setEnabledNextButton(false);
      }
      else
      {

         // Set the next button and the View Drives button on
         ((CreateCopyWizard)m_Parent).setEnabledNextButton(true);
         m_ViewDrivesButton.setEnabled(true);

         // If the user changes the row selection in the table, the drive
         // details dialog (if it is visible) should be updated to reflect
         // the new selection.

         VolumeInterface vi = (VolumeInterface)((Vector)oList[0]).elementAt(COLUMN_VOLUME_LABEL);

         if (m_ViewDrivesDialog != null && m_ViewDrivesDialog.isShowing())
         {
            updateViewDrivesDialog(vi);

            // Set the proper size of the dialog

            setPreferredSize();
         }
      }
   }


   /**
      Called if the user performs a push button action.  In this case, it is the
      View Drives button.  Assumes that a row is selected whenever this button
      is enabled.
   */

   public void actionPerformed(ActionEvent ae)
   {
      if (m_ViewDrivesDialog == null)
      {
         m_ViewDrivesDialog = new ViewDrivesDialog(m_StorageArrayInfo);
      }

      // Get the some info to display.

      Object []oList = m_Table.getSelectedObjects();

      // The View Drives button is only enabled while a row is selected, so
      // assume the selected list has something.
      
      VolumeInterface vi = (VolumeInterface)((Vector)oList[0]).elementAt(COLUMN_VOLUME_LABEL);

      updateViewDrivesDialog(vi);
      setPreferredSize();
      SamUtilities.placeWindowRelativeToWindow(m_Parent, m_ViewDrivesDialog, 4);

      m_ViewDrivesDialog.setVisible(true);
   }

   
   /**
      If the View Drives panel is not wide enough to show all fields in the 
      table, and the use has scrolled around in the display, it is important 
      that when we use the Back button on the wizard or return to the dialog
      to see the selected device.
   */
      
   public void scrollToSelectedEntry()
   {
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            Object []os = m_Table.getSelectedObjects();
            
            if (0 != os.length)
            {
               // Get its row and scroll the table to show it.
               
               int sel = m_VolumeCopyTableModel.getRowForObject(os[0]);
               
               m_Table.setRowSelectionInterval(sel, sel);
               Rectangle rect = m_Table.getCellRect(sel, 0, true);
               
               m_ScrollableTable.getViewport().scrollRectToVisible(rect);
            }
         }
      });
   }


   /**
      The table model for all dependent classes referred to as Card Loaders.
   */

   protected static class VolumeCopyTableModel extends SortEnabledTableModel
   {
      
      static Class stringClass;
      static Class displayCapacityClass;

      // Needed to access members in the enclosing object

      private final AbstractWizardTableCard m_Owner;


      // Constructor for the class has access to the enclosing object

      protected VolumeCopyTableModel(AbstractWizardTableCard derivedClass)
      {
         m_Owner = derivedClass;
      }


      public int getColumnCount()
      {
         return (m_Owner.m_ColumnHeadings.size());
      }


      public Object getColumnAt(Object o, int index)
      {
		  /* MUST Increment the index by 1 when getting the column since the first column
			* in the data is the VolumeInterface object and NOT the actual first 
			* column displayed to the user.
			*/
			
         return ((Vector)o).elementAt(index + 1);
      }


      // Gets the name of the column specified by the index.  The index is referenced with
      // respect to the base class's columns.  All overridden columns are simply added onto
      // the list starting at index 3.

      public String getColumnName(int i)
      {
         return ((String)m_Owner.m_ColumnHeadings.elementAt(i));
      }


      // Gets the column class for the specific column.

      public Class getColumnClass(int i)
      {
         switch (i)
         {

         case AbstractWizardTableCard.COLUMN_VOLUME_LABEL:

            return (null == stringClass ?
                    (stringClass = loadClass("java.lang.String")) : stringClass);

         case AbstractWizardTableCard.COLUMN_CAPACITY:

            return (null == displayCapacityClass ?
                    (displayCapacityClass = loadClass("zaltevo.v0912api01.sam.util.DisplayCapacity")) : displayCapacityClass);

         case AbstractWizardTableCard.COLUMN_VOLUME_SEQUENCE_NUM:

            return (null == stringClass ?
                    (stringClass = loadClass("java.lang.String")) : stringClass);

         case AbstractWizardTableCard.COLUMN_RAID_LEVEL:

            return (null == stringClass ?
                    (stringClass = loadClass("java.lang.String")) : stringClass);
         }

         return (null == stringClass ?
               (stringClass = loadClass("java.lang.String")) : stringClass);
      }


      // Loads a class given a string name

      static Class loadClass(String className)
      {
         try
         {
            return (Class.forName(className));
         }
         catch (ClassNotFoundException e)
         {
            throw new NoClassDefFoundError(e.getMessage());
         }
      }
   }

   /**
      Completion handler for the background retrieval of the candidate list.
   */

   protected class CandidateListComplete implements BackgroundTaskComplete
   {
      public void handleException(Exception e)
      {
         String msg = "";

         closeBusyWindow();
         m_ViewDrivesButton.setEnabled(false);
         ((CreateCopyWizard)m_Parent).setEnabledNextButton(false);

         // Warn the user that a problem has occurred.

         if (e instanceof ManagementOperationFailedException)
         {
            // Get the JAL message which described why the operation failed.

            ManagementOperationFailedException me = (ManagementOperationFailedException)e;
            msg = SamResource.getErrorString(me.getJALReturnCode());

            ExceptionHandler.showDialog(m_Parent, (ManagementOperationFailedException)e,
                                        m_StorageArrayFacade);
         }
         else
         {
            msg = e.toString();

            ExceptionHandler.showDialog(m_Parent, e, msg,
                                        Resource.getString("GET_CANDIDATES_OP_MESG"),
                                        m_StorageArrayFacade);
         }

         if (Trace.isTracing(71))
         {
            Trace.printf(71, "handleException: Background task error %s\n",
                         msg);
         }
      }


      public void done()
      {
         if (Trace.isTracing(71))
         {
            Trace.println(71,
                          "Retrieved " + m_Candidates.length + " candidates from the controller");
         }

         closeBusyWindow();

         if (0 != m_Candidates.length)
         {
            // Clear the old table

            m_VolumeCopyTableModel.clear();
            m_Table.removeAll();

            for (int i = 0; i < m_Candidates.length; i++)
            {
               addRowElements(m_Candidates[i]);
            }

            setTableDefaults();
            scrollToSelectedEntry();
         }
         else
         {
            noCandidatesAvailableAction();
         }

         // Give the focus to the parent's initial focus component

         ((ParentModalDialog)m_Parent).getInitialFocusComponent().requestFocus();
      }
   }
}
