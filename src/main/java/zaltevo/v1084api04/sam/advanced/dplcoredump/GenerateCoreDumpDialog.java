/*
 * Lets the user trigger an on-demand DPL core dump on one controller of the array. showDialog
 * first checks whether a core dump still needs retrieval and, if so, requires a Yes before
 * continuing. It then opens this modal dialog, which offers one radio button per controller slot
 * and records the chosen ControllerInfo only when Generate is pressed. When the dialog closes with
 * a selection, executeTask runs the facade trigger as a busy task. Failure is reported through
 * GenerateExceptionHandler, and success through a message shown once the task reaches DONE.
 */
package zaltevo.v1084api04.sam.advanced.dplcoredump;

import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskExceptionHandler;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

////////////////////////////////////////////////////////////////////////////////
//
// Class: GenerateCoreDumpDialog
// 
// Description:
// A dialog for confirming and initiating an on-demand DPL core dump. If an
// existing needs-retrieved core dump is present, the user will be prompted
// to overwrite it.
//
////////////////////////////////////////////////////////////////////////////////

public class GenerateCoreDumpDialog extends ParentModalDialogV2 implements ActionListener
{
   /**
    * Read once in the constructor; createControllerButton looks up the array's controllers from
    * it.
    */
   private StorageArrayInfo m_SAInfo;
   private ControllerButton m_ControllerAButton;
   private ControllerButton m_ControllerBButton;
   private JButton m_GenerateButton;
   /**
    * Stays null unless actionPerformed finds a selected controller button. showGenerateDialog
    * treats null as nothing to do.
    */
   private ControllerInfo m_SelectedController = null;
   
   //--------------------------------------------------------------------------
   //
   // showDialog
   //
   public static void showDialog(final Window parent, final StorageArrayFacade saFacade)
   {
	   //
	   // A storage array core capture is already available and must be allowed
	   // to overwrite the pending core dump capture content.
	   //
	   if (saFacade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpNeedsRetrieved())
	   {
	      //
	      // If a DPL core dump exists, show overwrite confirmation.
	      //
	      final MessagePanel messagePanel = new MessagePanel(Resource.getString("CORE_DUMP_EXISTS_TITLE"),
	         Resource.getString("CORE_DUMP_EXISTS_MESSAGE"),
	         2, DialogPanel.ButtonOption.YES_NO);

	      // Only Yes continues to the controller selection dialog. Nothing is cleared or triggered
	      // at this point, and the facade is not called until a controller has been chosen.
	      messagePanel.addDialogPanelListener(new DialogPanelListener()
	      {
	         public void panelClosed(DialogPanelEvent event) 
	         {
	            if (messagePanel.getResponse().equals(MessagePanel.YES_LABEL))
	            {
	               showGenerateDialog(parent, saFacade);
	            }
	         }
	      });

	      messagePanel.showDialog(parent, true);	   
	   }
	   else
	   {
	      //
	      // No core dump exists, no overwrite necessary, so show generate dialog.
	      //
	      showGenerateDialog(parent, saFacade);
	   }
   }
   
   //--------------------------------------------------------------------------
   // 
   // showGenerateDialog
   //
   private static void showGenerateDialog(final Window parent, final StorageArrayFacade saFacade)
   {
      // A new dialog instance is built for each request, so no selection carries over from an
      // earlier run.
      final GenerateCoreDumpDialog dialog = new GenerateCoreDumpDialog(parent, saFacade);
      dialog.addDialogPanelListener(new DialogPanelListener()
      {
         public void panelClosed(DialogPanelEvent event)
         {
        	 // Null means actionPerformed never recorded a selection, so no task is started.
        	 ControllerInfo controllerInfo = dialog.getSelectedController();
            
            if (controllerInfo != null)
            {
               executeTask(parent, saFacade, controllerInfo);
            }
         }
      });
      
      dialog.setVisible(true);
   }
   
   //--------------------------------------------------------------------------
   // 
   // executeTask
   //
   private static void executeTask(final Window parent, final StorageArrayFacade saFacade, 
      final ControllerInfo controllerInfo)
   {
      // Failure is reported by the exception handler and success by the state listener below, and
      // both are attached before the task runs.
      final GenerateCoreDumpTask task = new GenerateCoreDumpTask(saFacade, controllerInfo);
      task.setExceptionHandler(new GenerateExceptionHandler(parent));
      task.addPropertyChangeListener(new PropertyChangeListener()
      {
         public void propertyChange(PropertyChangeEvent event)
         {
            // Only the change of the state property to DONE is acted on. Every other property or
            // state falls through with no action.
            if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
            {
               //
               // If there was a failure, the generate failed dialog will be shown
               // when it was handed the task exception. With no error, show the
               // success dialog.
               //
               if (task.hasErrorOccurred())
               {
                  return;
               }
               else
               {
                  new MessagePanel(Resource.getString("GENERATE_SUCCESSFUL_TITLE"),
                     Resource.getString("GENERATE_SUCCESSFUL_MESSAGE"),
                     3, DialogPanel.ButtonOption.OK).showDialog(parent, true);
               }
            }
         }
      });
      
      TaskFactory.createBackgroundBusyTask(task, parent).run();
   }
   
