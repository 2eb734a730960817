/*
 * Wraps a connected socket: the constructor marks it connected, notifies the listener and starts a
 * daemon reader thread. The reader buffers bytes, parses frames with g.a and hands them to
 * dispatchPackets. There, messages whose b is at least 9001 go to the listener, and any other
 * message completes the pending request whose stored Long equals its c. close takes effect once;
 * it closes the socket, can schedule a disconnect task, and clears the pending requests.
 */
package unnamed;

import com.mob.mcl.c.g;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class MessageSocket {

	/**
	 * 读消息的线程
	 */
	public class ReaderThread extends Thread {
		public ReaderThread(String name) {
			super(name);
			setDaemon(true);// 守护线程
		}

		@Override
		public void run() {
			MessageSocket sensor = MessageSocket.this;
			InputStream in;
			ByteArrayOutputStream baos;
			byte[] b;
			byte[] readData;
			try {
				in = sensor.socket.getInputStream();
				baos = new ByteArrayOutputStream();
				b = new byte[8096];
				while (true) {
					int read = in.read(b);
					if (-1 == read) {
						break;
					}
					baos.write(b, 0, read);
					// A read shorter than the 8096-byte buffer ends a burst, and parsing happens
					// only then; a full read keeps accumulating.
					if (read < 8096) {
						baos.flush();
						readData = baos.toByteArray();
						ByteBuffer readBuffer = ByteBuffer.wrap(readData);
						int offset = 0;
						// Bytes before the first byte equal to 1 are skipped and counted in
						// offset. If no such byte exists, offset equals the data length.
						while (readBuffer.hasRemaining()) {
							if (readBuffer.get() == 1) {// 定位到值为 1 的标识字节
								break;
							}
							offset++;
						}
						readBuffer.position(offset);
						List<g> messages = g.a(readBuffer);
						for (g message : messages) {
							// Each message consumes its a field plus 17 bytes. Example: 100 bytes
							// with 2 leading bytes and messages with a of 30 and 20 give offset 2
							// + 47 + 37 = 86, so 14 bytes are carried over.
							offset += message.a + 17;
						}
						sensor.dispatchPackets(messages);

						// Unparsed trailing bytes are put back into the buffer so the next read
						// can complete them.
						baos.reset();
						if ((readData.length - offset) > 0) {
							baos.write(readData, offset, (readData.length - offset));
						}

					}
				} // while
				// the peer closed the connection
				sensor.close(true);
			} catch (Throwable e) {
				((SocketCallbackImpl) sensor.listener).onError(sensor, e);
				sensor.close(true);
			}
		}
	} // ReaderThread

	public final AtomicBoolean connected = new AtomicBoolean(false);
	public SocketAddress remoteAddress;
	public final Socket socket;
	public final SocketCallback listener;
	/** 等待回复结果的map */
	public final Map<TcpResultFuture, Long> pendingRequests = new WeakHashMap<TcpResultFuture, Long>();

	public MessageSocket(Socket socket, SocketCallback listener) {
		this.socket = socket;
		this.listener = listener;
		// The connected flag is set before the listener callback runs and before the reader
		// starts.
		this.connected.getAndSet(true);
		((SocketCallbackImpl) listener).onConnected(this);
		new ReaderThread("mlp-worker").start();

	}

	public void dispatchPackets(final List<g> messages) {
		for (final g message : messages) {
			if (this.listener != null && message.b >= 9001) {
				((SocketCallbackImpl) listener).onMessage(MessageSocket.this, message);
			}
			if(message.b < 9001) {
				// Only the first matching request is completed, under its latch's lock.
				// WeakHashMap keys vanish once a future is no longer referenced elsewhere.
				for (Map.Entry<TcpResultFuture, Long> e : pendingRequests.entrySet()) {
					if (e.getValue().equals(message.c)) {
						TcpResultFuture f = e.getKey();
						synchronized (f.latch) {
							f.result.set(message);
							f.latch.countDown();
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * 关闭socket
	 * @param notify 标识
	 */
	public void close(boolean notify) {
		// getAndSet means only the first call that sees connected as true does any work, so close
		// is idempotent.
		if (!this.connected.getAndSet(false)) {
			return;
		}
		try {
			this.socket.close();
			SocketCallbackImpl p = (SocketCallbackImpl) listener;
			LogHelper.getInstance().log("" + notify);
			if (notify) {
				// The disconnect callback runs on the shared executor, not on the calling thread.
				ThreadPools.executor.execute(new DisconnectTask(p));
			}
		} catch (Throwable e) {

		}

		this.connected.getAndSet(false);
		pendingRequests.clear();
	}
}
