package zaltevo.v1084api04.sam.profile;

import zaltevo.v1084api04.sam.jal.DrawerInfo;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

/**

 <code>TrayComponentProfile</code><p>

 This is a base class for generating profiles for Tray components. All Tray component
 profiles should inherit from this class.
 **/
public abstract class TrayComponentProfile
{
    /** The indentation level for the bullet report header. **/
    private static final int BULLET_REPORT_HEADER_INDENT = 0;

    /** The indentation level for the bullet report details. **/
    private static final int BULLET_REPORT_DETAILS_INDENT = 3;

    /** The indentation level for the bullet report aggregate profiles. **/
    private static final int BULLET_REPORT_AGGREGATE_PROFILES_INDENT = 4;

    /** The amount to increase the indentation level for each aggregate profile. **/
    private static final int INDENT_ADD = 2;

    /** The amount to be added to all indentation levels. **/
    private int m_IndentAdd = 0;

    /** Whether or not the profile represents an aggregate coponent or not. **/
    private boolean m_IsAggregateComponent = false;

    /** The table column widths. **/
    protected static final int TABLE_COLUMN_WIDTHS[] =
    {
         /* Label   :  Value   */
        15, 85
    };

    /** The value to use when a property is not available. **/
    protected static final String NOT_AVAILABLE = Resource.getString( "NOT_AVAILABLE" );

    /**
     Create the profile. This is the method that the client should call to create the profile.
     @param wrapper The document to which the bullet report should be added.
     **/
    public void addBulletReport( DocumentWrapper wrapper )
    {
        // Add the header.
        wrapper.setIndentationLevel( BULLET_REPORT_HEADER_INDENT  + m_IndentAdd );
        addBulletReportHeader( wrapper );
        wrapper.addNewLine();

        // Add report details.
        wrapper.setIndentationLevel( BULLET_REPORT_DETAILS_INDENT + m_IndentAdd );
        addReportDetails( wrapper );
        wrapper.addNewLine();

        // Add any aggregate component profiles.
        wrapper.setIndentationLevel( BULLET_REPORT_AGGREGATE_PROFILES_INDENT + m_IndentAdd );
        addReportAggregateComponentProfiles(wrapper);
    }

    /**
     Add a bullet report with a listener for related component summary.
     @param wrapper The document to which the bullet report should be added.
     @param actionListener The listener that does something when the link is activated.
     **/
    public void addBulletReport( DocumentWrapper wrapper, ActionListener actionListener )
    {
        // Call the addBulletReport(), and then add the listener for the related component summary.
        addBulletReport( wrapper );
        addActionListener( actionListener );
    }

    //
    // Note: All profiles are now bullet reports.
    //
    public void addReport( DocumentWrapper wrapper )
    {
        addBulletReport( wrapper );
    }

    /**
     Add the tray component report header.
     @param wrapper The document to which the report should be added.
     **/
    protected void addBulletReportHeader( DocumentWrapper wrapper )
    {
        // Make the first line a large bold font, just like titles.
        wrapper.setFontSizeToDefault();

        // Add the icon.
        wrapper.addIcon( getReportHeaderIconURL() );
        wrapper.incrementFontSize();
        wrapper.addText( " " );
        wrapper.addText( getReportHeader(), 1 );
        wrapper.addNewLine();
        wrapper.addNewLine();

        // Reset the font size.
        wrapper.setFontSizeToDefault();
    }

    /**
     Add the tray component report header.
     @param wrapper The document to which the report should be added.
     **/
    protected void addReportHeader( DocumentWrapper wrapper )
    {
        wrapper.addTextLine(getReportHeader(), 1);
        wrapper.addNewLine();
    }
    /**
     Add the details of all the tray components to the document.
     @param wrapper The document to which the report should be added.
     **/
    protected void addReportDetails( DocumentWrapper wrapper )
    {
        // Get the component information objects for the tray component. For example if this
        // was a tray profile, the component infos would be an array of TrayInfo objects.
        Object [] componentInfos = this.getComponentInfos();
        // Sort the DrawerInfos based on Physical locations.
        if(componentInfos.length > 0 && componentInfos[0] instanceof DrawerInfo)
        {
            // Simple exchange sort by physical location.
            for(int i=0;i<componentInfos.length;i++)
            {
                for(int j=i+1;j<componentInfos.length;j++)
                {
                    if(((DrawerInfo)componentInfos[i]).getPhysicalLocation().getLocationPosition()
                            > (((DrawerInfo)componentInfos[j]).getPhysicalLocation().getLocationPosition()))
                    {
                        DrawerInfo temp = (DrawerInfo)componentInfos[i];
                        componentInfos[i] = componentInfos[j];
                        componentInfos[j] = temp; 
                    }
                }
            }
        }
        // For each of these component information objects call the method to get
        // the table cells, and then add the corresponding table to the document.
        for( int i = 0; i < componentInfos.length; ++i )
        {
            // Get the table cells for this component information object.
            DocumentTableCell [][] tableCells = this.getTableFor( componentInfos[ i ] , wrapper , i );
            validateValues( tableCells );
            wrapper.addTable( tableCells, this.getTableColumnWidths() );
            wrapper.addNewLine();
        }
    }