   //--------------------------------------------------------------------------
   // 
   // GenerateCoreDumpDialog
   //
   private GenerateCoreDumpDialog(final Window parent, final StorageArrayFacade saFacade)
   {
      // No stock buttons are requested; Generate and Cancel are added explicitly below.
      super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
      m_SAInfo = saFacade.getStorageArrayInfo();
      
      setTitle(Resource.getString("GENERATE_CORE_DUMP_TITLE"));
      // createContentPanel runs here and assigns both controller buttons. The enabled checks
      // further down depend on this call coming first.
      setContentPanel(new ContentPanel(createContentPanel()));
      
      m_GenerateButton = new JButton(Resource.getString("GENERATE_BUTTON"));
      m_GenerateButton.setMnemonic(Resource.getChar("GENERATE_BUTTON_MNEMONIC"));
      m_GenerateButton.addActionListener(this);
      addButton(m_GenerateButton);
      
      JButton cancelButton = addCancelButton();
      setDefaultButton(cancelButton.getActionCommand());
      
      // Focus goes to the first enabled controller button, which matches the preselection made in
      // createContentPanel. With neither button enabled there is nothing to choose, so Generate is
      // disabled and cannot record a selection.
      if (m_ControllerAButton.isEnabled())
      {
         setInitialFocusTo(m_ControllerAButton);
      }
      else if (m_ControllerBButton.isEnabled())
      {
         setInitialFocusTo(m_ControllerBButton);
      }
      else
      {
         m_GenerateButton.setEnabled(false); 
      }
   }
   
   //--------------------------------------------------------------------------
   //
   // actionPerformed
   //
   public void actionPerformed(final ActionEvent event)
   {
      // Reads the radio group at the moment of the press. For example, with slot 1's controller
      // disabled and slot 2 selected, the slot 2 ControllerInfo is stored. If neither button is
      // selected, m_SelectedController keeps its prior value.
      if (m_ControllerAButton.isSelected())
      {
         m_SelectedController = m_ControllerAButton.getControllerInfo();
      }
      else if (m_ControllerBButton.isSelected())
      {
         m_SelectedController = m_ControllerBButton.getControllerInfo();
      }
      
      // Closes whether or not a controller was stored; the listener in showGenerateDialog decides
      // what follows.
      requestClose();
   }
   
   //--------------------------------------------------------------------------
   // 
   // createContentPanel
   //
   private JPanel createContentPanel()
   {
      JPanel panel = new JPanel();
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      
      JLabel description = new JLabel(Resource.getString("GENERATE_CORE_DUMP_DESCRIPTION"));
      JLabel header = new JLabel(Resource.getString("GENERATE_CORE_DUMP_CONTROLLERS"));
      m_ControllerAButton = createControllerButton(1);
      m_ControllerBButton = createControllerButton(2);
      JLabel caution = new JLabel(Resource.getString("GENERATE_CORE_DUMP_CAUTION"));
      
      // Vertically the components stack with 12-pixel gaps around the controller block and a
      // 6-pixel gap below the header. Horizontally the two radio buttons are indented 12 pixels
      // from the labels.
      layout.setVerticalGroup(layout.createSequentialGroup()
         .addComponent(description)
         .addGap(12)
         .addComponent(header)
         .addGap(6)
         .addComponent(m_ControllerAButton)
         .addComponent(m_ControllerBButton)
         .addGap(12)
         .addComponent(caution)
      );
      
      layout.setHorizontalGroup(layout.createParallelGroup()
         .addComponent(description)
         .addComponent(header)
         .addGroup(layout.createSequentialGroup()
            .addGap(12)
            .addGroup(layout.createParallelGroup()
               .addComponent(m_ControllerAButton)
               .addComponent(m_ControllerBButton)
            )
         )
         .addComponent(caution)
      );
      
      // The group makes the two radio buttons mutually exclusive. The first enabled one is
      // preselected so Generate works without an extra click, and when both are disabled none is
      // selected.
      ButtonGroup controllerGroup = new ButtonGroup();
      controllerGroup.add(m_ControllerAButton);
      controllerGroup.add(m_ControllerBButton);
      if (m_ControllerAButton.isEnabled())
      {
         m_ControllerAButton.setSelected(true);
      }
      else if (m_ControllerBButton.isEnabled())
      {
         m_ControllerBButton.setSelected(true);
      }
      
      return panel;
   }
   
