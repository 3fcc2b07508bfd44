package zaltevo.v1142api8.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1142api8.sam.jal.ManagementOperationFailedException;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.symbol.ReserveSupportDataReturned;

import java.util.logging.Level;

/**
 * The class represents reservation data received from the SMSAA for 
 * support data center reservation for specific storage array. It also keeps 
 * track of the time waited for someone else's reservation to end.
 * 
 * This class enable clients to reserve SMSAA to perform support data associated 
 * operations. Many operations can be performed during the existing reservation 
 * period by using the key handle that is generated while successful reservation.
 * 
 */
public class SupportDataReservation
{

    /**
     * Store the total time to wait for available reservation. Default it to 1
     * hour.
     */
    private static final long DEFAULT_MAX_WAIT_TIMEOUT = 60 * 60 * 1000;

    /**
     * Time to retry_reservation after third party reservation. It is done at 
     * intervals of 3 minutes for an hour.
     */
    private static final long RETRY_RESERVATION_TIME = 3 * 60 * 1000;

    /**
     * Stores the max time to wait for available reservation.
     */
    private long m_MaxWaitTimeout = DEFAULT_MAX_WAIT_TIMEOUT;

    /**
     * Store the reservation token.
     */
    private int m_ReservationToken = -1;

    /**
     * Remaining duration for current reservation.
     */
    private long m_RemainingDuration;

    /**
     * Reference to helper class which manages the calls to smsaa for lower 
     * level operations.
     */
    private StorageArrayFacade m_Facade;

    /**
     * Time in millisecond that this object has been waited.
     */
    private long m_AlreadyWaitedTime;

    /**
     * Use this constructor to instantiate SupportDataReservation class.
     * 
     * @param facade reference to lower level SMSAA operations manager object.
     */
    public SupportDataReservation(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /**
     * Do actual job of acquiring support data collection reservation for the 
     * storage array. Clients can use the key handle provided by 
     * this operation later to perform many transactions during the
     * reservation.
     * 
     * @return true on successful reservation, false otherwise
     * @throws ManagementOperationFailedException if there is failure anywhere 
     *         in the path of communication
     */
    public boolean reserve() throws ManagementOperationFailedException
    {
        boolean isReserved = false;
        ReserveSupportDataReturned reserveSupportDataReturned = null;
        reserveSupportDataReturned = 
            m_Facade.reserveForSupportDataCollection();

        if (reserveSupportDataReturned.getReturnCode().getValue() == 1)
        {
            //Update the reservation token for further transactions
            m_ReservationToken = 
                reserveSupportDataReturned.getSupportDataLockKey();
            //Successfully reserved
            isReserved = true;
            //Reserved, so remaining time is zero
            m_RemainingDuration = 0;
        }
        else
        {
            m_RemainingDuration = 
                reserveSupportDataReturned.getSupportDataLockTimeRemaining();

            //Convert second to msec
            m_RemainingDuration = m_RemainingDuration * 1000;
        }

        return isReserved;
    }

    /**
     * Release support data center reservation.
     * 
     * @return true on successful release, false otherwise
     * @throws ManagementOperationFailedException if there is failure anywhere 
     *         in the path of communication
     */
    public boolean release() throws ManagementOperationFailedException
    {
        boolean isReleased = false;

        //Release the reservation if it is reserved already
        if (m_ReservationToken != -1)
        {
            //Pass reservation token
            isReleased = m_Facade.releaseSupportDataReservation(
                    m_ReservationToken).getValue() == 1;
            //Reset the members
            clearReservationData();
        }

        return isReleased;
    }

    /**
     * Wait for available reservation with given timeout logic.
     * Transaction thread can retry the reservation once this method returns.
     * 
     * @return true if waited for reservation, false otherwise     
     */
    public boolean waitForReservation()
    {
        //Compute wait timeout,
        long waitTimeout = m_MaxWaitTimeout - m_AlreadyWaitedTime;

        //Do not wait if the timeout exceeded, return acknowledging the same
        if (waitTimeout > 0)
        {
            //Compute actual wait time for this loop.
            long waitLoopTime = 
                m_RemainingDuration < RETRY_RESERVATION_TIME ? 
                        m_RemainingDuration : RETRY_RESERVATION_TIME;

            //If wait time not exceed the timeout, use it for this loop
            waitLoopTime = 
                waitTimeout > waitLoopTime ? waitLoopTime : waitTimeout;

            //If any wait time for sake can be waited
            if (waitLoopTime > 0)
            {
                try
                {
                    //Wait for retry time provided by the smsaa for the 
                    //subsequent reservations
                    synchronized (this)
                    {
                        wait(waitLoopTime);
                    }
                    //Add this wait to total waited time for this object
                    m_AlreadyWaitedTime += waitLoopTime;
                }
                catch (InterruptedException exception)
                {
                    Trace.println(
                        79, Level.INFO, 
                        "wait loop thrown an exception" + exception.toString());
                }
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Set the maximum wait timeout,
     * 
     * @param waitTimeout maximum time to wait for reservation in milliseconds
     */
    public void setMaxWaitTimeout(long waitTimeout)
    {
        m_MaxWaitTimeout = waitTimeout;
    }

    /**
     * Clear the reservation data, and mark the reservation as not acquired.
     */
    private void clearReservationData()
    {
        m_ReservationToken = -1;
        m_RemainingDuration = 0;
        m_AlreadyWaitedTime = 0;
    }

    /**
     * Get the remaining duration of the active reservation if it is acquired.
     * 
     * @return remaining duration in millisecond
     */
    public long getRemainingDuration()
    {
        return m_RemainingDuration;
    }
}
