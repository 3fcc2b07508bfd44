package zaltevo.v1084api04.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.symbol.ReserveSupportDataReturned;

import java.util.logging.Level;

public class SupportDataReservation
{
    private static final long DEFAULT_MAX_WAIT_TIMEOUT =  /* 1 hour */ 
            1 * 60 * 60 * 1000;
    private static final long RETRY_RESERVATION_TIME = /* 3 minutes */
            3 * 60 * 1000;
    private StorageArrayFacade m_Facade;
    private int m_ReservationToken;
    private long m_RemainingDuration;
    private long m_AlreadyWaitedTime;
    private long m_MaxWaitTimeout;

    public SupportDataReservation(StorageArrayFacade facade) 
    {
        m_MaxWaitTimeout = DEFAULT_MAX_WAIT_TIMEOUT;
        m_ReservationToken = -1; // initialized to invalid value
        m_Facade = facade;
    }
    /**
     * This methods makes the call to the storage array facade that
     * reserves the storage array for gathering support data.  If the
     * storage arrary cannot be reserved, false is returned and the
     * time the code should wait until the next retry is stored.
     */
    public boolean reserve() throws ManagementOperationFailedException
    {
        boolean reserved = false;
        ManagementOperationFailedException ex = null;
        
        ReserveSupportDataReturned returnInfo = m_Facade.
                reserveForSupportDataCollection();
        if (returnInfo.getReturnCode().getValue() == 
            1)
        {   // set the reservation token for later use
            m_ReservationToken = returnInfo.getSupportDataLockKey();
            reserved = true;
            m_RemainingDuration = 0;
        } else {   // could not get a reservation lock, get the time left
                   // remaining on the reservation and convert from seconds
                   // to millisenconds
            m_RemainingDuration = returnInfo.getSupportDataLockTimeRemaining();
            m_RemainingDuration = m_RemainingDuration * 1000;
        }
        return reserved;
    }
    public boolean release() throws ManagementOperationFailedException
    {
        boolean released = false;
        if (m_ReservationToken != -1)
        {
            if (m_Facade.releaseSupportDataReservation(m_ReservationToken).getValue() == 1)
                released = true;
            clearReservationData();
        }
        return released;
    }
    /**
     * Wait for the storage array to become free.
     * @return true if we can try to reserve the storage array
     * again, i.e., we didn't time out here.
     */
    public boolean waitForReservation()
    {
        long timeLeft = m_MaxWaitTimeout - m_AlreadyWaitedTime;
        if (timeLeft <= 0)
            return false;   // we have timed out

        // To be good citizens, we check here to see how long
        // the mgmt station says we should wait.  If it is positive
        // and less than RETRY_RESERVATION_TIME, we'll wait that amount
        // of time.
        long retryTime = m_RemainingDuration > 0 &&
                         m_RemainingDuration < RETRY_RESERVATION_TIME?
                                 m_RemainingDuration: RETRY_RESERVATION_TIME;
        
        long waitTime = timeLeft > retryTime? retryTime: timeLeft;
        try
        {
            if (waitTime > 0)
                synchronized (this)
                {
                    this.wait(waitTime);
                }
            m_AlreadyWaitedTime += waitTime;
        } catch (InterruptedException ex) {
            Trace.println(79, Level.INFO,
                "wait loop thrown an exception" + ex.toString());
        }
        return true;
    }
    public void setMaxWaitTimeout(long timeout)
    {
        m_MaxWaitTimeout = timeout;
    }
    private void clearReservationData()
    {
        m_ReservationToken = -1;
        m_RemainingDuration = 0;
        m_AlreadyWaitedTime = 0;
    }
    /**
     * Getter method after a call to reserve() fails.
     * @return the total amount of time from now that we must wait 
     * before it makes sense to issue another reservation call.
     */
    public long getRemainingDuration()
    {
        return m_RemainingDuration;
    }
}
