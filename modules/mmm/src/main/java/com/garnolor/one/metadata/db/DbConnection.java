package com.garnolor.one.metadata.db;

import java.io.Closeable;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.Savepoint;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.InsertValuesStepN;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Record1;
import org.jooq.ResultQuery;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableLike;
import org.jooq.impl.DSL;
import org.jooq.impl.TableImpl;

/**
 * Proxy for sql connection which hides actual connection. 
 * From outside should behave almost as sql connection except in some special methods.
 */
public interface DbConnection extends Closeable {

	/**
	 * Creates {@link DSLContext} for this connection
	 *
	 * @return DSL context
	 */
	DSLContext getDsl();

	/**
	 * If DbConnection wraps real connection gets the wrapped connection.
	 *
	 * @return real underlying connection if there is one
	 */
	Connection getConnection();

	TransactionCloser getTransactionCloser();

	/**
	 * Creates new connection which has this connection as a transaction source.
	 * I.e. items created in the returned connection will be seen by this connection even if not commited in this connection.
	 * But there is no way to see them from the root connection (source connection passed to the first invocation of this method).
	 * Except as usual with commit.
	 *
	 * @return new connection with this connection in transaction source chain
	 */
	DbConnection createConnection();

	DbVersionLayer getDbVersionLayer();

	/**
	 * Sets the identity column of a table to provided value. Value will be next used value.
	 *
	 * @param table      table to reset id sequence for
	 * @param newStartId next id to be used or null for max +1
	 */
	void restartIdentityColumn(Table<?> table, @Nullable BigInteger newStartId);

	/**
	 * Null start id means max plus one.
	 */
	default void restartIdentityColumnToMax(Table<?> table) {
		restartIdentityColumn(table, null);
	}

	<T> Condition isDistinctFrom(Field<T> f1, Field<T> f2);

	static Analyze analyze() {
		return new Analyze();
	}

	void analyze(Analyze analyze);

	void setConnectionDebugInfo(ConnectionInfo info);

	UpdateStmt createUpdateBuilder(Table<?> table, TableLike<?> from, Condition condition);

	interface UpdateStmt {
		<T> UpdateStmt set(Field<T> targetField, Field<T> newValue);

		int update();
	}

	/**
	 * Creates savepoint in this connection. At this moment all queries save up till now are still in connection.
	 */
	Savepoint createSavePoint();

	/**
	 * Creates new savepoint and runs the runnable isolated on this savepoint.
	 * Can't be run inside another run with savepoint. If runnable throws runtimeexception executes rollback.
	 */
	default <T> T runWithSavePoint(Function<DSLContext, T> run) {
		Savepoint sp = createSavePoint();
		return runWithSavePoint(sp, run);
	}

	/**
	 * Runs the runnable on existing savepoint. If runnable throws runtimeexception executes rollback.
	 */
	<T> T runWithSavePoint(Savepoint sp, Function<DSLContext, T> run);

	/**
	 * See {@link #runWithSavePoint(Function)}
	 */
	default void runWithSavePoint(Consumer<DSLContext> run) {
		// Adapts the consumer to the function form, returning null as the result.
		runWithSavePoint(c -> {
			run.accept(c);
			return null;
		});
	}

	/**
	 * Creates temporary table using the given factory.
	 *
	 * @return temporary table
	 */
	<T extends Table<R>, R extends Record> T createTemporaryTable(Function<String, T> tableFactory);

	/**
	 * Builds an ad hoc table with a quoted name, declaring each given field with its qualified
	 * name and data type.
	 */
	static Table<Record> createTable(Collection<Field<?>> fields, String name) {
		return new TableImpl<Record>(DSL.quotedName(name)) {
			{
				fields.forEach(f -> createField(f.getQualifiedName(), f.getDataType()));
			}
		};
	}

	<T> InList<T> createInList(Collection<? extends T> values, DataType<T> type);

	<R extends Record> int insertMultiValue(@Nullable Table<R> table, Supplier<InsertValuesStepN<R>> insertCreator, Stream<? extends Collection<?>> values);

