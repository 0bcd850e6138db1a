/*
 * Caches policy algorithm values, meaning names and term ids, as one JSON document per id in the
 * _PolicyConditions table, next to the owning node type's name. Every read goes through
 * RecordMapper.createSelect, which picks the id, content and node columns. RecordMapper then turns
 * each row back into values tied to a node coordinate resolved by nodeNameToNode. Writes build one
 * upsert per id keyed on the table's primary key and send them as a single jOOQ batch. update
 * merges each diff onto what is stored, while replace stores the diff's additions and ignores any
 * earlier content.
 */
package com.garnolor.one.metadata.mmd.impl.policy;

import com.garnolor.one.metadata.db.impl.UId;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.MdNodeTypeCoordinate;
import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.policy.AssignedDiff;
import com.garnolor.one.metadata.policy.AssignedPolicyAlgorithmValues;
import com.garnolor.one.metadata.policy.LiteralAssignedPolicyAlgorithmValues;
import com.garnolor.one.metadata.policy.PolicyAlgorithmValues;
import com.garnolor.one.metadata.scalar.JsonType;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.jooq.DSLContext;
import org.jooq.InsertOnDuplicateSetMoreStep;
import org.jooq.Query;
import org.jooq.Record;
import org.jooq.SelectSelectStep;
import org.jooq.exception.InvalidResultException;

public class PolicyAlgorithmValuesRepositoryDbCache implements PolicyAlgorithmValuesRepository {
  /**
   * JSON keys of the stored document; serialize writes and RecordMapper reads the same two literal
   * strings.
   */
  private static final String NAMES_FIELD = "names";
  
  private static final String TERMS_FIELD = "terms";
  
  private final DSLContext dsl;
  
  private final PolicyConditionsCacheTable table;
  
  private final RecordMapper recordMapper;
  
  public PolicyAlgorithmValuesRepositoryDbCache(DSLContext dsl, PolicyConditionsCacheTable table, Function<String, IMmdNode> nodeNameToNode) {
    this.dsl = dsl;
    this.table = table;
    // The mapper owns the name-to-node lookup, so every read resolves node types the same way.
    this.recordMapper = new RecordMapper(table, nodeNameToNode);
  }
  
  @Override
  public PolicyAlgorithmValues value(Id id) {
    try {
      // The id is the primary key, so at most one row matches.
      return this.recordMapper
        .createSelect(this.dsl)
        .from(this.table)
        .where(this.table.getIdField().eq(id))
        .fetchSingle(this.recordMapper)
        .values();
    } catch (InvalidResultException e) {
      // jOOQ's fetchSingle throws this when no row matches, so an id that was never cached reads
      // as empty values instead of failing.
      return PolicyAlgorithmValues.Literal.empty();
    } 
  }
  
  @Override
  public Set<AssignedPolicyAlgorithmValues> values(Iterable<Id> ids) {
    // Collecting into a set drops duplicate ids before they reach the IN list; with no ids, no row
    // can match and the result is empty.
    Set<Id> idsSet = StreamSupport.stream(ids.spliterator(), false).collect(Collectors.toSet());
    return this.recordMapper
      .createSelect(this.dsl)
      .from(this.table)
      .where(this.table.getIdField().in(idsSet))
      .fetchSet(this.recordMapper);
  }
  
  public Set<AssignedPolicyAlgorithmValues> values() {
    return this.recordMapper
      .createSelect(this.dsl)
      .from(this.table)
      .fetchSet(this.recordMapper);
  }
  
  /**
   * Convenience form that goes through the batch update below, so it reads the stored value before
   * writing.
   */
  public void update(AssignedDiff assignedDiff) {
    update(List.of(assignedDiff));
  }
  
  public void removeAll() {
    this.dsl.truncate(this.table).execute();
  }
  
  public void remove(Collection<Id> ids) {
    this.dsl
      .deleteFrom(this.table)
      .where(this.table.getIdField().in(ids))
      .execute();
  }
  
  public void replace(Iterable<AssignedDiff> result) {
    List<Query> batchedQueries = new LinkedList<>();
    // Empty diffs are skipped, so their ids keep whatever content they already have.
    result.forEach(idPlusDiff -> {
          if (idPlusDiff.diff.isEmpty())
            return; 
          // Only the additions are written, so earlier content for the id is overwritten rather
          // than merged.
          PolicyAlgorithmValues newValue = idPlusDiff.diff.additions();
          JsonType json = JsonType.from(serialize(newValue));
          String node = idPlusDiff.coordinate.nodeType.getName();
          // On a duplicate id only content is updated, so an existing row keeps its original node
          // name.
          batchedQueries.add(this.dsl
              .insertInto(this.table)
              .set(this.table.getIdField(), idPlusDiff.id())
              .set(this.table.getContentField(), json)
              .set(this.table.getNodeField(), node)
              .onDuplicateKeyUpdate()
              .set(this.table.getContentField(), json));
        });
    this.dsl.batch(batchedQueries).execute();
  }
  
