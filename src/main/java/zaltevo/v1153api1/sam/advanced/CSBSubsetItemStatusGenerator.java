/*
 * Gathers the failure messages from a collection run, plus one flag saying whether any item was
 * collected. It turns them into a comma-joined message and a COMPLETE, PARTIAL or EXCEPTION
 * status. Callers add messages and set the flag as items finish, then read the results.
 * clearFailureMessages empties the messages but leaves the flag as it was.
 */
package zaltevo.v1153api1.sam.advanced;

import zaltevo.v1153api1.sam.advanced.gathersupportdata.CSBSubsetItemCollectionStatus;

import java.util.ArrayList;
import java.util.List;

public class CSBSubsetItemStatusGenerator
{
    private List<String> m_CollectionFailureMessageList = null;
    private boolean m_AnySuccessfullCollection = false;

    public CSBSubsetItemStatusGenerator()
    {
        m_CollectionFailureMessageList = new ArrayList<String>();
    }

    public String getFailureMessage()
    {
        StringBuffer collectionFailureMessage = new StringBuffer( "" );

        // Puts ", " only between entries, e.g. ["a", "b"] gives "a, b"; an empty list gives "".
        for ( int index = 0; index < m_CollectionFailureMessageList.size(); index++ )
        {
            if ( index == 0 )
            {
                collectionFailureMessage.append( m_CollectionFailureMessageList.get( index ) );
            }
            else
            {
                collectionFailureMessage.append( ", " );
                collectionFailureMessage.append( m_CollectionFailureMessageList.get( index ) );
            }
        }

        return collectionFailureMessage.toString();
    }

    public CSBSubsetItemCollectionStatus getItemCollectionStatus()
    {
        CSBSubsetItemCollectionStatus itemCollectionStatus = CSBSubsetItemCollectionStatus.COMPLETE;
        // With no failures the status is COMPLETE even if the success flag was never set. With
        // failures, the flag chooses PARTIAL (something succeeded) or EXCEPTION (nothing did).
        if ( m_CollectionFailureMessageList.size() > 0 )
        {
            if ( m_AnySuccessfullCollection )
            {
                itemCollectionStatus = CSBSubsetItemCollectionStatus.PARTIAL;
            }
            else
            {
                itemCollectionStatus = CSBSubsetItemCollectionStatus.EXCEPTION;
            }
        }
        return itemCollectionStatus;
    }


    public void addCollectionFailureMessage(String failureMessage)
    {
        // Null, empty and whitespace-only messages are dropped so they cannot turn a COMPLETE
        // status into PARTIAL or EXCEPTION; duplicate messages are kept.
        if(null != failureMessage && ! failureMessage.trim().isEmpty()){
            m_CollectionFailureMessageList.add( failureMessage );
        }
    }

    public boolean getIsAnySuccessfullCollection()
    {
        return m_AnySuccessfullCollection;
    }

    public void setIsAnySuccessfullCollection(boolean isAnySuccessfullCollection)
    {
        this.m_AnySuccessfullCollection = isAnySuccessfullCollection;
    }

    public void clearFailureMessages()
    {
        m_CollectionFailureMessageList.clear();        
    }
    
    
    
}