	/**
	 * Holds either the literal values or a table with them; values take precedence when non-null.
	 */
	@AllArgsConstructor
	@Data
	final class InList<T> {
		private final InListTable<T> table;
		private final Collection<? extends T> values;

		/**
		 * Using the list created by calling {@link DbConnection#createInList(Collection, DataType)} creates in clause.
		 *
		 * @return condition to be used
		 */
		public Condition createInClause(Field<T> field) {
			if(values != null) {
				return field.in(values);
			}
			// With no values, filters by a subquery over the table's single value column.
			return field.in(DSL.select(table.getValueField()).from(table));
		}
	}

	/**
	 * One-column table whose column is named "value" with the given type.
	 */
	@Getter
	class InListTable<T> extends TableImpl<Record1<T>> {
		private final TableField<Record1<T>, T> valueField;

		public InListTable(Name name, DataType<T> type) {
			super(name);
			valueField = createField(DSL.name("value"), type);
		}

	}

	/**
	 * Convenience overload that streams the list.
	 */
	default <R extends Record> int insertMultiValue(@Nullable Table<R> table, Supplier<InsertValuesStepN<R>> insertCreator, List<? extends Collection<?>> values) {
		return insertMultiValue(table, insertCreator, values.stream());
	}

	/**
	 * Selects query where part of the result will be stored locally and used outside of the result stream iteration.
	 */
	<R extends Record> StreamWithSubResult<R> selectAndStoreSubResult(ResultQuery<R> query, @Nullable SubResultFields subResultFields);

	/**
	 * For table created in memory retrieves it's sql equivalent and stores table content in it.
	 */
	Table<Record> toSqlTable(MemoryTable table);

	@AllArgsConstructor
	@Data
	final class SubResultFields {
		private final Collection<SubResultField> subFields;

		/**
		 * Returns the bare fields in subFields order.
		 */
		public Collection<Field<?>> getFields() {
			return subFields.stream().map(SubResultField::getField).collect(Collectors.toList());
		}
	}

	@AllArgsConstructor
	@Data
	final class SubResultField {
		private final Field<?> field;

		public static SubResultField of(Field<?> field) {
			return new SubResultField(field);
		}
	}

	interface SubResult {
		@Nullable Table<Record> getTemporaryTable();

		@Nullable MemoryTable getMemoryTable();
	}

	/**
	 * In-memory rows addressed by field through a field to column index map.
	 */
	class MemoryTable {
		@Getter private final Map<Field<?>, Integer> fields;
		/**
		 * A HashSet of records with value-based equality, so identical rows are stored once and
		 * order is not kept.
		 */
		@Getter private final Collection<MemoryRecord> records = new HashSet<>();

		public MemoryTable(Field<?> ... fields) {
			this.fields = new HashMap<>();
			for(int i = 0; i < fields.length; i++) {
				this.fields.put(fields[i], i);
			}
		}

		public MemoryTable(Map<SubResultField, Integer> fields) {
			this.fields = fields.entrySet().stream().collect(Collectors.toMap(e -> e.getKey().getField(), e -> e.getValue()));
		}

		/**
		 * Unboxes the map lookup, so a field not in the table throws NullPointerException.
		 */
		private int index(Field<?> f) { return fields.get(f);}

		@SuppressWarnings("unchecked")
		public <T> T value(MemoryRecord mr, Field<T> f) {
			// A null field yields null rather than a lookup.
			return f == null ? null : (T) mr.values[index(f)];
		}

		public void addRecord(Object ... values) {
			records.add(new MemoryRecord(values));
		}

		@AllArgsConstructor
		@Getter
		public static class MemoryRecord {
			private final Object[] values;

			/**
			 * Equality compares value arrays element by element, which the record set relies on
			 * for deduplication.
			 */
			@Override
			public boolean equals(Object o) {
				if(this == o) { return true; }
				if(o == null || getClass() != o.getClass()) { return false; }
				MemoryRecord that = (MemoryRecord) o;
				return Arrays.equals(values, that.values);
			}

			@Override
			public int hashCode() {
				return Arrays.hashCode(values);
			}
		}
	}
}
