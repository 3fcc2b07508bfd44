package zaltevo.fwutility;

import java.util.LinkedList;

/**
 * The Worker thread system is a simple preconstructed thread pool system.  The pool is primed at a set size in order 
 * to control the number of threads waiting for jobs.  Jobs are constructed via a runnable interface and loaded onto
 * a shared queue; each available worker thread takes the next job from the queue and runs it.
 */
public class ThreadPool
{
    //The threads within this set will be worker threads
    private final PoolWorker[] m_Threads;

    //Linked list construct that represents the queue and its jobs
    private final LinkedList m_Queue;

    //The private limit on the number of threads within this instance of the thread pool
    private int m_ThreadLimit;

    //Flag that indicates whether the queue is busy operating
    private volatile boolean isBusy;

    //Number of jobs currently being run by the workers, guarded by m_Queue
    private int m_ActiveJobs;

    /**
     * The ThreadPool constructors primes the thread pool and  declares the limits of the thread pool operations.
     *
     * @param limit Declares the limit of threads this instance of ThreadPool can run at a time.
     */
    ThreadPool(int limit)
    {
        m_ThreadLimit = limit;

        m_Queue = new LinkedList();

        m_Threads = new PoolWorker[m_ThreadLimit];

        for (int counter = 0; counter < m_ThreadLimit; ++counter)
        {
            m_Threads[counter] = new PoolWorker();
            m_Threads[counter].start();
        }
    }


    /**
     * Queues a job based on the runnable interface and notifies a waiting worker thread.
     *
     * @param waiterToRun The job being run via the thread pool.
     */
    void execute(Runnable waiterToRun)
    {
        synchronized (m_Queue)
        {
            m_Queue.addLast(waiterToRun);
            m_Queue.notify();
        }
    }

    /**
     * The PoolWorker class is the construct of each individual thread that carries the operating threads through
     * the ThreadPool and its job list.
     */
    private class PoolWorker extends Thread
    {
        /**
         * Cycles through an individual thread within the thread pool,  constructs objects for
         * running, and then executes the subsequent jobs from the queue list.
         */
        public void run()
        {
            Runnable executingObject;

            while (true)
            {
                synchronized (m_Queue)
                {
                    while (m_Queue.isEmpty())
                    {
                        setIsBusy(m_ActiveJobs > 0);
                        try
                        {
                            m_Queue.wait();
                        }
                        catch (InterruptedException ignored)
                        {
                        }
                    }

                    executingObject = (Runnable) m_Queue.removeFirst();
                    ++m_ActiveJobs;
                }
                
                // Change the current status to busy.

                try
                {
                	setIsBusy(true);
                    executingObject.run();
                }
                catch (RuntimeException ignored)
                {
                }
                finally
                {
                    synchronized (m_Queue)
                    {
                        --m_ActiveJobs;
                    }
                }
            }
        }
    }
    
    /**
     * Sets the current state of the thread.
     * 
     * @param isBusy
     *        the flag indicates the current processing state.
     */
    public void setIsBusy(boolean isBusy) 
    {
    	this.isBusy = isBusy;
    }
    
    /**
     * Retrieves the current state of the thread.
     * 
     * @return true if the thread is in busy processing state.
     */
    public boolean isBusy() 
    {
    	return this.isBusy;
    }
}
