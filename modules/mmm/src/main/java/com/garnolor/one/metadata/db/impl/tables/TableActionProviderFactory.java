/*
 * Holds the table action used when tables are created: fromParams sets it from startup parameters,
 * and modelWillRefresh changes it later. dropFirst takes precedence over the named action. The
 * bootstrap provider maps every table to RECREATE when that is the current action and to ENSURE
 * otherwise.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.db.impl.tables.TablesCreator.TableAction;
import com.garnolor.one.metadata.scope.ModelWillRefreshEvent;

import java.util.function.Function;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.jooq.Table;
import org.springframework.context.event.EventListener;

import static com.garnolor.one.metadata.db.impl.tables.TablesCreator.TableAction.ENSURE;
import static com.garnolor.one.metadata.db.impl.tables.TablesCreator.TableAction.RECREATE;

@Slf4j
@AllArgsConstructor
@Getter
public class TableActionProviderFactory {

	private TableAction defaultAction;

	public static TableActionProviderFactory fromParams(Boolean dropFirst, String defaultTableAction) {
		TableAction tableAction;
		// A non-null dropFirst decides alone: true gives RECREATE and false gives ENSURE.
		if (dropFirst != null) {
			tableAction = dropFirst ? RECREATE : ENSURE;
		} else {
			// The name is upper-cased, so "recreate" yields RECREATE; an unknown name makes
			// valueOf throw IllegalArgumentException.
			tableAction = TableAction.valueOf(defaultTableAction.toUpperCase());
		}

		log.info("Table action is: {} (dropFirst={}, defaultTableAction={})", tableAction, dropFirst, defaultTableAction);

		return new TableActionProviderFactory(tableAction);

	}

	@EventListener(ModelWillRefreshEvent.class)
	public void modelWillRefresh(ModelWillRefreshEvent event) {
		// A refresh asking to reinitialize switches to RECREATE; any other refresh switches to
		// ENSURE_SAME.
		defaultAction = event.getTriggeringEvent().isReinitialize() ? TableAction.RECREATE : TableAction.ENSURE_SAME;
	}

	public Function<Table<?>, TableAction> tableActionProviderForBootstrap() {
		// The lambda reads defaultAction when it runs, so a later refresh event changes what an
		// already returned provider gives; ENSURE_SAME and ENSURE both yield ENSURE.
		return table -> {
			if (defaultAction == RECREATE) {
				return RECREATE;
			}
			return ENSURE;
		};

	}

}
