/*
 * Runs a background daemon thread that polls an NIO selector for the socket channels of registered
 * NIORPCClient objects. Each cycle hands connect-complete and read events to the client attached
 * to each ready key, then checks every client with an active call for timeout. Every access to the
 * selector and its key sets is synchronized on the selector itself, and the polling thread also
 * holds that lock during each select(100). Each cycle's duration feeds the max and last check time
 * getters, and stop interrupts the thread and cancels all keys.
 */
package zaltevo.api.rpc;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 
 * SelectManager maintains a list of active connections and is responsible for checking for incoming data or connection timeouts.
 * 
 *
 */
public class SelectManager implements SelectManagerMBean{

	/**
	 * Created and started only when the newly opened selector reports open; it runs monitor until
	 * interrupted.
	 */
	private Thread checkerThread;

	/**
	 * Duration in milliseconds of the longest checkChannels pass, written only by the polling
	 * thread and read through the getters from other threads.
	 */
	private AtomicLong maxCheckTime = new AtomicLong();
	private AtomicLong lastCheckTime = new AtomicLong();

	/**
	 * 这里可调用select的地方
	 */
	Selector selector;

	/**
	 * 默认构造器
	 * 
	 * @throws IOException
	 */
	public SelectManager() throws IOException {
		this("default");
	}

	/**
	 * 构建轮询管理器
	 * 
	 * @param id
	 * @throws IOException
	 */
	public SelectManager(String id) throws IOException {
		this.selector = Selector.open();
	
		if (this.selector.isOpen()) {// 若打开了客户端的轮询机制，
			// The id only names the thread; daemon status lets the JVM exit while this thread is
			// still polling.
			this.checkerThread = new Thread(this::monitor, "Storage Device NIO Selector Thread: " + id);
			//线程类型
			this.checkerThread.setDaemon(true);
			//启动本线程
			this.checkerThread.start();

		}
	}

	/**
	 * 获取轮询通道数
	 * 
	 * @return
	 */
	public int getNumberOfChannels() {
		int ret = 0;
		// 锁定轮询器
		synchronized (this.selector) {
			// May include keys already cancelled, since they leave the key set only at the next
			// select.
			ret = this.selector.keys().size();
		}
		return ret;
	}

	/**
	 * 注册客户端轮询器，纳入异步轮询机制
	 * 
	 * @param client
	 * @throws ClosedChannelException
	 */
	void registerClient(NIORPCClient client) throws ClosedChannelException {
		// 获取客户端连接通道
		SocketChannel channel = client.getChannel();
		// Because monitor holds this lock while selecting, registration waits for the current
		// select(100) to return, which can take up to about 100 ms.
		synchronized (this.selector) {
			// 注册读和连接事件，建立SelectKey
			SelectionKey key = channel.register(this.selector, SelectionKey.OP_READ | SelectionKey.OP_CONNECT);
			//绑定客户端到selectKey的attachment上
			key.attach(client);
		}
	}

	/**
	 * 注销客户端轮询器
	 * 
	 * @param client
	 */
	void deregisterClient(NIORPCClient client) {
		//对同一个selector上锁，保证本方法执行原子性
		synchronized (this.selector) {
			//获取注册到selector上的全部key
			Set<SelectionKey> keys = this.selector.keys();
			// Stops at the first key whose attachment equals the client; the cancelled key is
			// dropped from the selector at its next select.
			for (SelectionKey x : keys) {
				//获取绑定的客户端信息
				Object ob = x.attachment();
				if (ob == null) {
					continue;
				}
				NIORPCClient tmp = (NIORPCClient) ob;
				//若客户端相同，则取消本次key
				if (tmp.equals(client)) {
					x.cancel();
					break;
				}
			}
		}
		
	}

