/*
 * Writes two kinds of support-data text files for a storage array. The first is a feature bundle
 * report built from the array's feature views and controller clock; the second is an iSCSI
 * sessions and connections report built from a model populated through the facade. Both gatherers
 * hold the English locale lock on BaseResource while producing text and release it in a finally
 * block. They report problems through addCollectionFailureMessage and the shared trace component,
 * then return a CSBSubsetItemCollectionStatus. Both read state from the m_Facade and m_SAInfo
 * fields, which must be set before either gatherer runs.
 */
package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.advanced.iscsisessions.IscsiSessionDetails;
import zaltevo.v1152api2.sam.advanced.iscsisessions.IscsiSessionsDataModel;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.FeatureView;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.shared.BaseResource;
import zaltevo.v1152api2.shared.TextTablePrinter;
import zaltevo.v1152api2.symbol.ControllerTime;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;

/**
 * Runs as a thread; each gatherer shown takes its target file and signals failure through a
 * returned status plus a recorded failure message, so one failed item does not stop the caller
 * from collecting others.
 */
public class GatherSupportData extends Thread
{
    /**
     * Column width limits for each indented per-feature table printed after the summary; the
     * summary table uses 100 for both columns instead.
     */
    private static final int[] FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS = new int[] { 100, 20 };
    
    /**
     * Shared trace sink for every failure logged in this class, always written at SEVERE level.
     */
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent( 79 );
            
    /**
     * Recorded as the failure message when the output file cannot be opened; looked up once when
     * the class is initialised.
     */
    private static final String FILE_WRITE_ERROR       = Resource.getString( "FILE_WRITE_ERROR" );
    /**
     * Pattern for a failed management call; the iSCSI gatherer fills argument 0 with the numeric
     * JAL return code.
     */
    private static final String JAL_ERROR              = Resource.getString( "JAL_ERROR" );

    /**
     * Used both to read the controller clock and to build the iSCSI sessions model.
     */
    private StorageArrayFacade  m_Facade;
    /**
     * Source of the controller list, the array label and every feature view printed in the feature
     * bundle report.
     */
    private StorageArrayInfo    m_SAInfo;
    
