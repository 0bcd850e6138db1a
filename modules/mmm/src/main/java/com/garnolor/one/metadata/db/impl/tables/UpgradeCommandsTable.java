/*
 * Defines the jOOQ table _UpgradeCommands. Each row holds an upgrade command with its script name,
 * text, type, merging status, execution start and end, and error. The two enum columns are stored
 * as VARCHAR through EnumConverter, and as() builds an aliased copy that refers back to this
 * instance.
 */
package com.garnolor.one.metadata.db.impl.tables;

import static org.jooq.impl.DSL.name;
import static org.jooq.impl.SQLDataType.CLOB;
import static org.jooq.impl.SQLDataType.INSTANT;
import static org.jooq.impl.SQLDataType.VARCHAR;

import com.garnolor.one.metadata.core.config.extension.UpgradeCommandsStorage.CommandType;
import com.garnolor.one.metadata.core.config.extension.UpgradeCommandsStorage.UserCommandMergingStatus;

import java.time.Instant;

import javax.annotation.Nonnull;

import lombok.Getter;

import org.jooq.Name;
import org.jooq.Record;
import org.jooq.TableField;
import org.jooq.impl.EnumConverter;

public class UpgradeCommandsTable extends JooqTable<UpgradeCommandsTable> {

    public static final String TABLE_NAME_STR = "_UpgradeCommands";

    private static final Name SCRIPT_NAME_COLUMN_NAME = name("script_name");
    private static final Name COMMAND_COLUMN_NAME = name("command");
    private static final Name TYPE_COLUMN_NAME = name("type");
    private static final Name MERGING_STATUS_COLUMN_NAME = name("mergingStatus");
    private static final Name ERROR_COLUMN_NAME = name("error");
    private static final Name EX_START_COLUMN_NAME = name("ex_start");
    private static final Name EX_END_COLUMN_NAME = name("ex_end");

    @Getter
    private final TableField<Record, String> scriptNameField = createField(SCRIPT_NAME_COLUMN_NAME, VARCHAR(400).nullable(true));
    @Getter
    private final TableField<Record, String> commandField = createField(COMMAND_COLUMN_NAME, CLOB.nullable(false));
    @Getter
    private final TableField<Record, CommandType> typeField = createField(TYPE_COLUMN_NAME, VARCHAR(200).nullable(false).asConvertedDataType(new EnumConverter<>(String.class, CommandType.class)));
    @Getter
    private final TableField<Record, Instant> exStartField;
    @Getter
    private final TableField<Record, Instant> exEndField;
    @Getter
    private final TableField<Record, UserCommandMergingStatus> mergingStatusField = createField(MERGING_STATUS_COLUMN_NAME, VARCHAR(200).nullable(true).asConvertedDataType(new EnumConverter<>(String.class, UserCommandMergingStatus.class)));
    @Getter
    private final TableField<Record, String> errorField;

    public UpgradeCommandsTable() {
        // The default instance uses the plain table name and has no aliased source.
        this(name(TABLE_NAME_STR), null);
    }

    /**
     * Field initializers run after the super call and before this body, so these three fields are
     * created after the four declared inline.
     */
    public UpgradeCommandsTable(Name as, UpgradeCommandsTable aliased) {
        super(as, aliased, null);

        exStartField = createField(EX_START_COLUMN_NAME, INSTANT.nullable(false));
        exEndField = createField(EX_END_COLUMN_NAME, INSTANT);
        errorField = createField(ERROR_COLUMN_NAME, CLOB);
    }

    @Nonnull
    @Override
    public UpgradeCommandsTable as(Name as) {
        return new UpgradeCommandsTable(as, this);
    }
}