	/**
	 * 轮询调用处理器，每次select最多等待100ms，处理后休眠50ms
	 */
	private void monitor(){
		while(!Thread.currentThread().isInterrupted()) {
			try {
				// 触发超时轮询（每100ms触发一次）
				int count = 0;
				boolean noneSelected;
				synchronized (this.selector) {
					// Returns how many keys became ready, or 0 after 100 ms; those keys stay in
					// selectedKeys until checkChannels clears them.
					count = this.selector.select(100);
					noneSelected = (count==0);
				}
				// 没有就绪的通道时只检查超时
				checkChannels(noneSelected);

				// Yield
				Thread.sleep(50);
			}catch (InterruptedException ee) {
				// Restoring the flag ends the while loop; stop depends on this.
				Thread.currentThread().interrupt();
			}catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 检测Socket通道是否有活动
	 * 
	 * @param onlyCheckTimeout
	 */
	private void checkChannels(boolean onlyCheckTimeout) {
		long t1 = System.currentTimeMillis();
		// Ready keys are copied and the selected set is cleared under the lock, so client handlers
		// run without holding it and no key is reported twice.
		List<SelectionKey> tmpkeys = new ArrayList<>();
		
		// 有就绪的通道时处理其事件
		if (!onlyCheckTimeout) {
			// 同步selector
			synchronized (this.selector) {
				//获取全部已选中的key
				Set<SelectionKey> selectedKeys = this.selector.selectedKeys();
				Iterator<SelectionKey> it = selectedKeys.iterator();
				while (it.hasNext()) {
					tmpkeys.add(it.next());
				}
				selectedKeys.clear();

			}
			//对keySet的客户端进行读写操作
			for (SelectionKey key : tmpkeys) {
				//将selectKey的attachment取出转为NIORPCClient
				NIORPCClient client = (NIORPCClient) key.attachment();
				// A connectable key is treated only as a connect event, so any read on it waits
				// for a later cycle; a failure goes to that client's handleError and the other
				// keys are still processed.
				try {
					//连接事件
					if (key.isConnectable()) {
						//判断是否在连接中
						if (client.getChannel().isConnectionPending()) {
							//处理连接完成
							client.handleConnectSocketSignal();
						}
					} else if (key.isReadable()) {
						//处理接收到的消息
						client.handleReadSignal();
						
					}
				} catch (Exception t) {
					//通知客户端处理错误
					client.handleError(t);
				}
			}
		}

		// Now check for timed out channels
		tmpkeys = new ArrayList<>();
		// The timeout pass covers every registered key, not just the ready ones.
		synchronized(this.selector) {
			Set<SelectionKey> keys = this.selector.keys();
			// Put all keys into a list for second pass
			tmpkeys.addAll(keys);
		}
		long currentTime = System.currentTimeMillis();
		for (SelectionKey key : tmpkeys) {
			NIORPCClient client = (NIORPCClient) key.attachment();
			if (client.isActiveCall()) {
				long timeout = client.getTimeout();
				// Timeouts are in seconds: 30 becomes 30000 ms, so a client last touched 30001 ms
				// ago times out, but one touched 30000 ms ago does not.
				timeout *= 1000; // convert to ms
				long lastTouched = client.getLastTouched();
				/*
				 * 无论是否有数据，都每次都要Timeout
				 */
				long diff = currentTime - lastTouched;
				if (diff > timeout) {
					// 通道或者请求超时操作
					client.handleTimeout();
				}
			}
		}

		long t2 = System.currentTimeMillis();
		long t3 = t2 - t1;
		long max = this.maxCheckTime.get();
		if (t3 > max)
			this.maxCheckTime.set(t3);
		this.lastCheckTime.set(t3);
	}

	/**
	 * Interrupting wakes a blocked select, and the sleep then throws, so monitor exits; the
	 * selector itself stays open.
	 */
	public void stop() {
		// 中断轮询线程
		this.checkerThread.interrupt();  // Stop polling thread

		// Cancel all currently registered channels.
		synchronized(this.selector) {
			Set<SelectionKey> keys = selector.keys();
			for (Iterator<SelectionKey> it = keys.iterator(); it.hasNext();) {
				SelectionKey next = it.next();
				next.cancel();
			}
		}
	}

	public long getMaxCheckTime() {
		return this.maxCheckTime.get();
	}

	public long getLastCheckTime() {
		return this.lastCheckTime.get();
	}

	/**
	 * Gathers each attached client's creation stack under the lock, then writes them as UTF-8 to
	 * path after the lock is released, overwriting any existing file.
	 */
	public void dumpCreationStack(String path) throws FileNotFoundException, UnsupportedEncodingException {
		List<Throwable> traces = new ArrayList<>();

		synchronized(this.selector) {
			Set<SelectionKey> keys = this.selector.keys();
			for(SelectionKey x : keys) {
				Object attachment = x.attachment();
				if (attachment != null) {
					NIORPCClient client = (NIORPCClient)attachment;
					traces.add(client.getCreationStack());
				}
			}
		}
		PrintStream out = new PrintStream(new FileOutputStream(path), true, StandardCharsets.UTF_8.name());
		for (Throwable t : traces) {
			t.printStackTrace(out);
		}
		out.flush();
		out.close();
	}

}
