package zaltevo.v1030api12.shared.task;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * Common class for the look and feel of a progress bar component.
 *
 */
public class ProgressPanel extends JPanel implements UserInterfaceConstants
  {

    private static final int PREFERRED_PROGRESSBAR_WIDTH = 350;

    private JLabel m_Description;
    private JProgressBar m_ProgressBar;
    private JLabel m_ProgressBarLabel;
    private String m_ProgressTextFormat;

    ProgressPanel()
      {
        this( null, null );
      }

    /**
     * Builds a progress panel with the progress text format and description specified.
     *
     * @param progressTextFormat format for the progress text.
     * @param description text for the description of the progress.
     *
     * @see java.text.MessageFormat#format(String, Object[])
     */
    ProgressPanel( String progressTextFormat, String description )
      {
        m_ProgressTextFormat = progressTextFormat;

        setLayout( new GridBagLayout() );

        if( progressTextFormat != null )
          {
            setText( "" ); // Initialize contents.
          }

        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setPreferredSize( new Dimension( PREFERRED_PROGRESSBAR_WIDTH, m_ProgressBar.getPreferredSize().height ) );
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1;
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets( 0, 12, 12, 12 );
        add( m_ProgressBar, gbc );

        if( description != null )
          {
            setDescription( description );
          }

        setBorder( new LineBorder( UIManager.getColor( "InternalFrame.borderDarkShadow" ), 1, false ) );
      }

    /**
     * Returns the description text.
     *
     * @return description text or <b>null</b> if not set.
     *
     * @see #ProgressPanel(String, String)
     * @see #setDescription(String)
     */
    public String getDescription()
      {
        return m_Description == null ? null : m_Description.getText();
      }

    /**
     * Returns the maximum value of the progress bar.
     *
     * @return max value of the progress bar.
     *
     * @see javax.swing.JProgressBar#getMaximum()
     * @see #ProgressPanel(String, String)
     */
    public int getMaximum()
      {
        return m_ProgressBar.getMaximum();
    }

    /**
     * Returns the minimum value of the progress bar.
     *
     * @return min value of the progress bar.
     *
     * @see JProgressBar#getMinimum()
     * @see #ProgressPanel(String, String)
     */
    public int getMinimum()
      {
        return m_ProgressBar.getMinimum();
    }

    /**
     * Returns the progress value of the progress bar.
     *
     * @return progress value of the progress bar.
     *
     * @see javax.swing.JProgressBar#getValue()
     * @see #ProgressPanel(String, String)
     */
    public int getProgress()
      {
        return m_ProgressBar.getValue();
      }

    /**
     * Returns the progress text currently displayed on the progress bar.
     *
     * @return progress text currently displayed on the progress bar.
     *
     * @see #ProgressPanel(String, String)
     */
    public String getProgressText()
      {
        return m_ProgressBarLabel.getText();
      }

    /**
     * Returns the format for the progress text.
     *
     * @return format for the progress text.
     *
     * @see #ProgressPanel(String, String)
     */
    public String getProgressTextFormat()
      {
        return m_ProgressTextFormat;
      }

    /**
     * Sets the description of the progress.
     *
     * @param info description of the progress.
     *
     * @see #ProgressPanel(String, String)
     */
    public final void setDescription( String info )
      {
        if( m_Description == null )
          {
            m_Description = new JLabel( info );
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridy = GridBagConstraints.RELATIVE;
            gbc.gridx = 0;
            gbc.insets = new Insets( 0, 12, 12, 12 );
            add( m_Description, gbc );
          }
        m_Description.setText( info );
      }

    /**
     * Sets whether the indeterminate property of the progress bar.
     *
     * @param indeterminate <b>true</b> if you want the progress bar to be in indeterminate mode.
     *
     * @see javax.swing.JProgressBar#setIndeterminate(boolean)
     * @see #ProgressPanel(String, String)
     */
    public void setIndeterminate( boolean indeterminate )
      {
        m_ProgressBar.setIndeterminate( indeterminate );
      }

    /**
     * Sets the maximum amount of progress that can be reached.
     *
     * @param max max progress amount.
     *
     * @see javax.swing.JProgressBar#setMaximum(int)
     * @see #ProgressPanel(String, String)
     */
    public void setMaximum( int max )
      {
        m_ProgressBar.setMaximum( max );
      }

    /**
     * Sets the minimum amount of progress that can be shown.
     *
     * @param min min progress amount.
     *
     * @see javax.swing.JProgressBar#setMinimum(int)
     * @see #ProgressPanel(String, String)
     */
    public void setMinimum( int min )
      {
        m_ProgressBar.setMinimum( min );
      }

    /**
     * Sets the progress amount.
     *
     * @param progress current progress amount.
     *                 Must be between the min and max values specified in the setMin/setMax methods.
     *
     * @see javax.swing.JProgressBar#setValue(int)
     * @see #ProgressPanel(String, String)
     */
    public void setProgress( int progress )
      {
        if( progress < m_ProgressBar.getMinimum() || (progress > m_ProgressBar.getMaximum()  && Trace.isTracing( 79 ) ))
          {
            Trace.println( 79, "ProgressPanel#setProgress progress, " + progress + ", is out of bounds (" + m_ProgressBar.getMinimum() + " - " + m_ProgressBar.getMaximum() + ")" );
          }
        m_ProgressBar.setValue( progress );
      }

    /**
     * Sets the the array of text to be shown in the progress bar.
     * This is done by first creating a formatted string using the progressTextFormat and the text parameter.
     * The resultant is the progress bar text.
     * If no progressTextFormat is set, "{0}" is used.
     * <p>Here is an example of creating a formatted string for the progress bar.
     * The firstname and lastname variables are replaced by the corresponding text.</p>
     * <table border="1" cellspacing="0" cellpadding="5" align="center" width="95%">
     *    <caption align="left"><b>Example</b>
     *    </caption>
     *  <tbody>
     *    <tr valign="top">
     *      <td>Main Task Message Format</td>
     *      <td>Name: {0} {1}</td>
     *    </tr>
     *    <tr valign="top">
     *      <td>Main Task Progress - Name</td>
     *      <td><br>Name: firstname lastname</td>
     *    </tr>
     *  </tbody>
     * </table>
     * <br>
     *
     * @param text text to add to the format.
     *
     * @see java.text.MessageFormat#format(String, Object[])
     * @see ProgressPanel#ProgressPanel(String, String)
     */
    public final void setText( String... text )
      {
        if( m_ProgressTextFormat == null )
          {
            Trace.println( 79, "Message format not set." );
            m_ProgressTextFormat = "{0}";
          }
        final String msg = MessageFormat.format( m_ProgressTextFormat, (Object[]) text );
        if( m_ProgressBarLabel == null )
          {
            m_ProgressBarLabel = new JLabel( msg );
            GridBagConstraints c = new GridBagConstraints();
            c.insets = new Insets( 12, 12, 6, 12 );
            c.anchor = GridBagConstraints.NORTHWEST;
            c.gridy = 0;
            c.gridx = 0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            this.add( m_ProgressBarLabel, c, 0 );
          }
        else
          {
            m_ProgressBarLabel.setText( msg );
          }
      }
  }
