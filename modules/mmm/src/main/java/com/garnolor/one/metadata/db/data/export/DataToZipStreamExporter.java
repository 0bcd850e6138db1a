package com.garnolor.one.metadata.db.data.export;

import com.garnolor.lib.threadutil.contextaware.AppContextAwareRunnable;
import com.garnolor.one.lock.Extendable;
import com.garnolor.one.lock.LockRegistry;
import com.garnolor.one.lock.ObjectLock;
import com.garnolor.one.metadata.core.config.extension.BootstrapModel;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

/**
 * Exports complete data từ DB vào zip output stream.
 *
 * - Export CSV vào temporary directory và ghi vào lớp {@link BlockingQueue}.
 * - Lấy CSV file từ {@link BlockingQueue} ghi vào ZIP stream.
 *   hoặc giữ cho đến khi tất cả CSV file đã được tạo xong.
 *
 * Vì chỉ một CSV file được ghi trong ZIP stream, nên chỉ một CSV fille có thể mở ở một thời điểm.
 * Nên chúng ta không bị vấn đề bộ nhớ khi export số lượng lớn dữ liệu
 * Sử dụng ZIP files để nén dữ liệu.
 */
@Slf4j
@RequiredArgsConstructor
public class DataToZipStreamExporter {

	/**
	 * Every export shares this one lock key, so only one export runs at a time across the lock
	 * registry.
	 */
	private static final String LOCK_KEY = "DATA_EXPORTER";
	/**
	 * Sentinel paths are compared by reference (==), so only these exact instances act as markers;
	 * a real file named "null" or "error" is not mistaken for one.
	 */
	private static final Path NULL_PATH = Path.of("null");
	private static final Path ERROR_PATH = Path.of("error");

	private final MmdDbStructuresProvider structuresProvider;
	private final BootstrapModel bootstrapModel;
	private final LockRegistry lockRegistry;
	private final TableToCsvFileExporter csvFileWriter;
	private final ExportTableProvider exportTableProvider;

	/**
	 * Exports data
	 *
	 * @param os output stream
	 */
	public void exportData(OutputStream os) {
		Instant start = Instant.now();

		try {
			List<ExportTable> tablesToExport = getFilteredTables();
			BlockingQueue<Path> filesQueue = new LinkedBlockingQueue<>();

			// The lock is obtained outside the try block, so failing to obtain it leaves nothing
			// to unlock or delete.
			ObjectLock<String> lock = lockRegistry.obtain(LOCK_KEY, String.class);

			Path parentDir = null;
			try {
				lock.lock();
				// Returns right after the CSV tasks are submitted. The zip loop below consumes
				// files as they arrive, while other exports continue in parallel.
				parentDir = exportTablesToCsvFiles(tablesToExport, filesQueue);

				log.debug("Start writing into zip stream");
				ZipOutputStream zipOS = new ZipOutputStream(new BufferedOutputStream(os));
				// Exactly one queue entry is expected per table, whether it is a file or a
				// sentinel, so the loop count equals the table count.
				exportFilesToZipStream(zipOS, filesQueue, tablesToExport.size(), lock.getExtendable());

				// finish() is called instead of close(), so the caller's stream stays open.
				zipOS.finish();
				zipOS.flush();
			} finally {
				lock.unlock();
				// If parentDir is null because creating it failed, nothing is deleted. Files that
				// are still being written can be deleted while the CSV tasks continue running.
				deleteDirectory(parentDir);
			}

			log.info("Data exported in {}", Duration.between(start, Instant.now()));
		} catch (Exception e) {
			log.error(String.format("Export has failed with reason %s.", e.getMessage()), e);
			throw new IllegalStateException("Data export to zip file can't be completed", e);
		}
	}

	protected List<ExportTable> getFilteredTables() {
		MmdDbTablesContainer bootstrapTableContainer = bootstrapModel.createDbStructuresProvider(Collections.emptyList()).getTablesContainer();
		Set<String> bootstrapNodes = bootstrapTableContainer.getTablesForNodes().stream().map(n -> n.getRootSuperNode().getName()).collect(Collectors.toSet());

		// Tables that belong to the bootstrap model are skipped, except for mdArbitraryReference.
		// Each remaining node can expand into several export tables.
		List<ExportTable> result = structuresProvider.getTablesContainer().getTablesForNodes().stream()
				.filter(n -> !bootstrapNodes.contains(n.getRootSuperNode().getName()) || "mdArbitraryReference".equals(n.getRootSuperNode().getName()))
				.flatMap(exportTableProvider::getExportTables).collect(Collectors.toList());

		// The history table is always appended last, even though it comes from the bootstrap
		// model.
		result.add(exportTableProvider.getHistoryExportTable(bootstrapTableContainer.getHistoryChangeTable()));

		return result;
	}

