package zaltevo.v1030api12.shared.task;

import zaltevo.v1030api12.shared.ParentModalDialog;

import java.awt.Window;
import java.beans.PropertyChangeEvent;

import javax.swing.WindowConstants;

/**
 * Decorator subclass for showing a progress panel.
 * This class can handle the tasks error and progress changes properties.
 * <p>The Progress panel is shown in an undecorated dialog.</p>
 *
 * @see AbstractTask
 * @see Window
 * @see ParentModalDialog
 */
public class ProgressDecorator extends Decorator
  {

    private Window m_ProgressWindow;
    private final ProgressPanel m_ProgressPanel;

    /**
     * Builds a progress decorator with a window and descriptions.
     *
     * @param parentWindow window to use for this Decorator.
     *                     Can be <b>null</b> in which case the focused window is used.
     * @param progressTextFormat Message format to use for the progress bar text.
     *                           Can be <b>null</b>.
     * @param description Description text for the progress panel.
     *                    Can be <b>null</b>.
     *
     * @see java.text.MessageFormat#format(String, Object[])
     */
    ProgressDecorator( Window parentWindow, String progressTextFormat, String description )
      {
        super( parentWindow );
        m_ProgressPanel = new ProgressPanel( progressTextFormat, description );
      }

    /**
     * Returns the progress panel for this decorator.
     *
     * @return the progress panel for this decorator.
     *
     * @see #ProgressDecorator(Window, String, String)
     */
    public ProgressPanel getProgressPanel()
      {
        return m_ProgressPanel;
      }

    /**
     * Used to handle property change events coming from the task.
     * The following events are handled.
     * <ul>
     *  <li>PROGRESS_VALUE_PROPERTY - sets the value of the progress bar.</li>
     *  <li>PROGRESS_TEXT_PROPERTY - sets the array of text for the progress bar.</li>
     *  <li>PROGRESS_DESCRIPTION_PROPERTY - sets the description of the progress panel.</li>
     * </ul>
     *
     * @param event property change event from the task.
     *
     * @see ProgressDecorator#ProgressDecorator(Window, String, String)
     */
    @Override
    public void propertyChange( PropertyChangeEvent event )
      {
        assert event != null;
        String propertyValue = event.getPropertyName();
        if( propertyValue != null )
          {
            if( propertyValue.equals( Task.PROGRESS_VALUE_PROPERTY ) )
              {
                m_ProgressPanel.setProgress( (Integer) event.getNewValue() );
              }
            else if( propertyValue.equals( Task.PROGRESS_TEXT_PROPERTY ) )
              {
                m_ProgressPanel.setText( (String[]) event.getNewValue() );
              }
            else if( propertyValue.equals( Task.PROGRESS_DESCRIPTION_PROPERTY ) )
              {
                m_ProgressPanel.setDescription( (String) event.getNewValue() );
              }
          }
        super.propertyChange( event );
      }

    /**
     * Enables or disables whether or not the task is indeterminate.
     *
     * @param indeterminate  true if you want the progress bar to be in indeterminate mode.
     *
     * @see javax.swing.JProgressBar#setIndeterminate(boolean)
     */
    public void setIndeterminate( boolean indeterminate )
      {
        m_ProgressPanel.setIndeterminate( indeterminate );
      }

    /**
     * Shows or hides the progress window depending on the value of parameter
     * <code>visible</code>.
     *
     * @param visible  if <code>true</code>, makes the progress window visible,
     *                 otherwise hides the progress window.
     *
     * @see java.awt.Component#isVisible
     * @see java.awt.Window#toFront
     */
    @Override
    protected void setVisible( boolean visible )
      {
        if( visible )
          {
            m_ProgressPanel.setProgress( m_ProgressPanel.getMinimum() );
            if( m_ProgressPanel.getParent() == null )
              {
                final ParentModalDialog modalDialog = new ParentModalDialog( getParentWindow(), false, false );
                modalDialog.setUndecorated( true );
                modalDialog.getContentPane().add( m_ProgressPanel );
                modalDialog.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
                modalDialog.pack();
                modalDialog.setVisible( true );
                modalDialog.toFront();
                m_ProgressWindow = modalDialog;
              }
            else
              {
                m_ProgressPanel.setVisible( true );
              }
          }
        else
          {
            if( m_ProgressWindow != null )
              {
                m_ProgressWindow.setVisible( false );
                m_ProgressPanel.getParent().remove( m_ProgressPanel );
                m_ProgressWindow.dispose();
                m_ProgressWindow = null;
              }
            else
              {
                m_ProgressPanel.setVisible( false );
              }
          }
        super.setVisible( visible );
      }
  }