    /**
     Get the tray component report header.
     @return The tray component report header.
     **/
    protected String getReportHeader()
    {
        // Get the number of tray components, and then format the report header component name.
        Object [] params = { Integer.toString( this.getComponentCount() ) };
        return MessageFormat.format( this.getReportHeaderComponentName(), params );
    }

    /**
     Add any aggregate component profiles.
     @param wrapper The document to which the report should be added.
     **/
    protected void addReportAggregateComponentProfiles( DocumentWrapper wrapper )
    {
        // Reset the indent add.
        m_IndentAdd = 0;

        // For each aggregate component profile, add an indentation level if the profile
        // represents an aggregate component. This way nested aggregate component
        // profiles are properly aligned.
        Vector<TrayComponentProfile> aggregateProfiles = (Vector<TrayComponentProfile>)this.getAggregateComponentProfiles();
        for( TrayComponentProfile trayComponentProfile : aggregateProfiles)
        {
            if( trayComponentProfile.isAggregateComponent() )
            {
                trayComponentProfile.m_IndentAdd = INDENT_ADD;
            }
            else
            {
                trayComponentProfile.m_IndentAdd = 0;
            }

            // Add the tray component profile.
            trayComponentProfile.addBulletReport( wrapper );
            wrapper.addNewLine();
        }
    }

    /**
     Set up a listener for the related component summary.
     @param actionListener The listener that does something when the link is activated.
     **/
    protected void addActionListener( ActionListener actionListener )
    {
        // The default implementation does nothing; subclasses may override it.
    }

    /**
     Set whether or not the bullet report represents an aggregate component or not.
     @param bool <var>true</var> if it is, <var>false</var> otherwise.
     **/
    protected void setIsAggregateComponent( boolean bool )
    {
        m_IsAggregateComponent = bool;
    }

    /**
     Whether or not the bullet report represents an aggregate component.
     @return <var>true</var> if it is, <var>false</var> otherwise.
     **/
    protected boolean isAggregateComponent()
    {
        return m_IsAggregateComponent;
    }

    /**
     Get the tray component table column widths.
     **/
    protected int[] getTableColumnWidths()
    {
        return TABLE_COLUMN_WIDTHS;
    }

    /**
     Validate the values in the table cells.
     @param tableCells A table of cells.
     **/
    private void validateValues( DocumentTableCell [][] tableCells )
    {
        // If a value is not available, replace the value with the
        // NOT_AVAILABLE string.
        for( int row = 0; row < tableCells.length; ++row )
        {
            if( ( tableCells[ row ][ 1 ] == null ) ||
                ( tableCells[ row ][ 1 ].getText() == null ) ||
                ( tableCells[ row ][ 1 ].getText().equalsIgnoreCase( NOT_AVAILABLE ) ) ||
                ( tableCells[ row ][ 1 ].getText().trim().equals( "" ) ) )
            {
                if( tableCells[ row ][ 1 ] == null )
                {
                    tableCells[ row ][ 1 ] = new DocumentTableCell();
                }
                tableCells[ row ][ 1 ].setText( NOT_AVAILABLE );
            }
        }
    }

    /**
     Determine whether or not all the tray components represented by the profile are optimal.
     @return <var>true</var> if the tray components are optimal, <var>false</var> otherwise.
     **/
    public abstract boolean allComponentsAreOptimal();

    /**
     Get the profile description.
     @return The profile description.
     **/
    public abstract String getDescription();

    /**
     Get any aggregate component profiles.
     @return A vector of aggregate component profiles.
     **/
    public abstract Vector getAggregateComponentProfiles();

    /**
     Get the tool tip for the tray component node.
     **/
    public abstract String getToolTip();

    /**
     Get the icon corresponding to the tray component.
     **/
    public abstract Icon getTreeIcon();

    /**
     Get the tray component table for the specified component information object.
     @param componentInfo A tray component information object.
     @param wrapper The document to which the report should be added.
     @param infoObjectNumber A number (from 0 to n-1) that identifies the tray component profile.
     @return An array of table cells.
     **/
    protected abstract DocumentTableCell [][] getTableFor( Object componentInfo , DocumentWrapper wrapper , int infoObjectNumber );

    /**
     Get the tray component information objects.
     @return An array of tray component information objects.
     **/
    protected abstract Object[] getComponentInfos();

    /**
     Get the report header component name.
     @return The component name to use in the report header.
     **/
    protected abstract String getReportHeaderComponentName();

    /**
     Get a URL for an icon to use in the report header.
     @return A URL representing the icon.
     **/
    protected abstract URL getReportHeaderIconURL();

    /**
     Get a URL for an icon that represents the status of a component.
     @param componentInfo A tray component information object.
     @return A URL representing the icon.
     **/
    protected abstract URL getStatusIconURL( Object componentInfo );

    /**
     Get the number of tray components represented by the profile.
     @return The number of tray components.
     **/
    protected abstract int getComponentCount();
}
