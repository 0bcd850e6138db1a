package com.garnolor.one.metadata.db;

import java.time.OffsetDateTime;

import javax.annotation.Nonnull;

import lombok.Value;

public interface BackupManager {

	void backup(String comment, @Nonnull String userDescription);

	void restore(String comment, @Nonnull String userDescription);

	BackupRestoreOperationsInfo operationsInfo();

	DatabaseInfo backupDatabaseInfo();

	DatabaseInfo mainDatabaseInfo();

	/**
	 * Null means backup and restore are supported; a non-null value explains why not.
	 */
	default String notSupportedMessage() {
		return null;
	}

	/**
	 * Returns a manager that reports the message as not supported and throws IllegalStateException
	 * with it from every other operation.
	 */
	static BackupManager createErrorBackupManager(String message) {
		return new BackupManager() {
			@Override
			public String notSupportedMessage() {
				return message;
			}

			@Override
			public void backup(String comment, @Nonnull String userDescription) {
				throw new IllegalStateException(message);
			}

			@Override
			public void restore(String comment, @Nonnull String userDescription) {
				throw new IllegalStateException(message);
			}

			@Override
			public BackupRestoreOperationsInfo operationsInfo() {
				throw new IllegalStateException(message);
			}

			@Override
			public DatabaseInfo backupDatabaseInfo() {
				throw new IllegalStateException(message);
			}

			@Override
			public DatabaseInfo mainDatabaseInfo() {
				throw new IllegalStateException(message);
			}
		};
	}

	/**
	 * Last known state of each operation kind, as reported by operationsInfo.
	 */
	@Value
	class BackupRestoreOperationsInfo {
		BackupOperationState lastBackupOperationState;
		RestoreOperationState lastRestoreOperationState;
	}

	enum BackupOperationState {
		OK,
		/**
		 * Returned when some backup operation is currently in progress.
		 */
		RUNNING,
		/**
		 * Returned when no backup operation was run.
		 */
		NOT_RUN_YET,
		/**
		 * Returned when backup just started or failed in schema creation stage.
		 */
		ERROR_CREATING_DATABASE,
		/**
		 * Returned when failed at start when old backup database should've been dropped first.
		 */
		ERROR_DROPPING_DATABASE,
		/**
		 * Returned when database with main schema doesn't exist.
		 */
		MAIN_DATABASE_DOESNT_EXIST,
		OTHER_ERROR
	}

	enum RestoreOperationState {
		OK,
		/**
		 * When some restore operation is currently in progress.
		 */
		RUNNING,
		/**
		 * When no restore operation was run.
		 */
		NOT_RUN_YET,
		/**
		 * Returned when backup just started or failed in schema creation stage.
		 */
		ERROR_CREATING_DATABASE,
		/**
		 * Returned when failed at start when old backup database should've been dropped first.
		 */
		ERROR_DROPPING_DATABASE,
		/**
		 * Returned when backup for particular tag doesn't exist. If having backup with tag "foo" and calling restore with "bar" this will be returned.
		 */
		BACKUP_DOESNT_EXIST,
		/**
		 * When failed to restore backup unsure whether because of user error or something in stored database corrupt.
		 */
		BACKUP_CORRUPT,
		OTHER_ERROR
	}

	@Value
	class DatabaseInfo {

		/**
		 * Builds an info carrying only a state, with every descriptive field null.
		 */
		public static DatabaseInfo error(DatabaseState state) {
			return new DatabaseInfo(null, null, null, null, null, state);
		}

		OffsetDateTime createdAt;
		String version;
		String comment;
		String userDescription;
		/**
		 * Boxed so it can be null when the size is unknown or on error.
		 */
		Long backupDatabaseSizeBytes;
		DatabaseState state;
	}

	enum DatabaseState {
		/**
		 * When database is as expected.
		 */
		OK,
		/**
		 * When database doesn't exist.
		 */
		DOESNT_EXIST,
		/**
		 * When there is some schema problem. Explanation will be in comment. Maybe missing tables in database, missing or extra row in version table.
		 */
		CORRUPT,
		/**
		 * When database exists but to get info from it was not implemented.
		 */
		NO_INFO
	}
}
