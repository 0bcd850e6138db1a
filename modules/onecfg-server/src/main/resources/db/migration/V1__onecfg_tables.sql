-- The ten tables mapped by the jOOQ classes in com.garnolor.one.onecfg.server.db (constraint names as in Keys and Indexes).

create table auth_user
(
    id       serial                   not null constraint c_user_pk primary key,
    username varchar                  not null constraint c_user_username unique,
    password varchar                  not null,
    created  timestamp with time zone not null default current_timestamp,
    modified timestamp with time zone
);
create index i_user_username on auth_user (username);

create table environment
(
    id         serial  not null constraint c_environment_pk primary key,
    name       varchar not null,
    deleted_at timestamp with time zone,
    constraint c_environment__id_uindex unique (id),
    constraint c_environment__name_uindex unique (name)
);

create table module
(
    id            serial  not null constraint c_module_pk primary key,
    internal_name varchar not null constraint c_module__internal_name__uindex unique,
    name          varchar
);

create table deployment
(
    id             serial                   not null constraint c_deployment_pk primary key,
    module_id      integer constraint c_deployment__module__id__fk references module (id),
    uri            varchar,
    name           varchar,
    public_url     varchar,
    private_url    varchar,
    environment_id integer constraint c_deployment__environment__id__fk references environment (id),
    is_public      boolean                  not null default false,
    created        timestamp with time zone not null default current_timestamp,
    modified       timestamp with time zone,
    state          varchar                  not null default 'ACTIVE',
    deleted_at     timestamp with time zone
);
create unique index c_deployment__uri_environment_id__uindex on deployment (uri);

create table constant
(
    id            serial                   not null constraint c_constant_pk primary key,
    name          varchar                  not null constraint c_constant_name_uindex unique,
    value         varchar                  not null,
    deployment_id integer constraint c_constant_deployment_id__fk references deployment (id),
    created       timestamp with time zone not null default current_timestamp,
    modified      timestamp with time zone,
    deleted_at    timestamp with time zone
);

create table deployment_credentials
(
    id             serial                   not null constraint c_dep_credentials_pk primary key,
    deployment_id  integer                  not null constraint c_deployment_credentials_deployment_id__fk references deployment (id),
    description    varchar                  not null,
    key_type       varchar                  not null,
    key_content    varchar,
    key_fp         varchar                  not null,
    key_created    timestamp with time zone not null default current_timestamp,
    key_modified   timestamp with time zone,
    key_revoked    boolean                  not null default false,
    key_expired_at date                     not null,
    constraint c_deployment_id_key_uindex unique (deployment_id, key_fp)
);
create unique index c_deployment_credentials__description__uindex on deployment_credentials (description, deployment_id);

create table local_file_system
(
    id             serial not null constraint c_local_file_system_pk primary key,
    uri            varchar,
    allowed_roles  varchar,
    environment_id integer constraint c_local_file_system__environment__id__fk references environment (id)
);
create unique index c_local_file_system__uri__uindex on local_file_system (uri);

create table logback
(
    id            serial                   not null constraint c_logback_pk primary key,
    deployment_id integer                  not null constraint c_logback__deployment_id__fk references deployment (id),
    content       varchar                  not null,
    apply         boolean                  not null default true,
    created_by    integer,
    published_at  timestamp with time zone,
    published_by  integer,
    state         varchar                  not null default 'DRAFT',
    created       timestamp with time zone not null default current_timestamp,
    modified      timestamp with time zone
);

create table property
(
    id            serial                   not null constraint c_property_pk primary key,
    line_number   integer,
    key           varchar                  not null,
    value         varchar,
    type          varchar                  not null,
    deployment_id integer                  not null constraint c_property_deployment_id__fk references deployment (id),
    constant_id   integer constraint c_property_constant_id__constant_id__fk references constant (id),
    state         varchar                  not null default 'DRAFT',
    published_at  timestamp with time zone,
    created_by    integer constraint c_property_created_by__user_id__fk references auth_user (id),
    published_by  integer constraint c_property_published_by__user_id__fk references auth_user (id),
    created       timestamp with time zone not null default current_timestamp,
    modified      timestamp with time zone
);
create index i_property_published_at on property (published_at);
create index i_property_state on property (state);

create table replica
(
    id                         serial                   not null constraint c_replica_pk primary key,
    deployment_id              integer                  not null constraint c_replica__deployment_id__fk references deployment (id),
    identifier                 varchar                  not null,
    state                      varchar                  not null default 'RUNNING',
    property_state             varchar                  not null default 'PENDING',
    property_version_timestamp timestamp with time zone,
    logback_version_timestamp  timestamp with time zone,
    logback_state              varchar                  not null default 'UNKNOWN',
    last_heartbeat             timestamp with time zone not null,
    created                    timestamp with time zone not null default current_timestamp,
    constraint c_replica_deployment_id_replica_identifier_uindex unique (deployment_id, identifier)
);
create index i_replica_deployment_id_identifier on replica (deployment_id, identifier);