	/**
	 * When files are exported into temporary directory then their path is put into {@link BlockingQueue}.
	 * It means first item in {@link BlockingQueue} has assigned csv file which is ready to be written into zip stream.
	 * Files in temporary directory are not deleted until zip file is created and parent directory {@link Path} is returned.
	 *
	 * @param tablesToExport tables to export
	 * @param filesQueue queue for transporting write data between exportTablesToCsvFiles and exportFilesToZipStream methods
	 * @return parent folder - container for csv files
	 * @throws IOException parent directory can't be created
	 */
	protected Path exportTablesToCsvFiles(List<ExportTable> tablesToExport, BlockingQueue<Path> filesQueue) throws IOException {
		Path parentDir = Files.createTempDirectory("data");
		log.debug("Created directory {} ", parentDir);
		ForkJoinPool commonPool = ForkJoinPool.commonPool();
		// The tasks are wrapped so that each one runs with the caller's application context on
		// pool threads.
		List<AppContextAwareRunnable> exportTasks = tablesToExport.stream().map(t -> new AppContextAwareRunnable(() -> exportTableToCsvFile(t, parentDir, filesQueue))).collect(Collectors.toList());
		commonPool.submit(() -> exportTasks.parallelStream().forEach(AppContextAwareRunnable::run));

		log.debug("End writing csv files");
		return parentDir;
	}

	/**
	 * <p>If csv file exists then {@link Path} of that file is put into {@link BlockingQueue}.
	 * This is required because exportFilesToZipStream knows about number of csv files expected to be
	 * written into zip stream. When exception occurs, then the cause is logged.</p>
	 *
	 * @param exportTable table to write
	 * @param parentDir parent folder
	 * @param filesToProcess csv files waiting to be written into zip stream
	 */
	private void exportTableToCsvFile(ExportTable exportTable, Path parentDir, BlockingQueue<Path> filesToProcess) {
		// Every branch puts exactly one entry on the queue, which keeps the consumer's count
		// correct. An empty table yields NULL_PATH.
		boolean hasData;
		try {
			hasData = csvFileWriter.containsAnyData(exportTable.getTable());
		} catch (RuntimeException e) {
			filesToProcess.offer(ERROR_PATH);
			log.error(String.format("Data check for table %s has failed. Reason is %s", exportTable.getTable().getName(), e.getMessage()), e);
			throw e;
		}
		if (hasData) {
			try {
				Path tableFile = csvFileWriter.exportToFile(parentDir, exportTable);
				filesToProcess.put(tableFile);
			} catch (Exception e) {
				// ERROR_PATH makes the consumer stop instead of blocking on an entry that will
				// never arrive. This path covers the export step; a failure in
				// containsAnyData enqueues ERROR_PATH above.
				filesToProcess.offer(ERROR_PATH);
				log.error(String.format("Csv file for table %s was not exported successfully. Reason is %s", exportTable.getTable().getName(), e.getMessage()), e);
				throw new IllegalStateException("Table can't be exported to csv file", e);
			}
		} else {
			log.debug("Table {} doesn't contain data", exportTable.getTable().getName());
			filesToProcess.offer(NULL_PATH);
		}
	}

	/**
	 * Main function method for writing csv files into zip stream.
	 * Method takes {@link Path} from {@link BlockingQueue} and converts it to {@link File} object
	 * in order to get name of file and use of java.util.zip.ZipEntry.
	 * Because number of csv files is known at start of execution we can use simple for cycle and finish method when all items are written.
	 *
	 * @param zipOS zip stream
	 * @param fileQueue queue for sharing files to write and files already written between threads
	 * @param tablesToProcess number of tables to process
	 * @throws InterruptedException take method is interrupted
	 * @throws IOException writing into zip stream has failed
	 */
	protected void exportFilesToZipStream(ZipOutputStream zipOS, BlockingQueue<Path> fileQueue, int tablesToProcess, Extendable extendable) throws InterruptedException, IOException {
		for (int i = 0; i < tablesToProcess; i++) {
			// Extends the lock for each file, so a long export does not lose the lock while it
			// waits in take().
			extendable.extend();
			Path csvPath = fileQueue.take();
			// Empty tables produce no zip entry. The first ERROR_PATH aborts the whole export.
			if (NULL_PATH != csvPath) {
				if (ERROR_PATH == csvPath) {
					throw new IllegalStateException("Export has failed, please check logs to error cause.");
				}
				File csvFile = csvPath.toFile();
				log.debug("Writing file {} into zip stream.", csvFile.getName());
				exportFileToZipStream(zipOS, csvPath, csvFile);
				log.debug("Write of file {} was finished successfully.", csvFile.getName());
			}
		}
	}
	/**
	 * <p>{@link ZipEntry} is logical representation of file in zip archive, as it is written in specification.
	 * Zip entry is written into zip stream. Until method {@link ZipOutputStream#closeEntry()} is called, all written data are
	 * part of stored entry.</p>
	 *
	 * @param zipOS zip stream
	 * @param csvPath path to csv file
	 * @param csvFile csv file
	 * @throws IOException writing into zip stream has failed
	 */
	private void exportFileToZipStream(ZipOutputStream zipOS, Path csvPath, File csvFile) throws IOException {
		ZipEntry csvFileZipEntry = new ZipEntry(csvFile.getName());
		zipOS.putNextEntry(csvFileZipEntry);
		Files.copy(csvPath, zipOS);
		zipOS.closeEntry();
	}

	/**
	 * Deletes only the files directly inside the directory. A subdirectory would make the final
	 * delete fail.
	 */
	private void deleteDirectory(Path parentDir) throws IOException {
		if (parentDir != null) {
			File parentDirFile = parentDir.toFile();
			File[] allFiles = parentDirFile.listFiles();
			if (allFiles != null) {
				for (File file : allFiles) {
					Files.delete(file.toPath());
				}
			}

			Files.delete(parentDir);
		}
	}
}
