package com.garnolor.one.metadata.db.data.export;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.AsynchronousFileChannel;
import java.nio.channels.CompletionHandler;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;

import lombok.Data;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

/**
 * Allows to write rows into csv file asynchronously. Every file is written by one
 * {@link AsynchronousFileChannel} and their data are written via separate threads to reduce a risk of bottleneck.
 * Every instance contains only {@link #executorService} which should be same for every write.
 */
@RequiredArgsConstructor
@Slf4j
public class AsyncFileWriter implements CompletionHandler<Integer, AsyncFileWriter.AsyncFileWriteHandle> {

	private final ExecutorService executorService;

	/**
	 * Writes rows into csv file. Writing has finished successfully when countDownLatch is empty.
	 * If writing failed exception is thrown.
	 * @param tableFile csv file
	 * @param dataSupplier supplies data to be written, returns null when there is nothing more to write
	 * @throws IOException exception during file open
	 * @throws InterruptedException countDownLatch can be interrupted
	 */
	public void write(Path tableFile, Supplier<ByteBuffer> dataSupplier) throws IOException, InterruptedException {
		// Channel callbacks run on the given executor, so one shared pool serves every write. Only
		// WRITE is requested, so the file must already exist.
		try (AsynchronousFileChannel fileChannel = AsynchronousFileChannel.open(tableFile, Collections.singleton(StandardOpenOption.WRITE), executorService)) {
			AsyncFileWriteHandle handle = new AsyncFileWriteHandle(tableFile.getFileName().toString(), fileChannel, new CountDownLatch(1), dataSupplier);

			// The first buffer is written here and each later one is chained from completed(). The
			// supplier must therefore return a non-null first buffer.
			ByteBuffer data = handle.getDataSupplier().get();
			handle.buffer = data;
			handle.getFileChannel().write(data, handle.getPosition(), handle, this);

			// Blocks until completed() sees the supplier return null or failed() records a failure.
			handle.countDownLatch.await();
			if (handle.failure != null) {
				throw new IllegalStateException(handle.failure);
			}
		}
	}

	/**
	 * <p>After some bytes are written into file {@link #completed} is called. This callback method checks if
	 * the data supplier has no more {@link ByteBuffer} then countDownLatch is counted down. Otherwise write of another one
	 * {@link ByteBuffer} has started.</p>
	 */
	@Override
	public void completed(Integer result, AsyncFileWriteHandle handle) {
		// The next write starts at the previous position plus the bytes just reported. For
		// example, position 0 followed by a 4096-byte write puts the next write at 4096. A short
		// write is continued with whatever remains of that buffer.
		handle.bytesWritten = result;
		if (handle.buffer.hasRemaining()) {
			handle.position += handle.bytesWritten;
			handle.fileChannel.write(handle.buffer, handle.position, handle, this);
			return;
		}
		ByteBuffer data = handle.dataSupplier.get();
		if (data == null) {
			log.info("Csv file {} was written completely", handle.fileName);
			handle.countDownLatch.countDown();
			return;
		}

		handle.position += handle.bytesWritten;
		handle.buffer = data;
		handle.fileChannel.write(data, handle.position, handle, this);
	}

	/**
	 * <p>When write of some data has failed then {@link IllegalStateException} is thrown.</p>
	 */
	@Override
	public void failed(Throwable ex, AsyncFileWriteHandle handle) {
		log.error("Write to file {} has failed with following reason {}", handle.fileName, ex.getMessage());
		handle.failure = ex;
		handle.countDownLatch.countDown();
		// The exception is thrown on the channel's callback thread, not on the thread waiting in
		// write().
		throw new IllegalStateException(ex);
	}

	/**
	 * <p>Keeps all data which are needed to write rows to csv file and keeps information about progress.</p>
	 */
	@Data
	@RequiredArgsConstructor
	public static class AsyncFileWriteHandle {

		/**
		 * Only read and written by one callback at a time, because each write is issued only after
		 * the previous one completes.
		 */
		private int bytesWritten;
		private long position;
		private ByteBuffer buffer;
		private Throwable failure;
		private final String fileName;
		private final AsynchronousFileChannel fileChannel;
		private final CountDownLatch countDownLatch;
		private final Supplier<ByteBuffer> dataSupplier;
	}
}
