/*
 * Spring configuration active from the MMD model application level upward. It publishes the
 * dictionary cache bean, and at startup it drops the dictionary table when a full bootstrap runs
 * with tables set to be recreated.
 */
package com.garnolor.one.metadata.mmd.impl.dictionary;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.core.config.MmdBootstrapConfiguration;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.impl.tables.TableActionProviderFactory;
import com.garnolor.one.metadata.db.impl.tables.TablesCreator;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import javax.annotation.PostConstruct;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jooq.impl.DSL;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@RequiredArgsConstructor
@Slf4j
public class MmdDictionaryConfiguration {

    private final DbSource dbSource;

    private final TableActionProviderFactory tableActionProviderFactory;

    private final MmdBootstrapConfiguration mmdBootstrapConfiguration;

    @PostConstruct
    void init() {
        // Both conditions must hold: a simplified bootstrap, or any default table action other
        // than RECREATE, leaves the table and its rows untouched.
        if (!mmdBootstrapConfiguration.isSimplifiedBootstrap()
                && tableActionProviderFactory.getDefaultAction().equals(TablesCreator.TableAction.RECREATE)) {
           dbSource.processInDsl(dsl -> {
                // The drop is by plain table name and is skipped without error when the table is
                // absent.
                dsl.dropTableIfExists(DSL.name(MmdDictionaryTable.TABLE_NAME)).execute();
            });

            log.debug("Table {} dropped.", MmdDictionaryTable.TABLE_NAME);
        }
    }

    @Bean
    MmdDictionaryCacheImpl mmdDictionaryCache() {
        // The bean is exposed as the implementation class and uses the same DbSource as the drop
        // in init.
        return new MmdDictionaryCacheImpl(dbSource);
    }
}