    /**
     * Writes a summary table (array label with controller time, then a fixed set of feature limits
     * and settings) followed by one indented table per feature view that is present. Returns
     * EXCEPTION directly only when the file cannot be opened; otherwise the result comes from
     * getItemCollectionStatus, given a flag that becomes true once the summary table reaches the
     * stream.
     */
    private CSBSubsetItemCollectionStatus gatherFeatureBundleData(File outFile)
    {
        // Spacer row added after each summary entry so entries are separated by a blank row.
        String[] emptyRow = new String[] { "", "" };
        PrintStream printStream = null;

        String fileName = outFile.getName();
        TextTablePrinter tablePrinter = new TextTablePrinter( 2 );
        // One buffer reused for every row: a label goes in slot 0 and a value in slot 1 before
        // each addRowData call.
        String[] columnData = new String[ 2 ];
        
        // Stays 0 unless a usable controller time is found; 0 selects the NOT_AVAILABLE text
        // below.
        long controllerTime = 0;
        ControllerTime ctlrTime = null;

        // Read before the file is opened, but only scanned if the clock read succeeds.
        ControllerInfo[] controller = m_SAInfo.getControllerInfos();           
        // Once set it is never cleared, so an exception in a later section does not undo credit
        // for sections already written.
        boolean isAnySuccessfulCollection = false;
        try
        {
            // FileOutputStream creates or truncates the file; if it cannot be opened it throws
            // FileNotFoundException, an IOException handled below.
            printStream = new PrintStream(new FileOutputStream( outFile ) );
        }
        catch ( IOException e )
        {
            // Returns before the locale lock is taken, so this path needs no unlock and has no
            // stream to close.
            addCollectionFailureMessage( FILE_WRITE_ERROR );
            ALLERRORS_TRACE_COMPONENT.println( Level.SEVERE,"IO Exception - failed to open file "+fileName, new Object[0]);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        // Resources are read in English while the report is written.
        try
        {
            // Paired with unlock in the finally block, which runs on every exit from this try.
            BaseResource.lockForLocale( Locale.ENGLISH );
            
            FeatureView feature;
            
            // Feature Bundle
            tablePrinter.setMaxColWidths( new int[] { 100, 100 } );
            
            columnData[0] = Resource.getString( "FEATURE_BUNDLE_FOR_ARRAY" );
            // If the controller time cannot be read, the report is written without it.
            try
            {    
                // Any exception here is logged and ignored; ctlrTime stays null, the loop is
                // skipped and the time is shown as not available.
                ctlrTime = m_Facade.getControllerTime();
            }
            catch( Exception e )
            {
                ALLERRORS_TRACE_COMPONENT.println( Level.SEVERE,"Time Not Available", new Object[0]);
            }
            if ( null != ctlrTime )
            {
                // Each controller whose status value is neither 2 nor 3 overwrites controllerTime,
                // so the last such controller in the array wins; with usable controllers in slots
                // 1 and 2, listed in that order, the B time is kept.
                for ( int i = 0; i < controller.length; i++ )
                { 
                  if ( controller[ i ].getStatus().getValue() == 2 || controller[ i ].getStatus().getValue() == 3 )
                            continue;
                    
                    // Slot 1 takes the A clock; every other slot takes the B clock.
                    if ( controller[ i ].getLocationInfo().getSlot() == 1 ) 
                    {
                       controllerTime = ctlrTime.getControllerATime();
                    }
                    else
                    {
                       controllerTime = ctlrTime.getControllerBTime();
                    }
                }
            }
            String tmpString;
            // Zero covers a null time object, every controller skipped, an empty controller array,
            // and a clock that reports 0.
            if ( controllerTime == 0 )
            {
                tmpString = Resource.getString( "NOT_AVAILABLE" );
            }
            else
            {
                // The value is multiplied by 1000, treating it as seconds since Date wants
                // milliseconds; 1,500 becomes 1,500,000 ms. Date.toString formats in the JVM's
                // default time zone.
                tmpString = new Date(controllerTime * 1000).toString();
            }
            // MessageFormat fills argument 0 with the user-assigned label and argument 1 with the
            // time text.
            columnData[1] = MessageFormat.format( Resource.getString( "ARRAY_NAME_AND_DATE" ),
                                                  new Object[] { m_SAInfo.getUserAssignedLabel(), tmpString } );
            tablePrinter.addRowData( columnData );        
            tablePrinter.addRowData( emptyRow );
            
            // The summary rows follow in a fixed order; each view is optional, and a null view
            // simply omits its row and spacer.
            feature = m_SAInfo.getFeatureView( 2 );
            if(null!= feature)
            {
              columnData[0] = feature.getDescription() + ":";
              columnData[1] = Integer.toString(feature.getShippedLimit());
              tablePrinter.addRowData( columnData );
              tablePrinter.addRowData( emptyRow );
            }
            feature = m_SAInfo.getFeatureView( 1 );
            if(null!= feature)
            {
              columnData[0] = feature.getDescription() + ":";
              columnData[1] = Integer.toString(feature.getShippedLimit());
              tablePrinter.addRowData( columnData );
              tablePrinter.addRowData( emptyRow );
            }
            // These three views print their supported values joined with "; " rather than a single
            // limit.
            feature = m_SAInfo.getFeatureView( 9 );
            if(null != feature)
            {
              columnData[ 0 ] = feature.getDescription() + ":";
              columnData[ 1 ] = feature.getSupportedValuesAsDelimitedString( "; " );
              tablePrinter.addRowData( columnData );
              tablePrinter.addRowData( emptyRow );        
            }
            
            feature = m_SAInfo.getFeatureView( 10 );
            if(null != feature)
            {
              columnData[ 0 ] = feature.getDescription() + ":";
              columnData[ 1 ] = feature.getSupportedValuesAsDelimitedString( "; " );
              tablePrinter.addRowData( columnData );
              tablePrinter.addRowData( emptyRow );        
            }
            
            feature = m_SAInfo.getFeatureView( 11 );
            if(null != feature)
            {
              columnData[ 0 ] = feature.getDescription() + ":";
              columnData[ 1 ] = feature.getSupportedValuesAsDelimitedString( "; " );
              tablePrinter.addRowData( columnData );
              tablePrinter.addRowData( emptyRow );        
            }
            feature = m_SAInfo.getFeatureView( 7 );
            if(null != feature)
            {
              columnData[ 0 ] = feature.getDescription() + ":";
              columnData[ 1 ] = Integer.toString(feature.getShippedLimit());
              tablePrinter.addRowData( columnData );
              tablePrinter.addRowData( emptyRow );        
            }
            // The last summary row gets no spacer; its Enabled or Disabled text is a literal, not
            // looked up from the resource bundle.
            feature = m_SAInfo.getFeatureView( 12 );
            if(null != feature)
            {
              columnData[ 0 ] = feature.getDescription() + ":";
              columnData[ 1 ] = "Disabled";
              if(feature.isEnabled())
                columnData[ 1 ] = "Enabled";
              tablePrinter.addRowData( columnData );
            }
            // The flag is set only after the summary table is written, so an exception while
            // building it leaves the flag false.
            printStream.println( tablePrinter.getTableData() );
            isAnySuccessfulCollection = true;

            // Each section from here on prints the feature description as a heading, then uses a
            // fresh indented two-column printer so rows from earlier tables are not printed again.
            feature = m_SAInfo.getFeatureView( 3 );
            if (null != feature)
            {
                printStream.println( feature.getDescription() );
                tablePrinter = new TextTablePrinter( 2 );
                tablePrinter.setMaxColWidths( FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS );
                tablePrinter.setIndentation( 3 );

                columnData[0] = Resource.getString( "ENABLED_BY_DEFAULT" );
                columnData[1] = translateBooleanToYesOrNoString( feature.isShippedEnabled() );
                tablePrinter.addRowData( columnData );

                columnData[0] = Resource.getString( "DEFAULT_LIMIT" );
                columnData[1] = Integer.toString( feature.getShippedLimit() );
                tablePrinter.addRowData( columnData );

                columnData[0] = Resource.getString( "KEY_ENABLED_OR_UPGRADED" );
                columnData[1] = translateBooleanToYesOrNoString( feature.isKeyEnabled() );
                tablePrinter.addRowData( columnData );

                // The upgrade limit row appears only when a key is enabled and the key limit is
                // not -1; with a key enabled and limit 8 the row shows 8, with limit -1 it is left
                // out.
                if ( feature.isKeyEnabled() && ( feature.getKeyLimit() != -1 ) )
                {
                    columnData[0] = Resource.getString( "UPGRADE_LIMIT" );
                    columnData[1] = Integer.toString( feature.getKeyLimit() );
                    tablePrinter.addRowData( columnData );
                }
                printStream.println( tablePrinter.getTableData() );                
                isAnySuccessfulCollection = true;
            }

            feature = m_SAInfo.getFeatureView( 51 );
            if (null != feature)
            {
                printStream.println( feature.getDescription() );
                tablePrinter = new TextTablePrinter( 2 );
                tablePrinter.setMaxColWidths( FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS );
                tablePrinter.setIndentation( 3 );

                columnData[0] = Resource.getString( "ENABLED_BY_DEFAULT" );
                columnData[1] = translateBooleanToYesOrNoString( feature.isShippedEnabled() );
                tablePrinter.addRowData( columnData );

                columnData[0] = Resource.getString( "KEY_ENABLED_OR_UPGRADED" );
                columnData[1] = translateBooleanToYesOrNoString( feature.isKeyEnabled() );
                tablePrinter.addRowData( columnData );

                columnData[0] = Resource.getString( "TOTAL_SNAPSHOTS" );
                columnData[1] = Integer.toString( feature.getCurrentLimit() );
                tablePrinter.addRowData( columnData );

                columnData[0] = Resource.getString( "TOTAL_CONSISTENCY_GROUPS" );
                // Reads a second view directly; any exception here, such as one from a null view,
                // jumps to the catch below, and sections already printed remain in the file.
                columnData[1] = Integer.toString( m_SAInfo.getFeatureView( 56 ).getShippedLimit() );
                tablePrinter.addRowData( columnData );

                printStream.println( tablePrinter.getTableData() );
                isAnySuccessfulCollection = true;
            }

            feature = m_SAInfo.getFeatureView( 4 );
            if (null != feature)
            {
                printStream.println( feature.getDescription() );
                tablePrinter = new TextTablePrinter( 2 );
                tablePrinter.setMaxColWidths( FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS );
                tablePrinter.setIndentation( 3 );

                columnData[0] = Resource.getString( "ENABLED_BY_DEFAULT" );
                columnData[1] = translateBooleanToYesOrNoString( feature.isShippedEnabled() );
                tablePrinter.addRowData( columnData );

                columnData[0] = Resource.getString( "KEY_ENABLED_OR_UPGRADED" );
                columnData[1] = translateBooleanToYesOrNoString( feature.isKeyEnabled() );
                tablePrinter.addRowData( columnData );
                
                columnData[0] = Resource.getString( "TOTAL_SNAPSHOTS" );
                // As above, the snapshot count comes from a different view than the heading's,
                // with no null check before use.
                columnData[1] = Integer.toString( m_SAInfo.getFeatureView( 13 ).getCurrentLimit() );
                tablePrinter.addRowData( columnData );
                
                printStream.println( tablePrinter.getTableData() );                
                isAnySuccessfulCollection = true;
            }

            feature = m_SAInfo.getFeatureView( 5 );
            if (null != feature)
            {
                printStream.println(feature.getDescription());
                tablePrinter = new TextTablePrinter( 2 );
                tablePrinter.setMaxColWidths( FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS );
                tablePrinter.setIndentation( 3 );

                columnData[0] = Resource.getString( "ENABLED_BY_DEFAULT" );
                columnData[1] = translateBooleanToYesOrNoString( feature.isShippedEnabled() );
                tablePrinter.addRowData( columnData );
                
                columnData[0] = Resource.getString( "KEY_ENABLED_OR_UPGRADED" );
                columnData[1] = translateBooleanToYesOrNoString( feature.isKeyEnabled() );
                tablePrinter.addRowData( columnData );
                
                columnData[0] = Resource.getString( "TOTAL_COPIES" );
                // The copy count is the shipped limit of another view rather than the current
                // limit used by most other sections.
                columnData[1] = Integer.toString( m_SAInfo.getFeatureView( 14 ).getShippedLimit() );
                tablePrinter.addRowData( columnData );
                
                printStream.println( tablePrinter.getTableData() );
                isAnySuccessfulCollection = true;
            }
            
            feature = m_SAInfo.getFeatureView( 6 );
            if (null != feature)
            {
                printStream.println(feature.getDescription());
                tablePrinter = new TextTablePrinter( 2 );
                tablePrinter.setMaxColWidths( FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS );
                tablePrinter.setIndentation( 3 );

                columnData[0] = Resource.getString( "ENABLED_BY_DEFAULT" );
                columnData[1] = translateBooleanToYesOrNoString( feature.isShippedEnabled() );
                tablePrinter.addRowData( columnData );
                
                columnData[0] = Resource.getString( "KEY_ENABLED_OR_UPGRADED" );
                columnData[1] = translateBooleanToYesOrNoString( feature.isKeyEnabled() );
                tablePrinter.addRowData( columnData );
                columnData[0] = Resource.getString( "TOTAL_MIRRORS" );
                columnData[1] = Integer.toString( feature.getCurrentLimit() );
                tablePrinter.addRowData( columnData );
                
                printStream.println( tablePrinter.getTableData() );
                isAnySuccessfulCollection = true;
            }

            // This section has only the two yes-or-no rows and no count row.
            feature = m_SAInfo.getFeatureView( 8 );
            if (null != feature)
            {
                printStream.println(feature.getDescription());
                tablePrinter = new TextTablePrinter( 2 );
                tablePrinter.setMaxColWidths( FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS );
                tablePrinter.setIndentation( 3 );

                columnData[0] = Resource.getString( "ENABLED_BY_DEFAULT" );
                columnData[1] = translateBooleanToYesOrNoString( feature.isShippedEnabled() );
                tablePrinter.addRowData( columnData );
                
                columnData[0] = Resource.getString( "KEY_ENABLED_OR_UPGRADED" );
                columnData[1] = translateBooleanToYesOrNoString( feature.isKeyEnabled() );
                tablePrinter.addRowData( columnData );
                
                printStream.println( tablePrinter.getTableData() );
                
                isAnySuccessfulCollection = true;
            }

            feature = m_SAInfo.getFeatureView( 58 );
            if (null != feature)
            {
                printStream.println(feature.getDescription());
                tablePrinter = new TextTablePrinter( 2 );
                tablePrinter.setMaxColWidths( FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS );
                tablePrinter.setIndentation( 3 );

                columnData[0] = Resource.getString( "ENABLED_BY_DEFAULT" );
                columnData[1] = translateBooleanToYesOrNoString( feature.isShippedEnabled() );
                tablePrinter.addRowData( columnData );

                columnData[0] = Resource.getString( "KEY_ENABLED_OR_UPGRADED" );
                columnData[1] = translateBooleanToYesOrNoString( feature.isKeyEnabled() );
                tablePrinter.addRowData( columnData );                  
                columnData[0] = Resource.getString( "TOTAL_THIN_VOLUMES" );
                columnData[1] = Integer.toString( feature.getCurrentLimit() );
                tablePrinter.addRowData( columnData );
                  
                printStream.println( tablePrinter.getTableData() );                  
              
                isAnySuccessfulCollection = true;
            }
            
            feature = m_SAInfo.getFeatureView( 50 );
            if (null != feature)
            {
                printStream.println(feature.getDescription());
                tablePrinter = new TextTablePrinter( 2 );
                tablePrinter.setMaxColWidths( FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS );
                tablePrinter.setIndentation( 3 );

                columnData[0] = Resource.getString( "ENABLED_BY_DEFAULT" );
                columnData[1] = translateBooleanToYesOrNoString( feature.isShippedEnabled() );
                tablePrinter.addRowData( columnData );

                columnData[0] = Resource.getString( "KEY_ENABLED_OR_UPGRADED" );
                columnData[1] = translateBooleanToYesOrNoString( feature.isKeyEnabled() );
                tablePrinter.addRowData( columnData );                  
                columnData[0] = Resource.getString( "TOTAL_ASYNC_MIRRORS" );
                columnData[1] = Integer.toString( feature.getCurrentLimit() );
                tablePrinter.addRowData( columnData );
                  
                printStream.println( tablePrinter.getTableData() );                  
              
                isAnySuccessfulCollection = true;
            }
            
            feature = m_SAInfo.getFeatureView( 47 );
            if (null != feature)
            {
                printStream.println(feature.getDescription());
                tablePrinter = new TextTablePrinter( 2 );
                tablePrinter.setMaxColWidths( FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS );
                tablePrinter.setIndentation( 3 );

                columnData[0] = Resource.getString( "ENABLED_BY_DEFAULT" );
                columnData[1] = translateBooleanToYesOrNoString( feature.isShippedEnabled() );
                tablePrinter.addRowData( columnData );

                columnData[0] = Resource.getString( "KEY_ENABLED_OR_UPGRADED" );
                columnData[1] = translateBooleanToYesOrNoString( feature.isKeyEnabled() );
                tablePrinter.addRowData( columnData );                  
                columnData[0] = Resource.getString( "TOTAL_SSD_CACHE_ALLOWED" );
                columnData[1] = Integer.toString( feature.getCurrentLimit() );
                tablePrinter.addRowData( columnData );
                  
                printStream.println( tablePrinter.getTableData() );                  
              
                isAnySuccessfulCollection = true;
            }
        }
        catch ( Exception e )
        {
            // The exception text becomes the failure message; the flag keeps whatever value it
            // had, so sections printed before the failure still count.
            addCollectionFailureMessage( e.toString() );
            ALLERRORS_TRACE_COMPONENT.println( Level.SEVERE,
                   "Unable to collect the following support data: " +
                   "Feature Bundle :" + e.getClass() +"  "+fileName, new Object[0]);
            ALLERRORS_TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
            
            // An error line is appended to the same file, so the partial report shows where
            // collection stopped.
            printStream.println( "Error occurred while trying to collect data for this file -" + e.toString());
        }
        finally
        {
            // Unlock and close run on success and after a caught exception; printStream is
            // non-null here because an open failure has already returned.
            BaseResource.unlock();
            printStream.close();
        }
        // The flag is true if at least the summary table was printed, even when a later section
        // failed.
        return getItemCollectionStatus(isAnySuccessfulCollection);
    } // private CSBSubsetItemCollectionStatus gatherFeatureBundleData( File outFile)


    /**
     * Populates the iSCSI sessions model through the facade, then has the details object write it
     * to the file while the English locale lock is held. Returns COMPLETE only when both steps
     * succeed; each handled failure records a message, traces it and returns EXCEPTION.
     */
    private CSBSubsetItemCollectionStatus gatherIscsiSessionsConnectionsData(File outFile)
    {
        String errorMessage = null;
        // The details object is built around this model; populate runs first, and a failure there
        // returns before any file is written.
        IscsiSessionsDataModel sessionsDataModel = new IscsiSessionsDataModel(m_Facade);
        IscsiSessionDetails sessionDetails = new IscsiSessionDetails(sessionsDataModel);
        
        try
        {
            // Runs without the locale lock; only ManagementOperationFailedException is caught, so
            // other exceptions from populate leave this method.
            sessionsDataModel.populate();
        }
        catch (ManagementOperationFailedException exception)
        {
            // The failure message carries the JAL return code value as argument 0 of JAL_ERROR.
            addCollectionFailureMessage(MessageFormat.format( JAL_ERROR,
                                                               new Object[] { Integer.valueOf( exception.getJALReturnCode().getValue() ) }));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, 
                   "Unable to collect the following support data: " +
                   "iSCSI Sessions and Connections, " +exception.toString(), 
                   new Object[0]);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
            
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }
        
        try
        {
            // Taking the lock inside the try means the finally unlock runs even when saveToFile
            // fails.
            BaseResource.lockForLocale(Locale.ENGLISH);        
            sessionDetails.saveToFile(outFile);
        }
        catch(FileNotFoundException exception)
        {
            // A file that cannot be created gets its own trace text and, unlike the other failures
            // here, no stack trace.
            addCollectionFailureMessage( exception.toString() );
            errorMessage = "IO Exception - failed to create print stream, "+exception.toString();
            ALLERRORS_TRACE_COMPONENT.println( Level.SEVERE, errorMessage, new Object[0]);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }
        catch(Exception e)
        {
            // Any other failure while saving records its text and is traced with its stack.
            addCollectionFailureMessage( e.toString() );
            ALLERRORS_TRACE_COMPONENT.println( Level.SEVERE,
                                                "Unable to collect the following support data: " +
                                                "iSCSI Sessions and Connections, " + e.toString(), new Object[0]);
            ALLERRORS_TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
            
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }
        finally
        {
            // Also runs before each early return from the catches, so the lock is released on
            // every path out of this try.
            BaseResource.unlock();
        }
        // Reached only when populate and saveToFile both finished without an exception.
        return CSBSubsetItemCollectionStatus.COMPLETE;
    } // private CSBSubsetItemCollectionStatus gatherIscsiSessionsConnectionsData(File outFile)
} // public class GatherSupportData extends Thread
