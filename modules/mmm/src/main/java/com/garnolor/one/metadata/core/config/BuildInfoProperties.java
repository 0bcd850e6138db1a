/*
 * Exposes build and git commit details, read from an optional git.properties resource, as a
 * configuration bean with Lombok accessors. Startup continues when the file is absent, and each
 * field then takes its default. Most string fields default to unknown.
 */
package com.garnolor.one.metadata.core.config;

import java.time.OffsetDateTime;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

@Data
@Configuration("BuildInfoProperties")
@PropertySource(value = "git.properties", ignoreResourceNotFound = true)
public class BuildInfoProperties {

  @Value("${git.branch:unknown}")
  private String branch;

  @Value("${git.build.host:unknown}")
  private String buildHost;

  @Value("${git.build.user.email:unknown}")
  private String buildUserEmail;

  @Value("${git.build.user.name:unknown}")
  private String buildUserName;

  /**
   * Only the version uses unknown-version as its default.
   */
  @Value("${git.build.version:unknown-version}")
  private String version;

  @Value("${git.commit.id:unknown}")
  private String commitId;

  @Value("${git.commit.id.abbrev:unknown}")
  private String commitIdAbbrev;

  @Value("${git.commit.message.short:unknown}")
  private String commitMessageShort;

  /**
   * This default is empty text rather than unknown because that word cannot be converted to an
   * OffsetDateTime, and the same holds for the Integer commit count below.
   */
  @Value("${git.commit.time:}")
  private OffsetDateTime commitTime;

  @Value("${git.commit.user.email:unknown}")
  private String commitUserEmail;

  @Value("${git.commit.user.name:unknown}")
  private String commitUserName;

  @Value("${git.total.commit.count:}")
  private Integer totalCommitCount;
}
