/*
 * Base class for modal mapping dialogs that run an operation in the background with a busy window.
 * It reports failures through ExceptionHandler, adding extra text for two return codes, and can
 * close the dialog once the operation completes. The constructor reads the array's world wide name
 * and mappable LUN count once, for use in those error messages. On open, a window listener moves
 * focus to a chosen widget, and escape handling is attached later on the event thread.
 */
package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.JALReturnCode;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.ParentModalDialog;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

// This abstract class is the base of the mapping dialogs: it provides the
// busy window, error reporting, initial focus and escape handling.
//
abstract class MappingModalDialog extends ParentModalDialog
  implements BackgroundTaskComplete
  {

  /**
   * The returned text is passed to ExceptionHandler as the operation label of every error dialog
   * this class shows.
   */
  protected abstract String getOperationString();
  static class DialogWindowListener extends WindowAdapter
    {
    private final MappingModalDialog owner;
    
    DialogWindowListener(final MappingModalDialog owner_1)
      {
      
      
        owner = owner_1;
        
      }
    public void windowOpened( WindowEvent we )
      {
          if ( owner.m_DefaultFocusWidget != null ) //It's NULL if we don't want a widget to have focus in the first place
            {
                owner.m_DefaultFocusWidget.requestFocus();
            }
      }
    }

  
  /**
   * Wraps addEscapeListener so that createEscapeListener can defer it with invokeLater.
   */
  class EscapeRunnable implements Runnable
    {
    JComponent m_Comp;
    MappingModalDialog m_Dialog;
    
    public EscapeRunnable(JComponent comp, MappingModalDialog dialog)
      {
      m_Comp = comp;
      m_Dialog = dialog;
      }
    public void run()
    {
    m_Dialog.addEscapeListener(m_Comp);
    }
    
    }
  
  /**
   * The mappable LUN count minus one, because LUNs start at zero. For example, a count of 256
   * gives 255, which the invalid-LUN message shows.
   */
  int m_MaximumLUNValue;
  
  BusyWindow m_BusyWindow = null;
  StorageArrayFacade m_Facade = null;
  JComponent m_DefaultFocusWidget = null;
  /**
   * When true, done closes the dialog after the busy window; it starts as true in the constructor.
   */
  boolean m_CloseAfterOperation;
  String m_FeatureEnableID = null;

  public MappingModalDialog(Window parent, StorageArrayFacade arrayFacade)
  {
    super(parent);
    m_Facade = arrayFacade;
    m_CloseAfterOperation = true;
    // The array's world wide name as uppercase hex without spaces; handleException inserts it into
    // the too-many-partitions message.
    m_FeatureEnableID = Convert.toHexNoSpaces(m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName()).toUpperCase();
    addWindowListener(new DialogWindowListener(this));
    m_MaximumLUNValue = m_Facade.getStorageArrayInfo().getFeatureParameters().getMappableLUNCount()-1;
  }


  public void setInitialFocus(JComponent comp)
  {
    m_DefaultFocusWidget = comp;
  }

  public void done() {
      closeBusyWindow();
      if (m_CloseAfterOperation) {
          // Posting WINDOW_CLOSING runs the dialog's normal close handling, just as if the user
          // had closed it.
          dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
      }
  }  

  public void handleException(Exception oops)
    {
      String strError;
      Object[] args = new Object[1];
    // Special return error codes for Mapping errors
      if (oops instanceof ManagementOperationFailedException)
      {
        JALReturnCode jrc = ( (ManagementOperationFailedException) oops).
        getJALReturnCode();
        strError = SamResource.getErrorString(jrc);
        // Codes 89 and 107 append a formatted hint to the base error string; any other code shows
        // the base string alone.
        switch (jrc.getValue())
        {
          case 89:
            args[0] = m_FeatureEnableID;
            strError += MessageFormat.format(Resource.getString(
                "ERROR_STRING_TOO_MANY_PARTITIONS"), args);
            break;
          case 107:
            args[0] = String.valueOf(m_MaximumLUNValue);
            strError += MessageFormat.format(Resource.getString(
                "ERROR_STRING_INVALID_LUN"), args);
            break;
        }
      }
      else
        strError = oops.toString();
      ExceptionHandler.showDialog(this, oops, strError, getOperationString(), m_Facade);
      closeBusyWindow();
  }

  void showBusyWindow()
  {
    if ( m_BusyWindow == null )
    {
      m_BusyWindow = new BusyWindow(this);
    }
    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();
  }

  void closeBusyWindow()
    {
    if (m_BusyWindow != null)
      {
      m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      // Clearing the reference makes the next showBusyWindow build a new window and keeps
      // closeBusyWindow from closing the same one twice.
      m_BusyWindow = null;
      }
    }
  public void createEscapeListener(final JComponent comp)
  {
    // Runs addEscapeListener later on the Swing event thread instead of inside this call.
    SwingUtilities.invokeLater(new EscapeRunnable(comp, this));
  }
  }
