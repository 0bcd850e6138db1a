/*
 * Builds table migrations that move a node's tables from one database structure to another. The
 * public methods look up the left and right node's table sets, pair them, and visit each table
 * pair. For each pair, the copy operations listed for its table type are run, and every non-null
 * TableMigration they return is collected in visit order. SimpleCopyOperation supplies three
 * operations: copy with rows, migrate without moving rows, and skip. An optional transform picks
 * the insert column list from the source and target fields.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.tables.DbTableType;
import com.garnolor.one.metadata.db.impl.tables.ForNodeTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.db.impl.tables.PairNodeDbTables;
import com.garnolor.one.metadata.impl.core.upgrade.db.TableMigration;
import com.garnolor.one.metadata.impl.core.upgrade.db.TableMigrationImpl;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

import lombok.AllArgsConstructor;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectJoinStep;

public class MigrationUtils {

	public static List<TableMigration> copyDbNodeTables(
			IMmdNode left,
			IMmdNode right,
			MmdDbStructuresProvider leftDbStructure,
			MmdDbStructuresProvider rightDbStructure,
			Map<DbTableType, List<CopyOperation>> copyOperations
	) {
		// Passing a null transform makes WITH_DATA insert using the source fields as they are.
		return copyAndTransformDbNodeTablesInner(left, right, leftDbStructure, rightDbStructure, copyOperations, null);
	}

	public static List<TableMigration> copyAndTransformDbNodeTables(
			IMmdNode left,
			IMmdNode right,
			MmdDbStructuresProvider leftDbStructure,
			MmdDbStructuresProvider rightDbStructure,
			Map<DbTableType, List<CopyOperation>> copyOperations,
			BiFunction<Field[], Field[], Field[]> transform
	) {
		return copyAndTransformDbNodeTablesInner(left, right, leftDbStructure, rightDbStructure, copyOperations, transform);
	}

	private static List<TableMigration> copyAndTransformDbNodeTablesInner(
			IMmdNode left,
			IMmdNode right,
			MmdDbStructuresProvider leftDbStructure,
			MmdDbStructuresProvider rightDbStructure,
			Map<DbTableType, List<CopyOperation>> copyOperations,
			BiFunction<Field[], Field[], Field[]> transform
	) {
		NodeDbTables leftTablesForNode = leftDbStructure.getTablesContainer().getTablesForNode(left);
		NodeDbTables rightTablesForNode = rightDbStructure.getTablesContainer().getTablesForNode(right);
		// If either side has no tables for its node, nothing is migrated and an empty list is
		// returned.
		if (leftTablesForNode != null && rightTablesForNode != null) {
			PairNodeDbTables tablePairs = new PairNodeDbTables(leftTablesForNode, rightTablesForNode);
			return migrateNodeTables(tablePairs, copyOperations, transform);
		} else {
			return Collections.emptyList();
		}
	}

	private static List<TableMigration> migrateNodeTables(PairNodeDbTables tablePairs, Map<DbTableType, List<CopyOperation>> copyOperations, BiFunction<Field[], Field[], Field[]> transform) {
		List<TableMigration> migrations = new ArrayList<>();
		tablePairs.accept(new PairNodeDbTables.PairNodeDbTableVisitor() {
			@Override
			public void visit(ForNodeTable left, ForNodeTable right) {
				// A table type missing from the map defaults to NO_OP, which returns null and so
				// adds nothing; a type mapped to several operations yields one migration per
				// non-null result.
				copyOperations.getOrDefault(left.getDbTableType(), List.of(SimpleCopyOperation.NO_OP))
						.forEach(o -> {
							TableMigration migration = o.copy(left, right, transform);
							if (migration != null) {
								migrations.add(migration);
							}
						});
			}
		});
		return migrations;
	}

	interface CopyOperation {
		TableMigration copy(ForNodeTable left, ForNodeTable right, @Nullable BiFunction<Field[], Field[], Field[]> transform);
	}

	@AllArgsConstructor
	public enum SimpleCopyOperation implements CopyOperation {
		/**
		 * Selects every column of the left table and inserts the rows into the migration table
		 * through an INSERT ... SELECT.
		 */
		WITH_DATA(
				(leftTable, rightTable, transform) -> TableMigrationImpl.usingDsl(leftTable.asTable(), rightTable.toMigrationTable(), rightTable.asTable(), (dsl, migrationTable) -> {
					Field<?>[] sourceFields = leftTable.asTable().fields();
					Field<?>[] targetFields = rightTable.asTable().fields();
					SelectJoinStep<Record> select = dsl
							.select(sourceFields)
							.from(leftTable.asTable());
					Field<?>[] insertFields = null;
					// The transform receives the source and target field arrays and returns the
					// columns to insert into; without it, the insert names the source columns
					// directly.
					if (transform != null) {
						insertFields = transform.apply(sourceFields, targetFields);
					} else {
						insertFields = sourceFields;
					}

					dsl
							.insertInto(migrationTable, insertFields)
							.select(select)
							.execute();
				})
		),
		/**
		 * Creates a migration for the table pair whose body does nothing, so the table is migrated
		 * but no rows are moved.
		 */
		WITHOUT_DATA(
				(leftTable, rightTable, transform) -> TableMigrationImpl.usingDsl(leftTable.asTable(), rightTable.toMigrationTable(), rightTable.asTable(), (dsl, migrationTable) -> {
				})
		),
		NO_OP(
				(originalTable, newTable, transform) -> null
		);

		/**
		 * Each constant delegates to the lambda passed to its constructor.
		 */
		private final CopyOperation copyOperation;

		@Override
		public TableMigration copy(ForNodeTable leftTable, ForNodeTable rightTable, BiFunction<Field[], Field[], Field[]> transform) {
			return copyOperation.copy(leftTable, rightTable, transform);
		}
	}
}