   //--------------------------------------------------------------------------
   // 
   // createControllerButton
   //
   private ControllerButton createControllerButton(int controllerSlot)
   {
      ControllerInfo controllerInfo = null;
      // Scans the controllers for the first one whose location slot equals controllerSlot. If none
      // matches, controllerInfo stays null and the button is created disabled. For example, slot 2
      // on an array reporting only a slot 1 controller yields a disabled button with no
      // ControllerInfo.
      ControllerInfo[] controllers = m_SAInfo.getControllerInfos();
      for (ControllerInfo info : controllers)
      {
         if (info.getLocationInfo().getSlot() == controllerSlot)
         {
            controllerInfo = info;
            break;
         }
      }
      
      String controllerName = ControllerInfo.getControllerSlotName(controllerSlot);
      String buttonText = MessageFormat.format(Resource.getString("GENERATE_CONTROLLER_BUTTON"), controllerName);
      
      ControllerButton button = new ControllerButton(buttonText, controllerInfo);
      // The mnemonic is the first character of the slot name, the same name that is inserted into
      // the button text.
      button.setMnemonic(controllerName.charAt(0));
      // Only a controller with status value 1 can generate a core dump.
      if (controllerInfo == null || controllerInfo.getStatus().getValue() != 1)
      {
         button.setEnabled(false);
      }
      
      return button;
   }
   
   //--------------------------------------------------------------------------
   // 
   // getSelectedController
   //
   private ControllerInfo getSelectedController()
   {
      return m_SelectedController;
   }
   
   /**
    * This class simply maintains the relationship between a radio button and
    * the controller info it represents.
    */
   private static class ControllerButton extends JRadioButton
   {
      /**
       * May be null when no controller occupies the slot; createControllerButton disables every
       * such button.
       */
      private ControllerInfo mi_ControllerInfo;
      
      ControllerButton(final String text, final ControllerInfo info)
      {
         super(text);
         mi_ControllerInfo = info;
      }
      
      private ControllerInfo getControllerInfo()
      {
         return mi_ControllerInfo;
      }
   }
   
   //--------------------------------------------------------------------------
   // 
   // GenerateCoreDumpTask
   //
   private static class GenerateCoreDumpTask extends AbstractTask<Void> 
   {
      private StorageArrayFacade mi_SAFacade;
      private ControllerInfo mi_ControllerInfo;
      
      public GenerateCoreDumpTask(StorageArrayFacade saFacade, ControllerInfo info) 
      {
         mi_SAFacade = saFacade;
         mi_ControllerInfo = info;
      }
      
      @Override
      protected Void doTask(boolean isCanceled, boolean isInterrupted) throws Exception 
      {
         // Triggers the dump on the controller chosen in the dialog. The cancel and interrupt
         // flags are not consulted, and any facade exception propagates out of doTask.
         mi_SAFacade.triggerDPLCoreDumpOnDemand(mi_ControllerInfo);
         
         return null;
      }
   }
   
   //--------------------------------------------------------------------------
   // 
   // GenerateExceptionHandler
   //
   private static class GenerateExceptionHandler implements TaskExceptionHandler
   {
      private Window mi_Parent;
      
      GenerateExceptionHandler(final Window parent)
      {
         mi_Parent = parent;
      }
      
      /**
       * Only exception does anything; show and finish are empty.
       */
      public void show() {}
      public void finish() {}
      
      /**
       * Uses the same rule as the overwrite flow: a management failure's error string is
       * preferred, otherwise the exception message is used. MessageFormat renders a null message
       * as the text null.
       */
      public void exception(Exception e)
      {
         String message = null;
         
         if (e instanceof ManagementOperationFailedException)
         {
            ManagementOperationFailedException ex = (ManagementOperationFailedException) e;
            message = ex.getErrorString();
         }
         else
         {
            message = e.getMessage();
         }
         
         MessagePanel messagePanel = new MessagePanel(Resource.getString("GENERATE_FAILED_TITLE"),
            MessageFormat.format(Resource.getString("GENERATE_FAILED_MESSAGE"), message),
            4, DialogPanel.ButtonOption.OK);
         
         messagePanel.showDialog(mi_Parent, true);
      }
   }
}