  /**
   * result is iterated twice, once to collect ids and once to build queries, so it must yield the
   * same items on each pass.
   */
  public void update(Iterable<AssignedDiff> result) {
    Set<Id> ids = StreamSupport.stream(result.spliterator(), false)
      .map(AssignedDiff::id)
      .collect(Collectors.toSet());
    // One query loads the stored values for all ids up front, instead of one query per diff.
    Map<Id, PolicyAlgorithmValues> values = values(ids).stream().collect(Collectors.toMap(i -> i.coordinate().id, AssignedPolicyAlgorithmValues::values));
    List<Query> batchedQueries = new LinkedList<>();
    result.forEach(idPlusDiff -> {
          if (idPlusDiff.diff.isEmpty())
            return; 
          // An id with no row starts from empty values, so its diff is applied to nothing and its
          // first write inserts the row.
          PolicyAlgorithmValues oldValue = values.getOrDefault(idPlusDiff.id(), PolicyAlgorithmValues.Literal.empty());
          PolicyAlgorithmValues newValue = idPlusDiff.diff.apply(oldValue);
          // Writing the result back means a second diff for the same id in one call builds on the
          // first. For example, diffs A then B for id X store B applied to (A applied to the
          // stored value).
          values.put(idPlusDiff.id(), newValue);
          JsonType json = JsonType.from(serialize(newValue));
          String node = idPlusDiff.coordinate.nodeType.getName();
          InsertOnDuplicateSetMoreStep<Record> replace = this.dsl
              .insertInto(this.table)
              .set(this.table.getIdField(), idPlusDiff.id())
              .set(this.table.getContentField(), json)
              .set(this.table.getNodeField(), node)
              .onDuplicateKeyUpdate()
              .set(this.table.getContentField(), json);
          batchedQueries.add(replace);
        });
    // All upserts go out in one batch, in input order, so for a repeated id the last query's
    // merged value is what remains.
    this.dsl.batch(batchedQueries).execute();
  }
  
  /**
   * Produces a JSON object with a names array and a terms array.
   */
  private String serialize(PolicyAlgorithmValues newValue) {
    try {
      return MmdObjectMapper.jsonMapper().writeValueAsString(getAsMap(newValue));
    } catch (JsonProcessingException e) {
      // Jackson's checked exception is rethrown unchecked, so callers see a failed write as an
      // IllegalStateException.
      throw new IllegalStateException(String.format("Wrong format of json. Reason: %s", new Object[] { e }));
    } 
  }
  
  private Object getAsMap(PolicyAlgorithmValues newValue) {
    HashMap<String, Collection<String>> map = new HashMap<>();
    // Null entries are dropped here, so a round trip through the table never returns nulls.
    map.put("names", StreamSupport.stream(newValue.names().spliterator(), false).filter(Objects::nonNull).collect(Collectors.toList()));
    // Terms are stored as their asString text.
    map.put("terms", StreamSupport.stream(newValue.terms().spliterator(), false).filter(Objects::nonNull).map(Id::asString).collect(Collectors.toList()));
    return map;
  }
  
  private static final class RecordMapper implements org.jooq.RecordMapper<Record, AssignedPolicyAlgorithmValues> {
    private final PolicyConditionsCacheTable table;
    
    private final Function<String, IMmdNode> nodeNameToNode;
    
    private RecordMapper(PolicyConditionsCacheTable table, Function<String, IMmdNode> nodeNameToNode) {
      this.table = table;
      this.nodeNameToNode = nodeNameToNode;
    }
    
    @Override
    public AssignedPolicyAlgorithmValues map(Record r) {
      // Only the type's name is stored; nodeNameToNode turns it back into a node object.
      String nodeName = r.get(this.table.getNodeField());
      return new LiteralAssignedPolicyAlgorithmValues(new MdNodeTypeCoordinate(this.nodeNameToNode
            .apply(nodeName), 
            r.get(this.table.getIdField())), 
          map(r.get(this.table.getContentField())));
    }
    
    private PolicyAlgorithmValues map(JsonType jsonType) {
      // Each term string must parse as a UUID, and a content value missing either key cannot be
      // mapped.
      List<String> namesSet = StreamSupport.stream(jsonType.getJson().get("names").spliterator(), false).map(JsonNode::textValue).collect(Collectors.toList());
      List<Id> termsIdsSet = StreamSupport.stream(jsonType.getJson().get("terms").spliterator(), false).map(JsonNode::textValue).map(stringId -> UId.UIdFactory.convertFromUUID(UUID.fromString(stringId))).collect(Collectors.toList());
      return new PolicyAlgorithmValues.Literal(namesSet, termsIdsSet);
    }
    
    /**
     * Selects exactly the three columns that map reads, and each query chains its own from and
     * where onto it.
     */
    public SelectSelectStep<? extends Record> createSelect(DSLContext ds) {
      return ds.select(this.table.getIdField(), this.table.getContentField(), this.table.getNodeField());
    }
  }
}
